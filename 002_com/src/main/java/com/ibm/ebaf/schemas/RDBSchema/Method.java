package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.MethodGen;

/**
 * Method interface of the RDBSchema model.
 */
public interface Method extends MethodGen
{
}
