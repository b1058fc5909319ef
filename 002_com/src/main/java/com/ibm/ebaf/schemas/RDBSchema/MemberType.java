package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.MemberTypeGen;

/**
 * MemberType interface of the RDBSchema model.
 */
public interface MemberType extends MemberTypeGen
{
}
