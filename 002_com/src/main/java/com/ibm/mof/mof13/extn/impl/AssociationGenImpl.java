package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Association;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.VisibilityKind;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.xmi.xmi11temp.XMIDocument;

/**
 * An Association is a decription of a set of similar Links between classes
 * in a given context with specified constraints on each participating Class.
 * An Association comprises two or more AssociationEnds, each of which
 * describes how the constraints on one Class are affected by the Associations.
 * An Association may be qualified with Attributes, operations and Exceptions.
 */
public class AssociationGenImpl extends ClassifierExtnImpl implements Association {
	/**
	 * This defaults to false until setIsDerived is called.
	 */
	protected boolean _isDerived;
	/**
	 * Instantiates a new default AssociationGenImpl with no real content.
	 */
	public AssociationGenImpl() {
	}
	public AssociationGenImpl(RefObject metaObject, String name, String annotation, String qualifiedName, VisibilityKind visibility, boolean isAbstract, boolean isRoot, boolean isLeaf, boolean isDerived) {
		// The setters are virtual calls, so subclass overrides apply. The meta object is set
		// before the named values.
		this();
		setMetaObject(metaObject);
		setName(name);
		setAnnotation(annotation);
		setQualifiedName(qualifiedName);
		setVisibility(visibility);
		setIsAbstract(isAbstract);
		setIsRoot(isRoot);
		setIsLeaf(isLeaf);
		setIsDerived(isDerived);
	}
	/**
	 * Instantiate a default AssociationGenImpl with a given meta object and document.
	 */
	public AssociationGenImpl(XMIDocument lDocument, MofClass mc, String id) {
		super(lDocument, mc, id);
	}
	/**
	 * Determines if the Association is derived from other information or not.
	 * @return boolean
	 */
	public boolean isDerived() {
		return _isDerived;
	}

	/**
	 * Determines if the Association is derived from other information or not.
	 */
	public void setIsDerived(boolean newIsDerived) {
		_isDerived = newIsDerived;
	}

}
