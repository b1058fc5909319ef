package com.ibm.xml.ecm.schema;

/**
 * This class is thrown when the import or include statements
 * cause a Schema to include or import another Schema
 * which is located at the same location.
 */

public class CompositionInfiniteLoopException extends ReferenceResolutionException {
    /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";

    /**
     * Location that is being used for
     * inclusion or import more than once.
     */
    private URI location;
    /**
     * Schema with both compositions resulting from
     * an URI that identifies a Schema located
     * at the same location.
     */
    private Schema schema;

    /**
     * Constructor
     */
    public CompositionInfiniteLoopException(Schema schema, URI location) {
        super();
        // Every instance gets schema exception type 1; no constructor lets a caller choose another
        // value.
        setSchemaExceptionType(1);
        this.schema = schema;
        this.location = location;
    }

    /**
     * @return URI that indicates the location
     * used, more than once, for inclusion or import.
     *
     */
    public URI getLocation() {
        // This is the location as passed to the constructor, possibly null.
        return location;
    }

    /**
     * Returns  the message of this exception.
     *
     * @return the message
     */
    public String getMessage ()
    {
        // Either field may be null; string concatenation then prints "null" and the message is
        // still built.
        return "The schema,"+ schema+", located at "+ location+" cannot include or import another schema located at the same location.";
    }

    /**
     * The schema that is referencing itself.
     *
     * @return schema that is referencing itself
     */
    public Schema getSchema () {
        return schema;
    }

}
