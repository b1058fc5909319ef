package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SelectMember;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.SelectMemberImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.SelectMember  com.ibm.ebaf.schemas.RDBSchema.SelectMember}. <p>
 */
   
public class SelectMemberImpl extends SelectMemberImplGen implements SelectMember
{

}
