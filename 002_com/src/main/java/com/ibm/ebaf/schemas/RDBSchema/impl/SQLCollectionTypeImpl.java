package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLCollectionType;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.SQLCollectionTypeImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.SQLCollectionType  com.ibm.ebaf.schemas.RDBSchema.SQLCollectionType}. <p>
 */
public class SQLCollectionTypeImpl extends SQLCollectionTypeImplGen 
                                   implements SQLCollectionType
{

}
