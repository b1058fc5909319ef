/*
 * Base implementation of the reflective object interface, layered on the extended base object so
 * every object carries attribute settings, adaptors, an ID and a UUID. The reflective value
 * methods here take no action and return null or false. RefObjectExtnImpl replaces some of them,
 * including refIsInstanceOf and refSetValue, and routes values through attribute settings made by
 * the XMI document.
 */
package com.ibm.mof.mof13.ref.extn.impl;

import com.ibm.mof.mof13.ref.RefBaseObject;
import com.ibm.mof.mof13.ref.RefObject;

import java.util.Collection;

public class RefObjectGenImpl extends RefBaseObjectExtnImpl implements RefObject {
	
	/**
	 * Constructor
	 */
	public RefObjectGenImpl() {
		super();
	}
	
	/**
	 * Constructor
	 * @param metaObject RefObject
	 */
	public RefObjectGenImpl(RefObject metaObject) {
		// Chains to the no-argument constructor, then stores the meta object through the inherited
		// setter.
		this();
		setMetaObject(metaObject);
	}
	public void refAddValue(RefObject param0, Object param1) {
	}
	public void refAddValueAt(RefObject param0, Object param1, long param2) {
	}
	public void refAddValueBefore(RefObject param0, Object param1, Object param2) {
	}
	public Collection refAllObjects(boolean param0) {
		return null;
	}
	public RefObject refCreateInstance(Collection param0) {
		return null;
	}
	public RefObject refImmediateComposite() {
		return null;
	}
	public Collection refInvokeOperation(RefObject param0, Collection param1) {
		return null;
	}
	/**
	 * Answers false for every type; RefObjectExtnImpl overrides this to test against its meta
	 * object, optionally through inheritance.
	 */
	public boolean refIsInstanceOf(RefObject param0, boolean param1) {
		return false;
	}
	public void refModifyValue(RefObject param0, Object param1, Object param2) {
		
	}
	public void refModifyValueAt(RefObject param0, Object param1, long param2) {
	}
	public RefObject refOutermostComposite() {
		return null;
	}
	public void refRemoveValue(RefObject param0, Object param1) {
	}
	public void refRemoveValueAt(RefObject param0, long param1) {
	}
	/**
	 * RefObjectExtnImpl overrides this to forward to setValue, which applies a new attribute
	 * setting.
	 */
	public void refSetValue(RefObject param0, Object param1) {
	}
	public void refUnsetValue(RefBaseObject param0) {
	}
	public Object refValue(RefObject param0) {
		return null;
	}
}
