package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.EvaluationKindImmediateExtn;

/**
 * <p>
 * EvaluationKindImmediate represents that the constraint should be evaluated immediately.
 *
 * The super types for {@code EvaluationKindImmediate} are:
 * <ul>
 * <li>{@link EvaluationKindImmediateGenImpl com.ibm.mof.mof13.extn.impl.EvaluationKindImmediateGenImpl}</li>
 * </ul>
 * The behavior for {@code EvaluationKindImmediate} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link EvaluationKindImmediateExtn com.ibm.mof.mof13.extn.EvaluationKindImmediateExtn}</li>
 * <li>{@link EvaluationKindImmediate com.ibm.mof.mof13.EvaluationKindImmediate}
 * </ul>
 *
 * 
 */
public class EvaluationKindImmediateExtnImpl extends EvaluationKindImmediateGenImpl implements EvaluationKindImmediateExtn {
}
