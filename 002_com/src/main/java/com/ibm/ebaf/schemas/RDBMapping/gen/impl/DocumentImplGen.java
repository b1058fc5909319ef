/*
 * Wraps an XMI document and offers typed add, list and remove operations on the contents value of
 * its document root, plus access to the wrapped document and a save call. Each operation fetches
 * the root from the wrapped document anew and casts it to XMIDocumentRoot. Adds store the argument
 * under the xmiDocumentContents key with setValue, and removes pass it to removeValue under the
 * same key. Lists read that key as an Enumeration and filter it by a FactoryImplGen MOF class into
 * a typed array. The document must come in through the one-argument constructor before anything
 * else is called.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen.impl;

import com.ibm.ebaf.schemas.RDBMapping.ForwardFlattenedFKComposer;
import com.ibm.ebaf.schemas.RDBMapping.PrimaryTableStrategy;
import com.ibm.ebaf.schemas.RDBMapping.RDBAttributeMapper;
import com.ibm.ebaf.schemas.RDBMapping.RDBClassMapper;
import com.ibm.ebaf.schemas.RDBMapping.RDBEjbMapper;
import com.ibm.ebaf.schemas.RDBMapping.RDBRoleMapper;
import com.ibm.ebaf.schemas.RDBMapping.RDBTableMapper;
import com.ibm.ebaf.schemas.RDBMapping.SecondaryTableStrategy;
import com.ibm.ebaf.schemas.RDBMapping.TableHierarchyStrategy;
import com.ibm.ebaf.schemas.RDBMapping.TableStrategy;
import com.ibm.ebaf.schemas.RDBMapping.VapComposer;
import com.ibm.ebaf.schemas.RDBMapping.VapConverter;
import com.ibm.ebaf.schemas.RDBMapping.gen.DocumentGen;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIConstants;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Both constructors are protected, so only subclasses or code in this package can create an
 * instance. The public surface is the DocumentGen contract.
 */
public class DocumentImplGen implements DocumentGen
{

    /**
     * The single piece of state, shared by every method. The one-argument constructor sets it,
     * nothing reassigns it, and it is null when the no-argument constructor is used.
     */
    private XMIDocumentImpl fDoc = null;
    /**
     * Leaves fDoc null. After this constructor, every add, list, remove and save call throws
     * NullPointerException, and getXMIDocument returns null.
     */
    protected DocumentImplGen()
    {
        super();
    }

    protected DocumentImplGen(IBMXMIDocument doc)
    {
        super();
        // The cast requires an XMIDocumentImpl. Any other IBMXMIDocument implementation throws
        // ClassCastException here, at construction, rather than at first use. A null argument
        // passes the cast and leaves fDoc null.
        fDoc = (XMIDocumentImpl) doc;
    }

    /**
     * All twelve add methods share this body and differ only in parameter type. So any new mapper
     * or strategy kind needs a matching add, list and remove trio using the same key.
     */
    public void addForwardFlattenedFKComposer(ForwardFlattenedFKComposer value)
    {
        // The root is looked up on every call rather than cached in a field, so each operation
        // sees whatever root the document holds at that moment. The cast fails if getDocumentRoot
        // returns anything other than an XMIDocumentRoot.
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        // xmiDocumentContents is the one key used by every add, list and remove method. Objects of
        // all twelve kinds therefore sit together in one contents value, which is why the list
        // methods must filter by type.
        root.setValue(XMIConstants.xmiDocumentContents, value);
    }

    public void addPrimaryTableStrategy(PrimaryTableStrategy value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.setValue(XMIConstants.xmiDocumentContents, value);
    }

    public void addRDBAttributeMapper(RDBAttributeMapper value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.setValue(XMIConstants.xmiDocumentContents, value);
    }

    public void addRDBClassMapper(RDBClassMapper value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.setValue(XMIConstants.xmiDocumentContents, value);
    }

    public void addRDBEjbMapper(RDBEjbMapper value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.setValue(XMIConstants.xmiDocumentContents, value);
    }

    public void addRDBRoleMapper(RDBRoleMapper value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.setValue(XMIConstants.xmiDocumentContents, value);
    }

    public void addRDBTableMapper(RDBTableMapper value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.setValue(XMIConstants.xmiDocumentContents, value);
    }

    public void addSecondaryTableStrategy(SecondaryTableStrategy value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.setValue(XMIConstants.xmiDocumentContents, value);
    }

    public void addTableHierarchyStrategy(TableHierarchyStrategy value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.setValue(XMIConstants.xmiDocumentContents, value);
    }

    public void addTableStrategy(TableStrategy value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.setValue(XMIConstants.xmiDocumentContents, value);
    }

    public void addVapComposer(VapComposer value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.setValue(XMIConstants.xmiDocumentContents, value);
    }

    public void addVapConverter(VapConverter value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.setValue(XMIConstants.xmiDocumentContents, value);
    }

    /**
     * Returns the same document object held in fDoc, typed as the interface, so changes made
     * through either reference are visible through the other.
     */
    public IBMXMIDocument getXMIDocument()
    {
        return fDoc;
    }

    /**
     * Reads the shared contents value and hands it, with a MOF class constant and a Java class, to
     * selectObjectsByClass. The result is then cast to the typed array.
     */
    public ForwardFlattenedFKComposer[] listForwardFlattenedFKComposer()
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        // Two casts must hold here. The contents value must be an Enumeration, and the returned
        // array's runtime component type must fit ForwardFlattenedFKComposer[]. Otherwise
        // ClassCastException is thrown.
        return (ForwardFlattenedFKComposer[]) MOFTypedObjectSupport.selectObjectsByClass((Enumeration) root.getValue(XMIConstants.xmiDocumentContents), FactoryImplGen.ForwardFlattenedFKComposer_MOFClass, ForwardFlattenedFKComposer.class);
    }

    /**
     * Each list method below follows the same pattern with its own FactoryImplGen MOF class.
     */
    public PrimaryTableStrategy[] listPrimaryTableStrategy()
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        // The MOF class constant and the Java class argument must name the same kind of object.
        // Pairing one kind's constant with another kind's class would select objects of one type
        // while building and casting an array of another.
        return (PrimaryTableStrategy[]) MOFTypedObjectSupport.selectObjectsByClass((Enumeration) root.getValue(XMIConstants.xmiDocumentContents), FactoryImplGen.PrimaryTableStrategy_MOFClass, PrimaryTableStrategy.class);
    }

    public RDBAttributeMapper[] listRDBAttributeMapper()
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        return (RDBAttributeMapper[]) MOFTypedObjectSupport.selectObjectsByClass((Enumeration) root.getValue(XMIConstants.xmiDocumentContents), FactoryImplGen.RDBAttributeMapper_MOFClass, RDBAttributeMapper.class);
    }

    public RDBClassMapper[] listRDBClassMapper()
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        return (RDBClassMapper[]) MOFTypedObjectSupport.selectObjectsByClass((Enumeration) root.getValue(XMIConstants.xmiDocumentContents), FactoryImplGen.RDBClassMapper_MOFClass, RDBClassMapper.class);
    }

    public RDBEjbMapper[] listRDBEjbMapper()
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        return (RDBEjbMapper[]) MOFTypedObjectSupport.selectObjectsByClass((Enumeration) root.getValue(XMIConstants.xmiDocumentContents), FactoryImplGen.RDBEjbMapper_MOFClass, RDBEjbMapper.class);
    }

    public RDBRoleMapper[] listRDBRoleMapper()
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        return (RDBRoleMapper[]) MOFTypedObjectSupport.selectObjectsByClass((Enumeration) root.getValue(XMIConstants.xmiDocumentContents), FactoryImplGen.RDBRoleMapper_MOFClass, RDBRoleMapper.class);
    }

    public RDBTableMapper[] listRDBTableMapper()
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        // Only entries matching RDBTableMapper_MOFClass are selected, even though objects of every
        // kind share the contents value.
        return (RDBTableMapper[]) MOFTypedObjectSupport.selectObjectsByClass((Enumeration) root.getValue(XMIConstants.xmiDocumentContents), FactoryImplGen.RDBTableMapper_MOFClass, RDBTableMapper.class);
    }

    public SecondaryTableStrategy[] listSecondaryTableStrategy()
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        return (SecondaryTableStrategy[]) MOFTypedObjectSupport.selectObjectsByClass((Enumeration) root.getValue(XMIConstants.xmiDocumentContents), FactoryImplGen.SecondaryTableStrategy_MOFClass, SecondaryTableStrategy.class);
    }

    public TableHierarchyStrategy[] listTableHierarchyStrategy()
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        return (TableHierarchyStrategy[]) MOFTypedObjectSupport.selectObjectsByClass((Enumeration) root.getValue(XMIConstants.xmiDocumentContents), FactoryImplGen.TableHierarchyStrategy_MOFClass, TableHierarchyStrategy.class);
    }

    public TableStrategy[] listTableStrategy()
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        // TableStrategy is listed through its own MOF class constant. The result depends on how
        // selectObjectsByClass matches that class against the stored objects, not on a Java
        // instanceof test here.
        return (TableStrategy[]) MOFTypedObjectSupport.selectObjectsByClass((Enumeration) root.getValue(XMIConstants.xmiDocumentContents), FactoryImplGen.TableStrategy_MOFClass, TableStrategy.class);
    }

    public VapComposer[] listVapComposer()
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        return (VapComposer[]) MOFTypedObjectSupport.selectObjectsByClass((Enumeration) root.getValue(XMIConstants.xmiDocumentContents), FactoryImplGen.VapComposer_MOFClass, VapComposer.class);
    }

    public VapConverter[] listVapConverter()
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        // The last of the list methods, with the same casts and failure modes as the others.
        return (VapConverter[]) MOFTypedObjectSupport.selectObjectsByClass((Enumeration) root.getValue(XMIConstants.xmiDocumentContents), FactoryImplGen.VapConverter_MOFClass, VapConverter.class);
    }

    /**
     * All twelve remove methods share this body and differ only in parameter type. Each mirrors
     * the add method for its kind by using the same key on the same freshly fetched root.
     */
    public void removeForwardFlattenedFKComposer(ForwardFlattenedFKComposer value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        // removeValue is given the same xmiDocumentContents key that setValue used in the add
        // methods. An object added through any add method is therefore removed from the same
        // contents value.
        root.removeValue(XMIConstants.xmiDocumentContents, value);
    }

    public void removePrimaryTableStrategy(PrimaryTableStrategy value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.removeValue(XMIConstants.xmiDocumentContents, value);
    }

    public void removeRDBAttributeMapper(RDBAttributeMapper value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.removeValue(XMIConstants.xmiDocumentContents, value);
    }

    public void removeRDBClassMapper(RDBClassMapper value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.removeValue(XMIConstants.xmiDocumentContents, value);
    }

    public void removeRDBEjbMapper(RDBEjbMapper value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.removeValue(XMIConstants.xmiDocumentContents, value);
    }

    public void removeRDBRoleMapper(RDBRoleMapper value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.removeValue(XMIConstants.xmiDocumentContents, value);
    }

    public void removeRDBTableMapper(RDBTableMapper value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.removeValue(XMIConstants.xmiDocumentContents, value);
    }

    public void removeSecondaryTableStrategy(SecondaryTableStrategy value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.removeValue(XMIConstants.xmiDocumentContents, value);
    }

    public void removeTableHierarchyStrategy(TableHierarchyStrategy value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.removeValue(XMIConstants.xmiDocumentContents, value);
    }

    public void removeTableStrategy(TableStrategy value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        // The TableStrategy parameter type only restricts what callers can pass. The removal
        // itself operates on the shared contents key like every other remove method.
        root.removeValue(XMIConstants.xmiDocumentContents, value);
    }

    public void removeVapComposer(VapComposer value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        root.removeValue(XMIConstants.xmiDocumentContents, value);
    }

    public void removeVapConverter(VapConverter value)
    {
        XMIDocumentRoot root = (com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot) fDoc.getDocumentRoot();
        // The last remove method. It adds no type check beyond the parameter type before handing
        // the value to the root.
        root.removeValue(XMIConstants.xmiDocumentContents, value);
    }

    /**
     * Delegates straight to the wrapped document. Any IOException it raises propagates to the
     * caller unchanged, since nothing here catches or wraps it.
     */
    public void save() throws IOException
    {
        fDoc.save();
    }

}
