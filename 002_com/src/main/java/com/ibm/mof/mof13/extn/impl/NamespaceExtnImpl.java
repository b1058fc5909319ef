/*
 * Keeps a namespace's contents as the value of the MOF contents role instead of the collection
 * field inherited from NamespaceGenImpl, so each contents method goes through setValue, getValue
 * or removeValue. getContents and listContents build fresh copies from the enumeration that
 * getContentsEnum returns. getMOFPackage walks up the container chain to the nearest package.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.FactoryRegister;
import com.ibm.mof.mof13.ModelElement;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.extn.NamespaceExtn;
import com.ibm.xmi.xmi11temp.XMIDocument;

import java.util.Collection;
import java.util.Enumeration;

/**
 * A Namespace is the abstract root of the hierarchy of model elements in MOF. All model elements (either directly or indirectly) are owned by a common Namespace.
 */
public class NamespaceExtnImpl extends NamespaceGenImpl
  implements NamespaceExtn { 

public NamespaceExtnImpl() {
	super();
	
	setMetaObject(MOFConstants.mofNamespace);
}
protected NamespaceExtnImpl(XMIDocument doc, MofClass mofClass, String id) {
	super(doc, mofClass, id);
}
public NamespaceExtnImpl(XMIDocument doc, String id) {
   
  super(doc, MOFConstants.mofNamespace, id);
}
public void addContents(ModelElement e) {
	setValue(MOFConstants.mofNamespaceContentsRole, e);
}

public Collection getContents() {
	Collection answer = FactoryRegister.getFactory().createCollection();
	// Each call builds a new collection, so adding to or removing from the result leaves the
	// stored contents unchanged.
	for (Enumeration e = getContentsEnum(); e.hasMoreElements();)
		answer.add(e.nextElement());
		
	return answer;
}

public Enumeration getContentsEnum() {
	return (Enumeration)getValue(MOFConstants.mofNamespaceContentsRole);
}

public ModelElement[] listContents() {
	return (ModelElement[])getContents().toArray(new ModelElement[0]);
}

public void modifyContents(ModelElement oldModelElement, ModelElement newModelElement) {
	removeContents(oldModelElement);
	addContents(newModelElement);
}

public void removeContents(ModelElement e) {
	removeValue(MOFConstants.mofNamespaceContentsRole, e);
}

public PackageExtnImpl getMOFPackage() {

	// The container must be a NamespaceExtnImpl or the cast fails; a non-package container defers
	// to its own container, and a null container ends the walk with null.
	NamespaceExtnImpl myPackage = (NamespaceExtnImpl) getContainer();
	if (myPackage instanceof PackageExtnImpl)
		return (PackageExtnImpl) myPackage;
	else if (myPackage != null)
		return(myPackage.getMOFPackage());
	else
		return null;
}
}
