package com.ibm.xml.enc;

import java.io.OutputStream;

/**
 * Base of the containers of data to be encrypted (XML, binary stream or key): holds the
 * encrypted item (EncryptedData or EncryptedKey) the cipher text goes into, its
 * EncryptionMethod, and an optional stream the cipher text is written to instead.
 */
public abstract class DataContainer {

  /** Stream receiving the cipher text; null puts the cipher text into the encrypted item. */
  protected OutputStream out = null;

  private EncryptedItem encItem = null;

  void setEI(EncryptedItem encItem) {
    this.encItem = encItem;
  }

  EncryptedItem getEI() {
    return encItem;
  }

  /** The EncryptionMethod of the encrypted item, or null. */
  EncryptionMethod getEM() {
    return (encItem != null) ? encItem.getEncryptionMethod() : null;
  }

  public OutputStream getOutputStream() {
    return out;
  }
}
