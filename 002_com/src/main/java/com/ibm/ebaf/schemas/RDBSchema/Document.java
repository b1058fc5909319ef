package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.DocumentGen;

/**
 * Document interface of the RDBSchema model.
 */
public interface Document extends DocumentGen
{
}
