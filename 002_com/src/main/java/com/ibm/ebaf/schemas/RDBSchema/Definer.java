package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.DefinerGen;

/**
 * Definer interface of the RDBSchema model.
 */
public interface Definer extends DefinerGen
{
}
