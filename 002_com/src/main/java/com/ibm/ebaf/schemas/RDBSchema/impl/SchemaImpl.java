package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.Schema;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.SchemaImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.Schema  com.ibm.ebaf.schemas.RDBSchema.Schema}. <p>
 */

public class SchemaImpl extends SchemaImplGen implements Schema
{

}
