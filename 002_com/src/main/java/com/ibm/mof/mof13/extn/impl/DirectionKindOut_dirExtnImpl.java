package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.DirectionKindOut_dirExtn;

/**
 * <p>
 * DirectionKindOut_dir represents the kind of the direction for an 'out' parameter.
 *
 * The super types for {@code DirectionKindOut_dir} are:
 * <ul>
 * <li>{@link DirectionKindOut_dirGenImpl com.ibm.mof.mof13.extn.impl.DirectionKindOut_dirGenImpl}</li>
 * </ul>
 * The behavior for {@code DirectionKindOut_dir} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DirectionKindOut_dirExtn com.ibm.mof.mof13.extn.DirectionKindOut_dirExtn}</li>
 * <li>{@link DirectionKindOut_dir com.ibm.mof.mof13.DirectionKindOut_dir}
 * </ul>
 *
 * @keep-all
 */
public class DirectionKindOut_dirExtnImpl extends DirectionKindOut_dirGenImpl implements DirectionKindOut_dirExtn {
}
