/*
 * Implements the RSA-OAEP key transport method of XML Encryption on top of a JCA Cipher. An
 * RSAOAEPParameterSpec comes either from the constructor or from unmarshalParams reading the XML.
 * checkParams turns that spec into a Cipher transformation and an "OAEP" AlgorithmParameters
 * object, which encodeParams fills with DER. marshalParams writes the same spec back out as
 * OAEPparams and ds:DigestMethod children. The cipher and aps fields are filled once, by
 * checkParams or lazily with SHA-1 defaults on the first encrypt, decrypt or decryptKey call, then
 * reused. Each of those calls re-initialises the cipher in its own mode.
 */
package com.ibm.xml.enc.dom;

import com.ibm.security.util.DerOutputStream;
import com.ibm.security.util.DerValue;
import com.ibm.security.util.ObjectIdentifier;
import com.ibm.security.x509.AlgorithmId;

import java.io.IOException;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.spec.HMACParameterSpec;
import javax.xml.crypto.enc.EncryptedType;
import javax.xml.crypto.enc.spec.EncryptionMethodParameterSpec;
import javax.xml.crypto.enc.spec.RSAOAEPParameterSpec;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DOMRSAOAEP extends DOMEncryptionMethod
{

    ///////////////////////////////////////////////////////////////////////////
    //      Data Members
    ///////////////////////////////////////////////////////////////////////////
    private static Debug debug = Debug.getInstance("xmlenc");
    /**
     * Created by checkParams or by the SHA-1 fallback in encrypt, decrypt and decryptKey. Once
     * non-null, those three methods do not rebuild it; they only re-initialise it on each call.
     */
    private Cipher cipher;
    /**
     * DER-encoded OAEP parameters (hash, mask function and label), passed with the key to every
     * cipher.init. They are set together with cipher, so the two always describe the same digest.
     */
    private AlgorithmParameters aps;

    private SecureRandom random = null;
    /**
     * The last spec that checkParams accepted. marshalParams writes nothing while it is null.
     */
    private RSAOAEPParameterSpec rsaSpec = null;
    /**
     * Looked up on first need and then kept, so later DigestMethod objects reuse the same DOM
     * XMLSignatureFactory.
     */
    private XMLSignatureFactory fac = null;

    ///////////////////////////////////////////////////////////////////////////
    //      Constructors
    ///////////////////////////////////////////////////////////////////////////
    public DOMRSAOAEP(Integer keySize,
              AlgorithmParameterSpec params)
        throws InvalidAlgorithmParameterException
    {
        //1.OAEP requires a valid digestMethod
        if (params == null)
        {
            // The spec built here is discarded. The block only makes a missing DOM signature
            // factory or SHA-1 DigestMethod fail at construction, as an
            // InvalidAlgorithmParameterException that keeps the original as its cause.
            try
            {
                if (fac == null)
                    fac = XMLSignatureFactory.getInstance("DOM");
                new RSAOAEPParameterSpec(
                        fac.newDigestMethod(DigestMethod.SHA1, null));
            }
            catch (Exception ex)
            {
                throw (InvalidAlgorithmParameterException)
                    new InvalidAlgorithmParameterException(ex.getMessage()).initCause(ex);
            }
        }
        // params is passed on even when null. In that case the digest is later chosen by the lazy
        // set-up in encrypt, decrypt or decryptKey whenever getParameterSpec() returns null.
        super.init("http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p", keySize, params);
    }

    public DOMRSAOAEP(Element eMethod)
        throws MarshalException
    {
        super(eMethod);
    }

    ///////////////////////////////////////////////////////////////////////////
    //      Public Methods
    ///////////////////////////////////////////////////////////////////////////

    public String getAlgorithmConstant()
    {
        // Same URI that the first constructor registers through super.init.
        return "http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p";
    }
    /**
     * Does nothing when params is null, and never uses keySize. Otherwise it maps the spec's
     * digest URI to a transformation and a JCA digest name: the sha256 URI gives
     * "RSA/ECB/OAEPWithSHA-256AndMGF1Padding" and "SHA-256". It then initialises aps through
     * encodeParams and creates the Cipher. A spec of another type, an unlisted digest URI, or any
     * provider failure ends in InvalidAlgorithmParameterException.
     */
    protected void
        checkParams(Integer keySize, EncryptionMethodParameterSpec params)
            throws InvalidAlgorithmParameterException
    {
        if (params != null)
        {
            if (!(params instanceof RSAOAEPParameterSpec))
                    throw new InvalidAlgorithmParameterException("Unsupported EncryptionMethodParameterSpec " +
                                    params.getClass());
            RSAOAEPParameterSpec spec = (RSAOAEPParameterSpec)params;
            // Kept so that marshalParams can write this spec's label and digest back to XML.
            this.rsaSpec = spec;
            String algorithm = spec.getDigestMethod().getAlgorithm();

            String cip = null, md = null;
            // The OAEP AlgorithmParameters object is obtained before the digest URI is checked. A
            // provider without it therefore fails even for a supported digest.
            try
            {

                //encode OAEP params and init
                aps = AlgorithmParameters.getInstance("OAEP");
               } catch (Exception e)
               {
                   throw (InvalidAlgorithmParameterException)
                       new InvalidAlgorithmParameterException(e.getMessage()).initCause(e);
               }

            // Supports SHA-1, SHA-256 and SHA-512
            if (algorithm.equals(DigestMethod.SHA1))
            {
                cip = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding";
                md = "SHA-1";
            }
            else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#sha256"))
            {
                cip = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
                md = "SHA-256";
            }
            else if (algorithm.equals("http://www.w3.org/2001/04/xmlenc#sha512"))
            {
                cip = "RSA/ECB/OAEPWithSHA-512AndMGF1Padding";
                md = "SHA-512";
            }
            else
            {
                // Any digest URI other than the three above, a SHA-384 one for instance, stops
                // here.
                throw new InvalidAlgorithmParameterException("unsupported cipher " + cip);
            }

            //2. Process the OAEPparams which is encoded with the inherited method unmarshal
            byte[] oaepParams = spec.getOAEPParams();
            try
            {
                // A null label and an empty one end up identical, because both reach encodeParams
                // as a zero-length array.
                if (oaepParams != null)
                {
                    if (debug != null)
                        debug.trace("DOMRSAOAEP", "checkParams", oaepParams);
                    aps.init(encodeParams(md, oaepParams));
                }
                else
                {
                    //3. Since there is no OAEPParams, an empty original data should be initialized.
                    if (debug != null)
                        debug.trace("DOMRSAOAEP", "checkParams", "no parameters");
                    aps.init(encodeParams(md, new byte[0]));
                }
                // cipher is replaced only after aps has been initialised successfully. A failure
                // in either step is rethrown with its cause.
                cipher = Cipher.getInstance(cip);
            }
            catch (Exception e)
            {
                throw (InvalidAlgorithmParameterException)
                   new InvalidAlgorithmParameterException(e.getMessage()).initCause(e);
            }
        }
    }

    /**
     * Builds a DER SEQUENCE of three explicitly tagged parts: [0] the hash AlgorithmId, [1] the
     * mask generation AlgorithmId carrying its own hash, and [2] the label source carrying
     * oaepParams as an OCTET STRING. AlgorithmParameters.init then reads the result as the OAEP
     * encoding. sha must be a JCA digest name that AlgorithmId.get recognises, such as "SHA-256".
     */
    private byte[] encodeParams(String sha, byte[] oaepParams)
        throws java.io.IOException, NoSuchAlgorithmException
    {
        DerValue var[] = new DerValue[3];
        byte[] value;
        AlgorithmId tmpId;

        //hashFunc
        byte[] encod = AlgorithmId.get(sha).encode();
        // Tag byte 0x80 with the constructed flag set and number 0 gives the context tag [0] that
        // wraps the encoded hash identifier.
        var[0] = new DerValue(DerValue.createTag((byte)0x80, true, (byte)0x00), encod);
        //maskGenFunc
        ObjectIdentifier oi = new ObjectIdentifier("1.2.840.113549.1.1.8");
        // The mask function's inner hash is SHA-1 whatever sha is. With "SHA-512", the main hash
        // is SHA-512 while the mask part still names SHA-1.
        tmpId = AlgorithmId.get("SHA-1");
        AlgorithmId alg = new AlgorithmId(oi, tmpId.encode());
        value = alg.encode();
        var[1] = new DerValue(DerValue.createTag((byte)0x80, true, (byte)0x01), value);
        //pSourceFunc
        oi = new ObjectIdentifier("1.2.840.113549.1.1.9");
        DerOutputStream tmp =  new DerOutputStream();
        // The label is wrapped as an OCTET STRING, so an empty array becomes a zero-length one
        // rather than being left out.
        tmp.putOctetString(oaepParams);
        alg = new AlgorithmId(oi, tmp.toByteArray());
        var[2] = new DerValue(DerValue.createTag((byte)0x80, true, (byte)0x02), alg.encode());
        tmp =  new DerOutputStream();
        // The three parts go into one SEQUENCE in tag order 0, 1, 2.
        tmp.putSequence(var);
        return tmp.toByteArray();
    }
    /**
     * eMethodParams is the first child element of the method: an optional OAEPparams, then an
     * optional DigestMethod. With OAEPparams but no DigestMethod, a SHA-1 spec is returned.
     */
    protected EncryptionMethodParameterSpec
        unmarshalParams(Element eMethodParams)
            throws MarshalException
    {
        // Stays null when the first parameter element is DigestMethod, so the returned spec then
        // carries no label.
        byte[] OAEPparams = null;
        { //block used for scoping these vars
            Element eOAEPparams = null;
            //   <xenc:OAEPparams>
            String ln = eMethodParams.getLocalName();
            // Element local names are null in a DOM built without namespace support, and every
            // check below compares local names.
            if (ln == null)
                throw new MarshalException("Document implement must be namespace aware");

            if (ln.equals("OAEPparams"))
            {
                //check the ns, should be  the same as in method param.
                checkNamespace(eMethodParams, "http://www.w3.org/2001/04/xmlenc#");
                // <element name="OAEPparams" type="xenc:CipherValueType" minOccurs="0"/>
                Node child = eMethodParams.getFirstChild();
                // An empty element is an empty label, as marshalParams writes one for new byte[0].
                if(child != null && child.getNodeType() != Node.TEXT_NODE)
                    throw new MarshalException("Malformed element");
                try
                {
                    // The element's base64 text is decoded into the label bytes. A decode error
                    // becomes a MarshalException.
                    OAEPparams = Utils.base64Decode(child == null ? "" : child.getNodeValue());
                } catch (IOException e)
                {
                    throw new MarshalException(e);
                }
                //make sure there is only one child node
                if(child != null && child.getNextSibling() != null)
                    throw new MarshalException("Malformed element");
            }

            //   <ds:DigestMethod> // optional
            if (ln.equals("OAEPparams"))
                eOAEPparams = DOMUtils.getNextSiblingElement(eMethodParams);
            else
                eOAEPparams = eMethodParams;
                // Reachable only after an OAEPparams element with no following sibling element.
                // Otherwise eOAEPparams is never null, because it holds the first element itself.
                // The result pairs SHA-1 with the decoded label.
                if(eOAEPparams == null)
                {
                    if(debug != null)
                       debug.trace("DOMRSAOAEP", "unmarshalParams", "localname=" +
                                       eMethodParams.getLocalName());
                    try
                    {
                        if (fac == null)
                            fac = XMLSignatureFactory.getInstance("DOM");
                        return new RSAOAEPParameterSpec(fac.newDigestMethod(DigestMethod.SHA1, null), OAEPparams);
                    } catch (Exception e)
                    {
                        throw new MarshalException(e);
                    }
                }
            //process the ds:DigestMethod
                ln = eOAEPparams.getLocalName();
                // Any element other than DigestMethod in this position is rejected as malformed,
                // including a second OAEPparams.
                if (ln.equals("DigestMethod"))
                {
                    // The digest element must carry the xmldsig namespace, or none at all.
                    checkNamespace(eOAEPparams, "http://www.w3.org/2000/09/xmldsig#");
                    if (debug != null)
                        debug.trace("DOMRSAOAEP", "unmarshalParams", "Found digestMethod node");
                    String algorithm = eOAEPparams.getAttribute("Algorithm");
                    if (algorithm == null)
                    {
                        throw new MarshalException("DigestMethod element does not have Algorithm attribute");
                    }
                    // Supports SHA-1, SHA-256 and SHA-512
                    if (!algorithm.equals(DigestMethod.SHA1) && !algorithm.equals("http://www.w3.org/2001/04/xmlenc#sha256") &&
                            !algorithm.equals("http://www.w3.org/2001/04/xmlenc#sha512"))
                    {
                        throw new MarshalException("Unsupported DigestMethod algorithm");
                    }
                    // DigestMethod may not have child elements, so digest parameters are never
                    // read back from XML.
                    Element ePram = DOMUtils.getFirstChildElement(eOAEPparams);
                    if (ePram != null)
                    {
                        throw new MarshalException("Can't process the child element of DigestMethod");
                    }
                    try
                    {
                        if (fac == null)
                            fac = XMLSignatureFactory.getInstance("DOM");
                            // Only SHA-1, SHA-256 and SHA-512 URIs get this far. OAEPparams is
                            // null here when no label element came first.
                            return new RSAOAEPParameterSpec(fac.newDigestMethod(algorithm, null), OAEPparams);
                    } catch (Exception e)
                    {
                        throw new MarshalException(e);
                    }
                }
                else
                {
                    throw new MarshalException("Malformed element");
                }
        }
    }

    /**
     * Accepts an element that has no namespace URI at all. Only a non-null URI that differs from
     * expectedNS raises MarshalException: an OAEPparams in the xmldsig namespace is one example.
     * The message names the element.
     */
    private void checkNamespace(Element eParams, String expectedNS) throws MarshalException
    {
        String ns = eParams.getNamespaceURI();
       if (ns != null)
       {
           if (!expectedNS.equals(ns))
               throw new MarshalException("Unexpected element: " +
                               eParams.getNodeName());
       }
    }

    /**
     * Appends children to eMethod in the order unmarshalParams expects: OAEPparams first, then
     * DigestMethod. OAEPparams uses the caller's prefix, but DigestMethod is always created with
     * the "ds" prefix. Nothing is written while rsaSpec is null.
     */
    protected void marshalParams(Element eMethod, String prefix)
        throws MarshalException
    {
        //DOMUtils methods require the Document for which the DOM structures are created
        Document doc = DOMUtils.getOwnerDocument(eMethod);

        //  <xenc:OAEPparams>
        if (rsaSpec != null)
        {
            byte[] OAEPparams = rsaSpec.getOAEPParams();
            // A null label writes no OAEPparams element. An empty array still writes one, and
            // unmarshalParams reads that back as an empty label.
            if (OAEPparams != null)
            {
                Element eOAEParms = DOMUtils.createElement(doc, "OAEPparams",
                                    "http://www.w3.org/2001/04/xmlenc#", prefix);
                eOAEParms.appendChild(doc.createTextNode(Utils.base64Encode(OAEPparams)));
                eMethod.appendChild(eOAEParms);
            }
            //  <ds:DigestMethod>
            DigestMethod method = rsaSpec.getDigestMethod();
            if (method != null)
            {
                Element eDigestMeth = DOMUtils.createElement(doc,
                    "DigestMethod", "http://www.w3.org/2000/09/xmldsig#",
                    "ds");
                // Algorithm is written as an unqualified attribute, which is where unmarshalParams
                // looks for it.
                eDigestMeth.setAttributeNS(null, "Algorithm",
                    method.getAlgorithm());

		    AlgorithmParameterSpec spec =
			method.getParameterSpec();
		    // Digest parameters are accepted only with the hmac-sha1 URI. They are written as an
		    // HMACOutputLength child holding the output length in decimal, so 160 becomes the text
		    // "160". Any other algorithm that carries parameters raises MarshalException.
		    if (spec != null)
		    {
			// check supported algorithms here
			if (!"http://www.w3.org/2000/09/xmldsig#hmac-sha1".equals(
			     method.getAlgorithm()))
			{
			    throw new MarshalException
				("unsupported algorithm with parameterSpec");
			}

			Document ownerDoc =
			    eDigestMeth.getOwnerDocument();

			// A spec attached to hmac-sha1 is taken to be an HMACParameterSpec. Any other type
			// throws ClassCastException.
			int l = ((HMACParameterSpec) spec).getOutputLength();
			Element eHMACLen =
			    DOMUtils.createElement(ownerDoc,
						   "HMACOutputLength",
						   "http://www.w3.org/2000/09/xmldsig#",
						   "ds");
			eHMACLen.appendChild(ownerDoc.createTextNode(Integer.toString(l)));

			eDigestMeth.appendChild(eHMACLen);
		    }

                eMethod.appendChild(eDigestMeth);
            }
        }
    }

    /**
     * Compares by identity with the stored spec, so an equal spec built separately counts as
     * different.
     */
    protected boolean paramsEqual(AlgorithmParameterSpec spec)
    {
        return getParameterSpec() == spec;
    }

    ///////////////////////////////////////////////////////////////////////////
    //      EncryptionMethodSpi implementation
    ///////////////////////////////////////////////////////////////////////////
    public byte[] decrypt(Key key, byte[] data)
        throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException
    {
        if(debug != null)
            debug.entry("DOMRSAOAEP", "decrypt");
        byte[] decrypted = null;

        // Null arguments raise NullPointerException before any key type or size check.
        if (key == null || data == null)
            throw new NullPointerException("key or cipher data cannot be null");

        // check key type
        if(!(key instanceof RSAPrivateKey))
            throw new InvalidKeyException("key must be a RSAPrivateKey");

        // The size rule applies only when a key size was configured, and the comparison itself is
        // done by Utils.checkKeySize.
        Integer size = getKeySize();
        if (size != null)
            Utils.checkKeySize(size, (RSAKey)key);
        //the cipher RSA/ /OAEP would be the same
        if (cipher == null)
        {
           // Runs on the first use when nothing has set cipher yet. A stored spec goes through
           // checkParams. With no spec, SHA-1 OAEP with an empty label is used, the same encoding
           // that checkParams produces for a SHA-1 spec without a label.
           try
           {
               RSAOAEPParameterSpec spec = (RSAOAEPParameterSpec) super.getParameterSpec();
               if (spec != null)
                   checkParams(null, spec);
               else
               {
                   cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
                   aps = AlgorithmParameters.getInstance("OAEP");
                   aps.init(encodeParams("SHA-1", new byte[0]));
               }
            } catch (Exception e)
            {
                throw (InvalidKeyException)
                    new InvalidKeyException(e.getMessage()).initCause(e);
            }
        }

        try
        {
            // aps is given on every init, so the hash and label used here must match the ones used
            // for encryption or doFinal fails.
            cipher.init(Cipher.DECRYPT_MODE, key, aps);
            decrypted = cipher.doFinal(data);
        } catch (Exception e)
        {
            // Padding and block-size failures from doFinal are also rewrapped as
            // InvalidKeyException, with the original as the cause.
            throw (InvalidKeyException)
                new InvalidKeyException(e.getMessage()).initCause(e);
        }
        if (debug != null)
            debug.trace("DOMRSAOAEP", "decrypt", "decrypted data length: " +
            decrypted.length);
        return decrypted;
    }
    /**
     * Unwraps cipherData into a Key, using the algorithm named by params to choose the key type.
     * It shares the lazy cipher set-up of decrypt. The key is cast to RSAKey only when a key size
     * is configured.
     */
    public Key
        decryptKey(Key key, byte[] cipherData, AlgorithmMethod params)
            throws InvalidKeyException,
                       BadPaddingException,
                       IllegalBlockSizeException, NoSuchAlgorithmException
    {
        if(debug !=null)
            debug.entry("DOMRSAOAEP", "decryptKey");
        if (key == null || cipherData == null)
        {
            throw new NullPointerException("key and cipher data can not be null");
        }

        Integer size = getKeySize();
        if (size != null)
            Utils.checkKeySize(size, (RSAKey)key);
        //the cipher RSA/ /OAEP would be the same
        if (cipher == null)
        {
           try
           {
               RSAOAEPParameterSpec spec = (RSAOAEPParameterSpec) super.getParameterSpec();
               if (spec != null)
                   checkParams(null, spec);
               else
               {
                   cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
                   aps = AlgorithmParameters.getInstance("OAEP");
                   aps.init(encodeParams("SHA-1", new byte[0]));
               }
            } catch (Exception e)
            {
                throw (InvalidKeyException)
                    new InvalidKeyException(e.getMessage()).initCause(e);
            }
        }

        //Unwrap and process the unwrapped key
        try
        {
            // UNWRAP_MODE with the same aps, so the hash and label rules of decrypt apply here
            // too.
            cipher.init(Cipher.UNWRAP_MODE, key, aps);
            // Utils.mapAlgorithm turns the method's algorithm URI into the JCA name used to
            // rebuild the key. A null params ends up as an InvalidKeyException through the catch
            // below.
            String jcaKeyAlg = Utils.mapAlgorithm(params.getAlgorithm());

            // Every non-RSA name is rebuilt as a secret key.
            if(!jcaKeyAlg.equals("RSA")) //xmlenc is always Cipher.SECRET_KEY
                return cipher.unwrap(cipherData, jcaKeyAlg, Cipher.SECRET_KEY);
            else{
                // An RSA key could be private or public. Private is tried first, and public is
                // used when that attempt returns null or throws.
                try{ //If this is RSA then we do not know the key type.
                    Key tmp = cipher.unwrap(cipherData, jcaKeyAlg, Cipher.PRIVATE_KEY);
                    if(tmp != null)
                        return tmp;
                    else
                        return cipher.unwrap(cipherData, jcaKeyAlg, Cipher.PUBLIC_KEY);

                }catch (Exception e)
                {
                    return cipher.unwrap(cipherData, jcaKeyAlg, Cipher.PUBLIC_KEY);
                }
            }
        } catch (Exception e)
        {
            // Every failure, including one from the public-key attempt, surfaces as
            // InvalidKeyException with the original as cause.
            throw (InvalidKeyException)
                new InvalidKeyException(e.getMessage()).initCause(e);
        }
    }

    /**
     * Encrypts data under OAEP with an RSA public key and returns the raw ciphertext. encType is
     * not consulted.
     */
    public byte[]
        encrypt(Key key, byte[] data, EncryptedType encType)
            throws InvalidKeyException
    {
        if(debug != null)
            debug.entry("DOMRSAOAEP", "encrypt");

        byte[] encData = null;
        // Null key or data raises a NullPointerException that has no message.
        if (key == null || data == null)
           throw new NullPointerException();
        // check key type
        Integer size = getKeySize();
        if(!(key instanceof RSAPublicKey))
            throw new InvalidKeyException("key must be a RSAPublicKey");

        // The size check runs only after the key has been confirmed as an RSAPublicKey.
        if (size != null)
            Utils.checkKeySize(size, (RSAKey)key);
        if (debug != null)
            debug.trace("DOMRSAOAEP", "encrypt", "encrypting data length: " +
                data.length);
        //the cipher RSA/ /OAEP would be the same
        if (cipher == null)
        {
           try
           {
               RSAOAEPParameterSpec spec = (RSAOAEPParameterSpec) super.getParameterSpec();
               if (spec != null)
                   checkParams(null, spec);
               else
               {
                   cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
                   aps = AlgorithmParameters.getInstance("OAEP");
                   aps.init(encodeParams("SHA-1", new byte[0]));
               }
            } catch (Exception e)
            {
                throw (InvalidKeyException)
                    new InvalidKeyException(e.getMessage()).initCause(e);
            }
        }
        try
        {
            // Each call re-initialises the cipher in ENCRYPT_MODE with aps, so an earlier decrypt
            // or unwrap on the shared cipher does not carry over.
            cipher.init(Cipher.ENCRYPT_MODE, key, aps);
            encData = cipher.doFinal(data);
            cipher.getIV();
        } catch (Exception e)
        {
            throw (InvalidKeyException)
                new InvalidKeyException(e.getMessage()).initCause(e);
        }
        return encData;
    }

    public byte[] wrap(Key key, Key keyToWrap)
        throws InvalidKeyException,
                   IllegalBlockSizeException
    {
        // Always throws, whatever the arguments.
        throw new UnsupportedOperationException("Wrap is not supported");
    }
    public byte[] unwrap(Key key, byte[] cipherData)
        throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException
    {
        // Always throws. Key unwrapping is done by decryptKey instead.
        throw new UnsupportedOperationException("Unwrap is not supported");
    }
    public Key unwrap(Key key, byte[] cipherData, AlgorithmMethod params)
        throws InvalidKeyException,
                   BadPaddingException,
                   IllegalBlockSizeException
    {
        // Always throws, as the two-argument form does. decryptKey accepts the same arguments.
        throw new UnsupportedOperationException("Unwrap is not supported");

    }
}
