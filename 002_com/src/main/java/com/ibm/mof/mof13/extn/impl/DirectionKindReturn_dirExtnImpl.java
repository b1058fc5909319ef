package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.DirectionKindReturn_dirExtn;

/**
 * <p>
 * DirectionKindReturn_dir represents the kind of the direction for a return value.
 *
 * The super types for {@code DirectionKindReturn_dir} are:
 * <ul>
 * <li>{@link DirectionKindReturn_dirGenImpl com.ibm.mof.mof13.extn.impl.DirectionKindReturn_dirGenImpl}</li>
 * </ul>
 * The behavior for {@code DirectionKindReturn_dir} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DirectionKindReturn_dirExtn com.ibm.mof.mof13.extn.DirectionKindReturn_dirExtn}</li>
 * <li>{@link DirectionKindReturn_dir com.ibm.mof.mof13.DirectionKindReturn_dir}
 * </ul>
 *
 * 
 */
public class DirectionKindReturn_dirExtnImpl extends DirectionKindReturn_dirGenImpl implements DirectionKindReturn_dirExtn {
}
