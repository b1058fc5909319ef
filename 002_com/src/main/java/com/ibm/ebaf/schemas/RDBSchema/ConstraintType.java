package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.ConstraintTypeGen;

/**
 * ConstraintType interface of the RDBSchema model.
 */
public interface ConstraintType extends ConstraintTypeGen
{
}
