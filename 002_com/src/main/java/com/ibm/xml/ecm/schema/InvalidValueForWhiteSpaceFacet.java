package com.ibm.xml.ecm.schema;

/**
 * This exception is thrown when an invalid value for <code>whiteSpace</code> facet is detected. 
 * The valid values for the <code>whiteSpace</code> facet are {"preserve", "replace", "collapse"}.
 */

public class InvalidValueForWhiteSpaceFacet extends DatatypeFormatException {
  public static final String copyright = "Licensed Materials - Property of IBM "
    + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
    + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
    + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Creates an <code>InvalidValueForWhiteSpaceFacet</code> instance with the given parameter.
   * @param invalidValue is the value of the <code>whiteSpace</code> facet which is invalid.
   */
  public InvalidValueForWhiteSpaceFacet(String invalidValue) {
    // Unlike the block and final exceptions, this one passes a source value of 12 to the
    // superclass, which the regex exception's three-argument form also accepts.
    super(null, invalidValue, 12);
  }

  public String getMessage() {
    // The invalid value is quoted and all three allowed values are always listed.
    return "\"" + getInvalidString() + "\"" + " is not a valid value of whiteSpace facet. " +
      "The value of whiteSpace facet must be one of the following : preserve, replace or collapse";      
  }
}
