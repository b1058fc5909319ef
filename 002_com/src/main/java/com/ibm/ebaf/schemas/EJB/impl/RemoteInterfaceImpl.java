package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.RemoteInterface;
import com.ibm.ebaf.schemas.EJB.gen.impl.RemoteInterfaceImplGen;

/**
 * Class hierarchy for the remote interface of an EJB
 */
public abstract class RemoteInterfaceImpl extends RemoteInterfaceImplGen implements RemoteInterface
{
}
