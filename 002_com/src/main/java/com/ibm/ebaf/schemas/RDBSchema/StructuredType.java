package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.StructuredTypeGen;

/**
 * StructuredType interface of the RDBSchema model.
 */
public interface StructuredType extends StructuredTypeGen
{
}
