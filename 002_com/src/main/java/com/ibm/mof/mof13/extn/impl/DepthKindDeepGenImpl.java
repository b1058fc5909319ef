package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.DepthKindDeep;

/**
 * <p>
 * DepthKindDeep represents values from 0..*  in the depth attribute of get operations.
 *
 * The super types for {@code DepthKindDeep} are:
 * <ul>
 * </ul>
 * The behavior for {@code DepthKindDeep} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DepthKindDeep com.ibm.mof.mof13.DepthKindDeep}
 * </ul>
 *
 * 
 */
public class DepthKindDeepGenImpl implements DepthKindDeep {

	// public integer value of this literal
	public int toInt() {
		// Deep is 1. Shallow is 0, and the abstract DepthKind returns -1.
		return 1;
	}
}
