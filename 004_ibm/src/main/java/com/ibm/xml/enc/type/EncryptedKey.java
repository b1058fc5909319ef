/*
 * Maps an XML Encryption EncryptedKey element to and from an object, adding CarriedKeyName,
 * Recipient and an optional ReferenceList child to the fields that EncryptedType handles. The
 * Element constructor checks the element type, calls the inherited init, copies each of the two
 * attributes when it is present, then scans the children for a ReferenceList. _createElement lets
 * the base class fill the new element first and then adds this class's attributes and child, so
 * the ReferenceList comes after any children the base adds.
 */
package com.ibm.xml.enc.type;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EncryptedKey extends EncryptedType {

  // Constants.
  private static final String _TYPE = "EncryptedKey";
  private static final String ATTR_CKN = "CarriedKeyName";
  private static final String ATTR_REC = "Recipient";

  /**
   * _TYPE is the local name that is matched and created; TYPE is the public identifier, which is
   * the namespace URI followed directly by that local name.
   */
  public static final String TYPE = "http://www.w3.org/2001/04/xmlenc#EncryptedKey";

  // Private data members.
  private String fName;
  private String fRecipient;
  private ReferenceList fReferenceList;

  /**
   * Constructor.
   */
  public EncryptedKey() {
  }

  /** 
   * Constructor.
   * Unmarshals the supplied DOM element.
   * 
   * @param elem The DOM element to be unmarshalled.
   */
  public EncryptedKey(Element elem) {
    if (elem == null) {
      throw new NullPointerException("Element not specified");
    }
    if (!isOfType(elem)) {
      throw new IllegalArgumentException("Not EncryptedKey element");
    }
    init(elem);
    // Each attribute is copied only when present, so an absent one stays null and is left out
    // again by _createElement.
    if (elem.hasAttribute(ATTR_CKN)) {
      fName = elem.getAttribute(ATTR_CKN);
    }
    if (elem.hasAttribute(ATTR_REC)) {
      fRecipient = elem.getAttribute(ATTR_REC);
    }
    _init(elem);
  }

  private void _init(Node node) {
    // Entity reference nodes are descended into; if more than one ReferenceList appears, each
    // replaces the last, so the final one is kept.
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
      switch (n.getNodeType()) {
      case Node.ELEMENT_NODE: {
          Element elem = (Element)n;
          if (ReferenceList.isOfType(elem)) {
            fReferenceList = new ReferenceList(elem);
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
        _TYPE.equals(elem.getLocalName())) {
      return true;
    }
    return false;
  }

  /**
   * QName and attributes type checker.
   */
  public static boolean isOfType(QName element, XMLAttributes attrs) {
    // The attrs argument is not consulted; only the namespace URI and the local part decide the
    // match.
    if ((element != null) && 
        "http://www.w3.org/2001/04/xmlenc#".equals(element.uri) &&
        _TYPE.equals(element.localpart)) {
      return true;
    }
    return false;
  }

  /**
   * Sets the CarriedKeyName attribute value.
   */
  public void setCarriedKeyName(String name) {
    this.fName = name;
  }

  /**
   * Returns the CarriedKeyName attribute value.
   */
  public String getCarriedKeyName() {
    return fName;
  }

  /**
   * Sets the Recipient attribute value.
   */
  public void setRecipient(String rec) {
    this.fRecipient = rec;
  }

  /**
   * Returns the Recipient attribute value.
   */
  public String getRecipient() {
    return fRecipient;
  }

  /**
   * Sets the ReferenceList.
   */
  public void setReferenceList(ReferenceList refList) {
    this.fReferenceList = refList;
  }

  /**
   * Returns the ReferenceList.
   */
  public ReferenceList getReferenceList() {
    return fReferenceList;
  }

  /**
   * Creates a standalone DOM element.
   * Declares and attaches the XENC namespace.
   */
  public Element createElement(Document doc) {
    Element elem = null;
    // A null document gives a null result; the xmlns declaration is added only here, not in
    // _createElement.
    if (doc != null) {
      elem = _createElement(doc);
      elem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2001/04/xmlenc#");
    }
    return elem;
  }

  /*package*/ Element _createElement(Document doc) {
    Element elem = doc.createElementNS("http://www.w3.org/2001/04/xmlenc#", _TYPE);
    // Calling the base method first puts any children it appends ahead of the ReferenceList
    // appended below.
    _createElement(elem, doc);
    if (fName != null) {
      elem.setAttribute(ATTR_CKN, fName);
    }
    if (fRecipient != null) {
      elem.setAttribute(ATTR_REC, fRecipient);
    }
    if (fReferenceList != null) {
      elem.appendChild(fReferenceList._createElement(doc));
    }
    return elem;
  }

}
