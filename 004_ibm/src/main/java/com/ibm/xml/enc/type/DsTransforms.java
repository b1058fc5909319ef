package com.ibm.xml.enc.type;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * DOM wrapper for the ds:Transforms element.
 */
public class DsTransforms extends TransformsType {

  // Constants.
  private static final String TYPE = "Transforms";

  /**
   * Constructor.
   */
  public DsTransforms() {
  }

  /**
   * Constructor.
   * Unmarshals the supplied DOM element.
   * 
   * @param elem The DOM element to be unmarshalled.
   */
  public DsTransforms(Element elem) {
    if (elem == null) {
      throw new NullPointerException("Element not specified");
    }
    if (!isOfType(elem)) {
      throw new IllegalArgumentException("Not ds:Transforms element");
    }
    init(elem);
  }

  /**
   * Element type checker.
   */
  public static boolean isOfType(Element elem) {
    if ((elem != null) &&
        "http://www.w3.org/2000/09/xmldsig#".equals(elem.getNamespaceURI()) &&
        TYPE.equals(elem.getLocalName())) {
      return true;
    }
    return false;
  }

  /**
   * QName and attributes type checker.
   */
  public static boolean isOfType(QName element, XMLAttributes attrs) {
    if ((element != null) &&
        "http://www.w3.org/2000/09/xmldsig#".equals(element.uri) &&
        TYPE.equals(element.localpart)) {
      return true;
    }
    return false;
  }

  /**
   * Creates a standalone DOM element.
   * Declares and attaches the XMLDSIG namespace.
   */
  public Element createElement(Document doc) {
    Element elem = null;
    if (doc != null) {
      elem = _createElement(doc);
      // Only the standalone form declares the namespace; nested output relies on the enclosing
      // element.
      elem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2000/09/xmldsig#");
    }
    return elem;
  }

  /*package*/ Element _createElement(Document doc) {
    // The local name Transforms alone does not identify this element. isOfType also requires the
    // XMLDSIG namespace, which is used here too.
    Element elem = doc.createElementNS("http://www.w3.org/2000/09/xmldsig#", TYPE);
    // The two-argument overload fills in the element created here.
    _createElement(elem, doc);
    return elem;
  }

}
