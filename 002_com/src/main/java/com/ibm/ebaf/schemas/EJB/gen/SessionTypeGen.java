package com.ibm.ebaf.schemas.EJB.gen;

/**
 * The following constants represent valid values for Class properties of 
 * type SessionType.
 */
public interface SessionTypeGen {
    /**
     * Values start at 1, so 0 matches no session type.
     */
    public static final int Stateful = 1;
    public static final int Stateless = 2;
}
