package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLSpecificRoutineGen;

/**
 * SQLSpecificRoutine interface of the RDBSchema model.
 */
public interface SQLSpecificRoutine extends SQLSpecificRoutineGen
{
}
