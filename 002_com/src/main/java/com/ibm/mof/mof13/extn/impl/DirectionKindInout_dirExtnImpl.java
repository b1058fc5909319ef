package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.DirectionKindInout_dirExtn;

/**
 * <p>
 * DirectionKindInout_dir represents the kind of the direction for an 'inout' parameter.
 *
 * The super types for {@code DirectionKindInout_dir} are:
 * <ul>
 * <li>{@link DirectionKindInout_dirGenImpl com.ibm.mof.mof13.extn.impl.DirectionKindInout_dirGenImpl}</li>
 * </ul>
 * The behavior for {@code DirectionKindInout_dir} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DirectionKindInout_dirExtn com.ibm.mof.mof13.extn.DirectionKindInout_dirExtn}</li>
 * <li>{@link DirectionKindInout_dir com.ibm.mof.mof13.DirectionKindInout_dir}
 * </ul>
 *
 * @keep-all
 */
public class DirectionKindInout_dirExtnImpl extends DirectionKindInout_dirGenImpl implements DirectionKindInout_dirExtn {
}
