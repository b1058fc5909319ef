/*
 * Aggregation tests comparing this kind's toInt code with the shared constant kinds.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.AggregationKindExtn;

public class AggregationKindExtnImpl extends AggregationKindGenImpl implements AggregationKindExtn {
	/**
	 * Any code other than the none constant's code counts as aggregation.
	 */
	public boolean isAggregation() {
		return toInt() != MOFConstants.AK_none.toInt();
	}
	public boolean isComposite() {
		return toInt() == MOFConstants.AK_composite.toInt();
	}

}
