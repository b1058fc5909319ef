/*
 * Describes the validity of a schema object: the object, whether it is valid, its exceptions, and
 * the states of its invalid children.
 */
package com.ibm.xml.ecm.schema;

public interface State
{
 public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

 public SchemaException[] getExceptions();

 public State[] getInvalidChildrenStates();

 public SchemaObject getSchemaObject();

 public boolean isValid();
}
