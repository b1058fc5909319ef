package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.DirectionKindReturn_dir;

/**
 * <p>
 * DirectionKindReturn_dir represents the kind of the direction for a return value.
 *
 * The super types for {@code DirectionKindReturn_dir} are:
 * <ul>
 * </ul>
 * The behavior for {@code DirectionKindReturn_dir} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DirectionKindReturn_dir com.ibm.mof.mof13.DirectionKindReturn_dir}
 * </ul>
 *
 * 
 */
public class DirectionKindReturn_dirGenImpl implements DirectionKindReturn_dir {

	// public integer value of this literal
	public int toInt() {
		// Return is 3, the highest direction number; the abstract DirectionKind returns -1.
		return 3;
	}
}
