package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.NUMERICGen;

/**
 * NUMERIC interface of the RDBSchema model.
 */
public interface NUMERIC extends NUMERICGen
{
}
