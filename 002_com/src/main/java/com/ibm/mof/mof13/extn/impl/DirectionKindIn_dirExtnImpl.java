package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.DirectionKindIn_dirExtn;

/**
 * <p>
 * DirectionKindIn_dir represents the kind of the direction for an 'in' parameter.
 *
 * The super types for {@code DirectionKindIn_dir} are:
 * <ul>
 * <li>{@link DirectionKindIn_dirGenImpl com.ibm.mof.mof13.extn.impl.DirectionKindIn_dirGenImpl}</li>
 * </ul>
 * The behavior for {@code DirectionKindIn_dir} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DirectionKindIn_dirExtn com.ibm.mof.mof13.extn.DirectionKindIn_dirExtn}</li>
 * <li>{@link DirectionKindIn_dir com.ibm.mof.mof13.DirectionKindIn_dir}
 * </ul>
 *
 * @keep-all
 */
public class DirectionKindIn_dirExtnImpl extends DirectionKindIn_dirGenImpl implements DirectionKindIn_dirExtn {
}
