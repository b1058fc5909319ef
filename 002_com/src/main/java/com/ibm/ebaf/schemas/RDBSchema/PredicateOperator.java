package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.PredicateOperatorGen;

/**
 * PredicateOperator interface of the RDBSchema model.
 */
public interface PredicateOperator extends PredicateOperatorGen
{
}
