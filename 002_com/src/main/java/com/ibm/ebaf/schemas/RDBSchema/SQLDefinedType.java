package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLDefinedTypeGen;

/**
 * SQLDefinedType interface of the RDBSchema model.
 */
public interface SQLDefinedType extends SQLDefinedTypeGen
{
}
