package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLSpecificRoutine;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.SQLSpecificRoutineImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.SQLSpecificRoutine  com.ibm.ebaf.schemas.RDBSchema.SQLSpecificRoutine}. <p>
 */
public class SQLSpecificRoutineImpl extends SQLSpecificRoutineImplGen implements SQLSpecificRoutine
{

}
