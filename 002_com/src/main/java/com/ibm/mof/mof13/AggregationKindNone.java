/*
 * Empty subinterface of AggregationKind for the none kind; it adds no methods.
 */
package com.ibm.mof.mof13;

public interface AggregationKindNone extends AggregationKind {
}
