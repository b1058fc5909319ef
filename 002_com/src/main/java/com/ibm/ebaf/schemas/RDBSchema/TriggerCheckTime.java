package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.TriggerCheckTimeGen;

/**
 * TriggerCheckTime interface of the RDBSchema model.
 */
public interface TriggerCheckTime extends TriggerCheckTimeGen
{
}
