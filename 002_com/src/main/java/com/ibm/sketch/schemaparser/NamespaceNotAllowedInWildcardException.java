/*
 * Syntax error for a wildcard whose namespace attribute combines a URI with "##other" or "##any".
 * Its message is fixed and does not depend on the qName passed in.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.SyntaxErrorException;

public class NamespaceNotAllowedInWildcardException extends SyntaxErrorException {

  static public final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Relies on the superclass no-argument constructor, so no qName is recorded.
   */
  protected NamespaceNotAllowedInWildcardException() {

  }

  public NamespaceNotAllowedInWildcardException(String qName) {
    super(qName);
  }

  /**
   * Overrides the superclass message with the fixed text.
   */
  public String getMessage() {
    return "A wildcard does not allow any namespace URI when \"##other\" or \"##any\" is specified";

  }
}
