package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.DATEGen;

/**
 * DATE interface of the RDBSchema model.
 */
public interface DATE extends DATEGen
{
}
