/*
 * Encrypts a DOM document, element or text node with a JCE cipher and wraps the result in a new
 * element whose text child is the base64 ciphertext and whose attributes record content type,
 * charset, transfer encoding, algorithm and IV, the same attributes NodeDecryptor reads back.
 * encrypt builds that element through getEncryptedNode and then swaps it into the source node's
 * parent. getEncryptedNode chooses the algorithm, cipher and charset, while getEncryptedString and
 * getIV produce the base64 text. The provider, tag name and charset fields are set by setters and
 * read on every call.
 */
package com.ibm.dom.security;

import com.ibm.xml.security.util.XSSException;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.mail.internet.MimeUtility;

import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * This is a helper class to encrypt a DOM node without using DSIG package.
 */
public class NodeEncryptor {

	private static final String DEFAULT_ENC_TAG = "EncryptedElement";

	private static final String contentTypeAtr = "contentType";
	private static final String charsetAtr = "charset";
	private static final String defaultEncodingCharset = "UTF8";
	protected static final String defaultTransferEncoding = "base64";

	protected String provider = null;
	protected String encryptedTagName = DEFAULT_ENC_TAG;
	protected String encodingCharset = null;

	public Node encrypt(Node sourceNode, Key key) throws XSSException {
		return encrypt(sourceNode, key, null);
	}
	
	public Node encrypt(
		Node sourceNode,
		Key key,
		String algorithm)
		throws XSSException {

		// The element is built before the parent is checked, so a parentless source fails only
		// after encryption but leaves the tree unchanged; replaceChild then puts the new element
		// where the source was.
		Node encryptedNode = getEncryptedNode(sourceNode, key, algorithm);
		Node parent = sourceNode.getParentNode();
		
		if (parent == null) {
			throw new XSSException("cannot get the parent of the given node");
		}

		try {
			parent.replaceChild(encryptedNode, sourceNode);
		}
		catch (DOMException ex) {
			throw new XSSException(ex);
		}

		return encryptedNode;
	}

	public Node getEncryptedNode(Node sourceNode, Key key) throws XSSException {
		return getEncryptedNode(sourceNode, key, null);
	}

	public Node getEncryptedNode(
		Node sourceNode,
		Key key,
		String algorithm)
		throws XSSException {

		if (sourceNode == null || key == null) {
			throw new IllegalArgumentException("argument(s) not passed");
		}
	
		// Only documents, elements and text nodes can be serialized or written by
		// getEncryptedString.
		short sourceNodeType = sourceNode.getNodeType();
		if (sourceNodeType != Node.DOCUMENT_NODE &&
			sourceNodeType != Node.ELEMENT_NODE &&
			sourceNodeType != Node.TEXT_NODE) {

			throw new IllegalArgumentException("unsupported node type");
		}
		
		Document document = null;
		String encryptionAlgorithm = algorithm;
		Element dstElement = null;
		String encodingCharset = null;

		if (sourceNodeType == Node.DOCUMENT_NODE) {
			document = (Document)sourceNode;
		}
		else {
			document = sourceNode.getOwnerDocument();
		}

		if (document == null) {
			throw new XSSException("cannot get the associated Document");
		}


		// With no explicit algorithm the key's own algorithm name is used, so an AES key gives
		// "AES".
		if (encryptionAlgorithm == null) {
			encryptionAlgorithm = key.getAlgorithm();
		}

		Cipher  cipher = null;

		// The configured charset applies only to text nodes; serialized elements and documents are
		// always written as UTF8.
		if (sourceNodeType == Node.TEXT_NODE && this.encodingCharset != null) {
			encodingCharset = this.encodingCharset;
		}
		else {
			encodingCharset = defaultEncodingCharset;
		}

		try {
			cipher = getCipher(key, encryptionAlgorithm);
			// When the caller named no algorithm and the cipher works in blocks, the cipher is
			// rebuilt in CBC mode with padding, so "AES" becomes "AES/CBC/PKCS5Padding" and init
			// generates an IV. Stream ciphers report block size 0 and keep the bare name.
			if (algorithm == null && cipher.getBlockSize() > 0) {
				encryptionAlgorithm += "/CBC/PKCS5Padding";
				cipher = getCipher(key, encryptionAlgorithm);
			}
			String encryptedContent =
				getEncryptedString(sourceNode, cipher, encodingCharset);

			String tagName = encryptedTagName != null ?
				encryptedTagName : DEFAULT_ENC_TAG;

			dstElement = document.createElement(tagName);

			if (sourceNodeType == Node.TEXT_NODE) {
				dstElement.setAttribute(contentTypeAtr, "text/plain");
				dstElement.setAttribute(charsetAtr, encodingCharset);
			}
			else {
				dstElement.setAttribute(contentTypeAtr, "text/xml");
			}

			dstElement.setAttribute(
				"encoding", defaultTransferEncoding);

			dstElement.setAttribute(
				"algorithm", encryptionAlgorithm);

			// Ciphers without an IV return null here, and then no iv attribute is written.
			String initialVector = getIV(cipher);
			if (initialVector != null) {
				dstElement.setAttribute("iv", initialVector);
			}
			dstElement.appendChild(document.createTextNode(encryptedContent));
		}
		catch (Exception ex) {
			throw new XSSException(ex);
		}

		return dstElement;
	}

	private String getEncryptedString(Node theFileNode, Cipher cipher,
		String charset) throws Exception {

		String thisString = null;

		if (theFileNode.getNodeType() == Node.TEXT_NODE) {
			thisString = ((Text)theFileNode).getData();
			// Empty text skips the cipher, so the new element gets an empty text child.
			if (thisString == null || thisString.length() == 0) {
				return "";
			}
		}

		// Characters go through the charset encoder, then the cipher, then the base64 encoder, and
		// finally into dst.
		ByteArrayOutputStream dst = new ByteArrayOutputStream();
		OutputStreamWriter out = new OutputStreamWriter(new CipherOutputStream(
			MimeUtility.encode(dst, defaultTransferEncoding), cipher), charset);

		if (thisString == null) {
			OutputFormat of = new OutputFormat();
			of.setOmitXMLDeclaration(true);
			BaseMarkupSerializer serializer = new XMLSerializer(out, of);
			switch (theFileNode.getNodeType()) {
			case Node.ELEMENT_NODE:
				serializer.serialize((Element)theFileNode);
				break;
			case Node.DOCUMENT_NODE:
				serializer.serialize((Document)theFileNode);
				break;
			}
		}
		else {
			out.write(thisString);
		}
		// Closing the writer also closes the cipher stream, which writes the final padded block,
		// and the base64 encoder, which emits its trailing characters; dst is complete only after
		// this.
		out.flush();
		out.close();
		dst.close();

		// Base64 output is ASCII, so iso-8859-1 turns each byte into one character.
		return dst.toString("iso-8859-1");
	}

	private Cipher getCipher(Key key, String algo) throws Exception {
		Cipher cipher = null;
		if (provider == null) {
			cipher = Cipher.getInstance(algo);
		}
		else {
			cipher = Cipher.getInstance(algo, provider);
		}

		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher;
	}

	private String getIV(Cipher cipher) throws Exception {

		byte initialVector[] = cipher.getIV();
		if (initialVector == null) {
			return null;
		}

		// The capacity is four characters per three bytes, rounded up: a 16-byte IV gives
		// ((15)/3+1)*4 = 24.
		ByteArrayOutputStream base64Buf = new ByteArrayOutputStream(
			((initialVector.length -1)/3 + 1)*4);

		OutputStream base64 = MimeUtility.encode(
			base64Buf, defaultTransferEncoding);

		base64.write(initialVector);
		// Closing the encoder flushes the last partial group and its padding into base64Buf.
		base64.close();
		base64Buf.close();
		return base64Buf.toString("iso-8859-1");
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String providerName) {
		this.provider = providerName;
	}

	public String getEncryptedTagName() {
		return encryptedTagName;
	}

	public void setEncryptedTagName(String encryptedTagName) {
		this.encryptedTagName = encryptedTagName;
	}

	public String getEncodingCharset() {
		return encodingCharset;
	}

	/**
	 * Used only when encrypting text nodes; a null value falls back to UTF8.
	 */
	public void setEncodingCharset(String charset) {
		this.encodingCharset = charset;
	}
}
