/*
 * Holds an XML element to encrypt, a flag for encrypting only its children, an optional output
 * stream, and an EncryptedData wrapper that setED also registers as the superclass's encrypted
 * item.
 */
package com.ibm.xml.enc;

import java.io.OutputStream;

import org.w3c.dom.Element;

public class XMLContainer extends DataContainer {
    private Element elem = null;
    private boolean contentOnly = false;
    private EncryptedData encData = null;

    public XMLContainer(Element elem, boolean contentOnly, Element encData) {
	this(elem, contentOnly, encData, null);
    }

    public XMLContainer(Element data, boolean wrapper, Element cipherData, OutputStream out) {
	elem = data;
	// True makes encryption serialize only the child nodes and place the cipher element inside the
	// element instead of replacing the whole element.
	contentOnly = wrapper;
	setEncryptedData(cipherData);
	this.out = out;
    }

    public void setData(Element data, boolean wrapper) {
	elem = data;
	contentOnly = wrapper;
    }

    public Element getData() {
	return elem;
    }

    public boolean isContentOnly() {
	return contentOnly;
    }

    public void setEncryptedData(Element encryptedData) {
	EncryptedData ed = null;
	if (encryptedData != null) {
	    ed = new EncryptedData(encryptedData);
	}
	setED(ed);
    }

    public Element getEncryptedData() {
	Element ret = null;
	if (encData != null) {
	    ret = encData.getBase();
	}
	return ret;
    }

    void setED(EncryptedData encData) {
	this.encData = encData;
	super.setEI(encData);
    }

    EncryptedData getED() {
	return encData;
    }

    /**
     * With a null stream, encryption buffers the cipher bytes and stores them as embedded
     * CipherText instead.
     */
    public void setOutputStream(OutputStream out) {
	this.out = out;
    }

    public OutputStream getOutputStream() {
	return out;
    }
}
