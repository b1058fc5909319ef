package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.DirectionKind;

/**
 * <p>
 * DirectionKind represents the different kinds of the direction for a parameter.
 *
 * The super types for {@code DirectionKind} are:
 * <ul>
 * </ul>
 * The behavior for {@code DirectionKind} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DirectionKind com.ibm.mof.mof13.DirectionKind}
 * </ul>
 *
 * @keep-all
 */
public class DirectionKindGenImpl implements DirectionKind {

	// public integer value; -1 for the abstract kind
	public int toInt() {
		// -1 marks the abstract kind. The literals are in 0, out 1, inout 2 and return 3.
		return -1;
	}
}
