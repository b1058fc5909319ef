package com.ibm.xml.enc.dom;

import com.ibm.misc.BASE64Decoder;
import com.ibm.misc.BASE64Encoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.interfaces.RSAKey;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 *
 * Utility fuctions which could be usefull for both encryption and decryption.
 *
 */
public final class Utils {

   /**
    * No meaning, make it private to disable instartiate the class 
    */
    private Utils() {
    }

    /**
	* This method decode the whitespace-allowed base64-encoded binary.
	*
	* @return		the decoded binary
	* @param String 	the white-space allowed base64 encoded data
	*/
    public static byte[] base64Decode(String cv) throws IOException {
	// Whitespace is removed before decoding, so base64 text wrapped across lines in XML still
	// decodes.
	StringTokenizer t = new StringTokenizer(cv, " \n\r\t", false);
	StringBuffer sb = new StringBuffer(cv.length());
	while (t.hasMoreElements()) {
	    sb.append(t.nextToken());
	}

	return new BASE64Decoder().decodeBuffer(sb.toString());

    }

    /**
     *
     * This method encode the binary data to white-space allowed base64 encoded data.
     *
     * @param byte[] 		input binary data.
     * @return			encoded data
     */
    public static String base64Encode(byte[] cv) {
	return new BASE64Encoder().encode(cv);
    }

    /**
     *
     * @param value 
     * @return encoded dada without white-space.
     */
    public static String base64EncodeNoWhite(byte[] value) {
	String base64string = base64Encode(value);
	// Any whitespace or line breaks the encoder puts in are removed. The result is a single
	// unbroken line.
	StringTokenizer t = new StringTokenizer(base64string, " \n\r\t", false);
	StringBuffer sb = new StringBuffer(base64string.length());
	while (t.hasMoreElements()) {
	    sb.append(t.nextToken());
	}
	return sb.toString();
    }
    
    public static byte[] readBytesFromStream(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int nuberOfBytesRead = 0;
		while ((nuberOfBytesRead = is.read(buffer)) != -1) {
			bos.write(buffer, 0, nuberOfBytesRead);
			// Reading continues until end of stream, even after reads that return fewer than 1024
			// bytes. The result holds all the data.
		}
		return bos.toByteArray();

	}
    
    
    /**
     * Convert a node set to a node set which contains all nodes and their attributes
     * @param i iterator over a set of nodes
     * @return a node set which contains all nodes and their attributes
     */
    static Set toNodeSet(Iterator i) {
		// A HashSet is used, so duplicate nodes collapse and input order is lost.
		Set set = new HashSet();
		while (i.hasNext()) {
		    Node n = (Node)i.next();
		    set.add(n);
		    if (n.getNodeType() == Node.ELEMENT_NODE) {
			NamedNodeMap attrs = n.getAttributes();
			for (int k = 0; k < attrs.getLength(); k++) {
			    Node attr = attrs.item(k);
			    set.add(attr);
			}
		    }
		}
		return set;
	    }	

	public static String parseIdFromSameDocumentURI(String uri) {
		// An empty URI gives null, not an ID.
		if (uri.length() == 0) {
		    return null;
		}
		// The leading '#' is dropped. "#abc" gives "abc", and "#xpointer(id('abc'))" gives the
		// text between the first two quotes, "abc".
		String id = uri.substring(1);
		if (id != null && id.startsWith("xpointer(id(")) {
	    	char q = id.indexOf('\'') >= 0 ? '\'' : '"';
	    	int i = id.indexOf(q);
	    	int j = id.indexOf(q, i + 1);
	    	id = id.substring(i + 1, j);
		}
		return id;
	    }
	    
	public static boolean sameDocumentURI(String uri) {
		// A null URI gives false. Both "" and any "#..." count as same-document.
		return uri != null && (uri.length() == 0 || uri.startsWith("#"));
	}
	    
	public static boolean compareArray(byte[] v1, byte[] v2){
	    // Two null arrays compare as not equal, because v2 == null returns false.
	    if (v1 == null && v2 != null) {
		return false;
	    }
	    else if (v2 == null) {
		return false;
	    }
	    else if (v1.length != v2.length) {
		return false;
	    }
	    else {
		for (int i = 0; i < v1.length; i++) {
		    if (v1[i] != v2[i]) {
			return false;
		    }
		}
		return true;
	    }
	}
	
	
	public static String mapAlgorithm(String algorithm) {
	    // Maps an XML Encryption algorithm URI to a JCE key algorithm name. An unknown URI gives
	    // null; a null algorithm throws NullPointerException.
	    if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#aes128-cbc")) {
		return "AES";
	    }
	    else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#aes192-cbc")) {
		return "AES";
	    }
	    else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#aes256-cbc")) {
		return "AES";
	    }
	    else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#kw-aes128")) {
		return "AES";
	    }
	    else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#kw-aes192")) {
		return "AES";
	    }
	    else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#kw-aes256")) {
		return "AES";
	    }
	    else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#kw-tripledes")) {
		return "TripleDES";
	    }
	    else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#tripledes-cbc")) {
		return "TripleDES";
	    }
	    else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#rsa-1_5")) {
		return "RSA";
	    }
	    else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p")) {
		return "RSA";
	    }
	    else {
		return null;
	    }
	}

	public static void checkKeySize(Integer dlen, RSAKey key)
	throws InvalidKeyException {
		// A null dlen throws NullPointerException.
		int odlen = dlen.intValue();
		int alen = key.getModulus().bitLength();
		// A difference of under 8 bits in either direction is accepted. With a specified 1024, a
		// 1020-bit modulus (difference 4) passes, and a 1016-bit one (difference 8) is rejected.
		if (alen != odlen) {
		    if (alen < odlen) {
		if (odlen - alen >= 8) {
		    throw new InvalidKeyException("Keysize doesn't match the specified keysize of EncryptionMethod");
		}
		    }
		    else {
		if (alen > odlen) {
		    if (alen - odlen >= 8) {
			throw new InvalidKeyException("Keysize doesn't match the specified keysize of EncryptionMethod");
		    }
		}
		    }
		}
	}

    
}
