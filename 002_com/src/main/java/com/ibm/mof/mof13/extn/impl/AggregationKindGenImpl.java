/*
 * Root aggregation kind; toInt returns -1 until a subclass overrides it.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.AggregationKind;

public class AggregationKindGenImpl implements AggregationKind {
	public int toInt() {
		return -1;
	}

}
