/*
 * Supertype for evaluation kinds; each returns an int through toInt.
 */
package com.ibm.mof.mof13;

public interface EvaluationKind {
	int toInt();
}
