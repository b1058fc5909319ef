package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SelectGen;

/**
 * Select interface of the RDBSchema model.
 */
public interface Select extends SelectGen
{
}
