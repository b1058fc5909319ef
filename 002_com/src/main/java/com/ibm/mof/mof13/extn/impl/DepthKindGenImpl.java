package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.DepthKind;

/**
 * <p>
 * DepthKind represents type of the depth attribute of get operations.
 *
 * The super types for {@code DepthKind} are:
 * <ul>
 * </ul>
 * The behavior for {@code DepthKind} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DepthKind com.ibm.mof.mof13.DepthKind}
 * </ul>
 *
 * 
 */
public class DepthKindGenImpl implements DepthKind {

	// public integer value; -1 for the abstract kind
	public int toInt() {
		// -1 marks the abstract kind. The concrete literals use 0 (shallow) and 1 (deep).
		return -1;
	}
}
