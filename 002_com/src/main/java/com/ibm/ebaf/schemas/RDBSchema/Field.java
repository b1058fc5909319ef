package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.FieldGen;

/**
 * Field interface of the RDBSchema model.
 */
public interface Field extends FieldGen
{
}
