package com.ibm.xml.enc;

import java.security.Key;

import org.w3c.dom.Element;

/**
 * KeyContainer.
 */
public class KeyContainer {

  private Key key = null;
  private EncryptedKey encKey = null;
  private EncryptionMethod encMet = null;

  /**
   * Constructs a KeyContainer with the specified key and EncryptedKey
   * element.
   *
   * @param key         The key to be stored.
   * @param encKeyElem  The EncryptedKey element to be stored.
   */
  public KeyContainer(Key key, Element encKeyElem) {
    this.key = key;
    setEncryptedKey(encKeyElem);
  }


  /**
   * Sets a Key object.
   *
   * @param key         The key to be stored.
   */
  public void setKey(Key key) {
    this.key = key;
  }


  /**
   * Returns a Key object will be returned.
   *
   * @return The Key stored in this KeyContainer object.
   */
  public Key getKey() {
    return key;
  }


  /**
   * Sets an EncryptedKey element.
   *
   * @param encKeyElem  The EncryptedKey element to be set.
   */
  public void setEncryptedKey(Element encKeyElem) {
    EncryptedKey encKey = null;
    if (encKeyElem != null)
      encKey = new EncryptedKey(encKeyElem);

    setEK(encKey);
  }


  /**
   * Returns the EncryptedKey element.
   *
   * @return  The EncryptedKey element if exists, null otherwise.
   */
  public Element getEncryptedKey() {
    Element encKeyElem = null;
    if (encKey != null)
      encKeyElem = encKey.getBase();

    return encKeyElem;
  }


  /**
   * Sets an EncryptedKey.
   *
   * @param encKey  The EncryptedKey to be set.
   */
  void setEK(EncryptedKey encKey) {
    this.encKey = encKey;

    /* Sets the containing EncryptionMethod also. */
    if (encKey != null) {
      EncryptionMethod encMet = encKey.getEncryptionMethod();
      if (encMet != null)
        this.encMet = encMet;
    }
  }


  /**
   * Returns the EncryptedKey.
   *
   * @return  The EncryptedKey if exists, null otherwise.
   */
  EncryptedKey getEK() {
    return encKey;
  }


  /**
   * Sets an EncryptionMethod element.
   *
   * @param encMetElem  The EncryptionMethod element to be set.
   */
  public void setEncryptionMethod(Element encMetElem) {
    EncryptionMethod encMet = null;
    if (encMetElem != null)
      encMet = new EncryptionMethod(encMetElem);

    this.encMet = encMet;
  }


  /**
   * Returns the EncryptionMethod element.
   *
   * @return  The EncryptionMethod element if exists, null otherwise.
   */
  public Element getEncryptionMethod() {
    Element encMetElem = null;
    if (encMet != null)
      encMetElem = encMet.getBase();

    return encMetElem;
  }


  /**
   * Sets an EncryptionMethod.
   *
   * @param encMet  The EncryptionMethod to be set.
   */
  void setEM(EncryptionMethod encMet) {
    this.encMet = encMet;
  }


  /**
   * Returns the EncryptionMethod.
   *
   * @return  The EncryptionMethod if exists, null otherwise.
   */
  EncryptionMethod getEM() {
    return encMet;
  }

}
