package com.ibm.sketch.parser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * Outputs the errors in an XML format where exception information
 * is kept in an XML structure.
 */
public class ReportErrorInXMLFormat implements ErrorHandler
{
  public final static String copyright =
    "Licensed Materials - Property of Acme (C) Copyright Acme Ltd. 2000, " +
    "2001, 2002    All Rights Reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Ltd.";
  
  // The number of errors reported, set to default of 0
  private int nbrOfErrors = 0;

  // The number of warnings to report, set to default of 0
  private int nbrOfWarnings = 0;

  // The number of fatal errors to report, set to default of 0
  private int nbrOfFatalErrors = 0;
  
  // The document that owns the error elements
  private Document out;
  
  // The XMLERRORS element that collects the reported problems
  private Element input;
  
  // The element to which the error report is attached
  private Element file;
  
  /**
   * Creates a new error handler from the file element.
   *
   * @param file the element to which the error report is attached
   */
  public ReportErrorInXMLFormat(Element file) {
    // Error elements are created by the document that owns file, because a DOM appendChild of a
    // node from another document fails with WRONG_DOCUMENT_ERR.
    this.out = file.getOwnerDocument();
    this.file = file;
  }
  
  /**
   * Reports an error using the error message format
   * and increments the number of errors.
   *
   * @param exception the parsing exception
   */
  public void error(SAXParseException exception) {
    // The counter moves only after problem returns, so a report that throws is not counted.
    problem("ErrorAgainstDTD", exception);
    ++nbrOfErrors;
  }

  /**
   * Reports a fatal error and increments
   * the number of fatal errors.
   *
   * @param exception the parsing exception
   */
  public void fatalError(SAXParseException exception) {
    problem("WellformednessError", exception);
    ++nbrOfFatalErrors;
  }

  /**
   * Gets the number of reported errors.
   *
   * @return the number of errors
   */
  public int getNumberOfErrors() {
    return nbrOfErrors;
  }

  /**
   * Gets the number of errors and fatal errors.
   *
   * @return the number of errors and fatal errors
   */
  public int getNumberOfErrorsAndFatalErrors() {
    // Warnings are not part of this total.
    return nbrOfFatalErrors + nbrOfErrors;
  }

  /**
   * Gets the number of fatal errors.
   *
   * @return the number of fatal errors
   */
  public int getNumberOfFatalErrors() {
    return nbrOfFatalErrors;
  }

  /**
   * Gets the number of reported non-fatal warnings.
   *
   * @return the number of warnings
   */
  public int getNumberOfWarnings() {
    return nbrOfWarnings;
  }

  /**
   * Adds an element with the location and exception information
   * to the XMLERRORS element, creating that element when needed.
   *
   * @param type a string representation of the exception type
   * @param exception the parsing exception
   */
  private void problem(String type, SAXParseException exception) {
    Element e = out.createElement(type);
    e.setAttribute("systemID", exception.getSystemId());
    // SAX gives -1 for a line or column that is not known, and that value is written unchanged.
    e.setAttribute("line", Integer.toString(exception.getLineNumber()));
    e.setAttribute("column", Integer.toString(exception.getColumnNumber()));
    e.appendChild(Util.toElement(exception, out));
    // The XMLERRORS container is created on the first problem only, so a file with no problems
    // gets no such child; later problems go into that same container in arrival order.
    if (input == null) {
      input = out.createElement("XMLERRORS");
      file.appendChild(input);
    }
    input.appendChild(e);
  }
  
  /**
   * Reports a non-fatal warning and increments
   * the number of warnings.
   *
   * @param exception the parsing exception
   */
  public void warning(SAXParseException exception) {
    problem("warning", exception);
    ++nbrOfWarnings;
  }

}
