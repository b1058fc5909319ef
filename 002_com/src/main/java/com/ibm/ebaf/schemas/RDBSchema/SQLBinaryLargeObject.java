package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLBinaryLargeObjectGen;

/**
 * SQLBinaryLargeObject interface of the RDBSchema model.
 */
public interface SQLBinaryLargeObject extends SQLBinaryLargeObjectGen
{
}
