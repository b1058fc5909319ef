package com.ibm.xml.enc.dom;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.enc.EncryptedType;
import javax.xml.crypto.enc.spec.EncryptionMethodParameterSpec;

import org.w3c.dom.Element;

/**
 * A DOM-specific encryption method implementation for TripleDES in CBC mode.
 *
 */
public final class DOMTripleDESCBC extends DOMEncryptionMethod
{
    private static Debug debug = Debug.getInstance( "xmlenc" );

    private Cipher cipher;

    private boolean padding = false;
    private SecureRandom random = null;


    /**
     * Creates a new <code>DOMTripleDESCBC</code> with the specified parameters and
     * key size.
     * 
     * @param keySize
     *          the size of the key to use as defined by the algorithm or
     *          <code>null</code> if the default size, based on the algorithm
     *          specification is used.
     * @param params encryption method parameters
     * @throws InvalidAlgorithmParameterException
     *           if the algorithm parameters are invalid
     */
    public DOMTripleDESCBC( Integer keySize, AlgorithmParameterSpec params )
    	throws InvalidAlgorithmParameterException {
    	super("http://www.w3.org/2001/04/xmlenc#tripledes-cbc", keySize, params);
    }

    /**
     * Creates a <code>DOMTripleDESCBC</code> from an element.
     * 
     * @param eMethodElem an EncryptionMethod element
     * @throws MarshalException if the element cannot be unmarshalled
     */
    public DOMTripleDESCBC(Element eMethodElem) throws MarshalException {
    	super(eMethodElem);
    }
    
	protected void checkParams(Integer keySize, EncryptionMethodParameterSpec params)
		throws InvalidAlgorithmParameterException {
		if (params != null)
			throw new InvalidAlgorithmParameterException("no parameters should be specified for TripleDES cipher algorithm");
	}
	protected EncryptionMethodParameterSpec unmarshalParams(Element paramsElem) throws MarshalException {
		throw new MarshalException("no parameters should be specified for TripleDES cipher algorithm");
	} 
	protected void marshalParams(Element parent, String dsPrefix) throws MarshalException {
		throw new MarshalException("no parameters should be specified for TripleDES cipher algorithm");		
	}
	protected boolean paramsEqual(AlgorithmParameterSpec spec) {
		return getParameterSpec() == spec;
	}

    public byte[] decrypt(Key key, byte[] cypherMessage) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException { 
        if (key == null || cypherMessage == null) { //avoid invalid input
          throw new NullPointerException("key or cipher cannot be null");
        }
        if ( ! (key instanceof SecretKey)) {
          throw new InvalidKeyException("key must be SecretKey");
        }
        if (cipher == null)
          cipher = getCipher("decrypt");

        //extract the IV; the encrypted octet string follows it
        byte[] iv = new byte[cipher.getBlockSize()];
        if (cypherMessage.length < iv.length)
          throw new IllegalBlockSizeException("cipher value is shorter than the IV");
        System.arraycopy(cypherMessage,0,iv,0,iv.length);
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        try {
          cipher.init(Cipher.DECRYPT_MODE, key, ivParams);
        } catch (InvalidAlgorithmParameterException e) {
          throw new IllegalBlockSizeException(e.getMessage());
        }
        return cipher.doFinal(cypherMessage, iv.length, cypherMessage.length - iv.length);
    }

    public Key decryptKey(Key key, byte[] ek, AlgorithmMethod encm) 
    throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException {
    	byte[] plainKeyValue = decrypt(key, ek);
    	return genKey(plainKeyValue, Utils.mapAlgorithm(encm.getAlgorithm()));
    }

    /**
     * Encrypt a message using the given key to generate the encryption using
     * this cipher's algorithm and supported JCE provider
     * 
     * @param key used for encryption
     * @param plainText the plain text to encrypt
     * @return the IV followed by the cypher message from the JCE <code>Cipher.doFinal()</code>
     * @throws InvalidKeyException if the key cannot be used or an error occurs in the JCE
     */
    public byte[] encrypt(Key key, byte[] plainText, EncryptedType encType) throws InvalidKeyException {
        
    	if (key == null || plainText == null ) //avoid invalid input
    		throw new NullPointerException();
        if ( ! (key instanceof SecretKey ) )
        	throw new InvalidKeyException("key must be SecretKey");
        byte[] trimmedCipher;
        if (cipher == null)
        	cipher = getCipher("encrypt");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        try {
        	byte[] cipherText = null;
          	cipherText = cipher.doFinal(plainText);
		    byte[] retval = cipher.getIV();
		    trimmedCipher = new byte[retval.length+cipherText.length];
		    System.arraycopy(retval,0,trimmedCipher,0,retval.length);
		    System.arraycopy(cipherText,0,trimmedCipher,retval.length,cipherText.length);
        } catch ( Exception e ) {
            InvalidKeyException it = new InvalidKeyException(e.getMessage());
            it.initCause(e);
            throw it;
        }
        return trimmedCipher;
    }

    /**
     * Key wrapping is not supported by this algorithm.
     * 
     * @param key wrapping key
     * @param keyToWrap key to be wrapped
     * @return never returns normally
     * @throws UnsupportedOperationException always
     */
    public byte[] wrap( Key key, Key keyToWrap ) throws InvalidKeyException, IllegalBlockSizeException {

        throw new UnsupportedOperationException("Wrap is not supported");
    }

    /**
     * Key unwrapping is not supported by this algorithm.
     * 
     * @param key wrapping key
     * @param wrappedKey bytes of wrapped key
     * @return never returns normally
     * @throws UnsupportedOperationException always
     */
    public byte[] unwrap( Key key, byte[] wrappedKey ) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

        throw new UnsupportedOperationException("Unwrap is not supported");
    }

    public Key unwrap( Key key, byte[] wrappedKeyValue, AlgorithmMethod encm ) 
        throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        throw new UnsupportedOperationException("Unwrap is not supported");
    }


    // Returns a TripleDES CBC cipher, preferring ISO10126 padding and
    // falling back to PKCS5 padding if that is not available.
    public Cipher getCipher(String mode) throws InvalidKeyException 
    {
        Cipher cipher = null;

        try
        {
            cipher = Cipher.getInstance( "TripleDES/CBC/ISO10126Padding" );
        }
        catch( Exception e )
        {
            try
            {
                cipher = Cipher.getInstance( "TripleDES/CBC/PKCS5Padding" );                    
            }
            catch( Exception e1 )
            {
                if (debug != null) debug.trace("xmlenc", "DOMTripleDESCBC", mode, e1);
                InvalidKeyException it = new InvalidKeyException(e1.getMessage());
                it.initCause( e1 );
                throw it;
            }
        }

        return cipher;
    }
}
