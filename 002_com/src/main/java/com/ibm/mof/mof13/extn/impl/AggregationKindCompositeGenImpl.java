/*
 * Composite aggregation kind whose toInt code 3 feeds the inherited aggregation tests.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.AggregationKindComposite;

public class AggregationKindCompositeGenImpl extends AggregationKindExtnImpl implements AggregationKindComposite {
	public int toInt() {
		return 3;
	}

}
