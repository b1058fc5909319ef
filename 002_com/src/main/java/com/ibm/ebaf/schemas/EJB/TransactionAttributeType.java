package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.TransactionAttributeTypeGen;

/**
 * Interface containing no sub-elements.  
 * <p>
 * This interface contains the following character string of one of the following:
 * <ul>
 * <li> NotSupported
 * <li> Supports
 * <li> Required
 * <li> RequiresNew
 * <li> Mandatory
 * <li> Never
 * </ul>
 */
public interface TransactionAttributeType extends TransactionAttributeTypeGen { }
