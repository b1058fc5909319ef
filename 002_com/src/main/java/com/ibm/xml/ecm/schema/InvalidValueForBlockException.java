/*
 * Reports an invalid value of the "block" attribute; the value goes to the parent with a null
 * first argument.
 */
package com.ibm.xml.ecm.schema;

public class InvalidValueForBlockException extends DatatypeFormatException {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
  public InvalidValueForBlockException(String invalidValue) {
    super(null, invalidValue);
  }

  public String getMessage() {
    // A value equal to "#all" gets a message about the allowed form; any other value is named,
    // followed by the full list of allowed tokens.
    if (new String("#all").equals(getInvalidString())) {
      return "The value of \"block\" attribute must be either \"#all\" or a subset of {extension, restriction, list, union, substitution}";
    }
    else {
      return "" + getInvalidString() + " is not a valid value of \"block\" attribute. The value of \"block\" attribute must be one of the following : #all, extension, restriction, list, union or substitution ";    
    }
  }
}
