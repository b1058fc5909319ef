package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLPrimitives;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.SQLPrimitivesImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.SQLPrimitives  com.ibm.ebaf.schemas.RDBSchema.SQLPrimitives}. <p>
 */

public class SQLPrimitivesImpl extends SQLPrimitivesImplGen implements SQLPrimitives
{

}
