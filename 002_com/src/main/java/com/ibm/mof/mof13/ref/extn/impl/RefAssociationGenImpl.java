/*
 * Gives the reflective association interface a base implementation on top of the extended base
 * object. An association therefore inherits its meta object, ID, UUID, adaptor list and document
 * handling from that chain. Its link operations keep no link state of their own.
 */
package com.ibm.mof.mof13.ref.extn.impl;

import com.ibm.mof.mof13.ref.Link;
import com.ibm.mof.mof13.ref.RefAssociation;
import com.ibm.mof.mof13.ref.RefObject;

import java.util.Collection;

public class RefAssociationGenImpl extends RefBaseObjectExtnImpl implements RefAssociation {
	
	/**
	 * Constructor
	 */
	public RefAssociationGenImpl() {
		super();
	}
	
	/**
	 * Constructor
	 * @param metaObject RefObject
	 */
	public RefAssociationGenImpl(RefObject metaObject) {
		// Chains to the no-argument constructor, then records the meta object through the
		// inherited setter, which a subclass may override.
		this();
		setMetaObject(metaObject);
	}
	
	public void refAddLink(com.ibm.mof.mof13.ref.Link param0) {
	}
	public void refAddLinkBefore(com.ibm.mof.mof13.ref.Link param0, RefObject param1, RefObject param2) {
	}
	public Collection refAllLinks() {
		return null;
	}
	public boolean refLinkExists(com.ibm.mof.mof13.ref.Link param0) {
		return false;
	}
	public void refModifyLink(com.ibm.mof.mof13.ref.Link param0, RefObject param1, RefObject param2) {
	}
	public Collection refQuery(RefObject param0, RefObject param1) {
		return null;
	}
	public void refRemoveLink(com.ibm.mof.mof13.ref.Link param0) {
	}
}
