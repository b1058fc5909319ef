/*
 * Shared aggregation kind; behaviour is inherited from its generated superclass.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.AggregationKindSharedExtn;

public class AggregationKindSharedExtnImpl extends AggregationKindSharedGenImpl implements AggregationKindSharedExtn {
}
