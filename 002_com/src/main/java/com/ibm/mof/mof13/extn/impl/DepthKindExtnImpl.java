package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.DepthKindExtn;

/**
 * <p>
 * DepthKind represents type of the depth attribute of get operations.
 *
 * The super types for {@code DepthKind} are:
 * <ul>
 * <li>{@link DepthKindGenImpl com.ibm.mof.mof13.extn.impl.DepthKindGenImpl}</li>
 * </ul>
 * The behavior for {@code DepthKind} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DepthKindExtn com.ibm.mof.mof13.extn.DepthKindExtn}</li>
 * <li>{@link DepthKind com.ibm.mof.mof13.DepthKind}
 * </ul>
 *
 * 
 */
public class DepthKindExtnImpl extends DepthKindGenImpl implements DepthKindExtn {
}
