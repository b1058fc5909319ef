package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SchemaGen;

/**
 * Schema interface of the RDBSchema model.
 */
public interface Schema extends SchemaGen
{
}
