package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.TransactionTypeGen;

/**
 * Interface containing no sub-elements.  
 * <p>
 * This interface contains the following character string of one of the following:
 * <ul>
 * <li> Bean:  Bean managed transaction implementation
 * <li> Container: Container managed implementation
 * </ul>
 */
public interface TransactionType extends TransactionTypeGen { }
