/*
 * Resolves the algorithm URIs used in signatures to working objects through four per-instance
 * tables filled in by the constructor. Signature and digest URIs map to standard Java security
 * algorithm names and become SignatureMethod or MessageDigest objects bound to the chosen
 * provider. Transform and canonicalization URIs map to class names that are instantiated by
 * reflection through a no-argument constructor. Each lookup builds a new object, and nothing is
 * cached. Failures differ by method: the signature, digest and transform lookups throw, while
 * getCanonicalizer returns null.
 */
package com.ibm.xml.dsig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Hashtable;

/**
 *  <p>
 *  The AlgorithmFactory is
 *  a symbol table consulted when resolving all
 *  Algorithm URIs.
 */
public class AlgorithmFactory {
  /**
   * This provider name is passed to MessageDigest.getInstance and to each SignatureMethodImpl; for
   * digests, null selects the default provider lookup.
   */
  protected String provider;
  /**
   * Maps a signature URI to a JCA algorithm name; the HMAC URI is handled directly in
   * getSignatureMethod and is not listed here.
   */
  protected Hashtable signatureMethodTable;
  protected Hashtable digestMethodTable;
  /**
   * Maps a URI to the fully qualified class name of a Transform implementation. The tables are
   * protected, so subclasses can read or change them.
   */
  protected Hashtable transformTable;
  /**
   * Holds the same canonicalization entries as transformTable but not base64, enveloped-signature,
   * XSLT or XPath, so a canonicalization mapping changed in one table must also be changed in the
   * other for both lookups to agree.
   */
  protected Hashtable canonicalizerTable;

  /**
   *  Create an AlgorithmFactory for this provider.
   *
   */
  public AlgorithmFactory(String provider) {
    this.provider = provider;
    signatureMethodTable = new Hashtable();
    signatureMethodTable.put("http://www.w3.org/2000/09/xmldsig#dsa-sha1", "SHA1withDSA");
    // Both DSA URIs resolve to the same SHA-1 with DSA algorithm.
    signatureMethodTable.put("http://www.w3.org/2000/09/xmldsig#dsa", "SHA1withDSA");
    signatureMethodTable.put("http://www.w3.org/2000/09/xmldsig#rsa-sha1", "SHA1withRSA");

    digestMethodTable = new Hashtable();
    // "SHA" is the standard Java algorithm name for SHA-1.
    digestMethodTable.put("http://www.w3.org/2000/09/xmldsig#sha1", "SHA");

    transformTable = new Hashtable();
    transformTable.put("http://www.w3.org/TR/1999/WD-xml-c14n-19991115", "com.ibm.xml.dsig.transform.W3CCanonicalizer");
    transformTable.put("http://www.w3.org/TR/2000/WD-xml-c14n-20000119", "com.ibm.xml.dsig.transform.W3CCanonicalizer");
    transformTable.put("http://www.w3.org/TR/2000/WD-xml-c14n-20000601", "com.ibm.xml.dsig.transform.W3CCanonicalizer2");
    transformTable.put("http://www.w3.org/TR/2000/WD-xml-c14n-20000613", "com.ibm.xml.dsig.transform.W3CCanonicalizer2");
    transformTable.put("http://www.w3.org/TR/2000/WD-xml-c14n-20001011", "com.ibm.xml.dsig.transform.W3CCanonicalizer2");
    transformTable.put("http://www.w3.org/TR/2000/CR-xml-c14n-20001026", "com.ibm.xml.dsig.transform.W3CCanonicalizer2");
    transformTable.put("http://www.w3.org/TR/2001/REC-xml-c14n-20010315", "com.ibm.xml.dsig.transform.W3CCanonicalizer2");
    transformTable.put("http://www.w3.org/TR/2000/WD-xml-c14n-20001011#WithComments", "com.ibm.xml.dsig.transform.W3CCanonicalizer2WC");
    transformTable.put("http://www.w3.org/TR/2000/CR-xml-c14n-20001026#WithComments", "com.ibm.xml.dsig.transform.W3CCanonicalizer2WC");
    transformTable.put("http://www.w3.org/TR/2001/REC-xml-c14n-20010315#WithComments", "com.ibm.xml.dsig.transform.W3CCanonicalizer2WC");
    transformTable.put("http://www.w3.org/TR/2001/xml-exc-c14n.html", "com.ibm.xml.dsig.transform.ExclusiveC11r");
    transformTable.put("http://www.w3.org/TR/2001/xml-exc-c14n.html#WithComments", "com.ibm.xml.dsig.transform.ExclusiveC11rWC");
    // The URIs of the Exclusive XML Canonicalization recommendation.
    transformTable.put("http://www.w3.org/2001/10/xml-exc-c14n#", "com.ibm.xml.dsig.transform.FixedExclusiveC11r");
    transformTable.put("http://www.w3.org/2001/10/xml-exc-c14n#WithComments", "com.ibm.xml.dsig.transform.ExclusiveC11rWC");
    transformTable.put("http://www.w3.org/2000/09/xmldsig#base64", "com.ibm.xml.dsig.transform.Base64Transformer");
    transformTable.put("http://www.w3.org/2000/09/xmldsig#enveloped-signature", "com.ibm.xml.dsig.transform.Enveloped");
    transformTable.put("http://www.w3.org/TR/1999/REC-xslt-19991116", "com.ibm.xml.dsig.transform.XSLTTransformer");
    transformTable.put("http://www.w3.org/TR/1999/REC-xpath-19991116", "com.ibm.xml.dsig.transform.XPathTransformer");

    canonicalizerTable = new Hashtable();
    canonicalizerTable.put("http://www.w3.org/TR/1999/WD-xml-c14n-19991115", "com.ibm.xml.dsig.transform.W3CCanonicalizer");
    canonicalizerTable.put("http://www.w3.org/TR/2000/WD-xml-c14n-20000119", "com.ibm.xml.dsig.transform.W3CCanonicalizer");
    canonicalizerTable.put("http://www.w3.org/TR/2000/WD-xml-c14n-20000601", "com.ibm.xml.dsig.transform.W3CCanonicalizer2");
    canonicalizerTable.put("http://www.w3.org/TR/2000/WD-xml-c14n-20000613", "com.ibm.xml.dsig.transform.W3CCanonicalizer2");
    canonicalizerTable.put("http://www.w3.org/TR/2000/WD-xml-c14n-20001011", "com.ibm.xml.dsig.transform.W3CCanonicalizer2");
    canonicalizerTable.put("http://www.w3.org/TR/2000/CR-xml-c14n-20001026", "com.ibm.xml.dsig.transform.W3CCanonicalizer2");
    canonicalizerTable.put("http://www.w3.org/TR/2001/REC-xml-c14n-20010315", "com.ibm.xml.dsig.transform.W3CCanonicalizer2");
    canonicalizerTable.put("http://www.w3.org/TR/2000/WD-xml-c14n-20001011#WithComments", "com.ibm.xml.dsig.transform.W3CCanonicalizer2WC");
    canonicalizerTable.put("http://www.w3.org/TR/2000/CR-xml-c14n-20001026#WithComments", "com.ibm.xml.dsig.transform.W3CCanonicalizer2WC");
    canonicalizerTable.put("http://www.w3.org/TR/2001/REC-xml-c14n-20010315#WithComments", "com.ibm.xml.dsig.transform.W3CCanonicalizer2WC");
    canonicalizerTable.put("http://www.w3.org/TR/2001/xml-exc-c14n.html", "com.ibm.xml.dsig.transform.ExclusiveC11r");
    canonicalizerTable.put("http://www.w3.org/TR/2001/xml-exc-c14n.html#WithComments", "com.ibm.xml.dsig.transform.ExclusiveC11rWC");
    canonicalizerTable.put("http://www.w3.org/2001/10/xml-exc-c14n#", "com.ibm.xml.dsig.transform.FixedExclusiveC11r");
    canonicalizerTable.put("http://www.w3.org/2001/10/xml-exc-c14n#WithComments", "com.ibm.xml.dsig.transform.ExclusiveC11rWC");
  }

  /**
   *  Return the name of the provider.
   *
   */
  public String getProvider() {
    return provider;
  }

  /**
   * The HMAC URI is checked before the table and its param is cast to Integer, so param must be an
   * Integer or null in that case. For table-backed URIs param is ignored, and the JCA name, URI
   * and provider are passed to SignatureMethodImpl.
   */
  public SignatureMethod getSignatureMethod(String uri, Object param) throws NoSuchAlgorithmException, NoSuchProviderException {
    if (uri == null)
      throw new NoSuchAlgorithmException("No SignatureMethod for null.");
    if (uri.equals("http://www.w3.org/2000/09/xmldsig#hmac-sha1"))
      return new SignatureMethod.SignatureMethodHMAC((Integer) param);
    String name = (String)signatureMethodTable.get(uri);
    if (name == null)
      throw new NoSuchAlgorithmException("No SignatureMethod for " + uri);
    return new SignatureMethod.SignatureMethodImpl(name, uri, provider);
  }

  /**
   *  Return a MessageDigest for the specified URI.
   *
   * @param uri a legal DigestMethod algorithm URI.
   *    A list of legal URIs can be found at
   *    <a href="http://www.w3.org/TR/xmldsig-core/">http://www.w3.org/TR/xmldsig-core/</a>.
   */
  public MessageDigest getDigestMethod(String uri) throws NoSuchAlgorithmException, NoSuchProviderException {
    if (uri == null)
      throw new NoSuchAlgorithmException("null parameter.");
    String algName = (String)digestMethodTable.get(uri);
    if (algName == null)
      throw new NoSuchAlgorithmException("No DigestMethod for " + uri);
    // With a named provider, getInstance throws NoSuchProviderException if no such provider is
    // installed; each call returns a new digest object.
    return (provider == null) ? MessageDigest.getInstance(algName) : MessageDigest.getInstance(algName, provider);
  }

  /**
   *  Takes back a MessageDigest obtained from getDigestMethod; each call of getDigestMethod
   *  makes a new instance, so nothing is kept.
   */
  public void releaseDigestMethod(MessageDigest digest, String uri) {
  }

  /**
   *  Return a Transform for the specified URI.
   *
   * @param uri a legal Transform algorithm URI.
   *    A list of legal URIs can be found at
   *    <a href="http://www.w3.org/TR/xmldsig-core/">http://www.w3.org/TR/xmldsig-core/</a>.
   */
  public Transform getTransform(String uri) throws NoSuchAlgorithmException {
    if (uri == null)
      throw new NoSuchAlgorithmException("null parameter.");
    String className = (String)transformTable.get(uri);
    if (className == null)
      throw new NoSuchAlgorithmException("Unknown algorithm URI: " + uri);
    Object obj = null;
    try {
      // The class needs an accessible no-argument constructor. Reflection failures become
      // unchecked exceptions carrying only the message, and a class that does not implement
      // Transform fails at the cast below.
      obj = Class.forName(className).newInstance();
    } catch (ClassNotFoundException cnfe) {
      throw new RuntimeException(cnfe.getMessage());
    } catch (InstantiationException ie) {
      throw new RuntimeException(ie.getMessage());
    } catch (IllegalAccessException iae) {
      throw new RuntimeException(iae.getMessage());
    }
    return (Transform)obj;
  }

  /**
   *  Return a Canonicalizer for the specified URI.
   *
   * @param uri a legal CanonicalizationMethod algorithm URI.
   *    A list of legal URIs can be found at
   *    <a href="http://www.w3.org/TR/xmldsig-core/">http://www.w3.org/TR/xmldsig-core/</a>.
   */
  public Canonicalizer getCanonicalizer(String uri) {
    // Every failure, from a null or unknown URI to a reflection error, yields null, so callers
    // must check the result.
    if (uri == null)
      return null;
    String className = (String)canonicalizerTable.get(uri);
    if (className == null)
      return null;
    Object obj = null;
    try {
      obj = Class.forName(className).newInstance();
    } catch (ClassNotFoundException cnfe) {
      return null;
    } catch (InstantiationException ie) {
      return null;
    } catch (IllegalAccessException iae) {
      return null;
    }
    return (Canonicalizer)obj;
  }
}
