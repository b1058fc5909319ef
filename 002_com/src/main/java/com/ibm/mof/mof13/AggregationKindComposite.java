/*
 * Empty subinterface of AggregationKind for the composite kind; it adds no methods.
 */
package com.ibm.mof.mof13;

public interface AggregationKindComposite extends AggregationKind {
}
