package com.ibm.xml.enc.type;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Wraps the XENC EncryptedData element. Its content is read by the inherited init and written by
 * the inherited two-argument _createElement.
 */
public class EncryptedData extends EncryptedType {

  // Constants.
  private static final String TYPE = "EncryptedData";

  /**
   * Constructor.
   */
  public EncryptedData() {
  }

  /** 
   * Constructor.
   * Unmarshals the supplied DOM element.
   * 
   * @param elem The DOM element to be unmarshalled.
   */
  public EncryptedData(Element elem) {
    if (elem == null) {
      throw new NullPointerException("Element not specified");
    }
    if (!isOfType(elem)) {
      throw new IllegalArgumentException("Not EncryptedData element");
    }
    init(elem);
  }

  /**
   * Element type checker.
   */
  public static boolean isOfType(Element elem) {
    if ((elem != null) &&
        "http://www.w3.org/2001/04/xmlenc#".equals(elem.getNamespaceURI()) &&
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
        "http://www.w3.org/2001/04/xmlenc#".equals(element.uri) &&
        TYPE.equals(element.localpart)) {
      return true;
    }
    return false;
  }

  /**
   * Creates a standalone DOM element.
   * Declares and attaches the XENC namespace.
   */
  public Element createElement(Document doc) {
    Element elem = null;
    if (doc != null) {
      elem = _createElement(doc);
      // Only the standalone form declares the namespace; nested output relies on the enclosing
      // element.
      elem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2001/04/xmlenc#");
    }
    return elem;
  }

  /*package*/ Element _createElement(Document doc) {
    Element elem = doc.createElementNS("http://www.w3.org/2001/04/xmlenc#", TYPE);
    // The two-argument overload fills in the element created here.
    _createElement(elem, doc);
    return elem;
  }

}
