package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.TableExpression;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.TableExpressionImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.TableExpression  com.ibm.ebaf.schemas.RDBSchema.TableExpression}. <p>
 */
public class TableExpressionImpl extends TableExpressionImplGen implements TableExpression
{

}
