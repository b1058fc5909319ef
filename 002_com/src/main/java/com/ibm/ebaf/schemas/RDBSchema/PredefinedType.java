package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.PredefinedTypeGen;

/**
 * PredefinedType interface of the RDBSchema model.
 */
public interface PredefinedType extends PredefinedTypeGen
{
}
