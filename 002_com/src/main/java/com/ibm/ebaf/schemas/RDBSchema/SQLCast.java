package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLCastGen;

/**
 * SQLCast interface of the RDBSchema model.
 */
public interface SQLCast extends SQLCastGen
{
}
