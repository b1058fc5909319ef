/*
 * Chooses a parser by the text after a file name's last dot and delegates parsing to it. The
 * extension table is static and shared, and each construction registers the xmi and xmlns parsers
 * again.
 */
package com.ibm.xmi.xmi11temp.impl;

import com.ibm.xmi.xmi11temp.XMIDocument;

import java.util.Hashtable;

/**
 * This is the default file parser for various file extensions such as .xmi
 */
public class FileParser extends URIParser {
  static Hashtable fileExtensionParsers = new Hashtable();
  public FileParser() {
    registerExtensionParser("xmi", new XMIDocumentParser());
    registerSchemeParser("xmlns", new XMLNamespaceParser());
  }
  public static String extension(String fileName){
    // For example "model.v2.xmi" gives "xmi", and a name with no dot gives "".
    int dotIndex = fileName.lastIndexOf(".");
    return (dotIndex==-1? "" : fileName.substring(dotIndex+1));
  }
public XMIDocument parse(String fileName) {
    URIParser parser = (URIParser)fileExtensionParsers.get(extension(fileName));
    // An extension with no registered parser, including "", is rejected rather than parsed.
    if (parser == null)
      throw new IllegalArgumentException("No parser registered for extension \"" + extension(fileName) + "\": " + fileName);
    return parser.parse(fileName);
}
public static void registerExtensionParser(String ext, URIParser parser){
  fileExtensionParsers.put(ext, parser);
}
}
