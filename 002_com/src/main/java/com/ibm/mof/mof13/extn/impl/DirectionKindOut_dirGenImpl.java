package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.DirectionKindOut_dir;

/**
 * <p>
 * DirectionKindOut_dir represents the kind of the direction for an 'out' parameter.
 *
 * The super types for {@code DirectionKindOut_dir} are:
 * <ul>
 * </ul>
 * The behavior for {@code DirectionKindOut_dir} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DirectionKindOut_dir com.ibm.mof.mof13.DirectionKindOut_dir}
 * </ul>
 *
 * @keep-all
 */
public class DirectionKindOut_dirGenImpl implements DirectionKindOut_dir {

	// public integer value of this literal
	public int toInt() {
		// Out is 1, between in at 0 and inout at 2.
		return 1;
	}
}
