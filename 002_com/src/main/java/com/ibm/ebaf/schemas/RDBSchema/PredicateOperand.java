package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.PredicateOperandGen;

/**
 * PredicateOperand interface of the RDBSchema model.
 */
public interface PredicateOperand extends PredicateOperandGen
{
}
