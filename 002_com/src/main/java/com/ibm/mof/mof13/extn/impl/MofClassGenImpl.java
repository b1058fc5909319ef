/*
 * Holds the generated MofClass state: it keeps the singleton flag in a field, and its full
 * constructor passes every other property to inherited setters.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.VisibilityKind;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.xmi.xmi11temp.XMIDocument;

/**
 * A MofClass is used to model MOF classes.
 */
public class MofClassGenImpl extends ClassifierExtnImpl implements MofClass {

	protected boolean _isSingleton;

/**
 * MofClass Constructor.
 */
public MofClassGenImpl() {}

/**
 * MofClass Constructor.
 */
public MofClassGenImpl(RefObject p_proxy, String p_name,
                       String p_annotation, String p_qualifiedName,
                       VisibilityKind p_visibility, boolean p_isAbstract,
                       boolean p_isRoot, boolean p_isLeaf,
                       boolean p_isSingleton) {
	// The no-argument constructor runs first, then each property is applied through its setter in
	// turn.
	this();
	setMetaObject(p_proxy);
	setName(p_name);
	setAnnotation(p_annotation);
	setQualifiedName(p_qualifiedName);
	setVisibility(p_visibility);
	setIsAbstract(p_isAbstract);
	setIsRoot(p_isRoot);
	setIsLeaf(p_isLeaf);
	setIsSingleton(p_isSingleton);
}
/**
 * MofClass Constructor.
 */
public MofClassGenImpl(XMIDocument doc, MofClass metaObject, String id) {
	// This path never sets _isSingleton, so it stays false until setIsSingleton is called.
	super(doc, metaObject, id);
}

/**
 * A singleton class may have only one instance.
 * @return boolean
 */
public boolean isSingleton() {
	return _isSingleton;
}

public void setIsSingleton(boolean p_isSingleton) {
	this._isSingleton = p_isSingleton;
}
}
