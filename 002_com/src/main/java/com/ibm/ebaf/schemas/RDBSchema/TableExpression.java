package com.ibm.ebaf.schemas.RDBSchema;

import com.ibm.ebaf.schemas.RDBSchema.gen.TableExpressionGen;

/**
 * TableExpression interface of the RDBSchema model.
 */
public interface TableExpression extends TableExpressionGen
{
}
