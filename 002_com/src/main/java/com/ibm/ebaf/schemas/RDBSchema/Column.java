package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.ColumnGen;

/**
 * Column interface of the RDBSchema model.
 */
public interface Column extends ColumnGen
{
}
