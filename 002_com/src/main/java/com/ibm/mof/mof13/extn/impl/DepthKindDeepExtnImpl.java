package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.DepthKindDeepExtn;

/**
 * <p>
 * DepthKindDeep represents values from 0..*  in the depth attribute of get operations.
 *
 * The super types for {@code DepthKindDeep} are:
 * <ul>
 * <li>{@link DepthKindDeepGenImpl com.ibm.mof.mof13.extn.impl.DepthKindDeepGenImpl}</li>
 * </ul>
 * The behavior for {@code DepthKindDeep} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link DepthKindDeepExtn com.ibm.mof.mof13.extn.DepthKindDeepExtn}</li>
 * <li>{@link DepthKindDeep com.ibm.mof.mof13.DepthKindDeep}
 * </ul>
 *
 * 
 */
public class DepthKindDeepExtnImpl extends DepthKindDeepGenImpl implements DepthKindDeepExtn {
}
