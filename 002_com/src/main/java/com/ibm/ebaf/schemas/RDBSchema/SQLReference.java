package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLReferenceGen;

/**
 * SQLReference interface of the RDBSchema model.
 */
public interface SQLReference extends SQLReferenceGen
{
}
