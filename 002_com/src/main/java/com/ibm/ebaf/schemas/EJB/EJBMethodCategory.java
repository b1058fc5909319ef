package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.EJBMethodCategoryGen;

/**
 * Interface containing the following elements:
 * <ul>
 * <li> a single transaction type
 * <li> a single transaction attribute type
 * <li> a single session type
 * </ul>
 * 
 * This interface contains the following attribute:
 * <ul>
 * <li> name: unique name for the EJB Method category
 * </ul>
 */
public interface EJBMethodCategory extends EJBMethodCategoryGen { }
