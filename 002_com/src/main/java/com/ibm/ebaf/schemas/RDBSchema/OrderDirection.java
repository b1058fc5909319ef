package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.OrderDirectionGen;

/**
 * OrderDirection interface of the RDBSchema model.
 */
public interface OrderDirection extends OrderDirectionGen
{
}
