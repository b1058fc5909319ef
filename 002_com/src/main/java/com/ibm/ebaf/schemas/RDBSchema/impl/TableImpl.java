package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.TableImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.Table  com.ibm.ebaf.schemas.RDBSchema.Table}. <p>
 */

public class TableImpl extends TableImplGen implements Table
{

}
