package com.ibm.xml.ecm.schema;

import java.util.Vector;

/** <code>CyclicTypeHierarchyException</code> occurs when a type <b>T</b> is
 * available in the member variables or cyclicTypeList of one of the
 * ancestors of new type *to be derived from* (type <b>T</b>).
 */
public class CyclicTypeHierarchyException
extends ReferenceResolutionException {
        /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";

    /** The type that when derived will cause a cycle type hierarchy. */
    private Type type;
    /** List of ancestors of property type that is part of the cyclic type hierarchy. (cycle)*/
    private TypeInfo[] path;

    /**
     * CyclicTypeHierarchyException constructor.
     *
     * @param type type to be derived
     * @param vector list of ancestors of property type that is part of the cyclic type hierarchy. (cycle)
     */
    public CyclicTypeHierarchyException(Type type, Vector vector) {
        super();
        this.type = type;

        // The vector must not be null. When it is empty, path stays null and getPath returns null.
        if (vector.size() > 0) {
            this.path = new TypeInfo[vector.size()];
            // copyInto needs the array to hold every element; it is sized to the vector exactly.
            vector.copyInto(this.path);
        }

    }

    /**
     * Return error message.
     *
     * @return error message
     */
    public String getMessage() {
        StringBuffer buf = new StringBuffer();

        buf.append("A type cannot be derived directly or indirectly from itself. ");

        // The listing below starts at index 1. With a path of three ancestors, only path[1] and
        // path[2] are printed, each on its own line.
        buf.append("The type hierarchy of " + type + " contains itself. Here are the ancestors of " +
                   type + " (this type hierarchy shows that " + type + " is derived directly or indirectly from itself) :  \n");

        // the first element of the path is skipped
        for (int i = 1; path != null && i < path.length; i++)
            buf.append(path[i] + "  \n");

        return buf.toString();
    }

    /**
     * List of ancestors of property type that results in a cyclic type hierarchy (cycle)
     *
     * @return list of ancestors of property type that results in a cyclic type hierarchy (cycle)
     */
    public TypeInfo[] getPath() {
        // This is the stored array, not a copy, and it is null when the constructor got an empty
        // vector.
        return path;
    }

    /**
     * Return type
     *
     * @return type
     */
    public Type getType() {
        return type;
    }

}
