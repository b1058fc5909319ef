package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.EvaluationKind;

/**
 * <p>
 * EvaluationKind represents attribute values for stating when to evaluate a constraint.
 *
 * The super types for {@code EvaluationKind} are:
 * <ul>
 * </ul>
 * The behavior for {@code EvaluationKind} is implemented via the
 * implementations of the following interfaces:
 * <ul>
 * <li>{@link EvaluationKind com.ibm.mof.mof13.EvaluationKind}
 * </ul>
 *
 * 
 */
public class EvaluationKindGenImpl implements EvaluationKind {

	// public integer value; -1 for the abstract kind
	public int toInt() {
		// -1 marks the abstract kind. The literals use 0 (immediate) and 1 (deferred).
		return -1;
	}
}
