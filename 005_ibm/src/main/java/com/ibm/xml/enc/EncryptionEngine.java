package com.ibm.xml.enc;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * EncryptionEngine.
 */
public abstract class EncryptionEngine {

  public static final String DES_CBC = "urn:nist-gov:des-cbc";
  public static final String DES_EDE_CBC = "urn:nist-gov:tripledes-ede-cbc";
  public static final String RSA_V1_5 = "urn:rsadsi-com:rsa-v1.5";


/* The followings are commands of the multiplexer method. */

  public static final int ENCRYPT = Cipher.ENCRYPT_MODE;
  public static final int DECRYPT = Cipher.DECRYPT_MODE;

  private static Map alg = new HashMap();
  private static Set ivReqAlg;

  private static EncodingEngine encEng;


/* Registers supported algorithms. */

  static {
    alg.put(DES_CBC,         "DES/CBC/PKCS5Padding");
    alg.put(DES_EDE_CBC,     "DESede/CBC/PKCS5Padding");
    alg.put(RSA_V1_5,        "RSA");

    ivReqAlg = new HashSet();
    ivReqAlg.add(DES_CBC);
    ivReqAlg.add(DES_EDE_CBC);

    /* Sets Encoder */
    encEng = EncodingEngine.getInstance();
  }


  /**
   * Returns the EncryptionEngine associated with the specified
   * EncryptionMethod.
   *
   * @param  encMt The EncryptionMethod to be associated.
   * @param  factory The Document to be used.
   *
   * @return The EncryptionEngine associated with encMet.
   */
  public static EncryptionEngine
  getInstance(EncryptionMethod encMt, Document factory)
    throws NoSuchAlgorithmException, NoSuchPaddingException
  {
    EncryptionEngine encEng = null;
    try {
      encEng = getInstance(encMt, null, factory);
    }
    catch (NoSuchProviderException exc) {
      /* Does NOT happen. */
    }

    return encEng;
  }


  /**
   * Returns the EncryptionEngine associated with the specified
   * EncryptionMethod.
   *
   * @param  encMet The EncryptionMethod to be associated.
   * @param  provider The name of the JCE provider.
   * @param  factory The Document to be used.
   *
   * @return The EncryptionEngine associated with encMet.
   */
  public static EncryptionEngine
  getInstance(EncryptionMethod encMet, String provider, Document factory)
    throws NoSuchAlgorithmException,
           NoSuchProviderException,
           NoSuchPaddingException
  {
    return new EncryptionEngineImpl(encMet, provider, factory);
  }


  /** Returns whether the specified algorithm is supported or not.
    * @param  algorithm The encryption algorithm URI.
    * @return Whether the specified algorithm is supported or not.
    */
  public static boolean isSupported(String algorithm) {
    return alg.containsKey(algorithm);
  }


  /** Returns whether an IV (Initialization Vector) is required for the
    * specified algorithm or not.
    * @param  algorithm The encryption algorithm URI.
    * @return Whether an IV is required for the
    *     specified algorithm or not.
    */
  public static boolean isIVRequired(String algorithm) {
    return ivReqAlg.contains(algorithm);
  }


  /** Generates a key of the specified cipher algorithm and the default size.
    * @param  algorithm The cipher algorithm URI.
    * @return The generated Key.
    * @exception InvalidKeyException is thrown when an invalid key
    *     is detected.
    * @exception InvalidKeySpecException is thrown when the specified
    *     key specification cannot be used to generate a key object.
    * @exception NoSuchAlgorithmException is thrown when the specified
    *     algorithm is not known.
    */
  public static Key generateKey(String algorithm)
    throws InvalidKeyException,
           InvalidKeySpecException,
           NoSuchAlgorithmException
  {
    return generateKey((byte[]) null, algorithm);
  }


  /** Sets and generates a key of the specified cipher algorithm.
    * @param  in The InputStream from which a raw key to be set is read.
    * @param  algorithm The cipher algorithm URI.
    * @return The key set by the key data in the specified InputStream.
    * @exception IOException is thrown when an I/O error occurs.
    * @exception InvalidKeyException is thrown when an invalid key
    *     is detected.
    * @exception InvalidKeySpecException is thrown when the specified
    *     key specification cannot be used to generate a key object.
    * @exception NoSuchAlgorithmException is thrown when the specified
    *     algorithm is not known.
    */
  public static Key generateKey(InputStream in, String algorithm)
    throws IOException,
           InvalidKeyException,
           InvalidKeySpecException,
           NoSuchAlgorithmException
  {
    return generateKey(Util.readData(in), algorithm);
  }


  /** Sets and generates a key of the specified cipher algorithm.
    * @param  rawKey The raw key to be set.
    * @param  algorithm The cipher algorithm URI.
    * @return The key set by the specified data.
    * @exception InvalidKeyException is thrown when an invalid key
    *     is detected.
    * @exception InvalidKeySpecException is thrown when the specified
    *     key specification cannot be used to generate a key object.
    * @exception NoSuchAlgorithmException is thrown when the specified
    *     algorithm is not known.
    */
  public static Key generateKey(byte[] rawKey, String algorithm)
    throws InvalidKeyException,
           InvalidKeySpecException,
           NoSuchAlgorithmException
  {
    /* Defaults to Triple DES when no algorithm is given. */
    if (algorithm == null)
      algorithm = DES_EDE_CBC;

    /* Generates a key depending on the specified algorithm. */
    SecretKey key = null;
    if (alg.containsKey(algorithm)) {
      if (algorithm.equals(DES_CBC)) {
        if (rawKey == null) {
          KeyGenerator kgen = KeyGenerator.getInstance("DES");
          key = kgen.generateKey();
        }
        else {
          SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
          DESKeySpec keySpec = new DESKeySpec(rawKey);
          key = skf.generateSecret(keySpec);
        }
      }
      else if (algorithm.equals(DES_EDE_CBC)) {
        if (rawKey == null) {
          KeyGenerator kgen = KeyGenerator.getInstance("DESede");
          key = kgen.generateKey();
        }
        else {
          SecretKeyFactory skf = SecretKeyFactory.getInstance("DESede");
          DESedeKeySpec keySpec = new DESedeKeySpec(rawKey);
          key = skf.generateSecret(keySpec);
        }
      }
      else {
        throw new RuntimeException("Unsupported algorithm: " + algorithm);
      }
    }
    else {
      throw new NoSuchAlgorithmException("Unknown algorithm: " + algorithm);
    }

    return key;
  }


  public abstract EncryptionMethod getEncryptionMethod();

  public abstract String getProvider();

  public abstract Document getFactory();

  public abstract byte[] encrypt(byte[] plainText, Key key)
    throws BadPaddingException,
           IllegalBlockSizeException,
           InvalidAlgorithmParameterException,
           InvalidKeyException;

  public abstract byte[] decrypt(byte[] cipherText, Key key)
    throws BadPaddingException,
           IllegalBlockSizeException,
           InvalidAlgorithmParameterException,
           InvalidKeyException;

  public abstract void init(int command, Key key)
    throws InvalidAlgorithmParameterException,
           InvalidKeyException;


  /**
   * Default implementation of the EncryptionEngine interface.
   */
  static class EncryptionEngineImpl extends EncryptionEngine {

    private EncryptionMethod encMet = null;
    private String provider = null;
    private Document factory = null;

    private Cipher cipher = null;

    public
    EncryptionEngineImpl(EncryptionMethod encMet, String provider,
                         Document factory)
      throws NoSuchAlgorithmException,
             NoSuchProviderException,
             NoSuchPaddingException
    {
      /* Sets and validates the EncryptionMethod. */
      this.encMet = encMet;
      this.provider = provider;
      this.factory = factory;
      if (encMet == null)
        throw new NullPointerException("EncryptionMethod not specified");
      String algorithm = encMet.getAlgorithm();

      /* Defaults to Triple DES when no algorithm is given. */
      if (algorithm == null)
        algorithm = DES_EDE_CBC;

      /* Sets the cipher. */
      if (alg.containsKey(algorithm)) {
        String algVal = (String) alg.get(algorithm);
        if (provider == null)
          cipher = Cipher.getInstance(algVal);
        else
          cipher = Cipher.getInstance(algVal, provider);
      }
      else {
        throw new NoSuchAlgorithmException("Unknown algorithm: " + algorithm);
      }
    }

    public EncryptionMethod getEncryptionMethod() {
      return encMet;
    }

    public String getProvider() {
      return provider;
    }

    public Document getFactory() {
      return factory;
    }

    public byte[] encrypt(byte[] plainText, Key key)
      throws BadPaddingException,
             IllegalBlockSizeException,
             InvalidAlgorithmParameterException,
             InvalidKeyException
    {
      if (plainText == null)
        return null;

      init(Cipher.ENCRYPT_MODE, key);
      return cipher.doFinal(plainText);
    }

    public byte[] decrypt(byte[] cipherText, Key key)
      throws BadPaddingException,
             IllegalBlockSizeException,
             InvalidAlgorithmParameterException,
             InvalidKeyException
    {
      if (cipherText == null)
        return null;

      init(Cipher.DECRYPT_MODE, key);
      return cipher.doFinal(cipherText);
    }

    public void init(int command, Key key)
      throws InvalidAlgorithmParameterException, InvalidKeyException
    {
      /* Initializes the cipher with IV if needed. */
      if (isIVRequired()) {
        byte[] iv = getIV();

        /* In case "IV" element is not found or on encryption, generates an IV. */
        if (iv == null || command == Cipher.ENCRYPT_MODE) {
          cipher.init(command, key);

          /* Sets an automatically generated IV to EncryptionMethod. */
          setIV(cipher.getIV());
        }
        else {
          cipher.init(command, key, new IvParameterSpec(iv));
        }
      }
      else {
        cipher.init(command, key);
      }
    }

    private boolean isIVRequired() {
      String algorithm = encMet.getAlgorithm();
      return EncryptionEngine.isIVRequired(algorithm == null ? DES_EDE_CBC
                                                             : algorithm);
    }

    /* Returns IV if exists, null otherwise. */
    private byte[] getIV() {
      /* Searches the list of encryption parameters and returns if
         an IV is found. */
      byte[] iv = null;
      List paraList = encMet.getParameterList();
      if (paraList != null) {
        Iterator iter = paraList.iterator();
        while (iter.hasNext()) {
          Element elem = (Element) iter.next();
          if (isIV(elem)) {
            String strVal = DOMUtil.getStringValue(elem);
            if (strVal.length() > 0) {
              iv = encEng.decode(strVal);
              break;
            }
          }
        }
      }

      return iv;
    }

    private boolean isIV(Element elem) {
      return (elem != null)
              && XEncryption.isXmlencNS(DOMUtil.getNamespace(elem))
              && DOMUtil.getLocalPart(elem).equals(IV);
    }

    private void setIV(byte[] iv) {
      /* Stores the automatically generated IV in the EncryptionMethod. */
      Element elem = null;
      List paraList = encMet.getParameterList();
      if (paraList != null) {
        Iterator iter = paraList.iterator();
        while (iter.hasNext()) {
          Element tmp = (Element) iter.next();
          if (isIV(tmp)) {
            elem = tmp;
            break;
          }
        }
      }

      /* In case IV element is not found, creates an IV element and appends it
         to EncryptionMethod. */
      Document factory;
      if (elem == null) {
        Node base = encMet.getBase();
        /* In case there is no base node associated with EncryptionMethod,
           uses the factory specified at the construction. */
        if (base == null) {
          if (this.factory == null)
            throw new NullPointerException("Node factory not specified");

          factory = this.factory;
        }
        else {
          factory = base.getOwnerDocument();
        }

        elem = factory.createElement(IV);
        encMet.addParameter(elem);
      }
      /* In case IV element is found, removes its all child nodes. */
      else {
        factory = elem.getOwnerDocument();

        DOMUtil.removeChildNodes(elem);
      }
      /* Sets the IV to the IV element. */
      elem.appendChild(factory.createTextNode(encEng.encode(iv)));
    }

    Cipher getCipher() {
      return cipher;
    }

  }


  private static final String IV = "IV";

}
