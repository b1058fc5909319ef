/*
 * Single-method contract that parses an input stream into a TXDocument and declares
 * FileNotFoundException for its callers.
 */
package com.ibm.xmi.xmi11temp;

import com.ibm.xml.parser.TXDocument;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface NonValidatingTXDOMParser {
  public TXDocument parse(InputStream in) throws FileNotFoundException;
}
