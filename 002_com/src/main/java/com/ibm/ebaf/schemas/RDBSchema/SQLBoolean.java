package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLBooleanGen;

/**
 * SQLBoolean interface of the RDBSchema model.
 */
public interface SQLBoolean extends SQLBooleanGen
{
}
