/*
 * Wraps an XMI document and gives typed access to the objects held under its root's
 * document-contents feature: add methods set a value on that feature, remove methods remove one,
 * and list methods filter its enumeration by MOF class. The MOF class objects used for filtering
 * are static fields of FactoryImplGen, filled when that class initializes, so listing depends on
 * the schema having loaded. Every method dereferences fDoc, so it must be set through the
 * one-argument constructor before any call.
 */
package com.ibm.ebaf.schemas.Mapping.gen.impl;

import com.ibm.ebaf.schemas.Mapping.AttributeMapper;
import com.ibm.ebaf.schemas.Mapping.ClassMapper;
import com.ibm.ebaf.schemas.Mapping.CompositionMapper;
import com.ibm.ebaf.schemas.Mapping.ConversionFunction;
import com.ibm.ebaf.schemas.Mapping.ConversionOperator;
import com.ibm.ebaf.schemas.Mapping.Converter;
import com.ibm.ebaf.schemas.Mapping.gen.DocumentGen;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIConstants;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot;

  public class DocumentImplGen
    implements DocumentGen
  {
    /**
     * Stays null when the no-argument constructor is used; every method below would then fail with
     * a NullPointerException.
     */
    private XMIDocumentImpl fDoc = null;

    protected DocumentImplGen()
    {
    }

    protected DocumentImplGen(IBMXMIDocument doc)
    {
      // The cast throws ClassCastException for any IBMXMIDocument that is not an XMIDocumentImpl,
      // so only that implementation can be wrapped.
      fDoc = (XMIDocumentImpl)doc;
    }

    /**
     * All six add methods make the same call on the same feature; the parameter type is the only
     * difference, so mixed kinds share one contents collection.
     */
    public void addAttributeMapper(AttributeMapper o)
    {
      ((XMIDocumentRoot)fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents,o);
    }

    public void addClassMapper(ClassMapper o)
    {
      ((XMIDocumentRoot)fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents,o);
    }

    public void addCompositionMapper(CompositionMapper o)
    {
      ((XMIDocumentRoot)fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents,o);
    }

    public void addConversionFunction(ConversionFunction o)
    {
      ((XMIDocumentRoot)fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents,o);
    }

    public void addConversionOperator(ConversionOperator o)
    {
      ((XMIDocumentRoot)fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents,o);
    }

    public void addConverter(Converter o)
    {
      ((XMIDocumentRoot)fDoc.getDocumentRoot()).setValue(XMIConstants.xmiDocumentContents,o);
    }

    /**
     * Returns the wrapped instance itself, so changes through it are seen by this wrapper and by
     * save.
     */
    public IBMXMIDocument getXMIDocument()
    {
      return fDoc;
    }

    /**
     * Scans every object in the document contents and keeps those of the AttributeMapper MOF
     * class. The array cast succeeds only if the returned array's component type is
     * AttributeMapper or a subtype.
     */
    public AttributeMapper[] listAttributeMapper()
    {
      // The Enumeration cast relies on getValue returning an Enumeration for the contents feature;
      // the MOF class argument is null if FactoryImplGen's static schema load failed.
      return (AttributeMapper[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.selectObjectsByClass(
        (java.util.Enumeration)((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
        FactoryImplGen.AttributeMapper_MOFClass,
        AttributeMapper.class);
    }

    /**
     * Same filtering and array-cast rule as listAttributeMapper, for
     * ClassMapper.
     */
    public ClassMapper[] listClassMapper()
    {
      // Reads the same contents feature as listAttributeMapper, so objects of every kind are
      // scanned and only ClassMapper instances kept.
      return (ClassMapper[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.selectObjectsByClass(
        (java.util.Enumeration)((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
        FactoryImplGen.ClassMapper_MOFClass,
        ClassMapper.class);
    }

    /**
     * Same filtering and array-cast rule as listAttributeMapper, for
     * CompositionMapper.
     */
    public CompositionMapper[] listCompositionMapper()
    {
      return (CompositionMapper[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.selectObjectsByClass(
        (java.util.Enumeration)((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
        FactoryImplGen.CompositionMapper_MOFClass,
        CompositionMapper.class);
    }

    /**
     * Same filtering and array-cast rule as listAttributeMapper, for
     * ConversionFunction.
     */
    public ConversionFunction[] listConversionFunction()
    {
      return (ConversionFunction[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.selectObjectsByClass(
        (java.util.Enumeration)((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
        FactoryImplGen.ConversionFunction_MOFClass,
        ConversionFunction.class);
    }

    /**
     * Same filtering and array-cast rule as listAttributeMapper, for
     * ConversionOperator.
     */
    public ConversionOperator[] listConversionOperator()
    {
      // Filtering is by MOF class, so an object added through any add method is returned here only
      // if its MOF class matches ConversionOperator.
      return (ConversionOperator[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.selectObjectsByClass(
        (java.util.Enumeration)((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
        FactoryImplGen.ConversionOperator_MOFClass,
        ConversionOperator.class);
    }

    /**
     * Same filtering and array-cast rule as listAttributeMapper, for
     * Converter.
     */
    public Converter[] listConverter()
    {
      return (Converter[])com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport.selectObjectsByClass(
        (java.util.Enumeration)((XMIDocumentRoot)fDoc.getDocumentRoot()).getValue(XMIConstants.xmiDocumentContents),
        FactoryImplGen.Converter_MOFClass,
        Converter.class);
    }

    /**
     * All six remove methods make the same removeValue call on the shared contents feature; the
     * parameter type does not narrow which object is removed.
     */
    public void removeAttributeMapper(AttributeMapper o)
    {
      ((XMIDocumentRoot)fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents,o);
    }

    public void removeClassMapper(ClassMapper o)
    {
      ((XMIDocumentRoot)fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents,o);
    }

    public void removeCompositionMapper(CompositionMapper o)
    {
      ((XMIDocumentRoot)fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents,o);
    }

    public void removeConversionFunction(ConversionFunction o)
    {
      ((XMIDocumentRoot)fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents,o);
    }

    public void removeConversionOperator(ConversionOperator o)
    {
      ((XMIDocumentRoot)fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents,o);
    }

    /**
     * Takes the object out of the same contents feature that listConverter reads, so a removed
     * Converter no longer appears in its result.
     */
    public void removeConverter(Converter o)
    {
      ((XMIDocumentRoot)fDoc.getDocumentRoot()).removeValue(XMIConstants.xmiDocumentContents,o);
    }

    /**
     * Writes through the wrapped document, so everything added or removed through this wrapper is
     * part of what is saved; any IOException from the document passes to the caller.
     */
    public void save() throws java.io.IOException
    {
      fDoc.save();
    }

  }
