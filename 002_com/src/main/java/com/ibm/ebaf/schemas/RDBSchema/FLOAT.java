package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.FLOATGen;

/**
 * FLOAT interface of the RDBSchema model.
 */
public interface FLOAT extends FLOATGen
{
}
