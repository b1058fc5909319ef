package com.ibm.xml.ecm.schema;

import com.ibm.sketch.messages.SchemaStructuresMessageCodes;

/**
 * This exception is thrown when a component that should be
 * uniquely identified is defined more than once.
 */
public class ComponentDefinedMoreThanOnceException
extends SchemaException {
    /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";

    /**
     * Schema object from where the error is detected
     */
    private SchemaObject  location;

    /**
     * Specific information about the rule violation.
     */
    private Object[] componentDefinedMoreThanOnce;

    /**
     * ComponentDefinedMoreThanOnceException constructor.
     *
     * @param  location Schema object from where the exception occurs
     * @param componentDefinedMoreThanOnce Specific information about the rule violation.
     */
    public ComponentDefinedMoreThanOnceException(SchemaObject location, Object [] componentDefinedMoreThanOnce) {
        super();

        // Both arguments are required because getMessage iterates the array and passes location
        // into the message. Rejecting null here means the failure happens at construction, not
        // later when the message is read.
        if (location==null || componentDefinedMoreThanOnce==null) {
            throw new NullPointerException();
        }else {
            this.location = location;
            this.componentDefinedMoreThanOnce=componentDefinedMoreThanOnce;
        }

    }

    /**
     * Returns the components defined more than once.
     *
     * @return the components defined more than once
     */
    public java.lang.Object[] getComponentDefinedMoreThanOnce() {
        // This is the stored array, not a copy.
        return componentDefinedMoreThanOnce;
    }

    /**
     * Describes the location of the error
     *
     * @return source of the error
     */
    public SchemaObject getLocation() {
        return location;
    }

    /**
     * Returns the message of this exception.
     *
     * @return java.lang.String the message
     */
    public String getMessage() {

        StringBuffer buf = new StringBuffer();
        // Each entry is followed by a newline, so an empty array gives an empty list text.
        for (int i=0;i<componentDefinedMoreThanOnce.length;i++) {
            buf.append(componentDefinedMoreThanOnce[i]+"\n");
        }

        // Arguments are passed by position, location first and then the list. Keep this order in
        // step with the message code.
        Object [] arg={location, buf};

        return SchemaStructuresMessageCodes.getRawMessage(SchemaStructuresMessageCodes.COMPONENT_DEFINED_MORE_THAN_ONCE_NO_LINKS, arg);
    }
}
