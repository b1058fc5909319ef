package com.ibm.xml.dsig;

import com.ibm.dom.util.DOMUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;

/**
 * This class provides an implementation of digitally signing/verifying 
 * XML data in compliance with the XMLDSIG recommendation.
 * You can sign and verify a given <CODE>Element</CODE> for
 * an XMLDSIG Signature structure.
 **/
public class XSignature {
  private XSignature() {
  }
  static final boolean DEBUG = false;
  /**
   * The namespace URI of XML-Signature Syntax and Processing.
   **/
  public static final String XMLDSIG_NAMESPACE = "http://www.w3.org/2000/09/xmldsig#";
  /**
   * The URI for the Manifest type.
   **/
  public static final String TYPE_MANIFEST = XMLDSIG_NAMESPACE + "Manifest";
  /**
   * The URI for the Object type.
   **/
  public static final String TYPE_OBJECT = XMLDSIG_NAMESPACE + "Object";
  /**
   * Tests whether a namespace uri is for XML signature.
   * @param nsuri The namespace uri to be tested.
   **/
  public static final boolean isXmldsig(String nsuri) {
    // A null URI is never the XMLDSIG namespace.
    if (nsuri==null) {
      return false;
    }
    // Identity comparison is a shortcut for the shared constant; equal strings that are not the
    // same instance fall through to equals.
    if (nsuri==XMLDSIG_NAMESPACE) {
      return true;
    }
    return nsuri.equals(XMLDSIG_NAMESPACE);
  }

  static final Element getFirstChild(Node parent, String localPart) {
    return DOMUtil.getFirstChildElementNamed(parent, XMLDSIG_NAMESPACE, localPart);
  }
  static final boolean isDsigElement(Element e) {
    String ns = e.getNamespaceURI();
    // Elements without a namespace, such as those created without namespace support, are never
    // dsig elements.
    if (ns==null) {
      return false;
    }
    return ns.equals(XMLDSIG_NAMESPACE);
  }
  static final boolean isDsigElement(Element e, String local) {
    String ns = e.getNamespaceURI();
    if (ns==null) {
      return false;
    }
    if (ns.equals(XMLDSIG_NAMESPACE)==false) {
      return false;
    }
    return e.getLocalName().equals(local);
  }

  static byte[] getSignedInfoOctets(Element signedInfo, AlgorithmFactory afactory)
       throws SignatureStructureException,NoSuchAlgorithmException,IOException {
    Element c14nMethod = getFirstChild(signedInfo, "CanonicalizationMethod");
    if (c14nMethod==null) {
      throw new SignatureStructureException("No CanonicalizationMethod element.  This implementation always requires a CanonicalizationMethod.");
    }
    // DOM returns an empty string for a missing attribute, so the length test is the check that
    // matters.
    String c14nAlgorithm = c14nMethod.getAttribute("Algorithm");
    if (c14nAlgorithm==null || c14nAlgorithm.length()==0) {
      throw new SignatureStructureException("No Algorithm attribute in the CanonicalizationMethod element.");
    }
    Canonicalizer c11r = afactory.getCanonicalizer(c14nAlgorithm);
    if (c11r==null) {
      throw new NoSuchAlgorithmException("No canonicalization algorithm: "+c14nAlgorithm);
    }
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // The elapsed time is added to the static canonicalizeTime total, which keeps growing across
    // all calls in the process.
    long startCanonicalize = System.currentTimeMillis();
    c11r.canonicalize(signedInfo, baos);
    canonicalizeTime += System.currentTimeMillis()-startCanonicalize;
    // The byte array stream holds no resource, so close has no effect on the result.
    baos.close();
    return baos.toByteArray();
  }

  static SignatureMethod getSignatureMethod(Element signedInfo, AlgorithmFactory afactory)
      throws SignatureStructureException, NoSuchAlgorithmException, NoSuchProviderException {
    Element signatureMethodElement = getFirstChild(signedInfo, "SignatureMethod");
    if (signatureMethodElement==null) {
      throw new SignatureStructureException("No SignatureMethod element.");
    }
    String signatureAlgorithm = signatureMethodElement.getAttribute("Algorithm");
    if (signatureAlgorithm==null || signatureAlgorithm.length()==0) {
      throw new SignatureStructureException("No Algorithm attribute in the SignatureMethod element.");
    }
    Object param = null;
    // Only hmac-sha1 gets a parameter: the HMACOutputLength value as an Integer. Every other
    // algorithm is created with a null parameter.
    if (signatureAlgorithm.equals("http://www.w3.org/2000/09/xmldsig#hmac-sha1")) {
      Element hmacol = getFirstChild(signatureMethodElement, "HMACOutputLength");
      if (hmacol != null) {
        // A value that is not a decimal integer raises NumberFormatException here.
        int outputlength = Integer.parseInt(DOMUtil.getStringValue( hmacol ));
        param = new Integer( outputlength );
      }
    }
    return afactory.getSignatureMethod(signatureAlgorithm, param);
  }

  /**
   * The total time to calculate signature values.
   * This value is not part of the public API,
   * and may be removed and/or changed in the future.
   **/
  public static long signTime = 0;
  /**
   * The total time to c14nize.
   * This value is not part of the public API,
   * and may be removed and/or changed in the future.
   **/
  public static long canonicalizeTime = 0;
  /**
   * Resets the time counter.
   * This method is not part of the public API,
   * and may be removed and/or changed in the future.
   **/
  public static void resetDigestTime() {
    // Only the digest counter is reset; signTime and canonicalizeTime keep accumulating.
    ReferenceProcessor.digestTime = 0;
  }
  /**
   * Gets the time to calculate digest values up to now.
   * This method is not part of the public API,
   * and may be removed and/or changed in the future.
   **/
  public static long getDigestTime() {
    return ReferenceProcessor.digestTime;
  }

  /**
   * Calculates signature value,
   * set it to the SignatureValue element.
   * @param signature The Signature element whose value will be calculated.
   * @param signatureMethod An implementation of SignatureMethod.
   * @param pkey The key for the signature.
   * @param signedInfoOctets The data to be signed.
   **/
  static void calculateSignatureValue(Element signature, SignatureMethod signatureMethod, Key pkey, byte[] signedInfoOctets)
              throws SignatureStructureException, InvalidKeyException, SignatureException {
    // The signature is computed before SignatureValue is looked up, so a missing element still
    // costs one signing operation and adds to signTime.
    long signStart = System.currentTimeMillis();
    signatureMethod.initSign(pkey);
    signatureMethod.update(signedInfoOctets);
    byte[] value = signatureMethod.sign();
    signTime += System.currentTimeMillis()-signStart;
    Element signatureValue = getFirstChild(signature, "SignatureValue");
    if (signatureValue==null) {
      throw new SignatureStructureException("No "+"SignatureValue element.");
    }
    // Any existing content, such as an old value or whitespace, is replaced by the Base64 text
    // wrapped by Base64.format.
    DOMUtil.removeAllChildren(signatureValue);
    DOMUtil.appendText(signatureValue, Base64.format(Base64.encode(value), 4, "\n", "  "));
  }

  /**
   * Verifies the signature value.
   * @param signature The Signature element whose value will be verified.
   * @param signatureMethod An implementation of SignatureMethod.
   * @param pkey The key for the signature.
   * @param signedInfoOctets The signed data.
   **/
  static boolean verifySignatureValue(Element signature, SignatureMethod signatureMethod, Key pkey, byte[] signedInfoOctets)
              throws SignatureStructureException, InvalidKeyException, SignatureException {
    Element signatureValue = getFirstChild(signature, "SignatureValue");
    if (signatureValue==null) {
      throw new SignatureStructureException("No "+"SignatureValue element.");
    }
    // The whole text content of SignatureValue is Base64-decoded, including any wrapping inserted
    // at signing time.
    byte[] valueInSignature = Base64.decode(DOMUtil.getStringValue(signatureValue));
    signatureMethod.initVerify(pkey);
    signatureMethod.update(signedInfoOctets);
    return signatureMethod.verify(valueInSignature);
  }

  /**
   * The main part of the sign method.
   **/
  static Element internalSign(SignatureContext scontext, Key pkey)
        throws SignatureStructureException,NoSuchAlgorithmException,NoSuchProviderException,InvalidKeyException,SignatureException,TransformException,IOException {
    Element signature = scontext.getSignatureElement();
    IDResolverWrapper idr = null;
    if (scontext.getUseInternalIDResolver()) {
      idr = new IDResolverWrapper(signature.getOwnerDocument(), scontext.getIDResolver());
      // Objects are registered by Id before any Reference is processed, so the wrapped resolver
      // can return them when a Reference names one.
      for (Node ch=DOMUtil.getFirstChild2(signature); ch!=null; ch=DOMUtil.getNextSibling2(ch)) {
        if (ch.getNodeType()==Node.ELEMENT_NODE) {
          Element el = (Element)ch;
          if (XSignature.isDsigElement(el)) {
            if (XSignature.isDsigElement(el, "Object")) {
              String id = el.getAttribute("Id");
              if (id!=null && id.length()!=0) {
                idr.registerID(id, el);
              }
            }
          }
        }
      }
      scontext.setWrappedIDResolver(idr);
    }
    // SignedInfo is taken as the first child element of Signature; its name is not checked here.
    Element signedInfo = DOMUtil.getFirstChildElement(signature);
    if (signedInfo==null) {
      throw new SignatureStructureException("No SignedInfo element.");
    }
    int refno = 0;
    // References are numbered 0, 1, 2, … in document order. Every element after the first
    // Reference must itself be a dsig Reference, or signing stops with
    // SignatureStructureException.
    for (Element reference=getFirstChild(signedInfo, "Reference"); reference!=null; reference=DOMUtil.getNextElement(reference)) {
      if (!XSignature.isDsigElement(reference, "Reference")) {
        throw new SignatureStructureException("A Reference element is expected: "+reference.getNodeName());
      }
      // Each DigestValue sits inside SignedInfo, so every Reference must be digested here before
      // SignedInfo is canonicalized below; otherwise the signed octets would carry the old digest
      // values.
      ReferenceProcessor.substDigest(scontext, reference, refno++);
    }
    AlgorithmFactory afactory = scontext.getAlgorithmFactory();
    byte[] signedInfoOctets = getSignedInfoOctets(signedInfo, afactory);
    // With a null key only the digests are filled in, and SignatureValue is left as it was.
    if (pkey!=null) {
      SignatureMethod signatureMethod = getSignatureMethod(signedInfo, afactory);
      calculateSignatureValue(signature, signatureMethod, pkey, signedInfoOctets);
    }
    return signature;
  }

  static Validity internalVerify(SignatureContext scontext, Key pkey) {
    Element signature = scontext.getSignatureElement();
    IDResolverWrapper idr = null;
    if (scontext.getUseInternalIDResolver()) {
      idr = new IDResolverWrapper(signature.getOwnerDocument(), scontext.getIDResolver());
    }
    ValidityDOM domv = new ValidityDOM();
    try {
      // One pass collects the key and registers Objects by Id. A key passed in by the caller
      // always wins over KeyInfo, and once a key is set any later KeyInfo is skipped.
      for (Node ch=DOMUtil.getFirstChild2(signature); ch!=null; ch=DOMUtil.getNextSibling2(ch)) {
        if (ch.getNodeType()==Node.ELEMENT_NODE) {
          Element el = (Element)ch;
          if (XSignature.isDsigElement(el)) {
            if (XSignature.isDsigElement(el, "KeyInfo")) {
              if (pkey==null) {
                pkey = ProcessKey.processKeyInfo(scontext, el);
              }
            } else if (XSignature.isDsigElement(el, "Object")) {
              if (idr!=null) {
                String id = el.getAttribute("Id");
                if (id!=null && id.length()!=0) {
                  idr.registerID(id, el);
                }
              }
            }
          }
        }
      }
      // A key is required from the caller or from KeyInfo; a missing one is recorded as a message,
      // not thrown.
      if (pkey==null) {
        throw new SignatureStructureException("No KeyInfo element.");
      }
      // When the internal resolver is off, this sets a null wrapper.
      scontext.setWrappedIDResolver(idr);
      verify2(scontext, domv, pkey);
    } catch (SignatureStructureException sse) {
      domv.setSignedInfoMessage(sse.getMessage());
    } catch (NoSuchAlgorithmException nsae) {
      domv.setSignedInfoMessage(nsae.getMessage());
    } catch (CertificateException ce) {
      domv.setSignedInfoMessage(ce.getMessage());
    } catch (InvalidKeySpecException ikse) {
      domv.setSignedInfoMessage(ikse.getMessage());
    } catch (IOException ioe) {
      domv.setSignedInfoMessage(ioe.getMessage());
    } catch (TransformException ioe) {
      domv.setSignedInfoMessage(ioe.getMessage());
    } 
    // This runs on every path, including after a caught exception, so core validity always
    // reflects what was recorded.
    domv.setCoreValidity();
    return domv;
  }

  /**
   * Every Reference is checked and recorded even if an earlier one fails. SignedInfo validity
   * stays false unless the SignatureValue comparison actually runs and succeeds.
   */
  private static void verify2(SignatureContext scontext, Verifier verifier, Key pkey) {
    boolean valid = false;
    try {
      Element signature = scontext.getSignatureElement();
      Element signedInfo = DOMUtil.getFirstChildElement(signature);
      if (signedInfo==null) {
        throw new SignatureStructureException("No SignedInfo element.");
      }
      int refno = 0;
      for (Element reference=getFirstChild(signedInfo, "Reference"); reference!=null; reference=DOMUtil.getNextElement(reference)) {
        if (!XSignature.isDsigElement(reference, "Reference")) {
          throw new SignatureStructureException("A Reference element is expected: "+reference.getNodeName());
        }
        // Validities recorded before an exception in this loop are kept in the verifier.
        ReferenceValidity rv = ReferenceProcessor.verify(scontext, reference, refno++);
        verifier.addReferenceValidity(rv);
      }
      AlgorithmFactory afactory = scontext.getAlgorithmFactory();
      byte[] signedInfoOctets = getSignedInfoOctets(signedInfo, afactory);
      SignatureMethod signatureMethod = getSignatureMethod(signedInfo, afactory);
      valid = verifySignatureValue(signature, signatureMethod, pkey, signedInfoOctets);
      if (valid==false) {
        verifier.setSignedInfoMessage("SignatureValue mismatched.");
      }
    } catch (IOException ioe) {
      verifier.setSignedInfoMessage(ioe.getMessage());
    } catch (SignatureStructureException sse) {
      verifier.setSignedInfoMessage(sse.getMessage());
    } catch (NoSuchAlgorithmException nsae) {
      verifier.setSignedInfoMessage(nsae.getMessage());
    } catch (NoSuchProviderException nspe) {
      verifier.setSignedInfoMessage(nspe.getMessage());
    } catch (InvalidKeyException ike) {
      verifier.setSignedInfoMessage(ike.getMessage());
    } catch (SignatureException se) {
      verifier.setSignedInfoMessage(se.getMessage());
    }
    verifier.setSignedInfoValidity(valid);
  }

  /**
   * Resolves IDs from Objects inside the Signature first, then delegates to the resolver it wraps.
   */
  static class IDResolverWrapper implements IDResolver {
    IDResolver next;
    Hashtable hash;
    Document doc;
    IDResolverWrapper(Document doc, IDResolver idr) {
      this.doc = doc;
      next = idr;
      hash = null;
    }
    /**
     * The table is created on first use. Registering the same Id twice keeps the later element.
     */
    void registerID(String id, Element el) {
      if (hash==null) {
        hash = new Hashtable();
      }
      hash.put(id, el);
    }
    /**
     * IDs registered here take precedence over the next resolver, but only for the very same
     * Document object, compared by identity. Other documents, and IDs not found here, go to the
     * next resolver; with no next resolver the result is null.
     */
    public Element resolveID(Document doc, String id) {
      Element ret = null;
      if (doc==this.doc && hash!=null) {
        ret = (Element)hash.get(id);
        if (ret!=null) {
          return ret;
        }
      }
      if (next==null) {
        return null;
      }
      return next.resolveID(doc, id);
    }
  }

  interface Verifier {
    void addReferenceValidity(ReferenceValidity rv);
    void setSignedInfoValidity(boolean b);
    void setSignedInfoMessage(String s);
  }

  /**
   * Digitally signs a &lt;Signature&gt; element.
   * The &lt;SignatureValue&gt; element will be filled.
   * The &lt;DigestValue&gt; elements will be filled.
   * @param signatureElement The element of the signature structure,
   * i.e. &lt;Signature&gt; element.
   * @param signerKey The key with which you sign the signature data.
   * @return The Signature Element, or null if a provider could not be found.
   * @throws SignatureStructureException The signature element is in an invalid format.
   * @throws NoSuchAlgorithmException
   *         The signature/canonicalization/digest algorithm is not prepared.
   * @throws InvalidKeyException The key cannot be used to create the signature.
   * @throws SignatureException Sign-time exception.
   * @throws TransformException An error in tranforming data.
   * @throws IOException
   *         An I/O error occurred.
   **/
  public static Element sign(Element signatureElement, Key signerKey)
    throws SignatureStructureException, NoSuchAlgorithmException, InvalidKeyException, SignatureException, TransformException, IOException {
    // A NoSuchProviderException is turned into a null return instead of being declared; the other
    // exceptions propagate.
    try { return sign(signatureElement, signerKey, null,null,null, null); } catch (NoSuchProviderException nspe) { return null; }
  }

  /**
   * Digitally signs a &lt;Signature&gt; element.
   * The &lt;SignatureValue&gt; element will be filled.
   * The &lt;DigestValue&gt; elements will be filled.
   * @param signatureElement The element of the signature structure,
   * i.e. &lt;Signature&gt; element.
   * @param signerKey The key with which you sign the signature data.
   * @param eresolver The entity-resolver to resolve external references (optional).
   * @param iresolver The id-resolver to resolve fragment references and other helper references (optional).
   * @param shower The resource-shower to display the results of transformations for problem diagnostics (optional).
   * @param afactory The AlgorithmFactory to create objects for cryptographic algorithms (optional).
   * @return The Signature Element.
   * @throws SignatureStructureException
   *         The signature element is in an invalid format.
   * @throws NoSuchAlgorithmException
   *         The signature/canonicalization/digest algorithm is not prepared.
   * @throws NoSuchProviderException
   *         The provider specified in the Algorithm element could not be found.
   * @throws InvalidKeyException The key cannot be used to create the signature.
   * @throws SignatureException Sign-time exception.
   * @throws TransformException An error in tranforming data.
   * @throws IOException
   *         An I/O error occurred.
   **/
  public static Element sign(Element signatureElement, Key signerKey, EntityResolver eresolver, IDResolver iresolver, ResourceShower shower, AlgorithmFactory afactory) throws SignatureStructureException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, SignatureException, TransformException, IOException {
    SignatureContext scontext = new SignatureContext();
    scontext.setEntityResolver(eresolver);
    scontext.setIDResolver(iresolver);
    scontext.setResourceShower(shower);
    scontext.setAlgorithmFactory(afactory);
    scontext.signature = signatureElement;
    return internalSign(scontext, signerKey);
  }

  /**
   * Verifies a &lt;Signature&gt; element.
   * The key is taken from the KeyInfo element.
   * @param signatureElement The element of the signature structure,
   * i.e. &lt;Signature&gt; element.
   * @param entityResolver (optional)
   * @param idResolver (optional)
   **/
  public static Validity verify(Element signatureElement, EntityResolver entityResolver, IDResolver idResolver) {
    SignatureContext scontext = new SignatureContext();
    scontext.setEntityResolver(entityResolver);
    scontext.setIDResolver(idResolver);
    scontext.signature = signatureElement;
    // No ResourceShower or AlgorithmFactory is set here, and the key comes only from KeyInfo.
    return internalVerify(scontext, null);
  }
  /**
   * Verifies a &lt;Signature&gt; element.
   * @param signatureElement The element of the signature structure,
   * i.e. &lt;Signature&gt; element.
   * @param signerKey The key with which you verify the signature data.
   * @param eresolver (optional)
   * @param iresolver (optional)
   * @param shower (optional)
   * @param afactory
   *        The AlgorithmFactory to create implementations for algorithms used in the signature structure (optional).
   **/
  public static Validity verify(Element signatureElement, Key signerKey, EntityResolver eresolver, IDResolver iresolver, ResourceShower shower, AlgorithmFactory afactory) {
    SignatureContext scontext = new SignatureContext();
    scontext.setEntityResolver(eresolver);
    scontext.setIDResolver(iresolver);
    scontext.setResourceShower(shower);
    scontext.setAlgorithmFactory(afactory);
    scontext.signature = signatureElement;
    return internalVerify(scontext, signerKey);
  }

  /**
   * Sets information such as the certificate to verify the signature into the KeyInfo element of the Signature element.
   * @param signatureElement The Signature element where the KeyInfo will be updated.
   * @param keyGenerator The generator that supplies the key information.
   **/
  public static void setKeyInfo(Element signatureElement, KeyInfoGenerator keyGenerator) throws SignatureStructureException {
    ProcessKey.setKeyInfo(signatureElement, keyGenerator);
  }
}
