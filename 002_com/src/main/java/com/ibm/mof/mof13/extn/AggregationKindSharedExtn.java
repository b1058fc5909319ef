/*
 * Joins AggregationKindShared with the isAggregation and isComposite queries of
 * AggregationKindExtn.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.AggregationKindShared;

public interface AggregationKindSharedExtn extends AggregationKindShared, AggregationKindExtn {}
