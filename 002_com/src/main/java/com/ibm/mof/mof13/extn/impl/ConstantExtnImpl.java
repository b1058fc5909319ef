package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.ConstantExtn;

/**
 * <p>
 * Constant represents the constants defined in the meta model
 * <em>MOF</em>.
 *
 * The super types for {@code Constant} are:
 * <ul>
 * <li>{@link ConstantGenImpl com.ibm.mof.mof13.extn.impl.ConstantGenImpl}</li>
 * <li>{@link TypedElementExtnImpl com.ibm.mof.mof13.extn.impl.TypedElementExtnImpl}</li>
 * </ul>
 * The behavior for {@code Constant} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link ConstantExtn com.ibm.mof.mof13.extn.ConstantExtn}</li>
 * <li>{@link Constant com.ibm.mof.mof13.Constant}
 * </ul>
 *
 */
public class ConstantExtnImpl extends ConstantGenImpl implements ConstantExtn {
}
