package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.FactoryGen;

/**
 * Factory interface of the RDBSchema model.
 */
public interface Factory extends FactoryGen
{
}
