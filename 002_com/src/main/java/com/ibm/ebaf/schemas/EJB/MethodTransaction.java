package com.ibm.ebaf.schemas.EJB;

import com.ibm.ebaf.schemas.EJB.gen.MethodTransactionGen;

/**
 * Instances of this type are used to implement a particular transaction policy scheme.
 * <p>
 * Each method transaction applies to a collection of specified methods 
 * using a specific transactionType and a specific transactionAttributeType.
 * <p>
 * Interface containing the following:
 * <ul>
 * <li> Method: at least one.  Identifies a single method associated with a set of interfaces.
 * <li> transactionAttributeType 
 * <li> transactionType
 * </ul>
*/
public interface MethodTransaction extends MethodTransactionGen { }
