package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.DirectionKindExtn;

/**
 * <p>
 * DirectionKind represents the different kinds of the direction for a parameter.
 *
 * The super types for {@code DirectionKind} are:
 * <ul>
 * <li>{@link DirectionKindGenImpl com.ibm.mof.mof13.extn.impl.DirectionKindGenImpl}</li>
 * </ul>
 * The behavior for {@code DirectionKind} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DirectionKindExtn com.ibm.mof.mof13.extn.DirectionKindExtn}</li>
 * <li>{@link DirectionKind com.ibm.mof.mof13.DirectionKind}
 * </ul>
 *
 * @keep-all
 */
public class DirectionKindExtnImpl extends DirectionKindGenImpl implements DirectionKindExtn {
}
