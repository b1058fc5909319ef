package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.GroupingSpecificationGen;

/**
 * GroupingSpecification interface of the RDBSchema model.
 */
public interface GroupingSpecification extends GroupingSpecificationGen
{
}
