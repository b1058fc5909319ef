/*
 * Maps an XML Encryption CipherReference element to and from an object holding an optional URI
 * attribute and an optional Transforms child. The Element constructor checks the element type,
 * calls the inherited init, copies the URI, then scans the children, descending into entity
 * references, to build a Transforms from a matching child. _createElement writes the same fields
 * back into a new element in the XENC namespace, and createElement adds the namespace declaration
 * for use outside a parent.
 */
package com.ibm.xml.enc.type;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CipherReference extends Type {

  // Constants.
  private static final String TYPE = "CipherReference";
  private static final String ATTR_URI = "URI";

  // Private data members.
  private String fUri;
  private Transforms fTransforms;

  /**
   * Constructor.
   */
  public CipherReference() {
  }

  /**
   * Constructor.
   * Unmarshals the supplied DOM element.
   *
   * @param elem The DOM element to be unmarshalled.
   */
  public CipherReference(Element elem) {
    if (elem == null) {
      throw new NullPointerException("Element not specified");
    }
    if (!isOfType(elem)) {
      throw new IllegalArgumentException("Not CipherReference element");
    }
    init(elem);
    if (elem.hasAttribute(ATTR_URI)) {
      // The hasAttribute guard leaves fUri null when the attribute is absent, so _createElement
      // omits URI instead of writing an empty value.
      fUri = elem.getAttribute(ATTR_URI);
    }
    _init(elem);
  }

  private void _init(Node node) {
    // If several Transforms children appear, each one replaces the previous, so only the last is
    // kept.
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
      switch (n.getNodeType()) {
      case Node.ELEMENT_NODE: {
          Element elem = (Element)n;
          if (Transforms.isOfType(elem)) {
            fTransforms = new Transforms(elem);
          }
          break;
        }
      case Node.ENTITY_REFERENCE_NODE: {
          _init(n);
          break;
        }
      default: {
        break;
        }
      }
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
    // The attrs argument is ignored; the match depends only on the namespace URI and the local
    // part.
    if ((element != null) &&
        "http://www.w3.org/2001/04/xmlenc#".equals(element.uri) &&
        TYPE.equals(element.localpart)) {
      return true;
    }
    return false;
  }

  /**
   * Sets the URI attribute value.
   */
  public void setURI(String uri) {
    this.fUri = uri;
  }

  /**
   * Gets the URI attribute value.
   */
  public String getURI() {
    return fUri;
  }

  /**
   * Sets the Transforms.
   */
  public void setTransforms(Transforms transforms) {
    this.fTransforms = transforms;
  }

  /**
   * Returns the Transforms.
   */
  public Transforms getTransforms() {
    return fTransforms;
  }

  /**
   * Creates a standalone DOM element.
   * Declares and attaches the XENC namespace.
   */
  public Element createElement(Document doc) {
    Element elem = null;
    // A null document gives a null result rather than an exception; the namespace declaration is
    // added only on this standalone path.
    if (doc != null) {
      elem = _createElement(doc);
      elem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2001/04/xmlenc#");
    }
    return elem;
  }

  /*package*/ Element _createElement(Document doc) {
    Element elem = doc.createElementNS("http://www.w3.org/2001/04/xmlenc#", TYPE);
    if (fUri != null) {
      // Written as an unqualified attribute, the same form the constructor reads back with
      // getAttribute.
      elem.setAttribute(ATTR_URI, fUri);
    }
    if (fTransforms != null) {
      elem.appendChild(fTransforms._createElement(doc));
    }
    return elem;
  }

}
