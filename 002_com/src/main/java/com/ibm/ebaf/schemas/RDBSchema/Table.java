package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.TableGen;

/**
 * Table interface of the RDBSchema model.
 */
public interface Table extends TableGen
{
}
