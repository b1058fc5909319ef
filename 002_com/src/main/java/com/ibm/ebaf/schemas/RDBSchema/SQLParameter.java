package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLParameterGen;

/**
 * SQLParameter interface of the RDBSchema model.
 */
public interface SQLParameter extends SQLParameterGen
{
}
