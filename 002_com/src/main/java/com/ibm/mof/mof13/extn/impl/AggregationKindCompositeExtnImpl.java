/*
 * Composite aggregation kind; code and tests inherited from its generated superclass.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.AggregationKindCompositeExtn;

public class AggregationKindCompositeExtnImpl extends AggregationKindCompositeGenImpl implements AggregationKindCompositeExtn {
}
