/*
 * Passes all six constructors through to MalformedURIException but builds its message differently:
 * only an exactly empty text is reported as "The empty string".
 */
package com.ibm.xml.ecm.schema;

public class MalformedURIExceptionForSQC extends MalformedURIException {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  public MalformedURIExceptionForSQC(URI uri) {
    super(uri);
  }

  public MalformedURIExceptionForSQC(URI uri, boolean isAbsolute) {
    super(uri, isAbsolute);
  }

  public MalformedURIExceptionForSQC(URI uri, boolean isAbsolute, Exception exception) {
    super(uri, isAbsolute, exception);
  }

  public MalformedURIExceptionForSQC(String malformed) {
    super(malformed);
  }

  public MalformedURIExceptionForSQC(String malformed, boolean isAbsolute) {
    super(malformed, isAbsolute);
  }

  public MalformedURIExceptionForSQC(String malformed, boolean isAbsolute, Exception exception) {
    super(malformed, isAbsolute, exception);
  }

  public String getMessage() {
    String expMessage = "";
    if(ex != null && ex.getMessage() != null) expMessage = ex.getMessage();
    String errorMessage = " is not a valid " + ((malformedAbsoluteURI) ? "absolute " : "") + "URI. ";
    String inv = "";
    if (uri != null) {
      // Unlike the parent, whitespace-only URI text is printed as it is.
      if (new String("").equals(uri.toString()))
        inv = "The empty string";
      else
        inv = uri.toString();
    }
    else { 
      // With no URI object, null text is not treated as empty and prints as "null".
      if (new String("").equals(malformedURI))
        inv = "The empty string";
      else
        inv = malformedURI;
    }
    // Example: absolute set to true, text "a b" and no cause give "a b is not a valid absolute
    // URI. ".
    return "" + inv + errorMessage + expMessage;
  }
}
