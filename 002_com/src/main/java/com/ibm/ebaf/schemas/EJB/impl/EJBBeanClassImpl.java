package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.EJBBeanClass;
import com.ibm.ebaf.schemas.EJB.gen.impl.EJBBeanClassImplGen;

/**
 * Name of generated bean class file
 */
public class EJBBeanClassImpl extends EJBBeanClassImplGen implements EJBBeanClass
{
}
