package com.ibm.ebaf.schemas.EJB.impl;

import com.ibm.ebaf.schemas.EJB.MethodTransaction;
import com.ibm.ebaf.schemas.EJB.gen.impl.MethodTransactionImplGen;

/**
 * An EJB JavaMethod transaction.
 *  
 */
public class MethodTransactionImpl extends MethodTransactionImplGen implements MethodTransaction
{
}
