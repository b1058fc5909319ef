package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLParameter;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.SQLParameterImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.SQLParameter  com.ibm.ebaf.schemas.RDBSchema.SQLParameter}. <p>
 */
public class SQLParameterImpl extends SQLParameterImplGen implements SQLParameter
{

}
