package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.TIMESTAMP;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.TIMESTAMPImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.TIMESTAMP  com.ibm.ebaf.schemas.RDBSchema.TIMESTAMP}. <p>
 */

public class TIMESTAMPImpl extends TIMESTAMPImplGen implements TIMESTAMP
{

}
