/*
 * Pairs a Key with the EncryptedKey wrapper built from an xenc:EncryptedKey element. The public
 * Element constructor and setEncryptedKey both go through setEK, so the local encKey field and the
 * object passed to the superclass through setEI stay the same.
 */
package com.ibm.xml.enc;

import java.security.Key;

import org.w3c.dom.Element;

public class TargetKeyContainer extends DataContainer {

  private Key          key = null;
  private EncryptedKey encKey = null;

  /**
   *  Construct instance of this container by given key
   *  and <tt>xenc:EncryptedKey</tt>.
   */
  public TargetKeyContainer(Key key, Element ek) {
	  super();
	  this.key = key;
	  this.setEncryptedKey(ek);
  }

  /**
   *  Construct instance of this container by given key
   *  and <tt>xenc:EncryptedKey</tt>.
   */
  TargetKeyContainer(Key key, EncryptedKey ek) {
	  super();
	  this.key = key;
	  this.setEK(ek);
  }

  public void setData(Key key) {
    this.key = key;
  }

  public Key getData() {
    return key;
  }

  public void setEncryptedKey(Element ek) {
    EncryptedKey encKey = null;
    if (ek != null) {
      encKey = new EncryptedKey(ek);
    }
    setEK(encKey);
  }

  public Element getEncryptedKey() {
    Element e = null;
    if (encKey != null) {
      e = encKey.getBase();
    }
    return e;
  }

  /**
   * Keep this the only writer of encKey; a null argument clears both the field and the superclass
   * copy.
   */
  void setEK(EncryptedKey encKey) {
    this.encKey = encKey;
    super.setEI(encKey);
  }

  EncryptedKey getEK() {
    return encKey;
  }

}
