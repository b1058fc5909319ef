package com.ibm.sketch.parser;

/**
 * Indicates a <code>ref=</code> attribute on a top-level component,
 * where it is not allowed.
 */
public class RefNotAllowedInTopComponentException extends SyntaxErrorException {
  public static final String copyright =
    "Licensed Materials - Property of Acme (C) Copyright Acme Ltd. 2000, " +
    "2001, 2002    All Rights Reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Ltd.";

  private String attName;
  private String refName;

  /**
   * Creates a new exception with the specified message.
   *
   * @param tagName the name of the XML tag where the exception occurs
   * @param refName the value of the ref attribute
   * @param attName the name of the component where the exception occurs, or null
   */
  public RefNotAllowedInTopComponentException(String tagName, String refName, String attName) {
    // The tag name is kept by the superclass and read back through getTagName.
    super(tagName);
    this.attName = attName;
    this.refName = refName;
  }

  /**
   * Creates a description of this exception.
   *
   * @return the error message
   */
  public String getMessage() {
    // attName is null when the component has no name; then the " named ..." suffix is left off.
    if (attName == null)
      return "ref= " + refName + " is not allowed in the top component: " + getTagName();
    return "ref= " + refName + " is not allowed in the top component: " + getTagName() + " named " + attName;
  }

}
