/*
 * Maps an XML Encryption algorithm URI to the matching AlgorithmMethod implementation, checking
 * the requested key size where the URI fixes one.
 */
package com.ibm.xml.enc.dom;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.enc.spec.EncryptionMethodParameterSpec;

public final class DOMEncManager {

    /**
     * For AES block cipher and AES key-wrap URIs, keySize must be null or equal to the bit size in
     * the URI; for example, aes192-cbc with 128 throws NoSuchAlgorithmException. Triple DES and
     * RSA URIs pass keySize on unchecked.
     */
    static AlgorithmMethod getEncryptionMethod(String uri, Integer keySize, AlgorithmParameterSpec alg) throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {

	if (uri.equals("http://www.w3.org/2001/04/xmlenc#aes128-cbc")) {
	    if (keySize != null && keySize.intValue() != 128) {
		throw new NoSuchAlgorithmException("keysize doesn't match");
	    }
	    // The CBC and RSA cases cast the parameters to EncryptionMethodParameterSpec, while the
	    // key-wrap cases pass them on uncast.
	    return new DOMAESCBC(uri, keySize, (EncryptionMethodParameterSpec)alg);
	} else if (uri.equals("http://www.w3.org/2001/04/xmlenc#aes192-cbc")) {
	    if (keySize != null && keySize.intValue() != 192) {
		throw new NoSuchAlgorithmException("keysize doesn't match");
	    }
	    return new DOMAESCBC(uri, keySize, (EncryptionMethodParameterSpec)alg);
	} else if (uri.equals("http://www.w3.org/2001/04/xmlenc#aes256-cbc")) {
	    if (keySize != null && keySize.intValue() != 256) {
		throw new NoSuchAlgorithmException("keysize doesn't match");
	    }
	    return new DOMAESCBC(uri, keySize, (EncryptionMethodParameterSpec)alg);
	} else if (uri.equals("http://www.w3.org/2001/04/xmlenc#tripledes-cbc")) {
	    return new DOMTripleDESCBC(keySize, (EncryptionMethodParameterSpec)alg);
	} else if (uri.equals("http://www.w3.org/2001/04/xmlenc#rsa-1_5")) {
	    return new DOMRSA15(keySize, (EncryptionMethodParameterSpec)alg);
	} else if (uri.equals("http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p")) {
	    return new DOMRSAOAEP(keySize, (EncryptionMethodParameterSpec)alg);
	} else if (uri.equals("http://www.w3.org/2001/04/xmlenc#kw-aes128")) {
	    if (keySize != null && keySize.intValue() != 128) {
		throw new NoSuchAlgorithmException("keysize doesn't match");
	    }
	    return new DOMKWAES("http://www.w3.org/2001/04/xmlenc#kw-aes128", keySize, alg);
	} else if (uri.equals("http://www.w3.org/2001/04/xmlenc#kw-aes192")) {
	    if (keySize != null && keySize.intValue() != 192) {
		throw new NoSuchAlgorithmException("keysize doesn't match");
	    }
	    return new DOMKWAES("http://www.w3.org/2001/04/xmlenc#kw-aes192", keySize, alg);
	} else if (uri.equals("http://www.w3.org/2001/04/xmlenc#kw-aes256")) {
	    if (keySize != null && keySize.intValue() != 256) {
		throw new NoSuchAlgorithmException("keysize doesn't match");
	    }
	    return new DOMKWAES("http://www.w3.org/2001/04/xmlenc#kw-aes256", keySize, alg);
	} else if (uri.equals("http://www.w3.org/2001/04/xmlenc#kw-tripledes")) {
	    return new DOMKWTripleDES(keySize, alg);
	} else {
	    throw new NoSuchAlgorithmException("unsupported algorithm: " + uri);
	}
    }

}
