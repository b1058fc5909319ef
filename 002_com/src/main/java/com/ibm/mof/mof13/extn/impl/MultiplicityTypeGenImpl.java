/*
 * Stores a multiplicity's lower and upper bounds and its ordered and unique flags in fields that
 * plain getters return.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.MultiplicityType;

public class MultiplicityTypeGenImpl implements MultiplicityType {

	protected long _lower;
	protected long _upper;
	protected boolean _isOrdered;
	protected boolean _isUnique;

/**
 * MultiplicityType Constructor.
 */
public MultiplicityTypeGenImpl() {}

/**
 * MultiplicityType Constructor.
 */
public MultiplicityTypeGenImpl(long p_lower, long p_upper, boolean p_isOrdered,
                               boolean p_isUnique) {
	// The no-argument constructor does nothing, so a default instance has both bounds at 0 and
	// both flags false.
	this();
	_lower = p_lower;
	_upper = p_upper;
	_isOrdered = p_isOrdered;
	_isUnique = p_isUnique;
}
/**
 * @return boolean
 */
public boolean isOrdered() {
	return _isOrdered;
}
/**
 * @return boolean
 */
public boolean isUnique() {
	return _isUnique;
}
/**
 * @return long
 */
public long lower() {
	return _lower;
}

/**
 * @return long
 */
public long upper() {
	return _upper;
}
}
