package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.DatabaseGen;

/**
 * Database interface of the RDBSchema model.
 */
public interface Database extends DatabaseGen
{
}
