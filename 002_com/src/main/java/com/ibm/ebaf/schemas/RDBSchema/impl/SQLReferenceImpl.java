package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLReference;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.SQLReferenceImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.SQLReference  com.ibm.ebaf.schemas.RDBSchema.SQLReference}. <p>
 */
public class SQLReferenceImpl extends SQLReferenceImplGen implements SQLReference
{

}
