package com.ibm.xml.ecm.schema;

/**
 * This exception is thrown when an invalid value of the <code>final</code> attribute of a type instance is detected.  
 * The valid values for the <code>final</code> attribute are {"#all", "extension", "restriction"}.
 */

public class InvalidValueForFinalException extends DatatypeFormatException {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Creates an <code>InvalidValueForFinalException</code> instance with the given parameter.
   * @param invalidValue is the value of the <code>final</code> attribute which is invalid.
   */
  public InvalidValueForFinalException(String invalidValue) {
    // Only the value is passed; the first superclass argument is always null here.
    super(null, invalidValue);
  }

  public String getMessage() {
    // When the rejected value is exactly "#all", the message explains the "#all" or subset rule.
    // Otherwise it lists the three single tokens.
    if (new String("#all").equals(getInvalidString())) {
      return "The value of \"final\" attribute must be either \"#all\" or a subset of {extension, restriction}";
    }
    else {
      return "" + getInvalidString() + " is not a valid value of \"final\" attribute. The value of \"final\" attribute must be one of the following : #all, extension, restriction";      
    }
  }
}
