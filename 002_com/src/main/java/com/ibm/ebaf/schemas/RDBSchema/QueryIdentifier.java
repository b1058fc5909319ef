package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.QueryIdentifierGen;

/**
 * QueryIdentifier interface of the RDBSchema model.
 */
public interface QueryIdentifier extends QueryIdentifierGen
{
}
