package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLDateTime;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.SQLDateTimeImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.SQLDateTime  com.ibm.ebaf.schemas.RDBSchema.SQLDateTime}. <p>
 */

public class SQLDateTimeImpl extends SQLDateTimeImplGen implements SQLDateTime
{

}
