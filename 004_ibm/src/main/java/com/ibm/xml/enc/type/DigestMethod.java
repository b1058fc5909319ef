package com.ibm.xml.enc.type;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM wrapper for the DigestMethod element.
 */
public class DigestMethod extends Type {

  // Constants.
  private static final String TYPE = "DigestMethod";
  private static final String ATTR_ALG = "Algorithm";

  // Private data members.
  private String fAlgorithm;
  /**
   * Parameters are stored as given. When parsed, they are the live child elements of the source
   * element, not copies.
   */
  private List fParameters;

  /**
   * Constructor.
   */
  public DigestMethod() {
    fParameters = new ArrayList();
  }

  /**
   * Constructor.
   * Unmarshals the supplied DOM element.
   *
   * @param elem The DOM element to be unmarshalled.
   */
  public DigestMethod(Element elem) {
    if (elem == null) {
      throw new NullPointerException("Element not specified");
    }
    if (!isOfType(elem)) {
      throw new IllegalArgumentException("Not DigestMethod element");
    }
    init(elem);
    if (elem.hasAttribute(ATTR_ALG)) {
      fAlgorithm = elem.getAttribute(ATTR_ALG);
    }
    // This must be created before _init runs, because _init adds to it.
    fParameters = new ArrayList();
    _init(elem);
  }

  /**
   * Every child element counts as a parameter, kept in document order, with entity references
   * descended into. Text and other node kinds are dropped.
   */
  private void _init(Node node) {
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
      switch (n.getNodeType()) {
      case Node.ELEMENT_NODE: {
          fParameters.add(n);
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
   * Sets the Algorithm attribute value.
   */
  public void setAlgorithm(String alg) {
    this.fAlgorithm = alg;
  }

  /**
   * Returns the Algorithm attribute value.
   */
  public String getAlgorithm() {
    return fAlgorithm;
  }

  /**
   * Adds an algorithm-specific parameter.
   */
  public void addParameter(Element param) {
    if (param != null) {
      fParameters.add(param);
    }
  }

  /**
   * Returns the algorithm-specific parameters.
   */
  public List getParameters() {
    // Returns the internal list itself, so changes made through it show up in later output.
    return fParameters;
  }

  /**
   * Creates a standalone DOM element.
   * Declares and attaches the XMLDSIG namespace.
   */
  public Element createElement(Document doc) {
    Element elem = null;
    if (doc != null) {
      elem = _createElement(doc);
      // Only the standalone form declares the XMLDSIG namespace; nested output relies on the
      // enclosing element.
      elem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2000/09/xmldsig#");
    }
    return elem;
  }

  /*package*/ Element _createElement(Document doc) {
    Element dm = doc.createElementNS("http://www.w3.org/2000/09/xmldsig#", TYPE);
    if (fAlgorithm != null) {
      dm.setAttribute(ATTR_ALG, fAlgorithm);
    }
    for (Iterator i = fParameters.iterator(); i.hasNext(); ) {
      // importNode makes a deep copy into doc. The stored parameters therefore stay unchanged and
      // may belong to any document.
      dm.appendChild((Element)doc.importNode((Element)i.next(), true));
    }
    return dm;
  }

}
