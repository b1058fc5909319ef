/*
 * Wraps a BigInteger as base64 text for a crypto binary element, either encoding a given number or
 * decoding one from a text node.
 */
package com.ibm.xml.enc.dom;

import java.io.IOException;
import java.math.BigInteger;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dom.DOMCryptoContext;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public final class DOMCryptoBinary extends DOMStructure  {

    // the BigInteger value
    private final BigInteger bigNum;

    private String value;

    /**
     * If encoding throws an IOException, value is left null.
     */
    public DOMCryptoBinary(BigInteger bigNum) {
	if (bigNum == null)
	    throw new NullPointerException("bigNum is null");

	this.bigNum = bigNum;

	byte[] b = bigNum.toByteArray();
	try {
	    this.value = Base64.encode(bigNum);
	} catch (IOException ex) {
	    this.value = null;
	}
    }

    // Create an instance from the content of Node.
    public DOMCryptoBinary(Node content) throws MarshalException {
	// The parsed node's own text is kept as is for marshal.
	this.value = content.getNodeValue();
	try {
	    // The decoded bytes are read as an unsigned magnitude, so a leading byte of 0xFF still
	    // gives a positive number. Any failure, including content that is not a Text node, becomes
	    // a MarshalException.
	    this.bigNum = new BigInteger(1, Base64.decode(((Text)content).getData()));
	} catch (Exception ex) {
	    throw new MarshalException(ex);
	}
    }

    public BigInteger getBigNum() { return bigNum; }

    /**
     * Appends the stored text as a new text node of parent.
     */
    public void marshal(Node parent, String dsPrefix, DOMCryptoContext context) throws MarshalException {
	Document ownerDoc = DOMUtils.getOwnerDocument(parent);
	parent.appendChild(ownerDoc.createTextNode(value));
    }

}
