/*
 * Variant of the block exception that narrows the allowed tokens to extension and restriction.
 * Only getMessage differs from the parent.
 */
package com.ibm.xml.ecm.schema;

public class InvalidValueForBlockInTypeException extends InvalidValueForBlockException {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public InvalidValueForBlockInTypeException(String invalidValue) {
    super(invalidValue);
  }

  public String getMessage() {
    // Uses the same "#all" branching as the parent, with the shorter token set.
    if (new String("#all").equals(getInvalidString())) {
      return "The value of \"block\" attribute must be either \"#all\" or a subset of {extension, restriction}";
    }
    else {
      return "" + getInvalidString() + " is not a valid value of \"block\" attribute. The value of \"block\" attribute must be one of the following : #all, extension, restriction ";    
    }
  }
}
