/*
 * Reports a URI or URI string that is not well formed, optionally as an absolute URI and with a
 * cause. The six constructors lead to two full ones. The URI ones keep the object and its text,
 * and the String ones keep only the text, leaving uri null. getMessage prefers the URI object,
 * falls back to the text, and reports empty input as "The empty string". The fields are protected
 * so that subclasses can build their own message.
 */
package com.ibm.xml.ecm.schema;

public class MalformedURIException extends SchemaException {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  protected String malformedURI;
  protected URI uri;
  protected Exception ex;
  protected boolean malformedAbsoluteURI = false;

  public MalformedURIException(URI malformed) {
    this(malformed, false);
  }

  public MalformedURIException(URI malformed, boolean isAbsolute) {
    this(malformed, isAbsolute, null);
  }

  public MalformedURIException(URI malformed, boolean isAbsolute, Exception exception) {
    // A null URI fails here with a NullPointerException.
    malformedURI = malformed.toString();
    uri = malformed;
    malformedAbsoluteURI = isAbsolute;
    ex = exception;
  }

  public MalformedURIException(String malformed) {
    this(malformed, false);
  }

  public MalformedURIException(String malformed, boolean isAbsolute) {
    this(malformed, isAbsolute, null);
  }

  public MalformedURIException(String malformed, boolean isAbsolute, Exception exception) {
    malformedURI = malformed;
    malformedAbsoluteURI = isAbsolute;
    ex = exception;
  }

  public URI getInvalidURI() { return uri; }

  public String getMalformedURI() { return malformedURI; }

  public String getMessage() {
    String expMessage = "";
    // The cause's message is appended only when both the cause and its message are non-null.
    if(ex != null && ex.getMessage() != null) expMessage = ex.getMessage();
    String errorMessage = " is not a valid " + ((malformedAbsoluteURI) ? "absolute " : "") + "URI. ";
    String inv;
    if (uri != null) {
      // Only an exactly empty URI text counts as empty here; the string branch below also trims.
      if (uri.toString().equals("")) {
        inv = "The empty string";
        return "" + inv + errorMessage + expMessage;
      }
      else return "" + uri.toString() + errorMessage + expMessage;
    }
    else { 
      // Null, empty and whitespace-only text all read as empty; for example, "  " gives "The empty
      // string is not a valid URI. ".
      if (malformedURI == null || malformedURI.trim().equals("")) {
        inv = "The empty string";
        return "" + inv + errorMessage + expMessage;
      }
      else
        return malformedURI + errorMessage + expMessage;
    }
  }
}
