package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.StructuredType;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.StructuredTypeImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.StructuredType  com.ibm.ebaf.schemas.RDBSchema.StructuredType}. <p>
 */
   
public class StructuredTypeImpl extends StructuredTypeImplGen implements StructuredType
{

}
