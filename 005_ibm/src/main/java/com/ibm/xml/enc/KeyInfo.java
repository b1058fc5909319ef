package com.ibm.xml.enc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * KeyInfo.
 */
public class KeyInfo {

  private String id = null;
  private List knList = null;
  private List ekrList = null;
  private List kiList = null;
  private Element base = null;


  /** Constructs an empty KeyInfo. */
  public KeyInfo() {
    ;
  }


  /**
   * Constructs a KeyInfo with the specified element.
   *
   * @param elem  An Element of KeyInfo to be represented
   *     as a Java object.
   */
  public KeyInfo(Element elem) {
    /* Validates the specified element. */
    if (elem == null)
      throw new NullPointerException("KeyInfo not specified");
    if (!isKeyInfo(elem))
      throw new IllegalArgumentException("Not KeyInfo");

    /* Sets the Id attribute value. */
    String idVal = elem.getAttribute(KI_ID);
    if (idVal.length() > 0)
      id = idVal;

    Node child = elem.getFirstChild();
    while (child != null) {
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        Element childElem = (Element) child;

        /* Sets the KeyName child element(s). */
        if (isKeyName(childElem)) {
          String strVal = DOMUtil.getStringValue(childElem);
          if (strVal.length() > 0)
            addKeyName(strVal);
        }
        /* Sets the URI attribute value of EncryptedKeyReference element(s). */
        else if (isEncryptedKeyReference(childElem)) {
          String uriVal = childElem.getAttribute(EKR_URI);
          if (uriVal.length() > 0)
            addEncryptedKeyReference(uriVal);
        }
        /* Sets the KeyIdentifier child element(s). */
        else
          addKeyId(childElem);
      }

      child = child.getNextSibling();
    }

    /* Sets the base node where this Java object is based. */
    base = elem;
  }


  /**
   * Returns a boolean with the dicision whether the specified element is
   * a key info element or not.
   *
   * @param elem The specified element.
   *
   * @return A boolean with the dicision whether the specified element is
   *         a key info element or not.
   */
  public static boolean isKeyInfo(Element elem) {
    return (elem != null)
            && XSignature.isXmldsig(DOMUtil.getNamespace(elem))
            && DOMUtil.getLocalPart(elem).equals(KI);
  }


  /**
   * Returns a boolean with the dicision whether the specified element is
   * a key name element or not.
   *
   * @param elem The specified element.
   *
   * @return A boolean with the dicision whether the specified element is
   *         a key name element or not.
   */
  private static boolean isKeyName(Element elem) {
    return (elem != null)
            && XSignature.isXmldsig(DOMUtil.getNamespace(elem))
            && DOMUtil.getLocalPart(elem).equals(KN);
  }


  /**
   * Returns a boolean with the dicision whether the specified element is
   * an encrypted key reference element or not.
   *
   * @param elem The specified element.
   *
   * @return A boolean with the dicision whether the specified element is
   *         an encrypted key reference element or not.
   */
  private static boolean isEncryptedKeyReference(Element elem) {
    return (elem != null)
            && XEncryption.isXmlencNS(DOMUtil.getNamespace(elem))
            && DOMUtil.getLocalPart(elem).equals(EKR);
  }


  /**
   * Creates a KeyInfo element.
   *
   * @param  factory The Document to be used to create elements.
   *
   * @return The created KeyInfo element,
   *     or <code>null</code> if the factory Document is <code>null</code>.
   */
  public Element createElement(Document factory) {
    if (factory == null)
      return null;

    /* Creates an KeyInfo element. */
    Element kiElem = factory.createElement(KI);

    /* Adds namespace. */
    kiElem.setAttribute("xmlns", "http://www.w3.org/2000/09/xmldsig#");

    /* Adds an Id attribute. */
    if (id != null)
      kiElem.setAttribute(KI_ID, id);

    /* Adds KeyName element(s). */
    if (knList != null) {
      Iterator iter = knList.iterator();
      while (iter.hasNext()) {
        String strVal = (String) iter.next();

        Text knVal = factory.createTextNode(strVal);
        Element knElem = factory.createElement(KN);
        knElem.appendChild(knVal);
        kiElem.appendChild(knElem);
      }
    }

    /* Adds EncryptedKeyReference element(s). */
    if (ekrList != null) {
      Iterator iter = ekrList.iterator();
      while (iter.hasNext()) {
        String uriVal = (String) iter.next();

        Element ekrElem = factory.createElement(EKR);

        /* Adds namespace */
        ekrElem.setAttribute("xmlns", "http://www.w3.org/2000/11/temp-xmlenc");

        /* Adds URI attribute */
        ekrElem.setAttribute(EKR_URI, uriVal);

        kiElem.appendChild(ekrElem);
      }
    }

    /* Adds KeyIdentifier element(s). */
    if (kiList != null) {
      Iterator iter = kiList.iterator();
      while (iter.hasNext()) {
        Node idNode = (Node) iter.next();

        kiElem.appendChild(factory.importNode(idNode, true));
      }
    }

    return kiElem;
  }


  /**
   * Sets the Id attribute value.
   *
   * @param id  The Id attribute value.
   */
  public void setId(String id) {
    this.id = id;
  }


  /**
   * Returns the Id attribute value.
   *
   * @return The Id attribute value.
   */
  public String getId() {
    return id;
  }


  /**
   * Adds a KeyName element.
   *
   * @param knVal The KeyName element value.
   */
  public void addKeyName(String knVal) {
    if (knVal == null)
      return;

    /* Removes the KeyName element if duplicated. */
    if (knList == null) {
      knList = new ArrayList();
    }
    else {
      knList.remove(knVal);
    }

    /* Adds the KeyName element. */
    knList.add(knVal);
  }


  /**
   * Returns the list of KeyName element values.
   *
   * @return The list of KeyName element values.
   */
  public List getKeyNameList() {
    return knList;
  }


  /**
   * Adds an EncryptedKeyReference element.
   *
   * @param uriVal The URI value of the EncryptedKeyReference element.
   */
  public void addEncryptedKeyReference(String uriVal) {
    if (uriVal == null)
      return;

    /* Removes the EncryptedKeyReference element if duplicated. */
    if (ekrList == null) {
      ekrList = new ArrayList();
    }
    else {
      ekrList.remove(uriVal);
    }

    /* Adds the EncryptedKeyReference element. */
    ekrList.add(uriVal);
  }


  /**
   * Returns the list of EncryptedKeyReference element values.
   *
   * @return The list of EncryptedKeyReference element values.
   */
  public List getEncryptedKeyReferenceList() {
    return ekrList;
  }


  /**
   * Adds a KeyIdentifier element.
   *
   * @param kiElem The KeyIdentifier element.
   */
  public void addKeyId(Element kiElem) {
    if (kiElem == null)
      return;

    if (kiList == null) {
      kiList = new ArrayList();
    }
    else {
      Util.removeItem(kiList, kiElem);
    }
    kiList.add(kiElem);
  }


  /**
   * Returns the list of KeyIdentifier elements.
   *
   * @return The list of KeyIdentifier elements.
   */
  public List getKeyIdList() {
    return kiList;
  }


  /*
   * Returns the base node where this Java object is based.
   *
   * @return Returns the base node where this Java object is based.
   */
  Element getBase() {
    return base;
  }


  private static final String KI = "KeyInfo";

  private static final String KI_ID = "Id";

  private static final String KN = "KeyName";

  private static final String EKR = "EncryptedKeyReference";

  private static final String EKR_URI = "URI";

}
