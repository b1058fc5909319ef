package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.EJBHomeInterface;
import com.ibm.ebaf.schemas.EJB.gen.impl.EJBHomeInterfaceImplGen;

/**
 * Name of generated home interface file.
 */
public class EJBHomeInterfaceImpl extends EJBHomeInterfaceImplGen implements EJBHomeInterface
{
}
