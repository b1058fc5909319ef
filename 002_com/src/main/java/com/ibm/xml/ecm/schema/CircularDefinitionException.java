package com.ibm.xml.ecm.schema;

import java.util.Vector;

/** <code>CircularDefinitionException</code> is thrown
 * when a specification structure(Group Def,Group Ref, AttributeGroup Def,
 * AttributeGroup Ref) is found directly
 * or indirectly within itself */
public class CircularDefinitionException extends SchemaException {
    /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";

    /**
     * The SchemaObject that definition cyclicity is being tested.
     * This SchemaObject is directly or indirectly within itself.
     *
     */
    private SchemaObject schemaObject = null;

    /**
     * The path from schemaObject to schemaObject. It describes
     * how the schemaObject is within itself.
     */
    private SchemaObject [] path = null;

    /**
     * Constructor for CircularDefinitionException.
     */
    public CircularDefinitionException(SchemaObject schemaObject) {
        setSchemaObject(schemaObject);
    }

    /**
     * @param s the schemaObject to be set
     * @param v the path from s to s.
     */
    public CircularDefinitionException(SchemaObject s, Vector v) {
        setSchemaObject(s);

        // getMessage picks its form from path alone, so the object stored here is not what selects
        // the short or the long message.
        if (v.size() > 0) {
            this.path = new SchemaObject[v.size()];
            // copyInto needs an array at least as long as the vector; sizing it exactly keeps
            // trailing nulls out of the listed chain.
            v.copyInto(path);
        }
    }

    /**
     * Return the exception message.
     *
     * @return java.lang.String
     */
    public String getMessage() {
        // path is null both after the one-argument constructor and after an empty vector.
        if (path == null)
            return getSchemaObject() + " cannot contain itself.";
        else {
            StringBuffer buf = new StringBuffer();
            buf.append("Circular definition of " + schemaObject +
                       ". Here is the list of components involved in this cyclic definition:\n");
            for (int i = 0; i < path.length; i++)
                buf.append(path[i] + " \n");
            return buf.toString();
        }
    }

    /**
     * @return the sequence of structures responsible for the circularity
     */
    public SchemaObject [] getPath() {
        // May be null. This is the stored array itself, so a caller's changes show up in later
        // messages.
        return path;
    }

    /**
     * Return the schema object that definition cyclicity is being tested.
     *
     * @return com.ibm.xml.ecm.schema.SchemaObject
     */
    public SchemaObject getSchemaObject() {
        return schemaObject;
    }

    /**
     * Sets the schema object whose contents is being checked for circularity.
     *
     * @param schemaObject com.ibm.xml.ecm.schema.SchemaObject
     */
    public void setSchemaObject(SchemaObject schemaObject) {
        this.schemaObject = schemaObject;
    }

}
