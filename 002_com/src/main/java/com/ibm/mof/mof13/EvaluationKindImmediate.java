/*
 * Empty subinterface of EvaluationKind for the immediate kind; it adds no methods.
 */
package com.ibm.mof.mof13;

public interface EvaluationKindImmediate extends EvaluationKind {
}
