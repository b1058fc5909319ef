package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLPrimitivesGen;

/**
 * SQLPrimitives interface of the RDBSchema model.
 */
public interface SQLPrimitives extends SQLPrimitivesGen
{
}
