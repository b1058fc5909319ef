/*
 * None aggregation kind; behaviour is inherited from its generated superclass.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.AggregationKindNoneExtn;

public class AggregationKindNoneExtnImpl extends AggregationKindNoneGenImpl implements AggregationKindNoneExtn {
}
