package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.DepthKindShallow;

/**
 * <p>
 * DepthKindShallow represents value 0 in the depth attribute of get operations.
 *
 * The super types for {@code DepthKindShallow} are:
 * <ul>
 * </ul>
 * The behavior for {@code DepthKindShallow} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DepthKindShallow com.ibm.mof.mof13.DepthKindShallow}
 * </ul>
 *
 * 
 */
public class DepthKindShallowGenImpl implements DepthKindShallow {

	// public integer value of this literal
	public int toInt() {
		// Shallow is 0. Deep is 1, and the abstract DepthKind returns -1.
		return 0;
	}
}
