package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.MofException;
import com.ibm.mof.mof13.VisibilityKind;
import com.ibm.mof.mof13.ref.RefObject;

/**
 * MofException is used to model MOF Exceptions. Exceptions should be named.
 */
public class MofExceptionGenImpl extends BehavioralFeatureExtnImpl implements MofException {

/**
 * MofException Constructor.
 */
public MofExceptionGenImpl() {}

/**
 * MofException Constructor.
 */
public MofExceptionGenImpl(RefObject p_proxy, String p_name,
                           String p_annotation, String p_qualifiedName,
                           String p_scope, VisibilityKind p_visibility) {
	// Runs the no-argument constructor first, then sets each value through its setter, in
	// declaration order.
	this();
	setMetaObject(p_proxy);
	setName(p_name);
	setAnnotation(p_annotation);
	setQualifiedName(p_qualifiedName);
	setScope(p_scope);
	setVisibility(p_visibility);
}
}
