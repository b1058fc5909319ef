/*
 * Callback contract for invalid schema objects: action receives an object together with its
 * errors, and addError takes single errors one at a time.
 */
package com.ibm.xml.ecm.schema;

public interface InvalidStateHandler {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  public void action(SchemaObject component, SchemaException[] errors);
  public void addError(com.ibm.sketch.utilities.Error error); 
}
