/*
 * Represents an XML Encryption EncryptedKey element in DOM form. It is built in one of two ways:
 * from a key still to be encrypted (the public ToBeEncryptedKey constructors), or by parsing an
 * existing element. encrypt picks a key through the context's KeySelector, encrypts the key's
 * encoded bytes with the encryption method, stores the ciphertext and marshals a new element into
 * the context's parent. decrypt and decryptKey read the cipher bytes from an inline CipherValue or
 * a dereferenced CipherReference, select a key and hand the work to the encryption method. When no
 * EncryptionMethod child is present, the method is taken from the context.
 */
package com.ibm.xml.enc.dom;

import com.ibm.misc.HexDumpEncoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.enc.CipherData;
import javax.xml.crypto.enc.CipherReference;
import javax.xml.crypto.enc.CipherValue;
import javax.xml.crypto.enc.EncryptionMethod;
import javax.xml.crypto.enc.EncryptionProperties;
import javax.xml.crypto.enc.ToBeEncrypted;
import javax.xml.crypto.enc.ToBeEncryptedKey;
import javax.xml.crypto.enc.XMLDecryptContext;
import javax.xml.crypto.enc.XMLEncryptContext;
import javax.xml.crypto.enc.XMLEncryptionException;
import javax.xml.crypto.enc.dom.DOMEncryptContext;
import javax.xml.crypto.enc.keyinfo.EncryptedKey;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DOMEncryptedKey extends DOMStructure implements EncryptedKey {
  /**
   * Each use checks this for null first, so tracing only happens when a "xmlenc" Debug instance
   * exists.
   */
  private static Debug debug = Debug.getInstance("xmlenc");

  private DOMEncryptionMethod em;

  private DOMKeyInfo ki;

  private DOMCipherData cd;

  private DOMEncryptionProperties eps;

  private List refList;

  private String carriedKeyName;

  private String recipient;

  private String id;

  private String type;

  private String mimeType;

  private String encoding;

  /**
   * Source element, set only by the parsing constructor and the package-private constructor.
   */
  private Element localEncDataElem = null;

  /**
   * Set only by the two public ToBeEncryptedKey constructors; encrypt throws
   * XMLEncryptionException when it is null.
   */
  private ToBeEncryptedKey tbe = null;

  /**
   * Ciphertext kept by encrypt when cipher data already existed (for example a CipherReference),
   * so getCipherText can return it without dereferencing.
   */
  private byte[] encryptedBytes;

  /**
   * Together with decrypted, caches the first successful decrypt result; later calls return a new
   * stream over the same array without selecting a key again.
   */
  private boolean isDecrypted = false;

  private byte[] decrypted = null;

  /**
   * Reads type, mimeType and encoding from tbe at once, so a null tbe fails here with a
   * NullPointerException. Cipher data stays null, and encrypt later wraps the ciphertext in a new
   * DOMCipherValue.
   */
  public DOMEncryptedKey(ToBeEncryptedKey tbe, DOMEncryptionMethod em,
      DOMKeyInfo ki, DOMEncryptionProperties eps, List refList, String id,
      String recipient, String carriedKeyName) {
    this.tbe = tbe;
    this.id = id;
    this.type = this.tbe.getType();
    this.mimeType = this.tbe.getMimeType();
    this.encoding = this.tbe.getEncoding();
    this.em = em;
    this.ki = ki;
    this.eps = eps;
    this.refList = refList;
    this.carriedKeyName = carriedKeyName;
    this.recipient = recipient;
  }

  /**
   * Same as the previous constructor, but the cipher data is a CipherReference. encrypt keeps that
   * reference and stores the ciphertext in the encryptedBytes field instead.
   */
  public DOMEncryptedKey(ToBeEncryptedKey tbe, DOMEncryptionMethod em,
      DOMKeyInfo ki, DOMEncryptionProperties eps, List refList, String id,
      String recipient, String carriedKeyName, DOMCipherReference cd) {
    this.tbe = tbe;
    this.id = id;
    this.type = this.tbe.getType();
    this.mimeType = this.tbe.getMimeType();
    this.encoding = this.tbe.getEncoding();
    this.em = em;
    this.ki = ki;
    this.eps = eps;
    this.refList = refList;
    this.carriedKeyName = carriedKeyName;
    this.recipient = recipient;
    this.cd = cd;
  }

  /**
   * Parses children in schema order: optional EncryptionMethod, optional KeyInfo, required
   * CipherData, then optional EncryptionProperties, ReferenceList and CarriedKeyName. Any other
   * trailing element throws MarshalException, and each null check below turns a truncated child
   * list into that exception too.
   */
  public DOMEncryptedKey(Element localEncDataElem, XMLCryptoContext context)
      throws MarshalException {
    String localName;

    this.localEncDataElem = localEncDataElem;
    this.id = DOMUtils.getAttributeValue(this.localEncDataElem, "Id");
    this.type = DOMUtils.getAttributeValue(this.localEncDataElem, "Type");
    this.mimeType = DOMUtils
        .getAttributeValue(this.localEncDataElem, "MimeType");
    this.encoding = DOMUtils.getAttributeValue(this.localEncDataElem,
        "Encoding");
    this.recipient = DOMUtils.getAttributeValue(this.localEncDataElem,
        "Recipient");
    Element curElem = DOMUtils.getFirstChildElement(this.localEncDataElem);
    if (curElem == null) {
      throw new MarshalException("Missing CipherData element in EncryptedKey");
    }
    localName = curElem.getLocalName();
    // Matching either the node name or the local name accepts both prefixed and unprefixed
    // EncryptionMethod elements.
    if (curElem.getNodeName().equals("EncryptionMethod")
        || "EncryptionMethod".equals(localName)) {
      this.em = (DOMEncryptionMethod) DOMEncryptionMethod.unmarshal(curElem);
      curElem = DOMUtils.getNextSiblingElement(curElem);
    }
    if (curElem == null) {
      throw new MarshalException("Missing CipherData element in EncryptedKey");
    }
    if (curElem.getNodeName().equals("KeyInfo")
        || "KeyInfo".equals(curElem.getLocalName())) {
      this.ki = new DOMKeyInfo(curElem, context);
      curElem = DOMUtils.getNextSiblingElement(curElem);
    }
    if (curElem == null) {
      throw new MarshalException("Missing CipherData element in EncryptedKey");
    }
    // Whatever element follows the optional EncryptionMethod and KeyInfo is handed to
    // DOMCipherData.getInstance as the CipherData, without checking its name here.
    this.cd = DOMCipherData.getInstance(curElem, context);
    curElem = DOMUtils.getNextSiblingElement(curElem);
    // Each optional step advances curElem and resets localName to null when no sibling is left, so
    // later checks are skipped. Example: EncryptionProperties followed by CarriedKeyName parses
    // eps, fails the ReferenceList test, matches CarriedKeyName and ends with curElem null.
    if (curElem != null) {
      localName = curElem.getLocalName();
      if (localName != null && localName.equals("EncryptionProperties")) {
        this.eps = new DOMEncryptionProperties(curElem);
        curElem = DOMUtils.getNextSiblingElement(curElem);
        if (curElem != null) {
          localName = curElem.getLocalName();
        } else {
          localName = null;
        }
      }
      if (localName != null && localName.equals("ReferenceList")) {
        DOMReferenceList drl = new DOMReferenceList(curElem);
        this.refList = drl.getReferenceList();
        curElem = DOMUtils.getNextSiblingElement(curElem);
        if (curElem != null) {
          localName = curElem.getLocalName();
        } else {
          localName = null;
        }
      }
      if (localName != null && localName.equals("CarriedKeyName")) {
        this.carriedKeyName = DOMUtils.getTextContent(curElem);
        curElem = DOMUtils.getNextSiblingElement(curElem);
      }
      if (curElem != null) {
        throw new MarshalException("unexpected element in EncryptedKey");
      }
    }
    if (curElem != null) {
      throw new RuntimeException("should not have extra elements");
    }
  }

  /**
   * Takes every part directly and unwraps the reference list when one is given. tbe is left null,
   * so encrypt on such an instance throws XMLEncryptionException.
   */
  DOMEncryptedKey(String id, String type, String mimeType, String encoding,
      String recipient, DOMEncryptionMethod em, DOMKeyInfo ki,
      DOMCipherData cd, DOMEncryptionProperties eps, DOMReferenceList list,
      String carriedKeyName, Element localEncDataElem) {
    this.id = id;
    this.type = type;
    this.mimeType = mimeType;
    this.encoding = encoding;
    this.recipient = recipient;
    this.em = em;
    this.ki = ki;
    this.cd = cd;
    this.eps = eps;
    if (list != null) {
      this.refList = list.getReferenceList();
    }
    this.carriedKeyName = carriedKeyName;
    this.localEncDataElem = localEncDataElem;
  }

  public List getReferenceList() {
    return refList;
  }

  public String getCarriedKeyName() {
    return carriedKeyName;
  }

  public String getRecipient() {
    return recipient;
  }

  public String getId() {
    return id;
  }

  public String getType() {
    return type;
  }

  public String getMimeType() {
    return mimeType;
  }

  public String getEncoding() {
    return encoding;
  }

  public EncryptionMethod getEncryptionMethod() {
    return em;
  }

  /**
   * Prefers the instance's own method. Otherwise it uses the decrypt or encrypt context's method;
   * a method that is not a DOMEncryptionMethod is rebuilt through DOMEncManager from its
   * algorithm, key size and parameter spec, with any failure wrapped. If neither source gives one,
   * it throws.
   */
  private DOMEncryptionMethod getEncryptionMethod(XMLCryptoContext context)
      throws XMLEncryptionException {

    if (em != null) {
      return em;
    }
    EncryptionMethod encryptionMethod = null;
    if (context instanceof XMLDecryptContext) {
      encryptionMethod = ((XMLDecryptContext) context).getEncryptionMethod();
    } else if (context instanceof XMLEncryptContext) {
      encryptionMethod = ((XMLEncryptContext) context).getEncryptionMethod();
    }

    if (encryptionMethod != null) {
      DOMEncryptionMethod emLocal = null;
      if (encryptionMethod instanceof DOMEncryptionMethod) {
        emLocal = (DOMEncryptionMethod) encryptionMethod;
      } else {
        try {
          emLocal = (DOMEncryptionMethod) DOMEncManager.getEncryptionMethod(
              encryptionMethod.getAlgorithm(),
              encryptionMethod.getKeySize(),
              encryptionMethod.getParameterSpec());
        } catch (Exception e) {
          if (DOMEncryptedKey.debug != null) {
            DOMEncryptedKey.debug.trace("DOMEncryptedKey", "decrypt", e);
          }
          throw new XMLEncryptionException(e);
        }
      }
      return emLocal;
    }
    throw new XMLEncryptionException("no encryption method");
  }

  public KeyInfo getKeyInfo() {
    return ki;
  }

  public CipherData getCipherData() {
    return cd;
  }

  public EncryptionProperties getEncryptionProperties() {
    return eps;
  }

  /**
   * Bytes stored by encrypt are returned as a cloned stream, so callers cannot change the stored
   * array. Otherwise a CipherReference is dereferenced without a context, and a dereferencing
   * failure yields null. Any other state, including an inline CipherValue with no stored bytes,
   * throws IllegalStateException.
   */
  public InputStream getCipherText() {
    if (encryptedBytes != null) {
      return new ByteArrayInputStream(encryptedBytes.clone());
    } else if ((cd != null) && (cd instanceof CipherReference)) {
      try {
        return ((DOMCipherReference) cd).getCipherValue();
      } catch (XMLEncryptionException ee) {
        if (DOMEncryptedKey.debug != null) {
          DOMEncryptedKey.debug.trace("DOMEncryptedKey", "getCipherText", ee);
        }
        return null;
      }
    } else {
      throw new IllegalStateException();
    }
  }

  public ToBeEncrypted getToBeEncrypted() {
    return tbe;
  }

  public void marshal(Node parent, String dsPrefix, DOMCryptoContext context)
      throws MarshalException {
    // A null next sibling makes the insert in the four-argument overload append at the end of
    // parent.
    marshal(parent, null, dsPrefix, context);
  }

  /**
   * Builds the element in the xmlenc namespace and declares that namespace on the root: as the
   * default namespace when dsPrefix is null, or under the prefix otherwise. Children are written
   * in the same order the parsing constructor reads them, and the attributes are set after the
   * children.
   */
  public void marshal(Node parent, Node nextSibling, String dsPrefix,
      DOMCryptoContext context) throws MarshalException {

    if (parent == null) {
      throw new MarshalException("parent cannot be null");
    }

    Document ownerDoc = DOMUtils.getOwnerDocument(parent);
    Element root = DOMUtils.createElement(ownerDoc, "EncryptedKey",
        "http://www.w3.org/2001/04/xmlenc#", dsPrefix);

    if (dsPrefix == null) {
      root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns",
          "http://www.w3.org/2001/04/xmlenc#");
    } else {
      root.setAttributeNS("http://www.w3.org/2000/xmlns/",
          "xmlns:" + dsPrefix, "http://www.w3.org/2001/04/xmlenc#");
    }

    if (this.em != null) {
      this.em.marshal(root, dsPrefix, context);
    }
    if (this.ki != null) {
      this.ki.marshal(root, dsPrefix, context);
    }
    // Cipher data is written unconditionally, so marshalling before encrypt on a tbe-built
    // instance with null cd throws a NullPointerException.
    this.cd.marshal(root, dsPrefix, context);
    if (this.eps != null) {
      this.eps.marshal(root, dsPrefix, context);
    }
    if (this.refList != null) {
      new DOMReferenceList(this.refList).marshal(root, dsPrefix, context);
    }
    if (this.carriedKeyName != null) {
      Element cknElem = DOMUtils.createElement(ownerDoc, "CarriedKeyName",
          "http://www.w3.org/2001/04/xmlenc#", dsPrefix);
      cknElem.appendChild(ownerDoc.createTextNode(carriedKeyName));
      root.appendChild(cknElem);
    }
    if (this.id != null) {
      DOMUtils.setAttributeID(root, "Id", this.id);
    }
    if (this.type != null) {
      DOMUtils.setAttributeID(root, "Type", this.type);
    }
    if (this.mimeType != null) {
      DOMUtils.setAttributeID(root, "MimeType", this.mimeType);
    }
    if (this.encoding != null) {
      DOMUtils.setAttributeID(root, "Encoding", this.encoding);
    }
    if (this.recipient != null) {
      DOMUtils.setAttributeID(root, "Recipient", this.recipient);
    }
    // insert EncryptedKey into parent before nextSibling (appended if null)
    parent.insertBefore(root, nextSibling);
  }

  /**
   * Produces the plaintext bytes of this EncryptedKey as a stream. A successful result is cached,
   * and the cached path ignores the context apart from the null check.
   */
  public InputStream decrypt(XMLDecryptContext decryptContext)
      throws XMLEncryptionException {

    if (decryptContext == null) {
      throw new NullPointerException("decryptContext is null");
    }

    if (isDecrypted) {
      return new ByteArrayInputStream(decrypted);
    }

    byte[] encryptedBytes = null;

    if (cd == null) {
      throw new XMLEncryptionException("CipherData is null");
    }

    // A CipherReference is dereferenced with the decrypt context and read fully into memory; when
    // debug is on, the bytes are traced as a hex dump.
    if (cd instanceof CipherReference) {
      InputStream decrStream = ((DOMCipherReference) cd)
          .getCipherValue(decryptContext);
      if (decrStream == null) {
        throw new XMLEncryptionException(
            "Dereferencing CipherReference returned null");
      }

      try {
        encryptedBytes = Utils.readBytesFromStream(decrStream);
        if (DOMEncryptedKey.debug != null) {
          DOMEncryptedKey.debug.trace("DOMEncryptedKey", "decrypt",
              new HexDumpEncoder().encode(encryptedBytes));
        }
      } catch (IOException ex) {
        if (DOMEncryptedKey.debug != null) {
          DOMEncryptedKey.debug.trace("DOMEncryptedKey", "decrypt", ex);
        }
        throw new XMLEncryptionException(ex);
      } catch (RuntimeException rex) {
        if (DOMEncryptedKey.debug != null) {
          DOMEncryptedKey.debug.trace("DOMEncryptedKey", "decrypt", rex);
        }
        throw new XMLEncryptionException(rex);
      }

    } else if (cd instanceof CipherValue) {
      encryptedBytes = ((CipherValue) cd).getValue();
    }

    // Resolved before key selection because the selector receives the method as an argument.
    DOMEncryptionMethod emLocal = getEncryptionMethod(decryptContext);

    /*
     * Retrieve the decryption key and decrypt the cipher bytes
     */
    try {
      // KeyInfo may be null here; the selector gets it with Purpose.DECRYPT, the resolved method
      // and the context, and chooses the key from them.
      Key key = decryptContext.getKeySelector().select(ki,
          KeySelector.Purpose.DECRYPT, emLocal, decryptContext).getKey();

      decrypted = emLocal.decrypt(key, encryptedBytes);
    } catch (KeySelectorException ex) {
      if (DOMEncryptedKey.debug != null) {
        DOMEncryptedKey.debug.trace("DOMEncryptedKey", "decrypt", ex);
      }
      throw new XMLEncryptionException(ex);
    } catch (InvalidKeyException ex) {
      if (DOMEncryptedKey.debug != null) {
        DOMEncryptedKey.debug.trace("DOMEncryptedKey", "decrypt", ex);
      }
      throw new XMLEncryptionException(ex);
    } catch (BadPaddingException ex) {
      if (DOMEncryptedKey.debug != null) {
        DOMEncryptedKey.debug.trace("DOMEncryptedKey", "decrypt", ex);
      }
      throw new XMLEncryptionException(ex);
    } catch (IllegalBlockSizeException ex) {
      if (DOMEncryptedKey.debug != null) {
        DOMEncryptedKey.debug.trace("DOMEncryptedKey", "decrypt", ex);
      }
      throw new XMLEncryptionException(ex);
    } catch (RuntimeException rex) {
      if (DOMEncryptedKey.debug != null) {
        DOMEncryptedKey.debug.trace("DOMEncryptedKey", "decrypt", rex);
      }
      throw new XMLEncryptionException(rex);
    }

    // Set only after decryption succeeds, so a failed attempt is retried in full on the next call.
    isDecrypted = true;
    return new ByteArrayInputStream(decrypted);
  }

  /**
   * Gathers the cipher bytes the same way decrypt does but caches nothing, and returns a Key built
   * by the encryption method's decryptKey using the given algorithm. A null algorithm is rejected
   * with the same message as a null context.
   */
  public Key decryptKey(XMLDecryptContext decryptContext,
      AlgorithmMethod algorithm) throws XMLEncryptionException {

    if (decryptContext == null || algorithm == null) {
      throw new NullPointerException("decryptContext cannot be null");
    }

    if (cd == null) {
      throw new XMLEncryptionException("CipherData is null");
    }

    byte[] encryptedBytes = null;

    if (cd instanceof CipherReference) {
      InputStream decrStream = ((DOMCipherReference) cd)
          .getCipherValue(decryptContext);

      if (decrStream == null) {
        throw new XMLEncryptionException(
            "Dereferencing CipherReference returned null");
      }

      try {
        encryptedBytes = Utils.readBytesFromStream(decrStream);
        if (DOMEncryptedKey.debug != null) {
          DOMEncryptedKey.debug.trace("DOMEncryptedKey", "decrypt",
              new HexDumpEncoder().encode(encryptedBytes));
        }
      } catch (IOException ex) {
        if (DOMEncryptedKey.debug != null) {
          DOMEncryptedKey.debug.trace("DOMEncryptedKey", "decrypt", ex);
        }
        throw new XMLEncryptionException(ex);
      } catch (RuntimeException rex) {
        if (DOMEncryptedKey.debug != null) {
          DOMEncryptedKey.debug.trace("DOMEncryptedKey", "decrypt", rex);
        }
        throw new XMLEncryptionException(rex);
      }
    } else if (cd instanceof CipherValue) {
      encryptedBytes = ((CipherValue) cd).getValue();
    }

    Key key = null;

    KeySelector keySelector = decryptContext.getKeySelector();
    // The method is resolved before the selector is called, so a missing method fails before any
    // key lookup.
    DOMEncryptionMethod emLocal = getEncryptionMethod(decryptContext);

    try {
      key = keySelector.select(ki, KeySelector.Purpose.DECRYPT, emLocal,
          decryptContext).getKey();
    } catch (KeySelectorException e) {
      throw new XMLEncryptionException(e);
    }

    try {
      return emLocal.decryptKey(key, encryptedBytes, algorithm);
    } catch (Exception ex) {
      if (DOMEncryptedKey.debug != null) {
        DOMEncryptedKey.debug.trace("DOMEncryptedKey", "decryptKey", ex);
      }
      throw new XMLEncryptionException(ex);
    }
  }

  /**
   * Requires a DOMEncryptContext because marshalling needs its parent node and next sibling. Each
   * call inserts a new EncryptedKey element, so calling it twice produces two elements in the
   * document.
   */
  public void encrypt(XMLEncryptContext encryptContext)
      throws MarshalException, XMLEncryptionException {

    if (encryptContext == null) {
      throw new NullPointerException("encryptContext cannot be null");
    }

    if (!(encryptContext instanceof DOMEncryptContext)) {
      throw new XMLEncryptionException(
          "encryptContext must be of type DOMEncryptContext");
    }

    DOMEncryptContext context = (DOMEncryptContext) encryptContext;

    if (this.tbe == null) {
      throw new XMLEncryptionException("toBeEncrypted is null");
    }

    // The plaintext is the encoded form of the key held by tbe.
    byte[] plainBytes = this.tbe.getKey().getEncoded();
    Key key = null;
    KeySelector keySelector = encryptContext.getKeySelector();
    DOMEncryptionMethod emLocal = getEncryptionMethod(context);

    try {
      // The same KeyInfo that marshal writes out is given to the selector with Purpose.ENCRYPT.
      key = keySelector.select(ki, KeySelector.Purpose.ENCRYPT, emLocal,
          context).getKey();
    } catch (KeySelectorException e) {
      if (DOMEncryptedKey.debug != null) {
        DOMEncryptedKey.debug.trace("DOMEncryptedKey", "encrypt", e);
      }
      throw new XMLEncryptionException(e);
    }

    byte[] encryptedBytes = null;

    try {

      // Passes this EncryptedKey along with the key and plaintext; every exception is wrapped as
      // XMLEncryptionException.
      encryptedBytes = emLocal.encrypt(key, plainBytes, this);

    } catch (Exception ex) {
      if (DOMEncryptedKey.debug != null) {
        DOMEncryptedKey.debug.trace("DOMEncryptedKey", "encrypt", ex);
      }
      throw new XMLEncryptionException(ex);
    }

    // With no cipher data yet, the ciphertext becomes an inline CipherValue. Otherwise the
    // existing cipher data is kept and the bytes go to the field read by getCipherText. A second
    // encrypt on an instance that started with null cd therefore takes the else branch.
    if (this.cd == null) {
      this.cd = new DOMCipherValue(encryptedBytes);
    } else {
      this.encryptedBytes = encryptedBytes;
    }

    // Inserts the new element before the context's next sibling, using the prefix
    // DOMUtils.getEncryptionPrefix derives from the context.
    marshal(context.getParent(), context.getNextSibling(),
        DOMUtils.getEncryptionPrefix(context), context);
  }

  /**
   * Indicates whether some other object is "equal to" this <code>EncryptedKey</code>.
   * 
   * @param obj the object to be compared with this <code>EncryptedKey</code>
   * @return <code>true</code> if the specified object is equal to this
   *         <code>EncryptedKey</code>, <code>false</code> otherwise
   */
  public boolean equals(Object obj) {
    // Compares id, KeyInfo, method, cipher data, properties, type, mimeType and encoding
    // null-safely against any EncryptedKey implementation. Recipient, CarriedKeyName and the
    // reference list are not compared.
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof EncryptedKey)) {
      return false;
    }

    EncryptedKey oek = (EncryptedKey) obj;

    if (this.id == null ? oek.getId() != null : !this.id.equals(oek.getId())) {
      return false;
    }
    if (this.ki == null ? oek.getKeyInfo() != null : !this.ki.equals(oek
        .getKeyInfo())) {
      return false;
    }
    if (this.em == null ? oek.getEncryptionMethod() != null
        : !this.em.equals(oek.getEncryptionMethod())) {
      return false;
    }
    if (this.cd == null ? oek.getCipherData() != null : !this.cd
        .equals(oek.getCipherData())) {
      return false;
    }
    if (this.eps == null ? oek.getEncryptionProperties() != null
        : !this.eps.equals(oek.getEncryptionProperties())) {
      return false;
    }
    if (this.type == null ? oek.getType() != null : !this.type.equals(oek
        .getType())) {
      return false;
    }
    if (this.mimeType == null ? oek.getMimeType() != null : !this.mimeType
        .equals(oek.getMimeType())) {
      return false;
    }
    if (this.encoding == null ? oek.getEncoding() != null : !this.encoding
        .equals(oek.getEncoding())) {
      return false;
    }

    return true;
  }

  /**
   * Hashes only the four string fields, all of which equals also compares, so equal objects get
   * equal hashes. With all four null the result is 17 × 31⁴ = 15,699,857; int overflow simply
   * wraps.
   */
  public int hashCode() {
    int h = 17;
    h = 31 * h + (id == null ? 0 : id.hashCode());
    h = 31 * h + (type == null ? 0 : type.hashCode());
    h = 31 * h + (mimeType == null ? 0 : mimeType.hashCode());
    h = 31 * h + (encoding == null ? 0 : encoding.hashCode());
    return h;
  }

}
