package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.FactoryRegister;
import com.ibm.mof.mof13.ModelElement;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.Namespace;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.xmi.xmi11temp.XMIDocument;

import java.util.Collection;

/**
 * A Namespace is the abstract root of the hierarchy of model elements in MOF.
 *          All model elements (either directly or indirectly) are owned by a common Namespace.
 */
public class NamespaceGenImpl extends ModelElementExtnImpl
    implements Namespace
{

    protected Collection _contents;

/**
 * Namespace Constructor.
 */
public NamespaceGenImpl() {
	// Both field-initializing constructors create the collection, so _contents is not null unless
	// setContents(null) is called.
	_contents = FactoryRegister.getFactory().createCollection();
}

/**
 * Namespace Constructor.
 */
public NamespaceGenImpl(RefObject p_proxy, String p_name,
                        String p_annotation, String p_qualifiedName) {
	this();
	setMetaObject(p_proxy);
	setName(p_name);
	setAnnotation(p_annotation);
	setQualifiedName(p_qualifiedName);
}

/**
 * Namespace Constructor.
 */
public NamespaceGenImpl(XMIDocument doc, MofClass metaObject, String id) {
	super(doc, metaObject, id);
	_contents = FactoryRegister.getFactory().createCollection();
}

public void addContents(ModelElement aModelElement)
{
	this._contents.add(aModelElement);
}

/**
 * For each element of type aType, find based on the value of inclusive.
 *     If inclusive is true, aType is included in the computation, otherwise its subclasses are included.
 */
public Collection findElementsByType(MofClass aType, boolean inclusive) {
	return null;
}

/**
 * @return Collection
 */
public Collection getContents()
{
	return(this._contents);
}

public ModelElement[] listContents() {
  // Copies into a new array, so later changes to the contents do not affect it.
  return (ModelElement[])this._contents.toArray(new ModelElement[0]);
}

/**
 * Looks up a contained element by name.
 */
public ModelElement lookupElement(String name) {
	return null;
}

public void modifyContents(ModelElement oldModelElement, ModelElement newModelElement) {
  // Removes and then adds. The new element is added even if the old one was absent.
  _contents.remove(oldModelElement);
  _contents.add(newModelElement);
}

/**
 * @return boolean
 */
public boolean nameIsValid(String aName) {
	return false;
}

public void removeContents(ModelElement aModelElement) {
  _contents.remove(aModelElement);
}

/**
 * @return com.ibm.mof.mof13.ModelElement
 */
public ModelElement resolveQualifiedName(Collection p_names) {
	return null;
}

public void setContents(Collection p_contents) {
	// Keeps the given collection itself, so changes the caller makes afterwards show through.
	this._contents = p_contents;
}
}
