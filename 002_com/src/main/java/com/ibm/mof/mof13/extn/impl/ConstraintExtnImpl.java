package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.ConstraintExtn;

/**
 * <p>
 * Constraint represents an attribute of the meta model
 * <em>MOF</em>, owned by the MOF class <em>Constraint</em>.
 *
 * The super types for {@code Constraint} are:
 * <ul>
 * <li>{@link ConstraintGenImpl com.ibm.mof.mof13.extn.impl.ConstraintGenImpl}</li>
 * <li>{@link ModelElementExtnImpl com.ibm.mof.mof13.extn.impl.ModelElementExtnImpl}</li>
 * </ul>
 * The behavior for {@code Constraint} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link ConstraintExtn com.ibm.mof.mof13.extn.ConstraintExtn}</li>
 * <li>{@link Constraint com.ibm.mof.mof13.Constraint}
 * </ul>
 *
 */
public class ConstraintExtnImpl extends ConstraintGenImpl implements ConstraintExtn {
}
