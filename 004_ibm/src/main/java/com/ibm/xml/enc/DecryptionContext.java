package com.ibm.xml.enc;

import com.ibm.xml.enc.type.CipherData;
import com.ibm.xml.enc.type.CipherReference;
import com.ibm.xml.enc.type.CipherValue;
import com.ibm.xml.enc.type.DsTransforms;
import com.ibm.xml.enc.type.EncryptedData;
import com.ibm.xml.enc.type.EncryptedKey;
import com.ibm.xml.enc.type.EncryptedType;
import com.ibm.xml.enc.type.EncryptionMethod;
import com.ibm.xml.enc.type.KeyInfo;
import com.ibm.xml.enc.type.Transform;
import com.ibm.xml.enc.type.TransformsType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * The DecryptionContext class contains state about an operation to
 * perform on an XML Encryption 1.0 EncryptedData or EncryptedKey element.
 * Applications should use multiple DecryptionContext instances to 
 * decrypt multiple EncryptedData or EncryptedKey elements. Every instance
 * must set all the required properties (algorithm factory, key or key info
 * resolver, id resolver, and encrypted type and encryption method) prior
 * to invoking {@link #decrypt()}.
 * <p>
 * After the operation successfully completes, the plaintext
 * can be retrieved via {@link #getData()}.
 *
 * @see EncryptedTypeContainer
 * @see KeyInfoResolver
 */
public class DecryptionContext {


	//
    // Data
    //

	private EncryptedTypeContainer fEncryptedTypeContainer;
	private EncryptionMethod fEncryptionMethod;
	private AlgorithmParameterSpec fParameters;
	private Key fKey;
	private AlgorithmFactoryExtn fAlgorithmFactory;
	private KeyInfoResolver fKeyInfoResolver;
	private com.ibm.xml.dsig.IDResolver fIdResolver;
	private Object fData;
	private String fType;


	//
    // Constructors
    //

	/** 
	 * Default constructor.
	 */
	public DecryptionContext() {
	}


	//
    // Public methods
    //

	/**
	 * Prepares this context to decrypt an EncryptedData or 
	 * EncryptedKey based on an input stream, type, encryption 
	 * method, and an optional KeyInfo element.
	 */
	public void setEncryptedType(java.io.InputStream encryptedTypeInputStream, String type, Element encryptionMethod, Element keyInfo)
	throws java.io.IOException, org.xml.sax.SAXException {

		Element encryptedType = null;

		if (encryptedTypeInputStream != null) {
			encryptedType = new DOMParserExtn().parse(encryptedTypeInputStream).getDocumentElement();
		}

		setEncryptedType(encryptedType, type, encryptionMethod, keyInfo);

	} // setEncryptedType(InputStream,String,Element,Element)

	/**
	 * Prepares this context to decrypt an EncryptedData or 
	 * EncryptedKey based on an element, type, encryption method, 
	 * and an optional KeyInfo element.
	 */
	public void setEncryptedType(Element encryptedType, String type, Element encryptionMethod, Element keyInfo) {

		setEncryptedTypeContainer(new EncryptedTypeContainer(encryptedType, type, encryptionMethod, keyInfo));

	} // setEncryptedType(Element,String,Element,Element)

	void setEncryptedTypeContainer(EncryptedTypeContainer encryptedTypeContainer) {
		fEncryptedTypeContainer = encryptedTypeContainer;

	} // setEncryptedTypeContainer(EncryptedTypeContainer)

	/**
	 * Sets the encryption method passed to the encryption engine
	 * when unwrapping the key of an EncryptedKey.
	 */
	 public void setEncryptionMethod(Element encryptionMethod) {
		com.ibm.xml.enc.type.EncryptionMethod em = null;
		if (encryptionMethod != null) {
			em = new com.ibm.xml.enc.type.EncryptionMethod(encryptionMethod);
		}
		fEncryptionMethod = em;
	}

	/**
	 * Sets the algorithm parameters used to initialize the
	 * encryption engine.
	 */
	public void setParameters(AlgorithmParameterSpec parameters) {
		fParameters = parameters;

	} // setParameters(AlgorithmParameterSpec)

	/**
	 * Sets the key (used in place of a key specified by a
	 * KeyInfo element) to decrypt with during this operation.
	 */
	public void setKey(Key key) {
		fKey = key;

	} // setKey(Key)

	/**
	 * Sets the algorithm factory to use during this operation.
	 */
	public void setAlgorithmFactory(AlgorithmFactoryExtn algorithmFactory) {
		fAlgorithmFactory = algorithmFactory;

	} // setAlgorithmFactory(AlgorithmFactoryExtn)

	/**
	 * Sets the resolver to resolve KeyInfo elements.
	 */
	public void setKeyInfoResolver(KeyInfoResolver keyInfoResolver) {
		fKeyInfoResolver = keyInfoResolver;

	} // setKeyInfoResolver(KeyInfoResolver)

	/**
	 * Sets the ID resolver to resolve cipher data references.
	 */
	public void setIdResolver(com.ibm.xml.dsig.IDResolver idResolver) {
		fIdResolver = idResolver;

	} // setIdResolver(com.ibm.xml.dsig.IDResolver)

	/**
	 * Returns the decrypted data as an input stream
	 * object or a key object depending on whether the input
	 * was an EncryptedData element or an EncryptedKey element,
	 * respectively.
	 */
	public Object getData() {
		return fData;

	} // getData():Object

	/**
	 * Returns the type of the decrypted data, given by the Type 
	 * attribute on the EncryptedData or EncryptedKey element, or 
	 * the type argument passed into this context.
	 */
	public String getType() {
		return fType;

	} // getType():String

	/**
	 * Returns the key used for decryption, be it specified or resolved.
	 */
	public Key getKey() {
		return fKey;

	} // getKey():Key

	/**
	 * Decrypts the specified data based on the current properties
	 * of this decryption context. After successful decryption of 
	 * an EncryptedData element, the data can be accessed via the 
	 * getData method which returns an input stream. After 
	 * successful decryption of an EncryptedKey element, the data
	 * can be accessed via the getData method which returns a Key
	 * object.
	 *
	 * @see #getData
	 */
	public void decrypt()
	throws javax.crypto.BadPaddingException,
		   java.io.IOException,
	       javax.crypto.IllegalBlockSizeException,
	       java.security.InvalidAlgorithmParameterException,
	       java.security.InvalidKeyException,
		   KeyInfoResolvingException,
           java.security.NoSuchAlgorithmException,
		   javax.crypto.NoSuchPaddingException,
		   java.security.NoSuchProviderException,
		   StructureException,
		   com.ibm.xml.dsig.XSignatureException {

		// perform validation
		if (fEncryptedTypeContainer == null) {
			throw new NullPointerException("Encrypted data or key not specified");
		}
		EncryptedType encryptedType = fEncryptedTypeContainer.getET();
		if (encryptedType == null) {
			throw new NullPointerException("EncryptedData or EncryptedKey element not specified");
		}

		// process encrypted element
		EncryptionEngine encryptionEngine = null;
		if (encryptedType instanceof EncryptedData) {
			encryptionEngine = getEncryptionEngine(javax.crypto.Cipher.DECRYPT_MODE);
			InputStream cipherInputStream = getInputStream();
			fData = new EncryptionInputStream(cipherInputStream, encryptionEngine);

			// skip nonce
			byte[] nonce = getNonce();
			if (nonce != null) {
				((InputStream)fData).skip(nonce.length);
			}
		}
		else if (encryptedType instanceof EncryptedKey) {
			encryptionEngine = getEncryptionEngine(javax.crypto.Cipher.UNWRAP_MODE);
			fData = encryptionEngine.unwrap(com.ibm.xml.enc.util.Util.getBytes(getInputStream()), fEncryptionMethod);
		}

		// save EncryptedType element type
		fType = fEncryptedTypeContainer.getType();

	} // decrypt()

	/** 
	 * Returns an instance of the encryption engine for this context.
	 */
	private EncryptionEngine getEncryptionEngine(int mode)
	throws java.security.InvalidAlgorithmParameterException, 
		   java.security.InvalidKeyException, 
		   KeyInfoResolvingException, 
		   java.security.NoSuchAlgorithmException, 
		   javax.crypto.NoSuchPaddingException, 
		   java.security.NoSuchProviderException, 
		   StructureException {

		EncryptionMethod encryptionMethod = fEncryptedTypeContainer.getEM();

		// check
		if (encryptionMethod == null) {
			throw new StructureException("EncryptionMethod element not specified");
		}
		if (fAlgorithmFactory == null) {
			throw new NullPointerException("Algorithm factory not specified");
		}

		// initialize engine
		EncryptionEngine encryptionEngine = fAlgorithmFactory.getEncryptionEngine(encryptionMethod);
		Key key = _getKey();
		if (key == null) {
			throw new NullPointerException("Key not specified or obtained");
		}
		encryptionEngine.init(mode, key, fParameters);

		return encryptionEngine;

	} // getEncryptionEngine(int):EncryptionEngine

	/**
	 * Returns the key, be it specified or retrieved.
	 */
	private Key _getKey() 
	throws KeyInfoResolvingException,
		   StructureException {

		if (fKey == null) {
			KeyInfo ki = fEncryptedTypeContainer.getKI();
			if (ki == null) {
				throw new StructureException("KeyInfo element not specified");
			}
			if (fKeyInfoResolver == null) {
				throw new NullPointerException("KeyInfo resolver not specified");
			}
			fKey = fKeyInfoResolver.resolve(ki, fEncryptedTypeContainer.getEM());
		}

		return fKey;

	} // _getKey():Key

	/**
	 * Returns the cipher input stream of the encrypted data, 
	 * dereferencing a cipher reference if necessary.
	 */
	private InputStream getInputStream()
	throws StructureException,
		   com.ibm.xml.dsig.XSignatureException {

		CipherData cipherData = fEncryptedTypeContainer.getET().getCipherData();

		if (cipherData != null) {
			CipherValue cipherValue = cipherData.getCipherValue();
			CipherReference cipherReference = cipherData.getCipherReference();
			byte[] data = null;
			if (cipherValue != null) {
				data = cipherValue.getValue();
				if (data == null) {
					throw new StructureException("Cipher value not specified");
				}
			}
			else if (cipherReference != null) {
				String uriAttribute = cipherReference.getURI();
				if (uriAttribute == null) {
					throw new StructureException("URI attribute not specified");
				}
				Element refElement = cipherReference.getBase();
				TransformsType transformsType = cipherReference.getTransforms();
				if (transformsType != null) {
					// translate transforms type into transforms
					DsTransforms transforms = new DsTransforms();
					Iterator itr = transformsType.getTransforms().iterator();
					while (itr.hasNext()) {
						Transform transform = (Transform)itr.next();
						transforms.addTransform(transform);
					}
					Element transformsElement = transforms.createElement(refElement.getOwnerDocument());
					// insert transforms element
					refElement = (Element)refElement.cloneNode(false);
					refElement.appendChild(transformsElement);
				}
				// retrieve data
				com.ibm.xml.dsig.SignatureContext signatureContext = 
					new SignatureContextExtn();
				signatureContext.setAlgorithmFactory(fAlgorithmFactory);
				signatureContext.setIDResolver(fIdResolver);
				data = (byte[])signatureContext.retrieve(refElement);
			}
			else {
				throw new StructureException("CipherValue and CipherReference elements not specified");
			}
			return new ByteArrayInputStream(data);
		}

		throw new StructureException("CipherData element not specified");

	} // getInputStream():InputStream

	/**
	 * Return the nonce, used as a random prefix to the CipherValue.
	 */
	private byte[] getNonce() {
		return fEncryptedTypeContainer.getET().getCipherData().getNonce();

	} // getNonce():byte[]

} // class DecryptionContext
