package com.ibm.xml.enc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * EncryptionMethod.
 */
public class EncryptionMethod {

  private String uri = null;
  private List paraList = null;
  private Element base = null;


  /** Constructs an empty EncryptionMethod. */
  public EncryptionMethod() {
    ;
  }


  /**
   * Constructs an EncryptionMethod with the specified element.
   *
   * @param elem  An Element of EncryptionMethod to be represented
   *     as a Java object.
   */
  public EncryptionMethod(Element elem) {
    /* Validates the specified element. */
    if (elem == null)
      throw new NullPointerException("EncryptionMethod not specified");
    if (!isEncryptionMethod(elem))
      throw new IllegalArgumentException("Not EncryptionMethod");

    /* Sets the URI attribute value. */
    String uriVal = elem.getAttribute(EM_ALG);
    if (uriVal.length() > 0)
      uri = uriVal;

    /* Sets the encryption parameter element(s). */
    Node child = elem.getFirstChild();
    while (child != null) {
      if (child.getNodeType() == Node.ELEMENT_NODE)
        addParameter((Element) child);

      child = child.getNextSibling();
    }

    /* Sets the base node where this Java object is based. */
    base = elem;
  }


  /**
   * Returns a boolean with the dicision whether the specified element is
   * an encryption method element or not.
   *
   * @param elem The specified element.
   *
   * @return A boolean with the dicision whether the specified element is
   *         an encryption method element or not.
   */
  public static boolean isEncryptionMethod(Element elem) {
    return (elem != null)
            && XEncryption.isXmlencNS(DOMUtil.getNamespace(elem))
            && DOMUtil.getLocalPart(elem).equals(EM);
  }


  /**
   * Creates an EncryptionMethod element.
   *
   * @param  factory The Document to be used to create element.
   *
   * @return The created EncryptionMethod element,
   *     or <code>null</code> if the factory Document is <code>null</code>.
   */
  public Element createElement(Document factory) {
    if (factory == null)
      return null;

    Element emElem = _createElement(factory);

    /* Adds namespace. */
    emElem.setAttribute("xmlns", "http://www.w3.org/2000/11/temp-xmlenc");

    return emElem;
  }

  Element _createElement(Document factory) {
    Element emElem = factory.createElement(EM);

    if (uri != null)
      emElem.setAttribute(EM_ALG, uri);

    if (paraList != null) {
      Iterator iter = paraList.iterator();
      while (iter.hasNext()) {
        Node paraNode = (Node) iter.next();
        emElem.appendChild(factory.importNode(paraNode, true));
      }
    }

    return emElem;
  }


  /**
   * Sets the encryption method URI.
   *
   * @param uri  The encryption method URI.
   */
  public void setAlgorithm(String uri) {
    this.uri = uri;
  }


  /**
   * Returns the encryption method URI.
   *
   * @return The encryption method URI.
   */
  public String getAlgorithm() {
    return uri;
  }


  /**
   * Adds an encryption method parameter element.
   *
   * @param elem The encryption method parameter element.
   */
  public void addParameter(Element elem) {
    if (elem == null)
      return;

    /* Adds the arg element if not contained yet. */
    if (paraList == null || !Util.isItemContained(paraList, elem)) {
      /* Adds arg to the base node. */
      if (base != null) {
        Document ownerDocument = base.getOwnerDocument();
        if (ownerDocument != elem.getOwnerDocument()) {
          elem = (Element) ownerDocument.importNode(elem, true);
        }
        base.appendChild(elem);
      }

      if (paraList == null)
        paraList = new ArrayList();
      paraList.add(elem);
    }
  }


  /**
   * Returns the list of encryption method parameter elements.
   *
   * @return The list of encryption method parameter elements.
   */
  public List getParameterList() {
    return paraList;
  }


  /*
   * Returns the base node where this Java object is based
   *
   * @return Returns the base node where this Java object is based
   */
  Element getBase() {
    return base;
  }


  private static final String EM = "EncryptionMethod";

  private static final String EM_ALG = "Algorithm";

}
