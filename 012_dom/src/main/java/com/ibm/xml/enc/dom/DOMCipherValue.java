/*
 * Holds a CipherValue's raw bytes together with their base64 text, either encoded from bytes or
 * read from an element's text, and writes the text back out inside CipherData/CipherValue
 * elements.
 */
package com.ibm.xml.enc.dom;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.enc.CipherValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DOMCipherValue
    extends DOMCipherData
    implements CipherValue
{

    private byte[] value;

    private String valueBase64;

    private Element parent;
    private Element elem;
    private XMLCryptoContext context;

    /**
     * Copies the bytes and encodes them once, so marshal writes the stored text without encoding
     * again.
     */
    DOMCipherValue(byte[] value) {
	if (value == null) {
	    throw new IllegalArgumentException("value should not be null");
	}
	this.value = value.clone();
	this.valueBase64 = Utils.base64Encode(value);
    }

    /**
     * Parses a CipherValue element. A decode failure becomes a MarshalException.
     */
    DOMCipherValue(Element parent, Element elem, XMLCryptoContext context) throws MarshalException {
	this.parent = parent;
	this.elem = elem;
	this.context = context;

	String original = DOMUtils.getTextContent(elem);
	// Removes spaces, tabs, CR and LF from the text, so valueBase64 is the text with whitespace
	// removed; decoding below still works on the original text.
	StringTokenizer st =
	    new StringTokenizer(original, " \n\r\t", false);
	StringBuffer buf = new StringBuffer(original.length());
	while (st.hasMoreElements()) {
	    buf.append(st.nextToken());
	}
	valueBase64 = buf.toString();
	try {
	    this.value = Utils.base64Decode(original);
	} catch (IOException ex) {
	    throw new MarshalException(ex);
	}
    }

    /**
     * Writes the stored base64 text. For a parsed value this text has had its whitespace removed.
     */
    public void marshal(Node parent, String dsPrefix, DOMCryptoContext context) throws MarshalException {
	Element elem = DOMUtils.createElement(DOMUtils.getOwnerDocument(parent),
					      "CipherData", "http://www.w3.org/2001/04/xmlenc#", dsPrefix);
	Document ownerDoc = DOMUtils.getOwnerDocument(elem);
	Element value =
	    DOMUtils.createElement(ownerDoc, "CipherValue",
				   "http://www.w3.org/2001/04/xmlenc#", dsPrefix);
	value.appendChild(ownerDoc.createTextNode(valueBase64));
	elem.appendChild(value);
	parent.appendChild(elem);
    }

    public byte[] getValue() {
	return (value == null ? null : value.clone());
    }

    public boolean equals(Object o) {
	if (this == o)
	    return true;

	if (!(o instanceof CipherValue))
	    return false;
	CipherValue ocv = (CipherValue)o;

	// Compares only the decoded bytes, so two CipherValue objects are equal whenever their bytes
	// match, whatever their original text.
	return Utils.compareArray(this.value, ocv.getValue());
    }

}
