package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.EvaluationKindDeferredExtn;

/**
 * <p>
 * EvaluationKindDeferred represents that the constraint should be evaluated on commit.
 *
 * The super types for {@code EvaluationKindDeferred} are:
 * <ul>
 * <li>{@link EvaluationKindDeferredGenImpl com.ibm.mof.mof13.extn.impl.EvaluationKindDeferredGenImpl}</li>
 * </ul>
 * The behavior for {@code EvaluationKindDeferred} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link EvaluationKindDeferredExtn com.ibm.mof.mof13.extn.EvaluationKindDeferredExtn}</li>
 * <li>{@link EvaluationKindDeferred com.ibm.mof.mof13.EvaluationKindDeferred}
 * </ul>
 *
 * 
 */
public class EvaluationKindDeferredExtnImpl extends EvaluationKindDeferredGenImpl implements EvaluationKindDeferredExtn {
}
