package com.ibm.dom.security;

import com.ibm.xml.security.util.ParserHandler;
import com.ibm.xml.security.util.XSSException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.Key;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.mail.internet.MimeUtility;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * This is a helper class to decrypt a DOM node without using DSIG package.
 */
public class NodeDecryptor {

	private static final String contentTypeAtr = "contentType";
	private static final String charsetAtr = "charset";
	private static final String defaultEncodingCharset = "UTF8";
	protected static final String defaultTransferEncoding = "base64";

	protected ParserHandler parserHandler = null;
	protected String provider = null;
	protected String encodingCharset = null;

	public Node decrypt(Node sourceNode, Key key) throws XSSException {
		return decrypt(sourceNode, key, null);
	}
	public Node decrypt(
		Node sourceNode,
		Key key,
		String algorithm)
		throws XSSException {

		Node decryptedNode = getDecryptedNode(sourceNode, key, algorithm);
		Node parent = sourceNode.getParentNode();
		
		if (parent == null) {
			throw new XSSException("cannot get the parent of the given node");
		}

		try {
			parent.replaceChild(decryptedNode, sourceNode);
		}
		catch (DOMException ex) {
			throw new XSSException(ex);
		}

		return decryptedNode;
	}

	public Node getDecryptedNode(Node EncryptedNode, Key key) throws XSSException {
		return getDecryptedNode(EncryptedNode, key, null);
	}

	public Node getDecryptedNode(
		Node encryptedNode,
		Key key,
		String algorithm)
		throws XSSException {

		if (encryptedNode == null || key == null) {
			throw new IllegalArgumentException("argument(s) not passed");
		}
	
		if (encryptedNode.getNodeType() != Node.ELEMENT_NODE) {
			throw new IllegalArgumentException("unsupported node type");
		}
		
		String contentType = getContentType((Element)encryptedNode);
		InputStream isSrc = null;
		int dstLen = 0;
		Document dstDoc = encryptedNode.getOwnerDocument();

		if (dstDoc == null) {
			throw new XSSException("cannot get the associated Document");
		}

		String transferEncoding = ((Element)encryptedNode).getAttribute("encoding");

		if (transferEncoding == null || transferEncoding.length() == 0) {
			transferEncoding = defaultTransferEncoding;
		}
		
		NodeList childNodes = encryptedNode.getChildNodes();

		if (childNodes != null) {
			Vector base64Text = null;
			int length = childNodes.getLength();

			for (int i=0; i<length; i++) {
				Node node = childNodes.item(i);
				if (node.getNodeType() == Node.TEXT_NODE) {
					try {
						String text = ((Text)node).getData();
						if (text == null || text.length() == 0) {
							continue;
						}
						if (base64Text == null) {
							base64Text = new Vector();
						}
						base64Text.addElement(text);
					}
					catch (DOMException ex) {
						throw new XSSException(ex);
					}
				}
			}

			if (base64Text != null) {
				try {
					InputStream base64 = new IA5StringInputStream(new Strings(base64Text));
					String algorithmAtr = ((Element)encryptedNode).getAttribute("algorithm");
					String privateKeyAlgoriothm = key.getAlgorithm();
					String algo = null;

					if (algorithmAtr == null || algorithmAtr.length() == 0) {
						algo = (algorithm == null) ? privateKeyAlgoriothm : algorithm;
					}
					else {
						algo = (algorithm == null || ! algorithm.startsWith(algorithmAtr)) ?
								algorithmAtr : algorithm;
					}

					String initialVector = ((Element)encryptedNode).getAttribute("iv");
					Cipher cipher = getCipher(key, algo, initialVector);
					dstLen = cipher.getOutputSize(base64.available() * 3 / 4);
					isSrc = new CipherInputStream(MimeUtility.decode(base64, transferEncoding), cipher);
				}
				catch (Exception ex) {
					throw new XSSException(ex);
				}
			}
		}

		if (isSrc == null) {
			throw new XSSException("no decrypted text found");
		}

		try {
			if (contentType.equals("text/plain")) {
				String encodingCharset = ((Element)encryptedNode).getAttribute(charsetAtr);
				if (encodingCharset == null || encodingCharset.length() == 0) {
					encodingCharset = this.encodingCharset != null ?
						this.encodingCharset : defaultEncodingCharset;
				}
				return dstDoc.createTextNode(
					getDecryptedString(isSrc, dstLen, encodingCharset));
			}
	
			if (contentType.equals("text/xml") ||
				contentType.equals("application/xml")) {
				
				return getDecryptedElement(dstDoc, isSrc);
			}
		}
		catch (Exception ex) {
			throw new XSSException(ex);
		}

		throw new XSSException("unsupported content type");
	}

	private String getDecryptedString(InputStream isSrc, int dstLen, String encodingCharset)
				throws Exception {		

		Reader in = new InputStreamReader(isSrc, encodingCharset);
		StringBuffer buf = new StringBuffer(dstLen);
		char[] cbuf = new char[1024];

		int readLen;

		while ((readLen = in.read(cbuf, 0, cbuf.length)) != -1) {
			buf.append(cbuf, 0, readLen);
		}
		return buf.toString();
	}

	private Node getDecryptedElement(Document doc, InputStream isSrc) 
				throws Exception {
		if (parserHandler == null) {
			throw new XSSException("ParserHander is not set");
		}

		Document dstDoc = parserHandler.getDocument(isSrc);
		Element dstElem = null;
		
		if (dstDoc == null || (dstElem = dstDoc.getDocumentElement()) == null) {
			throw new XSSException("empty Document returned by Parserhandler");
		}
			
		return doc.importNode(dstElem, true);
	}

	private String getContentType(Element srcElem) throws XSSException {
		String contentType = srcElem.getAttribute(contentTypeAtr);
		
		if (contentType == null || ! (contentType.equals("text/plain") ||
			contentType.equals("text/xml") ||
			contentType.equals("application/xml"))) {

			throw new XSSException("unsupported content type");
		}

		return contentType;
	}

	private Cipher getCipher(Key key, String algo, String initialVector)
		throws Exception {
		
		Cipher cipher = null;
		IvParameterSpec iv = null;

		if (initialVector != null && initialVector.length() != 0) {
			byte[] buf = new byte[initialVector.length() * 3 / 4];

			int length = MimeUtility.decode(
				new ByteArrayInputStream(
				initialVector.getBytes("iso-8859-1")),
				"base64").read(buf);

			iv = new IvParameterSpec(buf, 0, length);
		}			

		if (provider == null) {
			cipher = Cipher.getInstance(algo);
		}
		else {
			cipher = Cipher.getInstance(algo, provider);
		}

		if (iv != null) {
			cipher.init(Cipher.DECRYPT_MODE, key, iv);
		}
		else {
			cipher.init(Cipher.DECRYPT_MODE, key);
		}

		return cipher;
	}

	public void setParserHandler(ParserHandler handler) {
		parserHandler = handler;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String providerName) {
		this.provider = providerName;
	}

	/**
	* Reads the characters of a Strings object as bytes, each byte being the
	* low eight bits of one character (a single-octet encoding).
	*/
	public static class IA5StringInputStream extends InputStream {
		/**
		* Remember if close has been called on this.
		*/
		private boolean isClosed = false;
		/**
		* Source of incoming bytes.
		*/
		protected Strings source;
		/**
		* Current offset into source
		*/
		protected int position;
		/**
		* The offset just beyond the last character to be read from source.
		*/
		protected int count;
		/**
		* The offset of the character which was marked.
		*/
		protected int mark = 0;

		public IA5StringInputStream(Strings source) {
			super();
			this.source = source;
			this.position = 0;
			this.count = source.length();
		}

		public synchronized int read() {
			ensureOpen();
			if (position < count) {
				return (int) (source.charAt(position++)) & 0xFF;
			}
			else {
				return -1;
			}
		}

		public synchronized int read(byte[] b, int off, int len) {
			ensureOpen();
			if (b == null) {
				throw new NullPointerException();
			}
			else {
				if (off < 0 || off > b.length || len < 0
					|| off + len > b.length || off + len < 0) {

					throw new IndexOutOfBoundsException();
				}
				else {
					if (position >= this.count) {
						return -1;
					}
					else {
						if (position + len > this.count) {
							len = this.count - position;
						}
						if (len <= 0) {
							return 0;
						}
						else {
							for (int i = off; i < off + len; i++) {
								b[i] =
									(byte) ((int) source.charAt(position++)
											& 0xFF);
							}
							return len;
						}
					}
				}
			}
		}

		public synchronized long skip(long n) {
			ensureOpen();
			if ((long) position + n > (long) count) {
				n = count - position;
			}
			if (n < 0) {
				return 0L;
			}
			position += n;
			return n;
		}

		public synchronized int available() {
			ensureOpen();
			return count - position;
		}
		/**
		* @return boolean whether mark is supported.
		*/
		public boolean markSupported() {
			return true;
		}
		/**
		* @param readAheadLimit ignored; the whole source stays readable.
		*/
		public void mark(int readAheadLimit) {
			ensureOpen();
			mark = position;
		}
		/**
		* Returns you to previous mark.
		*/
		public synchronized void reset() {
			ensureOpen();
			position = mark;
		}
		/**
		* Marks the stream closed and releases the source.
		*/
		public synchronized void close() throws IOException {
			isClosed = true;
			source = null;
		}
		/**
		* Performs no check.
		*/
		private void ensureOpen() {
		}
	}

	/**
	* This class is a conglomeration of more than one String for the purposes
	* of this implementation.
	*/
	public static class Strings {
		private String strings[];
		private int stringLengths[];
		private int totalLength;
		private int currentString;
		private String string;
		private int previousStringIndex;
		private int currentStringIndex;
		/**
		* Constructs a Strings from a single String.
		* @param aString a single String to be stored in the new Strings.
		*/
		public Strings(String aString) {
			strings = null;
			stringLengths = null;
			totalLength = 0;
			currentString = 0;
			string = aString;
			previousStringIndex = 0;
			currentStringIndex = totalLength = aString.length();
		}
		/**
		* Constructs a Strings from a Vector of Strings.
		* @param vectorOfStrings the Vector containing the Strings to be stored.
		* The Vector must not be empty and all the elements must be Strings.
		*/
		public Strings(Vector vectorOfStrings) {
			strings = null;
			stringLengths = null;
			totalLength = 0;
			currentString = 0;
			string = null;

			previousStringIndex = 0;
			currentStringIndex = 0;
			strings = new String[vectorOfStrings.size()];
			stringLengths = new int[strings.length];
			for (int i = 0; i < strings.length; i++) {
				String thisString = (String) vectorOfStrings.elementAt(i);
				strings[i] = thisString;
				totalLength += thisString.length();
				stringLengths[i] = totalLength;
			}
			string = strings[0];
			currentStringIndex = stringLengths[0];
		}
		/**
		* Returns the total length of all the Strings that this Strings object
		* represents.
		* @return an int representing the total length of the contained Strings.
		*/
		public int length() {
			return totalLength;
		}
		/**
		* Returns the character located at a specified offset in the combined
		* character sequence represented by this Strings object. The first
		* character is at offset 0.
		* @param anIndex the offset of the character is to be returned.
		* @return the character at the offset specified.
		*/
		public char charAt(int anIndex) {
			if (anIndex >= previousStringIndex && anIndex < currentStringIndex) {
				return string.charAt(anIndex - previousStringIndex);
			}
			else {
				if (anIndex < 0 || anIndex >= totalLength) {
					return (char) -1;
				}
				else
					if (anIndex == currentStringIndex) {
						do {
							currentString++;
							string = strings[currentString];
							previousStringIndex = currentStringIndex;
							currentStringIndex = stringLengths[currentString];
						}
						while (previousStringIndex == currentStringIndex);
						return string.charAt(0);
					}
					else {
						currentStringIndex = 0;
						for (int i = 0; i < stringLengths.length; i++) {
							previousStringIndex = currentStringIndex;
							currentStringIndex = stringLengths[i];
							if (currentStringIndex > anIndex) {
								string = strings[i];
								currentString = i;
								break;
							}
						}
						return string.charAt(anIndex - previousStringIndex);
					}
			}
		}
	}
}
