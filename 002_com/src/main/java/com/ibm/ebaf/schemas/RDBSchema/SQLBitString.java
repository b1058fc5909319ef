package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLBitStringGen;

/**
 * SQLBitString interface of the RDBSchema model.
 */
public interface SQLBitString extends SQLBitStringGen
{
}
