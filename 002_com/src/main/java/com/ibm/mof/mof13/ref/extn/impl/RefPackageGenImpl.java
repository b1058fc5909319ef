/*
 * Base implementation of the reflective package interface, inheriting meta object, ID, UUID and
 * document handling from the extended base object. Its lookups of nested associations, classes and
 * packages return no reference.
 */
package com.ibm.mof.mof13.ref.extn.impl;

import com.ibm.mof.mof13.ref.RefAssociation;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.mof.mof13.ref.RefPackage;

public class RefPackageGenImpl extends RefBaseObjectExtnImpl implements RefPackage {
	
	/**
	 * Constructor
	 */
	public RefPackageGenImpl() {
		super();
	}
	
	/**
	 * Constructor
	 * @param metaObject RefObject
	 */
	public RefPackageGenImpl(RefObject metaObject) {
		// Chains to the no-argument constructor, then stores the meta object.
		this();
		setMetaObject(metaObject);
	}
	public RefAssociation refAssociationRef(RefObject param0) {
		return null;
	}
	public RefObject refClassRef(RefObject param0) {
		return null;
	}
	public RefPackage refPackageRef(RefObject param0) {
		return null;
	}
}
