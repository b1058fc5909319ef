package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.OrderBySpecifactionGen;

/**
 * OrderBySpecifaction interface of the RDBSchema model.
 */
public interface OrderBySpecifaction extends OrderBySpecifactionGen
{
}
