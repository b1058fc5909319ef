package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SelectKindGen;

/**
 * SelectKind interface of the RDBSchema model.
 */
public interface SelectKind extends SelectKindGen
{
}
