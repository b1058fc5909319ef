package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.RDBConstraintGen;

/**
 * RDBConstraint interface of the RDBSchema model.
 */
public interface RDBConstraint extends RDBConstraintGen
{
}
