package com.ibm.xmi.xmi11temp.impl;

import com.ibm.xmi.xmi11temp.XMIDocument;

import java.util.Hashtable;

/**
 * Parses documents by URI scheme.
 * <p>URIs whose scheme has no registered parser are handled by the default FileParser.</p>
 */
public abstract class URIParser {
/**
 * schemeParsers must stay declared before DefaultParser, because building the FileParser registers
 * "xmlns" into it during class initialization.
 */
static Hashtable schemeParsers = new Hashtable();
static URIParser DefaultParser = new FileParser();
public abstract XMIDocument parse(String uri);
/**
 * The default implementation ignores document.
 */
public XMIDocument parse(String uri, XMIDocument document){
  return parse(uri);
}
public static XMIDocument parseDocument(String uri){
  return parseDocument(uri, null);
}
public static XMIDocument parseDocument(String uri, XMIDocument document){
  URIParser parser = (URIParser) schemeParsers.get(scheme(uri));
  parser = (parser==null? DefaultParser : parser);
  return parser.parse(uri, document);
}
public static void registerSchemeParser(String schemeName, URIParser parser){
  schemeParsers.put(schemeName, parser);
}
/**
 * Returns the URI scheme - the text before the first colon, e.g. http, ftp, file.
 * If the URI has no colon, an empty string is returned.
 */
public static String scheme(String fileName){
  // "file:/a.xmi" gives "file". "C:\a.xmi" gives "C", which falls through to the default parser
  // unless a parser is registered for "C".
  int dotIndex = fileName.indexOf(":");
  return (dotIndex==-1? "" : fileName.substring(0, dotIndex));
}
}
