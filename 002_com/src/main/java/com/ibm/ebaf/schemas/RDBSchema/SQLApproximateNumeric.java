package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLApproximateNumericGen;

/**
 * SQLApproximateNumeric interface of the RDBSchema model.
 */
public interface SQLApproximateNumeric extends SQLApproximateNumericGen
{
}
