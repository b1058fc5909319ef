package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SelectMemberGen;

/**
 * SelectMember interface of the RDBSchema model.
 */
public interface SelectMember extends SelectMemberGen
{
}
