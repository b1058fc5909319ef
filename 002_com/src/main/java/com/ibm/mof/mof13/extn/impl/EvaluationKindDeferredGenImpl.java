package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.EvaluationKindDeferred;

/**
 * <p>
 * EvaluationKindDeferred represents that the constraint should be evaluated on commit.
 *
 * The super types for {@code EvaluationKindDeferred} are:
 * <ul>
 * </ul>
 * The behavior for {@code EvaluationKindDeferred} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link EvaluationKindDeferred com.ibm.mof.mof13.EvaluationKindDeferred}
 * </ul>
 *
 * 
 */
public class EvaluationKindDeferredGenImpl implements EvaluationKindDeferred {

	// public integer value of this literal
	public int toInt() {
		// Deferred is 1. Immediate is 0, and the abstract EvaluationKind returns -1.
		return 1;
	}
}
