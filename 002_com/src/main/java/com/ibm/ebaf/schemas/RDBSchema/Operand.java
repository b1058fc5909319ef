package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.OperandGen;

/**
 * Operand interface of the RDBSchema model.
 */
public interface Operand extends OperandGen
{
}
