package com.ibm.ebaf.schemas.EJB.gen;

/**
 * The following constants represent valid values for Class properties of 
 * type TransactionAttributeType.
 */
public interface TransactionAttributeTypeGen {
    /**
     * Numbered 1 to 6 for MethodTransaction's int transactionAttribute; 0 matches no constant.
     */
    public static final int NotSupported = 1;
    public static final int Supports = 2;
    public static final int Required = 3;
    public static final int RequiresNew = 4;
    public static final int Mandatory = 5;
    public static final int Never = 6;
}
