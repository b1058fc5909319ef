package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLNationalCharacterStringType;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.SQLNationalCharacterStringTypeImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.SQLNationalCharacterStringType  com.ibm.ebaf.schemas.RDBSchema.SQLNationalCharacterStringType}. <p>
 */
public class SQLNationalCharacterStringTypeImpl extends SQLNationalCharacterStringTypeImplGen 
                                                implements SQLNationalCharacterStringType
{

}
