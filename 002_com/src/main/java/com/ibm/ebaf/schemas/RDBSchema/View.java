package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.ViewGen;

/**
 * View interface of the RDBSchema model.
 */
public interface View extends ViewGen
{
}
