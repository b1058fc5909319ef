package com.ibm.xml.ecm.schema;

/** Exception related to a <b>simple type</b>. */
public class DatatypeException
extends SchemaException {
        /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";

    /**
     * Simple type containing a possible error in its content (based
     * on the exception that was thrown when the type was created or modified).
     */
    private SimpleType type;

    /**
     * Datatype exception constructor (protected constructor to force subclassing).
     */
    protected DatatypeException() {
    }

    /**
     * Datatype exception constructor (protected constructor to force subclassing).
     */
    protected DatatypeException(SimpleType type) {
        // Subclasses built with the no-argument constructor leave type null, so getSimpleType
        // returns null for them. Handle that case when reporting.
        this.type = type;
    }

    /**
     * Returns  the simple type that caused this exception.
     *
     * @return the simple type that caused this exception
     */
    public SimpleType getSimpleType() {
        return type;
    }

}
