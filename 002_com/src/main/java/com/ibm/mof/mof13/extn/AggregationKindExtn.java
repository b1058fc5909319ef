package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.AggregationKind;

/**
 * Queries that the None, Shared and Composite Extn kinds must all answer.
 */
public interface AggregationKindExtn extends AggregationKind
{
  /**
   * @return whether this kind denotes an aggregation
   */
  public boolean isAggregation();

  /**
   * @return whether this kind denotes a composite aggregation
   */
  public boolean isComposite();
}
