package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLExactNumeric;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.SQLExactNumericImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.SQLExactNumeric  com.ibm.ebaf.schemas.RDBSchema.SQLExactNumeric}. <p>
 */

public class SQLExactNumericImpl extends SQLExactNumericImplGen implements SQLExactNumeric
{

}
