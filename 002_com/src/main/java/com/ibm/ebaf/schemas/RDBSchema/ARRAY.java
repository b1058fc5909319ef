package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.ARRAYGen;

/**
 * ARRAY interface of the RDBSchema model.
 */
public interface ARRAY extends ARRAYGen
{
}
