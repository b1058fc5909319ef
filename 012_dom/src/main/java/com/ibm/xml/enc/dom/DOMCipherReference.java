/*
 * Models an XML Encryption CipherReference: a URI plus an optional read-only list of transforms.
 * An instance is built either from caller values, which are checked, or by parsing an existing
 * element. getCipherValue resolves the URI through the context's dereferencer, runs the transforms
 * in list order, turns a node set into bytes by canonicalizing it, and caches the resulting bytes.
 * marshal writes CipherData, CipherReference and Transforms elements under a parent and records
 * the new URI attribute node, which getHere exposes as the reference's location.
 */
package com.ibm.xml.enc.dom;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.crypto.Data;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.NodeSetData;
import javax.xml.crypto.OctetStreamData;
import javax.xml.crypto.URIDereferencer;
import javax.xml.crypto.URIReferenceException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.dom.DOMURIReference;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.TransformService;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.crypto.enc.CipherReference;
import javax.xml.crypto.enc.XMLEncryptionException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DOMCipherReference
    extends DOMCipherData
    implements CipherReference, DOMURIReference
{

    private Element parent;
    private Element elem;
    private XMLCryptoContext context;

    private final String uri;
    private List transforms;
    private byte[] cipherValue;

    private Element crElem;
    private boolean dereferenced = false;

    private Attr here;

    /**
     * Rejects a null URI and checks the URI's syntax with java.net.URI. A null transforms list
     * stays null; an empty list is kept as an empty list.
     */
    public DOMCipherReference(String uri, List transforms) {
	if (uri == null) {
	    throw new NullPointerException("URI must be non-null");
	}
	try {
	    new URI(uri);
	} catch (URISyntaxException e) {
	    throw new IllegalArgumentException(e.getMessage());
	}
	this.uri = uri;
	this.transforms = null;
	if (transforms != null) {
	    // Copies the list before checking it, so later changes to the caller's list cannot slip a
	    // non-Transform past the check or alter the stored list.
	    List t = new ArrayList(transforms);
	    for (int i = 0, size = t.size(); i < size; i++) {
		if (!(t.get(i) instanceof Transform)) {
		    throw new ClassCastException
			("transforms[" + i + "] is not a valid type");
		}
	    }
	    this.transforms = Collections.unmodifiableList(t);
	}
    }

    /**
     * Builds the reference from a parsed CipherReference element and keeps the parent, the element
     * and the context. The context is used later by the no-argument getCipherValue.
     */
    public DOMCipherReference(Element parent, Element elem, XMLCryptoContext context) throws MarshalException {
	this.parent = parent;
	this.elem = elem;
	this.context = context;

	// URI (required)
	uri = DOMUtils.getAttributeValue(elem, "URI");

	// any Transforms?
	Element firstChild = DOMUtils.getFirstChildElement(elem);
	List transforms = null;
	// Any child element makes the list non-null. If that child is not named Transforms, the list
	// stays empty and is rejected below, as is a Transforms element with no children.
	if (firstChild != null) {
	    transforms = new ArrayList();
	    if (firstChild.getNodeName().equals("Transforms")
		|| "Transforms".equals(firstChild.getLocalName())) {
		for (Element e = DOMUtils.getFirstChildElement(firstChild);
		     e != null; e = DOMUtils.getNextSiblingElement(e))
		{
		    transforms.add(new DOMTransform(e, context));
		}
		firstChild = DOMUtils.getNextSiblingElement(firstChild);
	    }
	}

	// The URI attribute is looked up with no namespace, and that attribute node becomes the here
	// node.
	here = elem.getAttributeNodeNS(null, "URI");

	crElem = elem;
	if (transforms == null) {
	    this.transforms = null;
	} else if (transforms.isEmpty()) {
	    throw new MarshalException("Transform should contain at least one Transform");
	} else {
	    this.transforms = Collections.unmodifiableList(transforms);
	}
    }

    public String getType() {
	return null;
    }

    public String getURI() {
	return uri;
    }

    public List getTransforms() {
	return transforms;
    }

    public InputStream getCipherValue() throws XMLEncryptionException {
	return getCipherValue(this.context);
    }

    /**
     * A call that throws during dereference or transform leaves dereferenced false, so the next
     * call tries again from the start.
     */
    public InputStream getCipherValue(XMLCryptoContext context) throws XMLEncryptionException {
	// Only the first successful call dereferences. Later calls return a fresh stream over a copy
	// of the cached bytes, or null when the first result was null.
	if (dereferenced) {
	    if (cipherValue != null) {
		return new ByteArrayInputStream(cipherValue.clone());
	    }
	    return null;
	}
	Data data = dereference(context);
	InputStream is = transform(data, context);

	try {
	    if (is != null) {
		byte[] retVal = Utils.readBytesFromStream(is);
		// The returned stream wraps retVal, so a separate copy is cached. Later callers then
		// cannot see any change made to the array behind an earlier stream.
		cipherValue = retVal.clone();
		dereferenced = true;
		return new ByteArrayInputStream(retVal);
	    } else {
		dereferenced = true;
		return null;
	    }
	} catch (IOException ex) {
	    throw new XMLEncryptionException(ex);
	} finally {
	    // The transformed stream is always closed, even on a read failure; errors raised while
	    // closing are ignored.
	    if (is != null) {
		try {
		    is.close();
		} catch (IOException ex) {
		}
	    }
	}
    }

    /**
     * Builds a new CipherData/CipherReference pair in the xmlenc namespace with the given prefix,
     * replaces crElem with it, and appends it to parent last. An empty or null transform list
     * writes no Transforms element.
     */
    public void marshal(Node parent, String dsPrefix, DOMCryptoContext context) throws MarshalException {
	Document ownerDoc = DOMUtils.getOwnerDocument(parent);

	Element elem = DOMUtils.createElement(ownerDoc, "CipherData",
					      "http://www.w3.org/2001/04/xmlenc#", dsPrefix);

	crElem = DOMUtils.createElement(ownerDoc, "CipherReference",
					"http://www.w3.org/2001/04/xmlenc#", dsPrefix);
	elem.appendChild(crElem);
	DOMUtils.setAttribute(crElem, "URI", uri);

	if (transforms != null && !transforms.isEmpty()) {
	    Element transformsElem =
		DOMUtils.createElement(ownerDoc, "Transforms",
				       "http://www.w3.org/2001/04/xmlenc#", dsPrefix);
	    Iterator tIter = transforms.iterator();
	    while (tIter.hasNext()) {
		Object t = tIter.next();
		if (t instanceof TransformService) {
		    TransformService aTransform = (TransformService)t;
		    marshalTransform(aTransform, transformsElem, context);
		} else if (t instanceof DOMTransform) {
		    ((DOMTransform)t).marshal(transformsElem, "ds", context);
		    continue;
		} else {
		    // Any other Transform is rebuilt as a DOM TransformService from its algorithm and
		    // parameter spec. A failed lookup or init becomes a MarshalException.
		    String algorithm = ((Transform)t).getAlgorithm();
		    TransformParameterSpec paramSpec = (TransformParameterSpec)((Transform)t).getParameterSpec();
		    TransformService service = null;
		    try {
		    service = TransformService.getInstance(algorithm, "DOM");
		    service.init(paramSpec);
		    } catch (NoSuchAlgorithmException ex) {
			throw new MarshalException(ex);
		    } catch (InvalidAlgorithmParameterException ex) {
			throw new MarshalException(ex);
		    }
		    marshalTransform(service, transformsElem, context);
		}
	    }
	    crElem.appendChild(transformsElem);
	}

	parent.appendChild(elem);

	// Points here at the URI attribute of the newly marshaled element.
	here = crElem.getAttributeNodeNS(null, "URI");
    }

    /**
     * Creates a ds:Transform in the XML Signature namespace with an Algorithm attribute and lets
     * the service write its parameters into it. The element is appended only after the parameters
     * are written without error.
     */
    private void marshalTransform(TransformService aTransform, Element elem, DOMCryptoContext context) throws MarshalException {
	Document ownerDoc = DOMUtils.getOwnerDocument(elem);
	Element transElem = DOMUtils.createElement(ownerDoc, "Transform",
						   "http://www.w3.org/2000/09/xmldsig#", "ds");
	String algorithm = aTransform.getAlgorithm();
	DOMUtils.setAttribute(transElem, "Algorithm", algorithm);
		
	javax.xml.crypto.dom.DOMStructure ds = new javax.xml.crypto.dom.DOMStructure(transElem);
	try {
	    aTransform.marshalParams(ds, context);
	} catch (MarshalException ex) {
	    throw ex;
	}
	elem.appendChild(transElem);
    }

    /**
     * Uses the context's own dereferencer when one is set, otherwise the package default. A
     * URIReferenceException is rethrown as an XMLEncryptionException.
     */
    private Data dereference(XMLCryptoContext context)
	throws XMLEncryptionException
    {
	Data data = null;
	URIDereferencer deref = context.getURIDereferencer();
	if (deref == null) {
	    deref = DOMURIDereferencer.INSTANCE;
	}
	try {
	    data = deref.dereference(this, context);
	} catch (URIReferenceException ex) {
	    throw new XMLEncryptionException(ex);
	}
	return data;
    }

    /**
     * Each transform takes the previous output as its input, and any failure is wrapped. An octet
     * stream is returned as is. A node set is first canonicalized with inclusive C14N. Null data
     * yields null, and any other Data type is an error.
     */
    private InputStream transform(Data data, XMLCryptoContext context)
	throws XMLEncryptionException
    {
	if (transforms != null) {
	    Iterator iter = transforms.iterator();
	    while (iter.hasNext()) {
		Transform transform = (Transform) iter.next();
		try {
		    data = transform.transform(data, context);
		} catch (Exception ex) {
		    throw new XMLEncryptionException(ex);
		}
	    }
	}

	if (data != null) {
	    if (data instanceof OctetStreamData) {
		return ((OctetStreamData) data).getOctetStream();
	    } else if (data instanceof NodeSetData) {
		try {
		    TransformService ts = TransformService.getInstance(CanonicalizationMethod.INCLUSIVE, "DOM");
		    data = (OctetStreamData) ts.transform(data, context);
		    return ((OctetStreamData) data).getOctetStream();
		} catch (Exception ex) {
		    throw new XMLEncryptionException(ex);
		}
	    } else {
		throw new XMLEncryptionException("unrecognized Data type");
	    } 
	}
	return null;
    }

    /**
     * Returns null for an instance built from values until marshal has run.
     */
    public Node getHere() {
	return here;
    }
    
    /**
     * Any CipherReference with an equal URI and an equal transform list, both possibly null,
     * counts as equal.
     */
    public boolean equals(Object o) {
	if (this == o)
	    return true;

	if (!(o instanceof CipherReference))
	    return false;
	CipherReference oref = (CipherReference)o;

	if (!(uri == null ? oref.getURI() == null : uri.equals(oref.getURI())))
	    return false;
	if (!(transforms == null ? oref.getTransforms() == null : transforms.equals(oref.getTransforms())))
	    return false;
	return true;
    }

}
