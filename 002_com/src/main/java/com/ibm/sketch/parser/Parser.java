package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;

import java.io.IOException;

import org.xml.sax.InputSource;

/**
 * A parser for schema (XSD) documents.
 */
public interface Parser
{
  /**
   * Fields of an interface are implicitly public, static and final, so every implementing class
   * exposes this constant. Problems can surface two ways: thrown as ParseException from
   * completeParsing or parse, or collected and read back later through getAllExceptions, covering
   * every parse, or getExceptions, for one schema.
   */
  public static final String copyright =
  "Licensed Materials - Property of Acme (C) Copyright Acme Ltd. 2000, " +
  "2001, 2002    All Rights Reserved. US Government Users Restricted " +
  "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
  "Contract with Acme Ltd.";
  
  /**
   * Completes parsing of a schema that is not marked as complete.
   *
   * @param schema the schema to complete parsing
   * @throws ParseException if an error occurs during SAX (XML) parsing.
   * @throws IOException if an I/O error occurs during accessing the 
   * schema location <i>systemID</i>.
   */
  public void completeParsing(Schema schema) throws ParseException, IOException;

  /**
   * Returns the accumulation of all exceptions reported during parsing.
   *
   * @return the exceptions reported during all parsing activity
   * @see #getExceptions(Schema)
   */
  public Exception[] getAllExceptions();

  /**
   * Returns the exceptions relevant to the given schema.
   *
   * @param schema the schema to get the parsing errors for
   * @return the <code>Exceptions</code> for the given schema
   * @see #getAllExceptions()
   */
  public Exception[] getExceptions(Schema schema);

  /**
   * Parses an XML schema document into schema objects.
   *
   * @param inputSource the XML schema document to parse
   * @param locationParseState the resources that are being parsed at this time in location
   * @return the parsed schemas
   * @throws ParseException if an error occurs during SAX (XML) parsing
   * @throws IOException if an I/O error occurs while accessing 
   * <i>inputSource</i>
   */
  public Schema[] parse(InputSource inputSource, LocationParseState locationParseState) throws ParseException, IOException;

  /**
   * Parses an XML schema document into a schema object.
   *
   * @param inputSource the resource to be parsed
   * @param locationURI the current address of the document
   * @param level the level of the schema parser
   * @param nsRef the namespace reference for the definitions
   * @param locationParseState the resources that are being parsed at this time in location
   * @return the parsed schema
   * @throws ParseException if an error occurs during SAX (XML) parsing
   * @throws IOException if an I/O error occurs while accessing 
   * <i>inputSource</i>
   */
  public Schema parse(InputSource inputSource, URI locationURI, int level, String nsRef, LocationParseState locationParseState) throws ParseException, IOException;
  
  /**
   * Parses an XML schema document into a schema object.
   *
   * @param inputSource the XML schema document to parse
   * @param locationURI the location of the document
   * @param locationParseState the resources that are being parsed at this time in location
   * @return the parsed schema
   * @throws ParseException if an error occurs during SAX (XML) parsing.
   * @throws IOException if an I/O error occurs while accessing 
   * <i>inputSource</i>.
   */
  public Schema parse(InputSource inputSource, URI locationURI, LocationParseState locationParseState) throws ParseException, IOException;
  
}
