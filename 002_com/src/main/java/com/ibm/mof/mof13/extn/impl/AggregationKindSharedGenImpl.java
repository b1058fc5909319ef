/*
 * Shared aggregation kind, giving code 2 to the inherited aggregation tests.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.AggregationKindShared;

public class AggregationKindSharedGenImpl extends AggregationKindExtnImpl implements AggregationKindShared {
	public int toInt() {
		return 2;
	}

}
