package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLExactNumericGen;

/**
 * SQLExactNumeric interface of the RDBSchema model.
 */
public interface SQLExactNumeric extends SQLExactNumericGen
{
}
