package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.Select;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.SelectImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.Select  com.ibm.ebaf.schemas.RDBSchema.Select}. <p>
 */
public class SelectImpl extends SelectImplGen implements Select
{

}
