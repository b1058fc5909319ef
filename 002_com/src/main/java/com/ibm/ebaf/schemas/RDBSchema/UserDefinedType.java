package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.UserDefinedTypeGen;

/**
 * UserDefinedType interface of the RDBSchema model.
 */
public interface UserDefinedType extends UserDefinedTypeGen
{
}
