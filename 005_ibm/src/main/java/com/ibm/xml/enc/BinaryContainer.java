/*
 * Holds the input stream to be encrypted, together with a wrapper around its EncryptedData
 * element. setEncryptedData stores that wrapper both here and in DataContainer through setEI, so
 * the two stay the same object.
 */
package com.ibm.xml.enc;

import java.io.InputStream;

import org.w3c.dom.Element;

/**
 * Container of a binary stream to be encrypted into an EncryptedData.
 */
public class BinaryContainer extends DataContainer {

  private InputStream data = null;
  private EncryptedData encData = null;

  public BinaryContainer(InputStream data, Element encryptedData) {
    this.data = data;
    setEncryptedData(encryptedData);
  }

  public void setData(InputStream data) {
    this.data = data;
  }

  public InputStream getData() {
    return data;
  }

  public void setEncryptedData(Element encryptedData) {
    // A null element clears the wrapper here and in DataContainer.
    EncryptedData ed = null;
    if (encryptedData != null) ed = new EncryptedData(encryptedData);
    this.encData = ed;
    super.setEI(ed);
  }

  public Element getEncryptedData() {
    return (encData != null) ? encData.getBase() : null;
  }
}
