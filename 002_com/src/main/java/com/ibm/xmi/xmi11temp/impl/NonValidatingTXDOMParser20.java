package com.ibm.xmi.xmi11temp.impl;

import com.ibm.xmi.xmi11temp.NonValidatingTXDOMParser;
import com.ibm.xml.parser.TXDocument;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class NonValidatingTXDOMParser20 implements NonValidatingTXDOMParser
{
public NonValidatingTXDOMParser20()
{
}

/**
 * Parse the stream; a read or parse error is thrown as a RuntimeException instead of returning
 * a partial document.
 */
public TXDocument parse(InputStream inputStream) throws FileNotFoundException
{
  com.ibm.xml.parsers.NonValidatingTXDOMParser parser = new com.ibm.xml.parsers.NonValidatingTXDOMParser();
  try
  {
	parser.parse(new InputSource(inputStream));
  }
  catch (IOException exIO){ throw new RuntimeException(exIO); }
  catch (SAXException exSAX){ throw new RuntimeException(exSAX); }
	
  // The cast requires the parsed document to be a TXDocument.
  return (TXDocument)parser.getDocument();
}
}
