package com.ibm.xml.dsig;

import com.ibm.dom.util.DOMUtil;
import com.ibm.xml.dsig.util.XPathUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.framework.XMLParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * <p>SignatureContext contains optional objects that standard
 * XMLDSIG package supports.
 * <p>Objects in this class include:<br>
 * - EntityResolver ... a SAX object resolver<br>
 * - IDResolver ... Resolver from an ID value to an Element<br>
 * - AlgorithmFactory ... A principal object that generate algorithms<br>
 * - ResourceShower ... Shows resource (probably document) to sign<br>
 * - NullURIHandler ... Generate a value when a Reference has no URI attribute
 * @see com.ibm.xml.dsig.AlgorithmFactory
 */
public class SignatureContext implements ErrorHandler {
	static AlgorithmFactory algorithmFactory = new AlgorithmFactory(null);
	EntityResolver entityResolver = null;
	IDResolver idResolver = null;
	AlgorithmFactory aFactory = null;
	ResourceShower shower = null;
	NullURIHandler nullHandler = null;
	boolean useInternalIDResolver = true;
	IDResolver wrappedIDResolver = null;
	boolean verifyManifest = false;

	Element signature;
	Element owner;

	/**
	 * Return registered entity resolver.
	 */
	public EntityResolver getEntityResolver() {
		return entityResolver;
	}

	/**
	 * Register an entity resolver.
	 */
	public void setEntityResolver(EntityResolver resolver) {
		entityResolver = resolver;
	}

	/**
	 * Return registered ID resolver.
	 */
	public IDResolver getIDResolver() {
		return idResolver;
	}

	/**
	 * Register ID resolver.
	 */
	public void setIDResolver(IDResolver resolver) {
		idResolver = resolver;
	}

	/**
	 * Register an ID resolver that takes precedence over the registered one.
	 */
	void setWrappedIDResolver(IDResolver resolver) {
		wrappedIDResolver = resolver;
	}

	IDResolver getIDResolver0() {
		return wrappedIDResolver != null ? wrappedIDResolver : idResolver;
	}

	/**
	 * Return registered algorithm factory. If there is no registered factory,
	 * returns the shared default AlgorithmFactory instance.
	 */
	public AlgorithmFactory getAlgorithmFactory() {
		return aFactory == null ? algorithmFactory : aFactory;
	}

	/**
	 * Register a new algorithm factory (a factory class which you write).
	 */
	public void setAlgorithmFactory(AlgorithmFactory factory) {
		aFactory = factory;
	}

	/**
	 * Return registered ResourceShower.
	 * @see com.ibm.xml.dsig.ResourceShower
	 */
	public ResourceShower getResourceShower() {
		return shower;
	}

	/**
	 * Register a resource shower.
	 */
	public void setResourceShower(ResourceShower shower) {
		this.shower = shower;
	}

	/**
	 * Return registered NullURIHandler.
	 * @see com.ibm.xml.dsig.NullURIHandler
	 */
	public NullURIHandler getNullURIHandler() {
		return nullHandler;
	}

	/**
	 * Register a NullURIHandler.
	 */
	public void setNullURIHandler(NullURIHandler nuh) {
		nullHandler = nuh;
	}

	/**
	 * <p>Return whether to use internal IDResolver when &lt;IDResolver> is absent.
	 * <p>This property is default to <code>true</code>.
	 */
	public boolean getUseInternalIDResolver() {
		return useInternalIDResolver;
	}

	/**
	 * <p>Set whether to use internal IDResolver when &lt;IDResolver> is absent.
	 * @param use whether to use internal IDResolver.
	 */
	public void setUseInternalIDResolver(boolean use) {
		useInternalIDResolver = use;
	}

	/**
	 * Return processing Signature element.
	 */
	Element getSignatureElement() {
		return signature;
	}

	/**
	 * returns previous element
	 */
	Element setSignatureElement(Element newSig) {
		Element prev = signature;
		signature = newSig;
		return prev;
	}

	/**
	 * Return processing element that contains Signature
	 * (e.g., Object, Manifest, or Signature).
	 */
	Element getOwnerElement() {
		return owner;
	}

	/**
	 * @return previous element
	 */
	Element setOwnerElement(Element newOwner) {
		Element prevOwner = owner;
		owner = newOwner;
		return prevOwner;
	}

	/**
	 * <p>Sign an enveloped Signature.
	 * <p>The Method element, CanonicalizationMethod element, and
	 * possibly the SignatureValue element must already be in the
	 * Signature element. KeyInfo is optional, but often recommended.
	 * In addition, a Signature element may contain Reference elements
	 * that calculate digests for the object that is to be signed.
	 *
	 * @param signature Signature element to sign
	 * @param pkey private key to sign
	 */
	public Element sign(Element signature, Key pkey)
			throws SignatureStructureException, NoSuchAlgorithmException,
			NoSuchProviderException, InvalidKeyException, SignatureException,
			TransformException, IOException {
		this.signature = signature;
		owner = signature;
		return XSignature.internalSign(this, pkey);
	}

	/**
	 * <p>Verify an enveloped Signature, or Signature with detached SignedInfo.
	 * <p>Verifies the SignatureValue against the canonical form and
	 * signature method specified by SignedInfo. Verifies References
	 * listed in SignedInfo. KeyInfo is retrieved from calling
	 * KeyInfo object and verification key (public key) is determined by parsing
	 * KeyInfo elements.
	 */
	public Validity verify(Element signature, Key pkey) {
		this.signature = signature;
		owner = signature;
		return XSignature.internalVerify(this, pkey);
	}

	/**
	 * Calculate digests for each Reference, and store the values
	 * to each DigestValue element of the Manifest.
	 */
	public Element digestManifest(Element manifest)
			throws SignatureStructureException, TransformException,
			IOException, NoSuchAlgorithmException, NoSuchProviderException {
		signature = null;
		owner = manifest;
		return ManifestProcessor.digest(this);
	}

	/**
	 * Calculate each digest value of a Manifest, and compare
	 * to the DigestValue specified in the Manifest.
	 * The verification is only for the digest values.
	 */
	public Validity verifyManifest(Element manifest) {
		signature = null;
		owner = manifest;
		return ManifestProcessor.verify(this);
	}

	/**
	 * Helper method to create KeyInfo element in a Signature.
	 */
	public static void setKeyInfo(Element signature, KeyInfoGenerator keyGen)
			throws SignatureStructureException {
		ProcessKey.setKeyInfo(signature, keyGen);
	}

	/**
	 * Parse a URI specified in a Retrieve Transform.
	 */
	protected Document parse(InputSource src) throws IOException, SAXException, ParserConfigurationException {
		DOMParser domp = new DOMParser();
		domp.setFeature("http://xml.org/sax/features/namespaces", true);
		domp.setFeature("http://apache.org/xml/features/validation/dynamic", false);
		domp.setFeature("http://apache.org/xml/features/dom/create-entity-ref-nodes", false);
		((XMLParser) domp).setEntityResolver(restrictedEntityResolver(entityResolver));
		((XMLParser) domp).setErrorHandler(this);
		((XMLParser) domp).parse(src);
		Document doc = domp.getDocument();
		XPathUtil.fixTree(doc);
		return doc;
	}

	private static EntityResolver restrictedEntityResolver(final EntityResolver resolver) {
		return new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
				if (resolver != null) {
					InputSource source = resolver.resolveEntity(publicId, systemId);
					if (source != null) {
						return source;
					}
				}
				return new InputSource(new StringReader(""));
			}
		};
	}

	private Document parse(byte[] octets)
			throws IOException, TransformException {
		try {
			return parse(new InputSource(new ByteArrayInputStream(octets)));
		} catch (SAXException se) {
			throw TransformException.create(se);
		} catch (ParserConfigurationException pce) {
			throw TransformException.create(pce);
		}
	}

	Element parseWithConfirmingRoot(byte[] octets, String expected)
			throws SignatureStructureException, IOException, TransformException {
		Document doc = parse(octets);
		Element root = doc.getDocumentElement();
		if (!XSignature.isDsigElement(root, expected)) {
			throw new SignatureStructureException("Type mismatch: Type=" + expected + ", root=" + root.getNodeName());
		}
		return root;
	}

	/**
	 * Retrieve a content specified in a Retrieve Transform.
	 */
	public Object retrieve(Element retrieve) throws XSignatureException {
		// Checked exceptions other than the XSignatureException kinds are wrapped.
		try {
			return retrieve0(retrieve);
		} catch (CertificateException e) {
			throw new XSignatureException(e);
		} catch (IOException e) {
			throw new XSignatureException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new XSignatureException(e);
		} catch (InvalidKeySpecException e) {
			throw new XSignatureException(e);
		}
	}

	private Object retrieve0(Element retrieve)
			throws CertificateException, IOException,
			SignatureStructureException, TransformException,
			NoSuchAlgorithmException, InvalidKeySpecException {
		signature = null;
		owner = retrieve;
		byte[] octets = ReferenceProcessor.getTransformedOctets(this, retrieve.getOwnerDocument(), retrieve, -1);
		Object result = octets;
		Attr typeAttr = retrieve.getAttributeNode("Type");
		if (typeAttr == null) {
			return result;
		}
		String type = typeAttr.getNodeValue();
		if (type.equals("http://www.w3.org/2000/09/xmldsig#X509Data")) {
			Element root = parseWithConfirmingRoot(octets, "X509Data");
			result = new KeyInfo.X509Data(root);
		} else if (type.equals("http://www.w3.org/2000/09/xmldsig#PGPData")) {
			Element root = parseWithConfirmingRoot(octets, "PGPData");
			result = new KeyInfo.PGPData(root);
		} else if (type.equals("http://www.w3.org/2000/09/xmldsig#SPKIData")) {
			Element root = parseWithConfirmingRoot(octets, "SPKIData");
			result = new KeyInfo.SPKIData(root);
		} else if (type.equals("http://www.w3.org/2000/09/xmldsig#MgmtData")) {
			Element root = parseWithConfirmingRoot(octets, "MgmtData");
			result = DOMUtil.getStringValue(root);
		} else if (type.equals("http://www.w3.org/2000/09/xmldsig#rawX509Certificate")) {
			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			InputStream is = new ByteArrayInputStream(octets);
			X509Certificate cert = (X509Certificate) certFactory.generateCertificate(is);
			result = cert;
		} else if (type.equals("http://www.w3.org/2000/09/xmldsig#DSAKeyValue")) {
			Element root = parseWithConfirmingRoot(octets, "DSAKeyValue");
			result = ProcessKey.createDSAKey(root);
		} else if (type.equals("http://www.w3.org/2000/09/xmldsig#RSAKeyValue")) {
			Element root = parseWithConfirmingRoot(octets, "RSAKeyValue");
			result = ProcessKey.createRSAKey(root);
		}
		// other types are returned as raw octets
		return result;
	}

	/**
	 * For @impl org.xml.sax.ErrorHandler
	 */
	public void warning(SAXParseException exception) throws SAXException {
	}

	/**
	 * For @impl org.xml.sax.ErrorHandler
	 */
	public void error(SAXParseException exception) throws SAXException {
	}

	/**
	 * For @impl org.xml.sax.ErrorHandler
	 */
	public void fatalError(SAXParseException exception) throws SAXException {
		throw exception;
	}
}
