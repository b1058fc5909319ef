/*
 * None aggregation kind, giving code 1 to the inherited aggregation tests.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.AggregationKindNone;

public class AggregationKindNoneGenImpl extends AggregationKindExtnImpl implements AggregationKindNone {
	public int toInt() {
		return 1;
	}

}
