package com.ibm.xml.ecm.schema;

/**
 * This exception is thrown when a pattern facet value is not a valid regular expression.
 */

public class InvalidRegularExpressionException extends DatatypeFormatException {
  public static final String copyright = "Licensed Materials - Property of IBM "
      + "(C) Copyright IBM Corp. 2000, 2001, 2002 "
      + "   All Rights Reserved. US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Holds the parser's own error. It may be null, and then the message leaves out the parser
   * detail.
   */
  private Exception regexException;

  /**
   * Creates an <code>InvalidRegularExpressionException</code> instance with the given parameters.
   * @param expression the <code>String</code> which is not a valid regular expression.
   * @param regexException the <code>Exception</code>  thrown by the regular expression parser.
   */
  public InvalidRegularExpressionException(String expression, Exception regexException) {
    // The pattern is passed as the invalid string; the first argument is always null here.
    super(null, expression);
    this.regexException = regexException;
  }
  
  /**
   * Creates an <code>InvalidRegularExpressionException</code> instance with the given parameters.
   * @param expression the <code>String</code> which is not a valid regular expression.
   * @param regexException the <code>Exception</code>  thrown by the regular expression parser.
   * @param source the source of the enclosing context of the error.
   */
  public InvalidRegularExpressionException(String expression, Exception regexException, int source) {
    // Same as above, but source is passed on to the superclass, which can use it to describe the
    // enclosing context.
    super(null, expression, source);
    this.regexException = regexException;
  }
  
  public String getMessage(){
    StringBuffer buf = new StringBuffer();
    // The message always quotes the pattern and context. The parser's detail follows only when one
    // was supplied.
    buf.append("\"" + getInvalidString() + "\"" + printContext() +" is not a valid regular expression. ");
    if(regexException != null)
      buf.append("The following error occurs while parsing " + "\"" + getInvalidString() + "\" :" + regexException.getMessage());
    return buf.toString();
  }
  /**
   * Returns the exception thrown by the regular expression parser.
   * @return the exception thrown by the regular expression parser.
   */
  public Exception getRegexException() {return regexException;}
}
