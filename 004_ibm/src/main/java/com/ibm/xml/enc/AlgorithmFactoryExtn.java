package com.ibm.xml.enc;

import com.ibm.xml.dsig.AlgorithmFactory;
import com.ibm.xml.enc.type.EncryptionMethod;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.NoSuchPaddingException;

/**
 * The AlgorithmFactoryExtn class allows an application to create
 * objects suitable to perform the necessary operations related to
 * a W3C XML Encryption 1.0 element. Similar to 
 * java.security.{KeyFactory, KeyPairGenerator, MessageDigest, 
 * Signature}, this class provides access to XML-specific
 * encryption engines.
 * <p>
 * Such engines can be encryption, key generation, encoding and
 * serialization engines.
 *
 * @see AlgorithmFactory
 */
public class AlgorithmFactoryExtn extends AlgorithmFactory {


	/** 
	 * Constructs an AlgorithmFactoryExtn object with no specific
	 * JCE provider.
	 */
	public AlgorithmFactoryExtn() {
		this(null);

	} // <init>()

	/** 
	 * Constructs an AlgorithmFactoryExtn object with the 
	 * specified provider name.
	 *
	 * @param providerName The provider name.
	 */
	public AlgorithmFactoryExtn(String providerName) {
		super(providerName);

	} // <init>(String)

	/**
	 * Returns an encryption engine for the specified encryption method 
	 * algorithm.
	 *
	 * @param encryptionMethod The EncryptionMethod to encrypt with.
	 */
	public EncryptionEngine getEncryptionEngine(EncryptionMethod encryptionMethod)
	throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, StructureException {

		if (encryptionMethod == null) {
			throw new NullPointerException("EncryptionMethod element not specified");
		}

		String algorithm = encryptionMethod.getAlgorithm();
		EncryptionEngine encryptionEngine = null;

		if (algorithm != null) {
			if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#tripledes-cbc")) {
				encryptionEngine = new EncryptionEngine.TripleDESCBC(encryptionMethod, provider);
			}
			else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#rsa-1_5")) {
				encryptionEngine = new EncryptionEngine.RSA15(encryptionMethod, provider, this);
			}
			else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#kw-tripledes")) {
				encryptionEngine = new EncryptionEngine.KWTripleDES(encryptionMethod, provider, this);
			}
			else {
				throw new NoSuchAlgorithmException("Unknown algorithm: "+algorithm);
			}
		}
		else {
			throw new StructureException("Algorithm attribute not specified");
		}

		return encryptionEngine;
	}

	/**
	 * Returns a key generator for the specified (unencrypted) key.
	 *
	 * @param key The (unencrypted) key to use to generate keys.
	 */
	public KeyGenerationEngine getKeyGenerationEngine(Key key) 
	throws NoSuchAlgorithmException, NoSuchProviderException {

		if (key == null) {
			throw new NullPointerException("Key not specified");
		}

		String algorithm = key.getAlgorithm();
		KeyGenerationEngine keyGenerationEngine = null;

		if (algorithm.equals("DESede")) {
			keyGenerationEngine = new KeyGenerationEngine.TripleDES(null, provider);
		}
		else {
			throw new NoSuchAlgorithmException("Unknown algorithm: "+algorithm);
		}

		return keyGenerationEngine;
	}

	/**
	 * Returns a key generator for the specified encryption method
	 * algorithm.
	 *
	 * @param encryptionMethod The EncryptionMethod by which to 
	 *                         generate keys.
	 */
	public KeyGenerationEngine getKeyGenerationEngine(EncryptionMethod encryptionMethod)
	throws NoSuchAlgorithmException, NoSuchProviderException, StructureException {

		if (encryptionMethod == null) {
			throw new NullPointerException("EncryptionMethod element not specified");
		}

		String algorithm = encryptionMethod.getAlgorithm();
		KeyGenerationEngine keyGenerationEngine = null;

		if (algorithm != null) {
			if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#tripledes-cbc")) {
				keyGenerationEngine = new KeyGenerationEngine.TripleDES(encryptionMethod, provider);
			}
			else {
				throw new NoSuchAlgorithmException("Unknown algorithm: "+algorithm);
			}
		}
		else {
			throw new StructureException("Algorithm attribute not specified");
		}

		return keyGenerationEngine;
	}

	/**
	 * Returns an encoding engine for the specified algorithm.
	 *
	 * @param algorithm The URI identifying the encoding algorithm
	 * for the CipherData.
	 */
	public EncodingEngine getEncodingEngine(String algorithm)
	throws NoSuchAlgorithmException {

		if (algorithm == null) {
			throw new NullPointerException("Algorithm not specified");
		}

		EncodingEngine encodingEngine = null;

		if (algorithm.equals("http://www.w3.org/2000/09/xmldsig#base64")) {
			encodingEngine = new EncodingEngine.Base64();
		}
		else if (algorithm.equals("http://www.trl.ibm.com/xmlenc#hex")) {
			encodingEngine = new EncodingEngine.Hex();
		}
		else {
			throw new NoSuchAlgorithmException("Unknown algorithm: "+algorithm);
		}

		return encodingEngine;
	}

	/**
	 * Returns an XNI serialization engine for the specified type.
	 *
	 * @param type The URI identifying the type of the data.
	 */
	public XNISerializationEngine getXNISerializationEngine(String type)
	throws NoSuchAlgorithmException {

		if (type == null) {
			throw new NullPointerException("Type not specified");
		}

		XNISerializationEngine xniSerializationEngine = null;

		if (type.equals("http://www.w3.org/2001/04/xmlenc#Element")) {
			xniSerializationEngine = new XNISerializationEngine.XMLElement();
		}
		else if (type.equals("http://www.w3.org/2001/04/xmlenc#Content")) {
			xniSerializationEngine = new XNISerializationEngine.XMLElementContent();
		}
		else {
			throw new NoSuchAlgorithmException("Unknown type: "+type);
		}

		return xniSerializationEngine;
	}
}
