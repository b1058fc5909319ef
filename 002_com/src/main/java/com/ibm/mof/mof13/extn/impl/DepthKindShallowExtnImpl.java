package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.DepthKindShallowExtn;

/**
 * <p>
 * DepthKindShallow represents value 0 in the depth attribute of get operations.
 *
 * The super types for {@code DepthKindShallow} are:
 * <ul>
 * <li>{@link DepthKindShallowGenImpl com.ibm.mof.mof13.extn.impl.DepthKindShallowGenImpl}</li>
 * </ul>
 * The behavior for {@code DepthKindShallow} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DepthKindShallowExtn com.ibm.mof.mof13.extn.DepthKindShallowExtn}</li>
 * <li>{@link DepthKindShallow com.ibm.mof.mof13.DepthKindShallow}
 * </ul>
 *
 * 
 */
public class DepthKindShallowExtnImpl extends DepthKindShallowGenImpl implements DepthKindShallowExtn {
}
