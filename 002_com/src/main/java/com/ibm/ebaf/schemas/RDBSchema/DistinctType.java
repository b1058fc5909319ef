package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.DistinctTypeGen;

/**
 * DistinctType interface of the RDBSchema model.
 */
public interface DistinctType extends DistinctTypeGen
{
}
