/*
 * Maps an XML Encryption CipherData element to and from an object holding an optional base64 Nonce
 * attribute and either a CipherValue or a CipherReference child. The Element constructor checks
 * the element type, calls the inherited init, decodes the nonce, then walks the children and hands
 * matching ones to the child types' constructors. The two setters keep at most one of the child
 * fields non-null. _createElement rebuilds the element from these fields, and createElement adds
 * the namespace declaration so the result can stand alone.
 */
package com.ibm.xml.enc.type;

import com.ibm.xml.enc.AlgorithmFactoryExtn;
import com.ibm.xml.enc.EncodingEngine;

import java.security.NoSuchAlgorithmException;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CipherData extends Type {

  // Constants.
  private static final String TYPE = "CipherData";
  private static final String ATTR_NONCE = "Nonce";

  // Static data members.
  private static EncodingEngine fBase64;

  // Static initializer.
  static {
    // Runs once per class load; if the factory throws NoSuchAlgorithmException, the exception is
    // dropped and fBase64 stays null.
    EncodingEngine engine = null;
    try {
      engine = new AlgorithmFactoryExtn().getEncodingEngine("http://www.w3.org/2000/09/xmldsig#base64");
    } catch (NoSuchAlgorithmException e) {
    }
    fBase64 = engine;
  }

  // Private data members.
  private byte[] fNonce;
  private CipherValue fCipherValue;
  private CipherReference fCipherReference;

  /**
   * Constructor.
   */
  public CipherData() {
  }

  /**
   * Constructor.
   * Unmarshals the supplied DOM element.
   *
   * @param elem The DOM element to be unmarshalled.
   */
  public CipherData(Element elem) {
    if (elem == null) {
      throw new NullPointerException("Element not specified");
    }
    if (!isOfType(elem)) {
      throw new IllegalArgumentException("Not CipherData element");
    }
    init(elem);
    if (elem.hasAttribute(ATTR_NONCE)) {
      // The nonce is stored as decoded bytes, and _createElement base64-encodes them back into the
      // attribute.
      fNonce = fBase64.decode(elem.getAttribute(ATTR_NONCE));
    }
    _init(elem);
  }

  private void _init(Node node) {
    // Only direct children are scanned, but entity reference nodes are expanded recursively so
    // elements inside them are found too; other node types and unrecognised elements are skipped.
    // If both child kinds appear, the later one wins because each setter clears the other: a
    // CipherValue followed by a CipherReference leaves only the reference.
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
      switch (n.getNodeType()) {
      case Node.ELEMENT_NODE: {
          Element elem = (Element)n;
          if (CipherValue.isOfType(elem)) {
            setCipherValue(new CipherValue(elem));
          }
          else if (CipherReference.isOfType(elem)) {
            setCipherReference(new CipherReference(elem));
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
    // The attrs argument is not consulted; only the namespace URI and the local part decide the
    // match.
    if ((element != null) &&
        "http://www.w3.org/2001/04/xmlenc#".equals(element.uri) &&
        TYPE.equals(element.localpart)) {
      return true;
    }
    return false;
  }

  /**
   * Sets the Nonce attribute value.
   */
  public void setNonce(byte[] nonce) {
    this.fNonce = nonce;
  }

  /**
   * Returns the Nonce attribute value.
   */
  public byte[] getNonce() {
    return fNonce;
  }

  /**
   * Sets the CipherValue.
   */
  public void setCipherValue(CipherValue cipherVal) {
    this.fCipherValue = cipherVal;
    // Only a non-null value clears the reference, so passing null leaves any existing
    // CipherReference in place.
    if (fCipherValue != null) {
      fCipherReference = null;
    }
  }

  /**
   * Returns the CipherValue.
   */
  public CipherValue getCipherValue() {
    return fCipherValue;
  }

  /**
   * Sets the CipherReference.
   */
  public void setCipherReference(CipherReference cipherRef) {
    this.fCipherReference = cipherRef;
    if (fCipherReference != null) {
      fCipherValue = null;
    }
  }

  /**
   * Returns the CipherReference.
   */
  public CipherReference getCipherReference() {
    return fCipherReference;
  }

  /**
   * Creates a standalone DOM element.
   * Declares and attaches the XENC namespace.
   */
  public Element createElement(Document doc) {
    Element elem = null;
    if (doc != null) {
      elem = _createElement(doc);
      // The default namespace is declared on this root only; the children built by _createElement
      // carry no declaration of their own.
      elem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2001/04/xmlenc#");
    }
    return elem;
  }

  /*package*/ Element _createElement(Document doc) {
    Element elem = doc.createElementNS("http://www.w3.org/2001/04/xmlenc#", TYPE);
    // Writes the attribute first, then the one child the setters allow, so at most one of the two
    // append branches below runs.
    if (fNonce != null) {
      elem.setAttribute(ATTR_NONCE, fBase64.encode(fNonce));
    }
    if (fCipherValue != null) {
      elem.appendChild(fCipherValue._createElement(doc));
    }
    if (fCipherReference != null) {
      elem.appendChild(fCipherReference._createElement(doc));
    }
    return elem;
  }

}
