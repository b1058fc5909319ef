package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.AliasGen;

/**
 * Alias interface of the RDBSchema model.
 */
public interface Alias extends AliasGen
{
}
