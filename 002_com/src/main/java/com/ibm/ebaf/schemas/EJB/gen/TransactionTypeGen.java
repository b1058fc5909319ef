package com.ibm.ebaf.schemas.EJB.gen;

/**
 * The following constants represent valid values for Class properties of 
 * type TransactionType.
 */
public interface TransactionTypeGen {
    /**
     * Session's int transactionType takes these; 0 matches no constant.
     */
    public static final int Bean = 1;
    public static final int Container = 2;
}
