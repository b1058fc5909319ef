package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.TriggerGen;

/**
 * Trigger interface of the RDBSchema model.
 */
public interface Trigger extends TriggerGen
{
}
