package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLBoolean;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.SQLBooleanImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.SQLBoolean  com.ibm.ebaf.schemas.RDBSchema.SQLBoolean}. <p>
 */
public class SQLBooleanImpl extends SQLBooleanImplGen implements SQLBoolean
{

}
