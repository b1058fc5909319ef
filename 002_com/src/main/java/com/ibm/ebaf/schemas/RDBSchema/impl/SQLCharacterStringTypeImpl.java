package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLCharacterStringType;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.SQLCharacterStringTypeImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.SQLCharacterStringType  com.ibm.ebaf.schemas.RDBSchema.SQLCharacterStringType}. <p>
 */
public class SQLCharacterStringTypeImpl extends SQLCharacterStringTypeImplGen 
                                        implements SQLCharacterStringType
{

}
