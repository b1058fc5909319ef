package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.PredicateSegmentGen;

/**
 * PredicateSegment interface of the RDBSchema model.
 */
public interface PredicateSegment extends PredicateSegmentGen
{
}
