/*
 * Joins AggregationKindComposite with the isAggregation and isComposite queries of
 * AggregationKindExtn.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.AggregationKindComposite;

public interface AggregationKindCompositeExtn extends AggregationKindComposite, AggregationKindExtn {}
