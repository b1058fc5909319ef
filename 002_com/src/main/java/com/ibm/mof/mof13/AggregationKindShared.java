/*
 * Empty subinterface of AggregationKind for the shared kind; it adds no methods.
 */
package com.ibm.mof.mof13;

public interface AggregationKindShared extends AggregationKind {
}
