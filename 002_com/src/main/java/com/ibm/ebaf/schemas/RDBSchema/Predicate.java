package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.PredicateGen;

/**
 * Predicate interface of the RDBSchema model.
 */
public interface Predicate extends PredicateGen
{
}
