/*
 * Base for Parser implementations: the three parse overloads stay abstract, and a preconfigured
 * SAX reader is supplied. getSAXParser takes a reader from the ParserConnectionPool singleton and
 * retries once if the first request throws. It then installs a DefaultErrorHandler and sets
 * namespace features before returning the reader. completeParsing and both exception getters are
 * defaults that do nothing or return null.
 */
package com.ibm.sketch.parser;

import com.ibm.sketch.connection.ParserConnectionPool;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

public abstract class AbstractParser implements Parser {

  public static final String copyright = 
    "Licensed Materials - Property of Example Vendor " +
    "(C) Copyright Example Vendor 2000, 2001, 2002 " + 
    "   All Rights Reserved. " + 
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with Example Vendor.";

  private String SAXParserName = "com.ibm.sketch.parser.xercesext.SAXParserImpl";
  
  
  abstract public Schema[] parse(InputSource is, LocationParseState lps) throws ParseException, IOException;
  abstract public Schema parse(InputSource is, URI url, LocationParseState lps)throws ParseException, IOException;
  abstract public Schema parse(InputSource in1, URI base, int rawBufferSize,
      String enc, LocationParseState lps) throws ParseException, IOException;
  /**
   * Default no-op; the two getters return null rather than an empty array, so callers must check
   * for null.
   */
  public void completeParsing(Schema s) throws ParseException, IOException {};
  public Exception[] getAllExceptions() {return null;}
  public Exception[] getExceptions(Schema s) {return null;}
  
  

 
  public XMLReader getSAXParser() throws  SAXNotRecognizedException,
    SAXNotSupportedException {
      XMLReader parser = null;
      // A first failure is only printed, and only when Debug.DEBUG is set; the single retry in the
      // catch block has no handler, so its exception reaches the caller.
      try {
        parser = ParserConnectionPool.instance().acquireImpl();
      }
      catch (Exception e) {
        if (Debug.DEBUG) {
          System.err.println("WARNING : cannot load the SAX Parser specified by the user due to the following error");
          System.err.println(e.getMessage() );
        }
        if (Debug.DEBUG)
          e.printStackTrace(System.err);

        // try acquiring the parser again

        parser = ParserConnectionPool.instance().acquireImpl();
      }
      parser.setErrorHandler(new DefaultErrorHandler());

      // Set some of the features of the Parser
      
      // We'll use Namespaces
      parser.setFeature("http://xml.org/sax/features/namespaces", true);  
      // With namespace-prefixes on, SAX also reports qualified names and xmlns attributes. These
      // two setFeature calls have no handler, so a reader that rejects them makes the method throw
      // the declared SAX exceptions.
      parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
      
      
      // applications can decide if they want to continue
      // or abort after fatal errors.
      //
      try {
        // Readers that do not know this feature are still returned, because both rejection
        // exceptions are swallowed.
        parser.setFeature("http://apache.org/xml/features/continue-after-fatal-error", false);
      }
      catch (SAXNotRecognizedException snre) {
        if (Debug.DEBUG) {
          snre.printStackTrace(System.err);
        }
      }
      catch (SAXNotSupportedException snse) {
        if (Debug.DEBUG) {
          snse.printStackTrace(System.err);
        }
      }
      
       return parser;
  }

  
  public String getSAXParserClass() {
    return SAXParserName;
  }

  public void setSAXParserClass(String parserClass) {
    SAXParserName = parserClass;
  }


}
