/*
 * Extends TopComponentNotFoundException with the invalid schema object and the path of schema
 * objects leading to it. The reference and the cause go to the parent.
 */
package com.ibm.xml.ecm.schema;

public class MissingSubComponentException extends TopComponentNotFoundException {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private SchemaObject invalidComponent;
  private SchemaObject[] path;

  public MissingSubComponentException(SchemaObject invalidComponent, SchemaObject[] path,
      Reference ref, Exception ex) {
    super(ref, ex);
    this.invalidComponent = invalidComponent;
    this.path = path;
  }

  public SchemaObject getInvalidComponent() { return invalidComponent; }
  public SchemaObject[] getPath() { return path; }
}
