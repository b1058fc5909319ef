package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.TIME;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.TIMEImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.TIME  com.ibm.ebaf.schemas.RDBSchema.TIME}. <p>
 */

public class TIMEImpl extends TIMEImplGen implements TIME
{

}
