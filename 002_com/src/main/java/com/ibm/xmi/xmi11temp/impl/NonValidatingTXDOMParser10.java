/*
 * Reads a TXDocument from an input stream with the XML library's Parser, passing "xmi" to its
 * constructor.
 */
package com.ibm.xmi.xmi11temp.impl;

import com.ibm.xmi.xmi11temp.NonValidatingTXDOMParser;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXDocument;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class NonValidatingTXDOMParser10  implements NonValidatingTXDOMParser {
public NonValidatingTXDOMParser10()
{
}

/**
 * Parse the stream 
 */
public TXDocument parse(InputStream inputStream) throws FileNotFoundException
{
  return new Parser("xmi").readStream(inputStream);
}
}
