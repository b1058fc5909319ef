package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.EvaluationKindExtn;

/**
 * <p>
 * EvaluationKind represents attribute values for stating when to evaluate a constraint.
 *
 * The super types for {@code EvaluationKind} are:
 * <ul>
 * <li>{@link EvaluationKindGenImpl com.ibm.mof.mof13.extn.impl.EvaluationKindGenImpl}</li>
 * </ul>
 * The behavior for {@code EvaluationKind} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link EvaluationKindExtn com.ibm.mof.mof13.extn.EvaluationKindExtn}</li>
 * <li>{@link EvaluationKind com.ibm.mof.mof13.EvaluationKind}
 * </ul>
 *
 * 
 */
public class EvaluationKindExtnImpl extends EvaluationKindGenImpl implements EvaluationKindExtn {
}
