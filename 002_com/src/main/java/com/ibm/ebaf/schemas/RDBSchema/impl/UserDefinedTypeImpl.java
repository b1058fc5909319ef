package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.UserDefinedType;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.UserDefinedTypeImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.UserDefinedType  com.ibm.ebaf.schemas.RDBSchema.UserDefinedType}. <p>
 */
   
public class UserDefinedTypeImpl extends UserDefinedTypeImplGen implements UserDefinedType
{

}
