package com.ibm.xml.enc;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The <code>xenc:CipherText</code> element: the cipher data either embedded as base64 text
 * ({@link #EMBEDDED}) or referenced by its <code>URI</code> attribute ({@link #REFERENCED}).
 * When bound to an element (the base), setters update that element too.
 */
public class CipherText {

  /** Cipher data embedded in the document. */
  public static final int EMBEDDED = 1;
  /** Cipher data referenced by URI. */
  public static final int REFERENCED = 2;

  private static final String CT = "CipherText";
  private static final String CT_URI = "URI";

  private static EncodingEngine encEng = EncodingEngine.getInstance();

  private int type;
  private byte[] data = null;
  private String uri = null;
  private Element base = null;

  private CipherText(int type) {
    if (type != EMBEDDED && type != REFERENCED)
      throw new IllegalArgumentException("Unknown CipherText type: " + type);
    this.type = type;
  }

  /** Returns a new, unbound CipherText of the given type (1 embedded, 2 referenced). */
  public static CipherText getInstance(int type) {
    return new CipherText(type);
  }

  /** Returns the CipherText bound to the given xenc:CipherText element. */
  public static CipherText getInstance(Element elem) {
    if (elem == null) throw new NullPointerException("CipherText not specified");
    if (!isCipherText(elem)) throw new IllegalArgumentException("Not CipherText");
    return _getInstance(elem);
  }

  /** Binds to an element without checking its name (it may not be in its namespace scope yet). */
  static CipherText _getInstance(Element elem) {
    String attr = elem.getAttribute(CT_URI);
    CipherText ct;
    if (attr.length() > 0) {
      ct = new CipherText(REFERENCED);
      ct.uri = attr;
    } else {
      ct = new CipherText(EMBEDDED);
      String text = DOMUtil.getStringValue(elem);
      if (text.trim().length() > 0) ct.data = encEng.decode(text);
    }
    ct.base = elem;
    return ct;
  }

  public static boolean isCipherText(Element elem) {
    return (elem != null)
            && XEncryption.isXmlencNS(DOMUtil.getNamespace(elem))
            && DOMUtil.getLocalPart(elem).equals(CT);
  }

  /** Creates the element, to be placed inside an element of the xmlenc namespace. */
  Element _createElement(Document doc) {
    Element elem = doc.createElement(CT);
    if (type == REFERENCED) {
      if (uri != null) elem.setAttribute(CT_URI, uri);
    } else if (data != null) {
      elem.appendChild(doc.createTextNode(encEng.encode(data)));
    }
    return elem;
  }

  Element getBase() {
    return base;
  }

  public int getType() {
    return type;
  }

  /** Sets the embedded cipher data; a bound element gets it as base64 text. */
  public void setData(byte[] data) {
    this.data = data;
    if (base != null) {
      DOMUtil.removeChildNodes(base);
      if (data != null) base.appendChild(base.getOwnerDocument().createTextNode(encEng.encode(data)));
    }
  }

  public byte[] getData() {
    return data;
  }

  /** Sets the URI of referenced cipher data; a bound element gets it as its URI attribute. */
  public void setURI(String uri) {
    this.uri = uri;
    if (base != null && uri != null) base.setAttribute(CT_URI, uri);
  }

  public String getURI() {
    return uri;
  }
}
