package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.DirectionKindIn_dir;

/**
 * <p>
 * DirectionKindIn_dir represents the kind of the direction for an 'in' parameter.
 *
 * The super types for {@code DirectionKindIn_dir} are:
 * <ul>
 * </ul>
 * The behavior for {@code DirectionKindIn_dir} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DirectionKindIn_dir com.ibm.mof.mof13.DirectionKindIn_dir}
 * </ul>
 *
 * @keep-all
 */
public class DirectionKindIn_dirGenImpl implements DirectionKindIn_dir {

	// public integer value of this literal
	public int toInt() {
		// In is 0, the lowest direction number. Out is 1, inout 2, return 3.
		return 0;
	}
}
