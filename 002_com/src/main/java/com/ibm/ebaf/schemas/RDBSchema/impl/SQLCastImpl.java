package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLCast;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.SQLCastImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.SQLCast  com.ibm.ebaf.schemas.RDBSchema.SQLCast}. <p>
 */
public class SQLCastImpl extends SQLCastImplGen implements SQLCast
{

}
