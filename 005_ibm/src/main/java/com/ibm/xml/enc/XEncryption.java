package com.ibm.xml.enc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XEncryption {

    public static final String XMLENC_NS = "http://www.w3.org/2000/11/temp-xmlenc";

    /**
     * @param    ns    namespace URI to be tested.
     *
     * <BR /> Checks if namespace URI ns belongs to XML Encryption standard, or not.
     */
    public static boolean isXmlencNS(String ns) {
        return (ns != null)? (ns == XMLENC_NS || ns.equals(XMLENC_NS)): false;
    }

    private String serURI = XMLENC_NS + "#default";
    private String provider = null;
    private KeyInfoResolver kiRes = null;
    private SerializationEngine serEng = null;

    public XEncryption() {
	serEng = SerializationEngine.getInstance();
    }

    /**
     * @param   serURI   an algorithm URI.
     *
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     *
     * <BR /> Sets a serialization algorithm for XEncryption instance.
     */
    public void setSerializationAlgorithm(String serURI) throws NoSuchAlgorithmException {
	this.serURI = serURI;
	serEng = SerializationEngine.getInstance(serURI);
    }

    /**
     * @return   the serialization algorithm used in XEncryption instance.
     */
    public String getSerializationAlgorithm() {
	return serURI;
    }

    /**
     * @param   provider   the provider of cipher.
     *
     * <BR /> Sets a provider of cipher.
     */
    public void setProvider(String provider) {
	this.provider = provider;
    }

    /**
     * @return   the provider of cipher.
     */
    public String getProvider() {
	return provider;
    }

    /**
     * @param   kiRes   a KeyInfoResolver to be set.
     *
     * <BR /> Sets a KeyInfoResolver for an XEncryption instance.
     */
    public void setKeyInfoResolver(KeyInfoResolver kiRes) {
	this.kiRes = kiRes;
    }

    /**
     * @return   the KeyInfoResolver of an XEncryption instance.
     */
    public KeyInfoResolver getKeyInfoResolver() {
	return kiRes;
    }

    // ----- Encryption method(s)

    /**
     * @param   data        data to be encrypted.
     * @param   wrapper     the flag wrapper.
     * @param   cipherData  the cipher data.
     * @param   key         key for encryption.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     *
     * <BR /> Encrypt data and replace with an element and returns the element.
     */
    public Element encryptAndReplace(Element data, boolean wrapper, Element cipherData, Key key) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
	return encryptAndReplace(new XMLContainer(data, wrapper, cipherData), key);
    }

    /**
     * @param   container  the data container for XML to be encrypted.
     * @param   key        key for encryption.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     *
     * <BR /> Encrypt data container and replace with an element and returns the element.
     */
    public Element encryptAndReplace(XMLContainer container, Key key) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
	if (container == null) return null;
	Element cipherData = encrypt(container, key);
	return replace(container, cipherData);
    }

    /**
     * Replace data with cipher data.
     */
    private Element replace(XMLContainer container, Element cipherData) {
	Node orig = container.getData();
	Document doc = orig.getOwnerDocument();
	if (doc != cipherData.getOwnerDocument()) cipherData = (Element)doc.importNode(cipherData, true);
	if (container.isContentOnly()) {
	    DOMUtil.removeChildNodes(orig);
	    orig.appendChild(cipherData);
	} else {
	    Node parent = orig.getParentNode();
	    if (parent != null) parent.replaceChild(cipherData, orig);
	}
	return cipherData;
    }

    /**
     * @param   data        data to be encrypted.
     * @param   wrapper     the flag wrapper.
     * @param   cipherData  the cipher data.
     * @param   key         key for encryption.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     *
     * <BR /> Encrypts data and returns encrypted data.
     */
    public Element encrypt(Element data, boolean wrapper, Element cipherData, Key key) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
	return encrypt(new XMLContainer(data, wrapper, cipherData), key);
    }

    /**
     * @param   stream      a binary stream of data to be encrypted.
     * @param   cipherData  the cipher data.
     * @param   key         key for encryption.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     *
     * <BR /> Encrypt data and returns encrypted data.
     */
    public Element encrypt(InputStream stream, Element cipherData, Key key) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
	return encrypt(new BinaryContainer(stream, cipherData), key);
    }

    /**
     * @param   keyToBeEncrypted   the key to be encrypted.
     * @param   cipherData       the cipher data.
     * @param   wrapperKey         the wrapper key.
     *
     * @exception   IOException If someting wrong when I/O.
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     *
     * <BR /> Encrypt key and returns cipher data.
     */
    public Element encrypt(Key keyToBeEncrypted, Element cipherData, Key wrapperKey) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
	return encrypt(new TargetKeyContainer(keyToBeEncrypted, cipherData), wrapperKey);
    }

    public Element encrypt(DataContainer container, Key key) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
	if (container == null) return null;
	EncryptedItem ei = container.getEI();
	if (ei == null) throw new NullPointerException("EncryptedItem not specified");

	boolean cond = false;
	OutputStream out = container.getOutputStream();
	ByteArrayOutputStream baos = null;
	if (out == null) {
	    baos = new ByteArrayOutputStream();
	    out = baos;
	    cond = true;
	}

	out = _encrypt(container, key, out);
	out.close();
	if (cond) {
	    byte[] cipherData = baos.toByteArray();
	    CipherText cipherText = ei.getCipherText();
	    if (cipherText == null) {
		ei.setCipherText(CipherText.getInstance(1));
		cipherText = ei.getCipherText();
	    }
	    cipherText.setData(cipherData);
	}
	return ei.getBase();
    }

    private OutputStream _encrypt(DataContainer container, Key key, OutputStream out) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
	out = createEncryptionEngineOutputStream(container.getEM(), key, out);
	if (container instanceof XMLContainer) {
	    encrypt((XMLContainer)container, out);
	} else if (container instanceof BinaryContainer) {
	    encrypt((BinaryContainer)container, out);
	} else if (container instanceof TargetKeyContainer) {
	    encrypt((TargetKeyContainer)container, out);
	}
	return out;
    }

    private OutputStream createEncryptionEngineOutputStream(EncryptionMethod em, Key key, OutputStream out) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
	EncryptionEngine ee = createEncryptionEngine(em);
	if (key == null) throw new NullPointerException("Key not specified");
	ee.init(Cipher.ENCRYPT_MODE, key);
	return new EncryptionEngineOutputStream(out, ee);
    }

    /**
     * Creates an EncryptionEngine instance.
     */
    private EncryptionEngine createEncryptionEngine(EncryptionMethod em) throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
	if (em == null) throw new NullPointerException("EncryptionMethod not specified");
	return EncryptionEngine.getInstance(em, provider, em.getBase().getOwnerDocument());
    }

    private void encrypt(XMLContainer container, OutputStream out) throws IOException {
	Element elem = container.getData();
	if (elem == null) throw new NullPointerException("Data not specified");
	if (container.isContentOnly()) {
	    NodeList nl = DOMUtil.getChildNodes(elem);
	    serEng.serialize(nl, out);
	} else {
	    serEng.serialize(elem, out);
	}
    }

    private void encrypt(BinaryContainer container, OutputStream out) throws IOException {
	InputStream in = container.getData();
	if (in == null) throw new NullPointerException("Data not specified");
	Util.readData(in, out);
    }

    private void encrypt(TargetKeyContainer container, OutputStream out) throws IOException {
	Key key = container.getData();
	if (key == null) throw new NullPointerException("Data not specified");
	out.write(key.getEncoded());
	out.flush();
    }

    /**
     * @param   containers      the arrays of data being encrypted.
     * @param   keyContainers   the key containers used to encrypt the generated key.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   InvalidKeySpecException Thrown if the key specification is invalid.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     * @exception   StructureException Thrown with invalid structure of input value.
     *
     * <BR /> Encrypts all data using an unique key, encrypts that key with the keys
     * specified in the key containers, replaces the data with their cipher data and returns the cipher data.
     */
    public Element[] encryptAndReplace(XMLContainer[] containers, KeyContainer[] keyContainers) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, InvalidKeySpecException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, StructureException {
	if (containers == null) return null;
	int length = containers.length;
	if (length == 0) return new Element[0];

	Element[] cipherDatas = encrypt(containers, keyContainers);
	for (int i=0; i<length; i++) {
	    cipherDatas[i] = replace(containers[i], cipherDatas[i]);
	}
	return cipherDatas;
    }

    /**
     * @param   data              data to be encrypted.
     * @param   wrapper           the flag wrapper.
     * @param   cipherData        the cipher data.
     * @param   key               key for encryption.
     * @param   encryptedKeyElem  the encrypted key element.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   InvalidKeySpecException Thrown if the key specification is invalid.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     * @exception   StructureException Thrown with invalid structure of input value.
     *
     * <BR /> Encrypts data, replaces it with its cipher data and returns the cipher data.
     */
    public Element encryptAndReplace(Element data, boolean wrapper, Element cipherData, Key key, Element encryptedKeyElem) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, InvalidKeySpecException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, StructureException {
	return encryptAndReplace(new XMLContainer(data, wrapper, cipherData), new KeyContainer(key, encryptedKeyElem));
    }

    /**
     * @param   container data container for XML to be encrypted.
     * @param   keyContainer  key for encryption.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   InvalidKeySpecException Thrown if the key specification is invalid.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     * @exception   StructureException Thrown with invalid structure of input value.
     *
     * <BR /> Encrypts data container, replaces the data with its cipher data and returns the cipher data.
     */
    public Element encryptAndReplace(XMLContainer container, KeyContainer keyContainer) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, InvalidKeySpecException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, StructureException {
	if (container == null) return null;
	XMLContainer[] containers = {container};
	KeyContainer[] keyContainers = null;
	if (keyContainer != null) {
	    keyContainers = new KeyContainer[] {keyContainer};
	}
	return encryptAndReplace(containers, keyContainers)[0];
    }

    /**
     * @param   containers     the data containers to be encrypted.
     * @param   keyContainers  the key containers used to encrypt the generated key.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   InvalidKeySpecException Thrown if the key specification is invalid.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     * @exception   StructureException Thrown with invalid structure of input value.
     *
     * <BR /> Encrypts all data with a generated key and returns their cipher data.
     */
    public Element[] encrypt(DataContainer[] containers, KeyContainer[] keyContainers) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, InvalidKeySpecException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, StructureException {
	if (containers == null) return null;

	int length = containers.length;
	if (length == 0) return new Element[0];

	// Generate a symmetric key.
	Key key = EncryptionEngine.generateKey(getEncryptionAlgorithm(containers));

	if (keyContainers == null || keyContainers.length == 0) throw new NullPointerException("KeyContainers not specified");

	// Encrypt the generated symmetric key with the specified key(s) and generate EncryptedKey(s).
	for (KeyContainer kc: keyContainers) {
	    if (kc != null) {
		encrypt(new TargetKeyContainer(key, kc.getEK()), kc.getKey());
	    }
	}

	// Encrypt elements with the key.
	Element[] cipherDatas = new Element[length];
	for (int i=0; i<length; i++) {
	    cipherDatas[i] = encrypt(containers[i], key);
	}
	return cipherDatas;
    }

    /**
     * Get an algorithm used for encryption.
     */
    private String getEncryptionAlgorithm(DataContainer[] containers) throws StructureException {
	String firstAlgorithm = null;
	for (DataContainer container: containers) {
	    EncryptionMethod em = container.getEM();
	    if (em == null) throw new NullPointerException("EncryptionMethod not specified");
	    String algorithm = em.getAlgorithm();
	    if (firstAlgorithm == null) firstAlgorithm = algorithm;
	    if (algorithm == null) throw new StructureException("Algorithm not specified");
	    if (!algorithm.equals(firstAlgorithm)) throw new IllegalArgumentException("Different algorithm: "+algorithm);
	}
	return firstAlgorithm;
    }

    /**
     * @param   data              data to be encrypted.
     * @param   wrapper           the flag wrapper.
     * @param   cipherData        the cipher data.
     * @param   key               key for encryption.
     * @param   encryptedKeyElem  the encrypted key element.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   InvalidKeySpecException Thrown if the key specification is invalid.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     * @exception   StructureException Thrown with invalid structure of input value.
     *
     * <BR /> Encrypt data and returns its cipher data.
     */
    public Element encrypt(Element data, boolean wrapper, Element cipherData, Key key, Element encryptedKeyElem) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, InvalidKeySpecException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, StructureException {
	return encrypt(new XMLContainer(data, wrapper, cipherData), new KeyContainer(key, encryptedKeyElem));
    }

    /**
     * @param   stream            a binary stream of data to be encrypted.
     * @param   cipherData        the cipher data.
     * @param   key               key for encryption.
     * @param   encryptedKeyElem  the encrypted key element.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   InvalidKeySpecException Thrown if the key specification is invalid.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     * @exception   StructureException Thrown with invalid structure of input value.
     *
     * <BR /> Encrypt data and returns its cipher data.
     */
    public Element encrypt(InputStream stream, Element cipherData, Key key, Element encryptedKeyElem) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, InvalidKeySpecException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, StructureException {
	return encrypt(new BinaryContainer(stream, cipherData), new KeyContainer(key, encryptedKeyElem));
    }

    /**
     * @param   keyToBeEncrypted   the key to be encrypted.
     * @param   cipherData       the cipher data.
     * @param   wrapperKey         the wrapper key.
     * @param   encryptedKeyElem   the encrypted key element.
     *
     * @exception   IOException If someting wrong when I/O.
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   InvalidKeySpecException Thrown if the key specification is invalid.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     * @exception   StructureException Thrown with invalid structure of input value.
     *
     * <BR /> Encrypt a key and returns its cipher data.
     */
    public Element encrypt(Key keyToBeEncrypted, Element cipherData, Key wrapperKey, Element encryptedKeyElem) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, InvalidKeySpecException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, StructureException {
	return encrypt(new TargetKeyContainer(keyToBeEncrypted, cipherData), new KeyContainer(wrapperKey, encryptedKeyElem));
    }

    public Element encrypt(DataContainer container, KeyContainer keyContainer) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, InvalidKeySpecException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, StructureException {
	if (container == null) return null;
	DataContainer[] containers = {container};
	KeyContainer[] keyContainers = null;
	if (keyContainer != null) {
	    keyContainers = new KeyContainer[] {keyContainer};
	}
	return encrypt(containers, keyContainers)[0];
    }

    // ===== Decryption methods

    /**
     * @param   encryptedData   an encrypted data.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   MalformedURLException Thrown if the URI exists but cannot be resolved.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     * @exception   SAXException Thrown with a bug of XML parser in the operation of secondary deserialization.
     * @exception   StructureException Thrown with invalid structure of input value.
     *
     * <BR /> Decrypts an encrypted data and replace with the data, and returns the result data.
     */
    public Object decryptAndReplace(Element encryptedData) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, MalformedURLException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, SAXException, StructureException {
	return decryptAndReplace(new EncryptedDataContainer(encryptedData));
    }

    /**
     * @param   container        an EncrpytedDataContainer to decrypt with.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   MalformedURLException Thrown if the URI exists but cannot be resolved.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     * @exception   SAXException Thrown with a bug of XML parser in the operation of secondary deserialization.
     * @exception   StructureException Thrown with invalid structure of input value.
     *
     * <BR /> Decrypt an encrypted data and replace with the data, and return the result data.
     */
    public Object decryptAndReplace(EncryptedDataContainer container) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, MalformedURLException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, SAXException, StructureException {
	if (container == null) return null;
	Object result = decrypt(container);
	Element encryptedData = container.getEncryptedData();
	if (result instanceof Node) {
	    DOMUtil.replaceNode(encryptedData, (Node)result);
	} else if (result instanceof NodeList) {
	    DOMUtil.replaceNode(encryptedData, (NodeList)result);
	} else {
	    throw new RuntimeException("Unacceptable object of class: "+result.getClass().getName());
	}
	return result;
    }

    /**
     * @param   encryptedData   an encrypted data.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   MalformedURLException Thrown if the URI exists but cannot be resolved.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     * @exception   SAXException Thrown with a bug of XML parser in the operation of secondary deserialization.
     * @exception   StructureException Thrown with invalid structure of input value.
     *
     * <BR /> Decrypts an encrypted data and create an element of it.
     */
    public Object decrypt(Element encryptedData) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, MalformedURLException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, SAXException, StructureException {
	return decrypt(new EncryptedDataContainer(encryptedData));
    }

    /**
     * @param   container        an EncrpytedDataContainer to decrypt with.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   MalformedURLException Thrown if the URI exists but cannot be resolved.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     * @exception   SAXException Thrown with a bug of XML parser in the operation of secondary deserialization.
     * @exception   StructureException Thrown with invalid structure of input value.
     *
     * <BR /> Decrypt an encrypted data and create an element of it.
     */
    public Object decrypt(EncryptedDataContainer container) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, MalformedURLException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, SAXException, StructureException {
	if (container == null) return null;
	EncryptedData encryptedData = container.getED();
	if (encryptedData == null) throw new NullPointerException("EncryptedData not specified");

	EncryptionMethod em = container.getEM();

	Key key = container.getKey();
	if (key == null) {
	    KeyInfo ki = container.getKI();
	    if (ki != null) key = getKey(ki, em);
	}
	if (key == null) {
	    EncryptedKey ek = container.getEK();
	    if (ek != null) key = getKey(ek, container, em);
	}
	if (key == null) {
	    KeyInfo ki = encryptedData.getKeyInfo();
	    if (ki != null) key = getKey(ki, em);
	}
	if (key == null) {
	    List encryptedKeyList = encryptedData.getEncryptedKeyList();
	    if (encryptedKeyList != null) key = getKey(encryptedKeyList, em);
	}

	CipherText cipherText = encryptedData.getCipherText();
	if (cipherText == null) throw new StructureException("CipherText not specified");

	InputStream in = createInputStream(cipherText);
	Object object = null;
	try {
	    InputStream stream = createEncryptionEngineInputStream(em, key, in);
	    String type = container.getType();
	    Node target = encryptedData.getBase();
	    Document doc = target.getOwnerDocument();
	    Node parent = target.getParentNode();
	    if (type == null) {
		object = stream;
	    } else if (type.equals("Element")) {
		object = serEng.deserializeAsElement(stream, doc, parent);
	    } else if (type.equals("NodeList")) {
		object = serEng.deserializeAsNodeList(stream, doc, parent);
	    } else {
		object = stream;
	    }
	} finally {
	    // a stream handed back to the caller stays open
	    if (in != null && !(object instanceof InputStream)) in.close();
	}
	return object;
    }

    private Key getKey(KeyInfo ki, EncryptionMethod em) {
	Key key = null;
	try {
	    if (kiRes == null) throw new NullPointerException("KeyInfoResolver not specified");
	    key = kiRes.resolve(ki, em);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return key;
    }

    private Key getKey(List encryptedKeyList, EncryptionMethod em) {
	Key key = null;
	for (Iterator it = encryptedKeyList.iterator(); it.hasNext(); ) {
	    EncryptedKey ek = (EncryptedKey)it.next();
	    key = getKey(ek, (EncryptedDataContainer)null, em);
	    if (key != null) break; // Stop loop at the first success.
	}
	return key;
    }

    private Key getKey(EncryptedKey ek, EncryptedDataContainer container, EncryptionMethod em) {
	Key key = null;
	EncryptedKeyContainer ekContainer = null;
	try {
	    if (container == null) {
		ekContainer = new EncryptedKeyContainer(ek, em);
	    } else {
		Key keyForEncryptedKey = container.getKeyForEncryptedKey();
		if (keyForEncryptedKey != null) {
		    ekContainer = new EncryptedKeyContainer(ek, keyForEncryptedKey, em);
		} else {
		    KeyInfo ki4EK = container.getKI4EK();
		    if (ki4EK != null) {
			ekContainer = new EncryptedKeyContainer(ek, ki4EK, em);
		    } else {
			ekContainer = new EncryptedKeyContainer(ek, em);
		    }
		}
		ekContainer.setEM(container.getEM4EK());
	    }
	    key = decrypt(ekContainer);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return key;
    }

    private InputStream createInputStream(CipherText cipherText) throws IOException, MalformedURLException {
	InputStream in = null;
	switch (cipherText.getType()) {
	case 1 :
	    // Cipher data embedded in the document.
	    byte[] cipherData = cipherText.getData();
	    in = new ByteArrayInputStream(cipherData);
	    break;
	case 2 :
	    // Cipher data referenced by URI.
	    String refURI = cipherText.getURI();
	    in = new URL(refURI).openStream();
	    break;
	}
	return in;
    }

    private InputStream createEncryptionEngineInputStream(EncryptionMethod em, Key key, InputStream in) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
	EncryptionEngine ee = createEncryptionEngine(em);
	if (key == null) throw new NullPointerException("Key not specified or found");
	ee.init(Cipher.DECRYPT_MODE, key);
	return new EncryptionEngineInputStream(in, ee);
    }

    /**
     * @param   encryptedKeyElem  the encrypted key element.
     * @param   cipherData        the cipher data.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   InvalidKeySpecException Thrown if the key specification is invalid.
     * @exception   IOException If someting wrong when I/O.
     * @exception   MalformedURLException Thrown if the URI exists but cannot be resolved.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     * @exception   StructureException Thrown with invalid structure of input value.
     *
     * <BR /> Decrypt an encrypted key and returns key.
     */
    public Key decrypt(Element encryptedKeyElem, Element cipherData) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, InvalidKeySpecException, MalformedURLException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, StructureException {
	return decrypt(new EncryptedKeyContainer(encryptedKeyElem, cipherData));
    }

    /**
     * @param   container        EncryptedKeyContainer to decrypt with.
     *
     * @exception   InvalidAlgorithmParameterException Thrown if the algorithm parameters are invalid.
     * @exception   InvalidKeyException Thrown if the key is invalid.
     * @exception   InvalidKeySpecException Thrown if the key specification is invalid.
     * @exception   IOException If someting wrong when I/O.
     * @exception   MalformedURLException Thrown if the URI exists but cannot be resolved.
     * @exception   NoSuchAlgorithmException Thrown if unsupported algorithm is specified.
     * @exception   NoSuchPaddingException Thrown if unsupported padding mechanism is requested.
     * @exception   NoSuchProviderException Thrown if the specified provider is not registered in the security provider list.
     * @exception   StructureException Thrown with invalid structure of input value.
     *
     * <BR /> Decrypt an EncryptedKeyContainer and return the result key.
     */
    public Key decrypt(EncryptedKeyContainer container) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, InvalidKeySpecException, MalformedURLException, NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException, StructureException {
	if (container == null) return null;
	EncryptedItem ek = container.getEK();
	if (ek == null) throw new NullPointerException("EncryptedKey not specified");

	EncryptionMethod em = container.getEM();

	Key key = container.getKey();
	if (key == null) {
	    KeyInfo ki = container.getKI();
	    if (ki != null) key = getKey(ki, em);
	}
	if (key == null) {
	    KeyInfo ki = ek.getKeyInfo();
	    if (ki != null) key = getKey(ki, em);
	}

	CipherText cipherText = ek.getCipherText();
	if (cipherText == null) throw new StructureException("CipherText not specified");

	InputStream in = createInputStream(cipherText);
	try {
	    InputStream stream = createEncryptionEngineInputStream(em, key, in);
	    EncryptionMethod keyEM = container.getEM4KM();
	    String algorithm = null;
	    if (keyEM != null) algorithm = keyEM.getAlgorithm();
	    return EncryptionEngine.generateKey(stream, algorithm);
	} finally {
	    if (in != null) in.close();
	}
    }
}
