package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.EJBRemoteInterface;
import com.ibm.ebaf.schemas.EJB.gen.impl.EJBRemoteInterfaceImplGen;

/**
 * Name of generated remote interface file.
 */
public class EJBRemoteInterfaceImpl extends EJBRemoteInterfaceImplGen implements EJBRemoteInterface
{
}
