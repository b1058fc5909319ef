package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.HavingSpecifiactionGen;

/**
 * HavingSpecifiaction interface of the RDBSchema model.
 */
public interface HavingSpecifiaction extends HavingSpecifiactionGen
{
}
