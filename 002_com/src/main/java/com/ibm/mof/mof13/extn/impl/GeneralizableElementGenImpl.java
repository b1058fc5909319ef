/*
 * Keeps the generalization data of a model element: abstract, root and leaf flags, a visibility,
 * and a collection of supertypes that the add, modify and remove methods edit in place. The
 * collection comes from the registered factory when the object is built, and setSupertypes can
 * swap in the caller's own.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.FactoryRegister;
import com.ibm.mof.mof13.GeneralizableElement;
import com.ibm.mof.mof13.ModelElement;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.VisibilityKind;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.xmi.xmi11temp.XMIDocument;

import java.util.Collection;

public class GeneralizableElementGenImpl
    extends NamespaceExtnImpl
    implements GeneralizableElement
{
    protected boolean _isAbstract;

    protected boolean _isRoot;

    protected boolean _isLeaf;

    protected VisibilityKind _visibility;

    /**
     * Runs before any constructor body, the XMI ones included, so every construction path calls
     * FactoryRegister.getFactory() and needs a factory available at that point.
     */
    protected Collection _supertypes =
        FactoryRegister.getFactory().createCollection();

    public GeneralizableElementGenImpl() {
        super();
    }

    public GeneralizableElementGenImpl(
        RefObject metaObject,
        String name,
        String annotation,
        String qualifiedName,
        VisibilityKind visibility,
        boolean isAbstract,
        boolean isRoot,
        boolean isLeaf
    ) {
        this();
        setMetaObject(metaObject);
        setName(name);
        setAnnotation(annotation);
        setQualifiedName(qualifiedName);
        setVisibility(visibility);
        setIsAbstract(isAbstract);
        setIsRoot(isRoot);
        setIsLeaf(isLeaf);
    }

    public GeneralizableElementGenImpl(
        XMIDocument doc,
        MofClass inst,
        String xmiId) {
        super(doc, inst, xmiId);
    }

    public GeneralizableElementGenImpl(XMIDocument doc, String xmiId) {
        // Passes MOFConstants.mofNamespace as the instance's MofClass, because this constructor
        // takes none.
        super(doc, MOFConstants.mofNamespace, xmiId);
    }

    public void addSupertypes(GeneralizableElement newSupertypes) {
        _supertypes.add(newSupertypes);
    }

    public Collection allSupertypes() {
        return null;
    }

    public Collection findElementsByTypeExtended(MofClass type, boolean includeSubtypes) {
        return null;
    }

    public Collection getSupertypes() {
        return _supertypes;
    }

    public VisibilityKind getVisibility() {
        return _visibility;
    }

    public boolean isAbstract() {
        return _isAbstract;
    }

    public boolean isLeaf() {
        return _isLeaf;
    }

    public boolean isRoot() {
        return _isRoot;
    }

    public GeneralizableElement[] listSupertypes() {
        // The zero-length array only sets the runtime type; toArray allocates one of the right
        // size. An element that is not a GeneralizableElement, which setSupertypes allows, makes
        // toArray throw ArrayStoreException.
        return (GeneralizableElement[])_supertypes.toArray(new GeneralizableElement[0]);
    }

    public ModelElement lookupElementExtended( String scopedElementName) {
        return null;
    }

    public void modifySupertypes(
        GeneralizableElement oldSupertypes,
        GeneralizableElement newSupertypes
    ) {
        // remove drops one matching element and add appends, so the replacement moves to the end:
        // with a Vector, [A, B, C] with old B and new D becomes [A, C, D]. If old is absent, new
        // is still added.
        _supertypes.remove(oldSupertypes);
        _supertypes.add(newSupertypes);
    }

    public void removeSupertypes(GeneralizableElement oldSupertypes) {
        _supertypes.remove(oldSupertypes);
    }

    public void setIsAbstract(boolean isAbstract) {
        _isAbstract = isAbstract;
    }

    public void setIsLeaf(boolean isLeaf) {
        _isLeaf = isLeaf;
    }

    public void setIsRoot(boolean isRoot) {
        _isRoot = isRoot;
    }

    public void setSupertypes(Collection supertypes) {
        // Keeps the given collection itself, so later edits through this object show in the
        // caller's collection, and the reverse.
        _supertypes = supertypes;
    }

    public void setVisibility(VisibilityKind visibility) {
        _visibility = visibility;
    }
}
