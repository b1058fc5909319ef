package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLNumeric;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.SQLNumericImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.SQLNumeric  com.ibm.ebaf.schemas.RDBSchema.SQLNumeric}. <p>
 */
   
public class SQLNumericImpl extends SQLNumericImplGen implements SQLNumeric
{

}
