package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.TIMESTAMPGen;

/**
 * TIMESTAMP interface of the RDBSchema model.
 */
public interface TIMESTAMP extends TIMESTAMPGen
{
}
