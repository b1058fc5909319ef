package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.EJBMethodCategory;
import com.ibm.ebaf.schemas.EJB.gen.impl.EJBMethodCategoryImplGen;

/**
 * An EJB JavaMethod.
 *  
 */
public class EJBMethodCategoryImpl extends EJBMethodCategoryImplGen implements EJBMethodCategory
{
}
