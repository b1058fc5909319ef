/*
 * Turns a Reference element into bytes and then into a digest. getTransformedOctets chooses the
 * input: content from the NullURIHandler, a URI fetched directly, the reference's own document, or
 * an element found by ID. It then runs the Transform children in document order through transform
 * and passes the result to any registered ResourceShower. digest chains that with
 * calculateDigestValue, and substDigest and verify build on digest to write or check DigestValue.
 * Trees prepared with XPathUtil.fixTree on the reference's own document are restored with
 * cleanTree in a finally block; digestTime is static state shared by every call.
 */
package com.ibm.xml.dsig;

import com.ibm.dom.util.DOMUtil;
import com.ibm.dom.util.XPathCanonicalizer;
import com.ibm.xml.dsig.util.XPathUtil;

import java.io.IOException;
import java.io.StringReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Vector;

import org.apache.xerces.framework.XMLParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * <p>References are processed in this class.
 * @see com.ibm.xml.dsig.SignatureContext
 */
class ReferenceProcessor {
	static final boolean DEBUG = false;

	/**
	 * Total milliseconds spent inside calculateDigestValue, summed over all calls and all threads;
	 * this class only adds to it.
	 */
	public static long digestTime = 0L;

	// should be shut off
	private ReferenceProcessor() {
	}

	/**
	 * Get OCTET-STREAM that is the result of applying Transforms
	 * of a Reference to input data
	 */
	static byte[] getTransformedOctets(SignatureContext scontext,
			Document doc, Element reference, int refno) throws IOException, SignatureStructureException,
			TransformException, NoSuchAlgorithmException {
		Attr uriAttr = reference.getAttributeNode("URI");
		String uriref = null;
		TransformContext context = null;
		Vector decls = null;
		Attr typeAttr = reference.getAttributeNode("Type");
		String type;
		if (typeAttr == null) {
			type = null;
		} else {
			type = typeAttr.getNodeValue();
		}
		// The try spans every path, including early returns and exceptions, so that any decls
		// gathered by fixTree on the caller's document are always passed to cleanTree in the
		// finally block.
		try {
		// With no URI attribute the content comes from the registered NullURIHandler, and a
		// missing handler is an error rather than an empty input.
		if (uriAttr == null) {
			NullURIHandler nuh = scontext.getNullURIHandler();
			if (nuh == null) {
				throw new TransformException("A Reference element has no URI attribute, but NullURIHandler is not registered.");
			}
			context = nuh.getContent();
			// type 3: the content is a node
			if (context.getType() == 3) {
				Node node = context.getNode();
				// Because && binds tighter than ||, this reads (owner is doc) or (node is doc).
				// Only then are decls kept so the caller's tree is restored; a node from some
				// other tree is fixed and left that way.
				if (node.getOwnerDocument() != null && node.getOwnerDocument() == doc || node == doc) {
					decls = XPathUtil.fixTree(node);
				} else {
					XPathUtil.fixTree(node);
				}
			}
		} else {
			uriref = uriAttr.getNodeValue();
			// A missing value is treated like URI="", which selects the whole current document
			// below.
			if (uriref == null) {
				uriref = "";
			}
			int idIndex = -1;
			Element transforms = XSignature.getFirstChild(reference, "Transforms");
			// Fast path: a non-empty URI with no '#' and no Transforms is fetched as raw bytes and
			// returned without building a context. For example "data.bin" takes this path, while
			// "data.xml#a" and "" do not; for "" short-circuiting leaves idIndex at -1.
			if (uriref.length() > 0 && (idIndex = uriref.indexOf('#')) < 0 && transforms == null) {
				byte[] result = URITransportSetter.getContent(uriref, scontext.getEntityResolver(), null);
				if (scontext.getResourceShower() != null) {
					scontext.getResourceShower().showSignedResource(scontext.getOwnerElement(),
							refno, uriref, type, result, null);
				}
				return result;
			}
			String targetID = null;
			String targetURI;
			// Splits at the first '#', so "a.xml#x" gives targetURI "a.xml" and targetID "x",
			// while "#x" gives "" and "x".
			if (idIndex >= 0) {
				targetURI = uriref.substring(0, idIndex);
				targetID = uriref.substring(idIndex + 1);
			} else {
				targetURI = uriref;
			}
			// An external URI without a fragment reaches here only when Transforms are present,
			// and the context loads it from the URI.
			if (targetURI.length() > 0 && targetID == null) {
				context = new TransformContext(scontext, targetURI);
			} else {
				Document targetDoc = null;
				// An empty targetURI means the reference's own document, whose fix-up must later
				// be undone through decls.
				if (targetURI.length() == 0) {
					targetDoc = doc;
					decls = XPathUtil.fixTree(doc);
				} else if (targetID != null) {
					// An external document with a fragment is parsed into a private tree, so its
					// fixTree result needs no cleanup.
					DOMParser domp = new DOMParser();
					((XMLParser) domp).setEntityResolver(restrictedEntityResolver(scontext.getEntityResolver()));
					try {
						((XMLParser) domp).parse(targetURI);
					} catch (SAXException saxe) {
						throw TransformException.create(saxe);
					}
					targetDoc = domp.getDocument();
					XPathUtil.fixTree(targetDoc);
				}
				if (targetID != null) {
					context = idToInput(scontext, targetURI, targetDoc, targetID);
				} else {
					context = new TransformContext(scontext, targetDoc);
				}
			}
		}
		// The return value of transform is ignored; the bytes are read back from the context,
		// which the transforms update in place.
		transform(reference, context, scontext.getAlgorithmFactory());
		if (scontext.getResourceShower() != null) {
			scontext.getResourceShower().showSignedResource(scontext.getOwnerElement(),
					refno, uriref, type, context.getOctets(), context.getEncoding());
		}
		byte[] result = context.getOctets();
		return result;
		} finally {
			if (decls != null) {
				XPathUtil.cleanTree(decls);
			}
		}
	}

	/**
	 * Delegates to the registered resolver, but when it is absent or returns null, every external
	 * entity resolves to empty input instead of being fetched.
	 */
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

	/**
	 * Accepts only the form xpointer(id('name')) or xpointer(id("name")); the caller has already
	 * checked the "xpointer(" prefix. For example xpointer( id('foo') ) trims to id('foo'), then
	 * to 'foo', and returns foo.
	 */
	private static String getIdFromXPointer(String xpointer) {
		if (!xpointer.endsWith(")")) {
			return null;
		}
		xpointer = xpointer.substring("xpointer(".length(), xpointer.length() - 1).trim();
		if (!xpointer.startsWith("id(") || !xpointer.endsWith(")")) {
			return null;
		}
		xpointer = xpointer.substring("id(".length(), xpointer.length() - 1).trim();
		// At least three characters are needed for two quotes and one character of ID, so '' is
		// rejected.
		if (xpointer.length() < 3) {
			return null;
		}
		char first = xpointer.charAt(0);
		char last = xpointer.charAt(xpointer.length() - 1);
		if ((first != '"' && first != '\'') || (first != last)) {
			return null;
		}
		return xpointer.substring(1, xpointer.length() - 1);
	}

	/**
	 * Resolves a fragment with the wrapped IDResolver when set, otherwise the registered one.
	 * xpointer(/) selects the node set of the whole document, xpointer(id(...)) the node set of
	 * the resolved element, and a bare ID the element node itself. Failures are reported as
	 * unchecked IllegalArgumentException.
	 */
	private static TransformContext idToInput(SignatureContext scontext,
			String targetURI, Document targetDoc, String targetID)
			throws IllegalArgumentException {
		IDResolver iresolver = scontext.getIDResolver0();
		TransformContext context;
		if (targetID.startsWith("xpointer(")) {
			if (targetID.equals("xpointer(/)")) {
				NodeList allnodes = XPathCanonicalizer.toNodeset(targetDoc, null, true);
				context = new TransformContext(scontext, allnodes);
			} else {
				String realID = getIdFromXPointer(targetID);
				if (realID == null) {
					throw new IllegalArgumentException("No support for xpointer '" + targetID + "'");
				} else {
					targetID = realID;
					if (iresolver == null) {
						throw new IllegalArgumentException("No IDResolver is registered.");
					}
					Node targetNode = iresolver.resolveID(targetDoc, targetID);
					if (targetNode == null) {
						throw new IllegalArgumentException("Can't resolve ID: '" + targetID + "' in '" + targetURI + "'");
					}
					NodeList allnodes = XPathCanonicalizer.toNodeset(targetNode, null, true);
					context = new TransformContext(scontext, allnodes);
				}
			}
		} else {
			if (iresolver == null) {
				throw new IllegalArgumentException("No IDResolver is registered.");
			}
			Node targetNode = iresolver.resolveID(targetDoc, targetID);
			if (targetNode == null) {
				throw new IllegalArgumentException("Can't resolve ID: '" + targetID + "' in '" + targetURI + "'");
			}
			context = new TransformContext(scontext, targetNode);
		}
		return context;
	}

	/**
	 * Applies every dsig Transform child in document order, each fed by the previous one's output
	 * held in the same context. Non-element children and foreign elements are skipped. Each
	 * transform gets its first child element as its parameter, which may be null.
	 */
	private static byte[] transform(Element reference,
			TransformContext context, AlgorithmFactory afactory)
			throws SignatureStructureException, TransformException,
			NoSuchAlgorithmException {
		Element transforms = XSignature.getFirstChild(reference, "Transforms");
		if (transforms == null) {
			return context.getOctets();
		}
		Node child = DOMUtil.getFirstChild2(transforms);
		Element transform;
		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				transform = (Element) child;
				if (XSignature.isDsigElement(transform, "Transform")) {
					String alg = transform.getAttribute("Algorithm");
					// DOM getAttribute returns "" for a missing attribute, so the length check
					// catches both absent and empty Algorithm.
					if (alg == null || alg.length() == 0) {
						throw new SignatureStructureException("No Algorithm in a Transform element.");
					}
					com.ibm.xml.dsig.Transform transformer = afactory.getTransform(alg);
					if (transformer == null) {
						throw new TransformException("No such algorithm: " + alg);
					}
					transformer.setParameter(DOMUtil.getFirstChildElement(transform));
					transformer.transform(context);
				}
			}
			child = DOMUtil.getNextSibling2(child);
		}
		return context.getOctets();
	}

	static byte[] calculateDigestValue(Element reference, byte[] transformed,
			AlgorithmFactory afactory) throws SignatureStructureException,
			NoSuchAlgorithmException, NoSuchProviderException {
		Element digestMethod = XSignature.getFirstChild(reference, "DigestMethod");
		if (digestMethod == null) {
			throw new SignatureStructureException("No DigestMethod element.");
		}
		String digestAlgorithm = digestMethod.getAttribute("Algorithm");
		if (digestAlgorithm == null || digestAlgorithm.length() == 0) {
			throw new SignatureStructureException("No Algorithm attribute, or empty Algorithm attribute.");
		}
		DigestMethod digester = afactory.getDigestMethod(digestAlgorithm);
		if (digester == null) {
			throw new NoSuchAlgorithmException("No digest algorithm: " + digestAlgorithm);
		}
		long start = System.currentTimeMillis();
		// Reset first so that the digest covers only this reference's bytes, even if the factory
		// returns a digester that was used before.
		digester.reset();
		digester.write(transformed);
		byte[] ret = digester.getDigest();
		digestTime += System.currentTimeMillis() - start;
		return ret;
	}

	/**
	 * Calculates a digest value of the Reference element.
	 */
	private static byte[] digest(SignatureContext scontext, Element reference, int refno)
			throws SignatureStructureException, NoSuchAlgorithmException,
			NoSuchProviderException, TransformException, IOException {
		// The reference's owner document is the target for same-document URIs such as "" or "#id".
		Document doc = reference.getOwnerDocument();
		byte[] transformed = getTransformedOctets(scontext, doc, reference, refno);
		return calculateDigestValue(reference, transformed, scontext.getAlgorithmFactory());
	}

	/**
	 * Calculate a digest and store.
	 */
	static void substDigest(SignatureContext scontext, Element reference, int refno)
			throws SignatureStructureException, NoSuchAlgorithmException,
			NoSuchProviderException, TransformException, IOException {
		// The digest is computed before DigestValue is looked up, so a missing DigestValue is
		// reported only after all transforms have run. Any existing content is replaced by a
		// single Base64 text node.
		byte[] value = digest(scontext, reference, refno);
		Element digestValue = XSignature.getFirstChild(reference, "DigestValue");
		if (digestValue == null) {
			throw new SignatureStructureException("No DigestValue element.");
		}
		DOMUtil.removeAllChildren(digestValue);
		Document factory = reference.getOwnerDocument();
		digestValue.appendChild(factory.createTextNode(Base64.encode(value)));
	}

	/**
	 * Calculate a digest and compare to Digest Value.
	 */
	static ReferenceValidity verify(SignatureContext scontext, Element reference, int refno) {
		// Get URI and Type
		Attr uri = reference.getAttributeNode("URI");
		Attr type = reference.getAttributeNode("Type");
		// The validity is created before any processing, so URI and Type are reported even when
		// digesting fails.
		ReferenceValidity validity = new ReferenceValidity(
				uri == null ? null : uri.getNodeValue(),
				type == null ? null : type.getNodeValue());
		byte[] value = null;
		try {
			value = digest(scontext, reference, refno);
			Element digestValue = XSignature.getFirstChild(reference, "DigestValue");
			if (digestValue == null) {
				throw new SignatureStructureException("No DigestValue element.");
			}
			byte[] valueInSig = Base64.decode(DOMUtil.getStringValue(digestValue));
			// MessageDigest.isEqual compares the whole arrays, so a stored value of a different
			// length is simply unequal.
			validity.valid = MessageDigest.isEqual(value, valueInSig);
			if (validity.valid) {
				validity.message = "Ok.";
			} else {
				validity.message = "Digest value mismatch: calculated: " + Base64.encode(value);
			}
		} catch (Exception ex) {
			// Every failure, including IllegalArgumentException from ID resolution, becomes an
			// invalid result instead of propagating. The exception class name is used when the
			// exception has no message.
			validity.valid = false;
			validity.message = ex.getMessage();
			if (validity.message == null) {
				validity.message = ex.getClass().getName();
			}
		}
		return validity;
	}
}
