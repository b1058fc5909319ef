/*
 * Empty subinterface of EvaluationKind for the deferred kind; it adds no methods.
 */
package com.ibm.mof.mof13;

public interface EvaluationKindDeferred extends EvaluationKind {
}
