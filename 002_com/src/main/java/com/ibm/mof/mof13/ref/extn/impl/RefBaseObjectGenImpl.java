/*
 * Root of this reflective hierarchy: it holds the meta object that describes an instance.
 * Subclasses read it through getMetaObject, for example to cast it to a class and look up features
 * by name. Its identity and package queries give fixed answers.
 */
package com.ibm.mof.mof13.ref.extn.impl;

import com.ibm.mof.mof13.ref.RefBaseObject;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.mof.mof13.ref.RefPackage;

public class RefBaseObjectGenImpl implements RefBaseObject {
	
	/**
	 * Describes this instance and stays null until a constructor or setMetaObject supplies it.
	 */
	protected RefObject _metaObject;
	
	/**
	 * Constructor
	 */
	public RefBaseObjectGenImpl() {
		super();
	}
	
	/**
	 * Constructor
	 * @param metaObject RefObject
	 */
	public RefBaseObjectGenImpl(RefObject metaObject) {
		this();
		// Goes through the setter rather than the field so that an override of setMetaObject is
		// honoured.
		setMetaObject(metaObject);
	}
	public RefObject getMetaObject() {
		return _metaObject;
	}
	public void refDelete() {
	}
	public RefPackage refImmediatePackage() {
		return null;
	}
	public boolean refItself(RefBaseObject param0) {
		return false;
	}
	public java.lang.String refMofId() {
		return null;
	}
	public RefPackage refOutermostPackage() {
		return null;
	}
	public void setMetaObject(RefObject metaObject) {
		_metaObject = metaObject;
	}
}
