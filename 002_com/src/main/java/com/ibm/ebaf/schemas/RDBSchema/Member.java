package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.MemberGen;

/**
 * Member interface of the RDBSchema model.
 */
public interface Member extends MemberGen
{
}
