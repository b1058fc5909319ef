package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLDateTimeGen;

/**
 * SQLDateTime interface of the RDBSchema model.
 */
public interface SQLDateTime extends SQLDateTimeGen
{
}
