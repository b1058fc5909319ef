package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLNumericGen;

/**
 * SQLNumeric interface of the RDBSchema model.
 */
public interface SQLNumeric extends SQLNumericGen
{
}
