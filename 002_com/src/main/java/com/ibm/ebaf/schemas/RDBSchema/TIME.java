package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.TIMEGen;

/**
 * TIME interface of the RDBSchema model.
 */
public interface TIME extends TIMEGen
{
}
