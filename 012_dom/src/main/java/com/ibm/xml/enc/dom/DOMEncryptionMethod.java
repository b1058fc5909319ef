/*
 * Base for XML Encryption EncryptionMethod objects that read and write an EncryptionMethod element
 * holding an Algorithm URI, an optional KeySize child and optional algorithm parameters. Objects
 * come either from unmarshal, which picks a subclass by the Algorithm URI and hands it the
 * element, or from the checked constructor, which goes through init. In both paths the subclass's
 * checkParams decides whether a key size and spec are acceptable. marshal writes the same element
 * shape back and delegates the parameter child to marshalParams, while parseAlg and genKey turn
 * algorithm URIs and raw bytes into JCA keys for the subclasses' abstract crypto operations.
 */
package com.ibm.xml.enc.dom;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.enc.EncryptedType;
import javax.xml.crypto.enc.EncryptionMethod;
import javax.xml.crypto.enc.spec.EncryptionMethodParameterSpec;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM-based abstract implementation of EncryptionMethod.
 *
 */
abstract class DOMEncryptionMethod extends DOMStructure implements
        EncryptionMethod {

    /**
     * Algorithm URI, set non-null by both argument-taking constructors, which lets equals and
     * marshal use it without a null check.
     */
    private String algorithm;

    /**
     * Subclass parameters, or null when none were given or the element had no parameter child.
     * When set through init it is always an EncryptionMethodParameterSpec or null.
     */
    private AlgorithmParameterSpec params;

    /**
     * Null means there is no KeySize element, and marshal then omits it.
     */
    private Integer keySize;

    private static Logger log = Logger
            .getLogger("org.jcp.xml.enc.internal.dom");

    /**
     * Leaves every field null and runs no checkParams.
     */
    DOMEncryptionMethod() {
    }

    /**
     * Creates a <code>DOMEncryptionMethod</code>.
     *
     * @param algorithm
     *            the encryption algorithm.
     * @param keySize
     *            the key size (may be <code>null</code>)
     * @param spec
     *            encryption method parameter specification
     * @throws InvalidAlgorithmParameterException
     *             <code>spec</code> is not an instance of
     *             {@link EncryptionMethodParameterSpec}
     */
    protected DOMEncryptionMethod(String algorithm, Integer keySize,
            AlgorithmParameterSpec spec)
            throws InvalidAlgorithmParameterException {
        // Only the algorithm is required here; keySize and spec may be null and are judged by the
        // subclass in checkParams through init.
        if (algorithm == null)
            throw new NullPointerException("algorithm cannot be null");
        init(algorithm, keySize, spec);
    }

    /**
     * Creates an <code>EncryptionMethod</code> from an element. This ctor is
     * invoked by the {@link #unmarshal} method.
     *
     * @param emElem
     *            <code>EncryptionMethod</code> element
     * @throws MarshalException
     *             if there is a problem unmarshalling the element
     */
    protected DOMEncryptionMethod(Element emElem) throws MarshalException {
        // get Algorithm attribute (mandatory)
        algorithm = DOMUtils.getAttributeValue(emElem, "Algorithm");
        if (algorithm == null)
            throw new MarshalException(
                    "EncryptionMethod Algorithm attribute must not be null");

        // Only the first two child elements are read. KeySize, when present, must come first, and
        // the element after it (or the first child when there is no KeySize) goes to
        // unmarshalParams; later siblings are ignored.
        Element cElem = DOMUtils.getFirstChildElement(emElem);
        if (cElem != null) {
            String qname = cElem.getLocalName();
            if (qname == null)
                qname = cElem.getNodeName();

            Element paramsElem;
            // The local name is compared without a namespace check, so any first child element
            // named KeySize is read as the key size.
            if (qname.equals("KeySize")) {
                unmarshalKeySize(cElem);
                paramsElem = DOMUtils.getNextSiblingElement(cElem);
            } else {
                paramsElem = cElem;
                keySize = null;
            }

            if (paramsElem != null) {
                params = unmarshalParams(paramsElem);
            }
            // checkParams runs only when the element has at least one child element, so an
            // EncryptionMethod with no children is accepted without it. Its
            // InvalidAlgorithmParameterException is rethrown as MarshalException, the checked
            // exception of unmarshalling.
            try {
                checkParams(keySize, (EncryptionMethodParameterSpec) params);
            } catch (InvalidAlgorithmParameterException e) {
                throw new MarshalException(e);
            }
        }
    }

    private void unmarshalKeySize(Element keySizeElem) throws MarshalException {
        Element kElem = keySizeElem;
        // The first child node's text must be a plain decimal, such as "128". An empty element,
        // surrounding whitespace or non-digits are reported as MarshalException.
        Node text = kElem.getFirstChild();
        if (text == null)
            throw new MarshalException("KeySize element must not be empty");
        try {
            keySize = new Integer(text.getNodeValue());
        } catch (NumberFormatException e) {
            throw new MarshalException("invalid KeySize: " + text.getNodeValue(), e);
        }
    }

    protected abstract EncryptionMethodParameterSpec unmarshalParams(
            Element paramsElem) throws MarshalException;

    /**
     * Returns the <code>EncryptionMethod</code> implementation matching the
     * <code>Algorithm</code> attribute of the element.
     *
     * @param encryptionMethodElement
     *            <code>EncryptionMethod</code> element
     * @return an <code>EncryptionMethod</code> unmarshalled from the element
     * @throws MarshalException
     *             if there is is a problem unmarshalling the element
     */
    static EncryptionMethod unmarshal(Element encryptionMethodElement)
            throws MarshalException {
        // Dispatch is by exact string match on the Algorithm URI, and the chosen subclass
        // constructor then reads the same element again.
        String algorithm = DOMUtils.getAttributeValue(encryptionMethodElement,
                "Algorithm");
        if (algorithm == null)
            throw new MarshalException(
                    "EncryptionMethod Algorithm attribute must not be null");
        if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p")) {
            return new DOMRSAOAEP(encryptionMethodElement);
        }
        if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#tripledes-cbc")) {
            return new DOMTripleDESCBC(encryptionMethodElement);
        }
        // The three AES-CBC URIs share DOMAESCBC and the three AES key-wrap URIs share DOMKWAES,
        // with the matched URI passed as the second argument.
        if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#aes128-cbc")) {
            return new DOMAESCBC(encryptionMethodElement, "http://www.w3.org/2001/04/xmlenc#aes128-cbc");
        }
        if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#aes192-cbc")) {
            return new DOMAESCBC(encryptionMethodElement, "http://www.w3.org/2001/04/xmlenc#aes192-cbc");
        }
        if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#aes256-cbc")) {
            return new DOMAESCBC(encryptionMethodElement, "http://www.w3.org/2001/04/xmlenc#aes256-cbc");
        }
        if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#rsa-1_5")) {
            return new DOMRSA15(encryptionMethodElement);
        }
        if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#kw-tripledes")) {
            return new DOMKWTripleDES(encryptionMethodElement);
        }
        if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#kw-aes128")) {
            return new DOMKWAES(encryptionMethodElement, "http://www.w3.org/2001/04/xmlenc#kw-aes128");
        }
        if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#kw-aes192")) {
            return new DOMKWAES(encryptionMethodElement, "http://www.w3.org/2001/04/xmlenc#kw-aes192");
        }
        if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#kw-aes256")) {
            return new DOMKWAES(encryptionMethodElement, "http://www.w3.org/2001/04/xmlenc#kw-aes256");
        }

        /* Just throw MarshalException if algorithm is unrecognized * */

        throw new MarshalException("unsupported encryption algorithm: " + algorithm);
    }

    /**
     * Initializes the algorithm, key size and parameters after checking them.
     *
     * @param algorithm
     *            the algorithm
     * @param keySize
     *            the key size (may be <code>null</code>)
     * @param spec
     *            the algorithm-specific parameters (may be <code>null</code>)
     */
    protected void init(String algorithm, Integer keySize,
            AlgorithmParameterSpec spec)
            throws InvalidAlgorithmParameterException {
        // A null spec passes this check and the cast below, which leaves checkParams to decide
        // whether having no parameters is allowed.
        if (spec != null
                && !(spec instanceof EncryptionMethodParameterSpec))
            throw new InvalidAlgorithmParameterException(
                    "params must be of type EncryptionMethodParameterSpec");

        // Validation happens before any field is assigned, so a rejected key size or spec leaves
        // the fields as they were.
        checkParams(keySize, (EncryptionMethodParameterSpec) spec);
        this.algorithm = algorithm;
        this.keySize = keySize;
        this.params = spec;
    }

    /**
     * Checks the key size and algorithm parameters. Implemented by each
     * specific encryption method.
     *
     * @param keySize
     * @param params
     * @throws InvalidAlgorithmParameterException
     */
    protected abstract void checkParams(Integer keySize,
            EncryptionMethodParameterSpec params)
            throws InvalidAlgorithmParameterException;

    @Override
    public final AlgorithmParameterSpec getParameterSpec() {
        return params;
    }

    @Override
    public final String getAlgorithm() {
        return algorithm;
    }

    @Override
    public final Integer getKeySize() {
        return keySize;
    }

    @Override
    public void marshal(Node parent, String dsPrefix, DOMCryptoContext context)
            throws MarshalException {
        Document ownerDoc = DOMUtils.getOwnerDocument(parent);

        // Children are added in the order the element constructor reads them: KeySize first, then
        // whatever marshalParams writes. For example, keySize 192 gives a KeySize child with the
        // text 192.
        Element emElem = DOMUtils.createElement(ownerDoc, "EncryptionMethod",
                "http://www.w3.org/2001/04/xmlenc#", dsPrefix);
        DOMUtils.setAttribute(emElem, "Algorithm", algorithm);
        if (keySize != null) {
            Element k = DOMUtils.createElement(ownerDoc, "KeySize",
                    "http://www.w3.org/2001/04/xmlenc#", dsPrefix);
            k.appendChild(ownerDoc.createTextNode(keySize.toString()));
            emElem.appendChild(k);
        }
        if (params != null)
            marshalParams(emElem, dsPrefix);

        // The new element is attached to parent only at the end, so a MarshalException from
        // marshalParams leaves parent without a partial EncryptionMethod.
        parent.appendChild(emElem);
    }

    public abstract byte[] encrypt(Key key, byte[] input, EncryptedType typeNode)
            throws InvalidKeyException, IllegalBlockSizeException;

    public abstract byte[] decrypt(Key key, byte[] input)
            throws InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException;

    public abstract Key decryptKey(Key key, byte[] encryptedKeyOctets,
            AlgorithmMethod encMethod) throws InvalidKeyException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchAlgorithmException;

    public abstract byte[] wrap(Key key, Key keyToWrap)
            throws InvalidKeyException, IllegalBlockSizeException;

    public abstract byte[] unwrap(Key key, byte[] wrappedKey)
            throws InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException;

    public abstract Key unwrap(Key key, byte[] wrappedKey,
            AlgorithmMethod encMethod) throws InvalidKeyException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchAlgorithmException;

    /**
     * Marshal the internal params to DOM tree. This method must be overriden by
     * specific encryption method instance and called from
     * {@link DOMEncryptionMethod#marshal(Node, String, DOMCryptoContext)}
     *
     * @param parent
     * @param dsPrefix
     * @throws MarshalException
     */
    protected abstract void marshalParams(Element parent, String dsPrefix)
            throws MarshalException;

    protected abstract boolean paramsEqual(AlgorithmParameterSpec spec);

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof EncryptionMethod)) {
            return false;
        }
        EncryptionMethod otherEncMethod = (EncryptionMethod) o;

        // Equality uses the algorithm URI and the subclass's paramsEqual applied to the other
        // object's spec; keySize is not compared.
        return (algorithm.equals(otherEncMethod.getAlgorithm())
                && paramsEqual(otherEncMethod.getParameterSpec()));
    }

    /**
     * Maps an algorithm URI to the JCA name that genKey expects, for example aes192-cbc to AES and
     * rsa-oaep-mgf1p to RSA. Key-wrap URIs and any other URI end in IllegalArgumentException.
     */
    public String parseAlg(AlgorithmMethod method) {
        String algorithm = method.getAlgorithm();
        String alg = null;
        if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#aes128-cbc")
                || algorithm.equals("http://www.w3.org/2001/04/xmlenc#aes192-cbc")
                || algorithm.equals("http://www.w3.org/2001/04/xmlenc#aes256-cbc")) {
            alg = "AES";
        } else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#tripledes-cbc")) {
            alg = "TripleDES";
        } else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#rsa-1_5")
                || algorithm.equals("http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p")) {
            alg = "RSA";
        } else {
            throw new IllegalArgumentException(
                    "Unsupported key algorithm ");
        }
        return alg;
    }

    protected Key genKey(byte[] keyBytes, String algorithm)
            throws InvalidKeyException {
        if (algorithm == null) {
            throw new InvalidKeyException(
                    "Unsupported key algorithm " + algorithm);
        }
        // Every name other than RSA becomes a raw SecretKeySpec over keyBytes; for example, 16
        // bytes with AES give a 128-bit AES key.
        if (!algorithm.equals("RSA")) {
            return new SecretKeySpec(keyBytes, algorithm);
        }

        try {
            KeyFactory rsaFactory = KeyFactory.getInstance("RSA");

            // RSA bytes are tried first as a PKCS#8 private key and, if that encoding is rejected,
            // as an X.509 public key. InvalidKeyException is thrown only when both fail.
            try {
                PKCS8EncodedKeySpec pkcs8 = new PKCS8EncodedKeySpec(keyBytes);
                return rsaFactory.generatePrivate(pkcs8);
            } catch (InvalidKeySpecException e) {
                // not a PKCS#8 private key; try it as an X.509 public key
            }

            try {
                X509EncodedKeySpec x509 = new X509EncodedKeySpec(keyBytes);
                return rsaFactory.generatePublic(x509);
            } catch (InvalidKeySpecException e) {
                throw (InvalidKeyException) new InvalidKeyException(
                        e.getMessage()).initCause(e);
            }

        } catch (Exception e) {
            // Any other failure, such as a missing RSA KeyFactory, becomes InvalidKeyException
            // here. This handler also catches the one thrown for the X.509 attempt, which is
            // wrapped again with the same message.
            throw (InvalidKeyException) new InvalidKeyException(
                    e.getMessage()).initCause(e);
        }
    }

}
