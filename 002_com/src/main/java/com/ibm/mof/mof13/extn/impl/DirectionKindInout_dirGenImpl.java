package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.DirectionKindInout_dir;

/**
 * <p>
 * DirectionKindInout_dir represents the kind of the direction for an 'inout' parameter.
 *
 * The super types for {@code DirectionKindInout_dir} are:
 * <ul>
 * </ul>
 * The behavior for {@code DirectionKindInout_dir} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DirectionKindInout_dir com.ibm.mof.mof13.DirectionKindInout_dir}
 * </ul>
 *
 * @keep-all
 */
public class DirectionKindInout_dirGenImpl implements DirectionKindInout_dir {

	// public integer value of this literal
	public int toInt() {
		// Inout is 2, after out at 1, even though the kinds are named in, inout, out.
		return 2;
	}
}
