package com.ibm.xml.enc.type;

import com.ibm.dom.util.DOMUtil;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Wraps the XENC CipherValue element, whose text content is the base64 form of the binary value.
 */
public class CipherValue extends Type {

  // Constants.
  private static final String TYPE = "CipherValue";

  // Private data members.
  private byte[] fValue;

  /**
   * Constructor.
   */
  public CipherValue() {
  }

  /**
   * Constructor.
   * Unmarshals the supplied DOM element.
   *
   * @param elem The DOM element to be unmarshalled.
   */
  public CipherValue(Element elem) {
    if (elem == null) {
      throw new NullPointerException("Element not specified");
    }
    if (!isOfType(elem)) {
      throw new IllegalArgumentException("Not CipherValue element");
    }
    init(elem);
    // An element with no text leaves fValue null. In that case nothing is decoded, and
    // _createElement writes no text node.
    String value = DOMUtil.getStringValue(elem);
    if (value.length() > 0) {
      fValue = Base64.decode(value);
    }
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
   * Sets the binary value.
   */
  public void setValue(byte[] value) {
    this.fValue = value;
  }

  /**
   * Returns the binary value.
   */
  public byte[] getValue() {
    return fValue;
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
    if (fValue != null) {
      // The value is written as a single base64 text child. A null value gives an empty element,
      // which parses back to null.
      elem.appendChild(doc.createTextNode(Base64.encode(fValue)));
    }
    return elem;
  }

}
