/*
 * Static helpers for schema work. They compare a namespace string with the XML Schema namespace,
 * run schema checkers through the shared CheckerManagerImpl and pass any failure exceptions to the
 * checked object's invalid-state handler, write a DOM element to a file as indented XML, turn an
 * exception into a small element tree, and format SAX attributes for display.
 */
package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SchemaObject;
import com.ibm.xml.ecm.schema.impl.Checker;
import com.ibm.xml.ecm.schema.impl.CheckerManagerImpl;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;
import com.ibm.xml.ecm.schema.impl.SchemaObjectImpl;

import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;

public class Util {
  public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Built once in the static block below; isSchemaNS compares candidate namespaces against it with
   * equals rather than comparing raw strings.
   */
  public static final com.ibm.xml.ecm.schema.URI schemaNS;
  static {
    schemaNS = FactoryImpl.instance().createURI();
    schemaNS.setValue("http://www.w3.org/2001/XMLSchema");
  }
  /**
   * The boolean from runChecker is dropped; a failed resolution is reported only through the
   * reference's invalid-state handler.
   */
  public static void checkReference(Reference reference) {
    runChecker(reference, new com.ibm.xml.ecm.schema.impl.ReferenceResolver_Checker(reference));
  }
  /**
   * URL.getFile returns the path plus any query, so a system id of "file:/tmp/a.xsd" yields
   * "/tmp/a.xsd"; a system id that is not a valid URL throws MalformedURLException.
   */
  public static String getFileName(InputSource inputSource) throws java.net.MalformedURLException {
    java.net.URL url = new java.net.URL(inputSource.getSystemId());
    return url.getFile();
  }
  /**
   * Returns true only when the string converts to a URI equal to schemaNS; a null URI or a
   * DatatypeFormatException gives false, so malformed input is treated as "not the schema
   * namespace".
   */
  public static boolean isSchemaNS(String targetNamespace) {
    try {
      com.ibm.xml.ecm.schema.URI uriTargetNamespace = FactoryImpl.instance().createURI(targetNamespace);
      if (uriTargetNamespace != null) {
        return schemaNS.equals(uriTargetNamespace);
      }
      else {
        return false;
      }
    }
    catch (com.ibm.xml.ecm.schema.DatatypeFormatException dfe) {
      if (Debug.DEBUG) dfe.printStackTrace(System.err);
      return false;
    }
  }
  /**
   * The handler is called only when the check fails and the checker actually holds exceptions; a
   * failure with a null or empty exception array is still returned as false.
   */
  public static  boolean runChecker(SchemaObject so, Checker ck) {
    boolean duplicateCall = false;
    boolean isOK = CheckerManagerImpl.getInstance().check(ck, duplicateCall);
    if (!isOK) {
      SchemaException[] excep = ck.getExceptions();
      if (excep != null && excep.length > 0) so.getInvalidStateHandler().action(so, excep);
    }
    return isOK;
  }
  /**
   * Only checkers flagged never-activate-in-interactive-mode are run, and the rest are skipped;
   * each failing checker's exceptions go to the handler in a separate call, and a null checker
   * array does nothing.
   */
  public static void runCheckersNeverActivateInInteractiveMode(SchemaObjectImpl soi) {
    boolean duplicateCall = false;
    CheckerManagerImpl checkerHandler = CheckerManagerImpl.getInstance();
    Checker[] checkers = soi.getCheckers();
    if (checkers != null) {
      for (int i = 0; i < checkers.length; i++) {
        if (checkers[i].isNeverActivateInInterativeMode() == false)
          continue;
        boolean isOK = checkerHandler.check(checkers[i], duplicateCall);
        if (isOK == false) {
          SchemaException[] excep = checkers[i].getExceptions();
          if (excep != null && excep.length > 0) 
            soi.getInvalidStateHandler().action(soi, excep);
        }
      }
    }
  }

  /**
   * outputURI is handed to FileWriter as a file path, so the platform default encoding is used;
   * the writer is closed in the finally block even when serialization throws.
   */
  public static void save(Element cElement, String outputURI) throws java.io.IOException {
    OutputStreamWriter writer = new FileWriter(outputURI);
    try {
      OutputFormat formater = new OutputFormat(cElement.getOwnerDocument());
      formater.setIndenting(true);
      XMLSerializer serializer = new XMLSerializer(writer, formater);
      serializer.serialize(cElement);
      writer.flush();
    }
    finally {
      writer.close();
    }
  }
  /**
   * Produces exception, message, and in debug mode stackTrace, all created in the given document
   * but not attached to it; the caller must append the returned element.
   */
  public static Element toElement(Exception excep, Document ante) {
    Element eleExcep = ante.createElement("exception");
    Element eleMessage = ante.createElement("message");
    eleExcep.appendChild(eleMessage);
    eleMessage.appendChild(ante.createTextNode(excep.getMessage()));
    if (Debug.DEBUG) {
      StringWriter strWriter = new StringWriter();
      excep.printStackTrace(new PrintWriter(strWriter, true));
      Element eleStackTrace = ante.createElement("stackTrace");
      eleExcep.appendChild(eleStackTrace);
      eleStackTrace.appendChild(ante.createTextNode(strWriter.toString()));
    }
    return eleExcep;
  }
  /**
   * Each attribute becomes qName="value" followed by two spaces, so a=1, b=2 gives a="1"  b="2"
   * with a trailing gap; values are not escaped.
   */
  public static String toString(Attributes atts) {
    StringBuffer strB = new StringBuffer();
    for (int i = 0; i < atts.getLength(); i++) {
      strB.append(atts.getQName(i) + "=\"" + atts.getValue(i) + "\"  ");
    }
    return strB.toString();
  }
}
