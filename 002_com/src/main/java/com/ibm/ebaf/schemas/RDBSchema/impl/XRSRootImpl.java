package com.ibm.ebaf.schemas.RDBSchema.impl;

import com.ibm.ebaf.schemas.RDBSchema.XRSRoot;
import com.ibm.ebaf.schemas.RDBSchema.gen.impl.XRSRootImplGen;

/**
 * Class that implements interface
 * {@link com.ibm.ebaf.schemas.RDBSchema.XRSRoot  com.ibm.ebaf.schemas.RDBSchema.XRSRoot}. <p>
 */
public class XRSRootImpl extends XRSRootImplGen implements XRSRoot
{

}
