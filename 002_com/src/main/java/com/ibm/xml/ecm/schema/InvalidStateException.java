/*
 * Reports a schema component found in an invalid state and keeps both the component and its State.
 * The message shows the component through its string form.
 */
package com.ibm.xml.ecm.schema;

public class InvalidStateException extends SchemaException {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private SchemaObject invalidComponent;
  private State state;

  public InvalidStateException(SchemaComponent invalidComponent, State state) {
    this.invalidComponent = invalidComponent;
    this.state = state;
  }

  public SchemaObject getInvalidObject() { return invalidComponent; }

  public String getMessage() {
    // The "" + concatenation makes a null component print as "null".
    return "" + getInvalidObject() + " is in an invalid state";
  }

  public State getState() { return state; }
}
