/*
 * Common supertype for aggregation kinds; toInt returns an int for the kind.
 */
package com.ibm.mof.mof13;

public interface AggregationKind {
	int toInt();
}
