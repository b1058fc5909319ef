package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.EvaluationKindImmediate;

/**
 * <p>
 * EvaluationKindImmediate represents that the constraint should be evaluated immediately.
 *
 * The super types for {@code EvaluationKindImmediate} are:
 * <ul>
 * </ul>
 * The behavior for {@code EvaluationKindImmediate} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link EvaluationKindImmediate com.ibm.mof.mof13.EvaluationKindImmediate}
 * </ul>
 *
 * 
 */
public class EvaluationKindImmediateGenImpl implements EvaluationKindImmediate {

	// public integer value of this literal
	public int toInt() {
		// Immediate is 0. Deferred is 1, and the abstract EvaluationKind returns -1.
		return 0;
	}
}
