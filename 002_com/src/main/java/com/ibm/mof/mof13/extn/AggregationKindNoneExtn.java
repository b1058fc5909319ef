/*
 * Joins AggregationKindNone with the isAggregation and isComposite queries of AggregationKindExtn.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.AggregationKindNone;

public interface AggregationKindNoneExtn extends AggregationKindNone, AggregationKindExtn {}
