/*
 * Models one XML Encryption EncryptedData structure in a DOM. It is built either from plaintext to
 * encrypt (XML nodes or an octet stream) or by unmarshalling an existing EncryptedData element.
 * encrypt serializes the plaintext to UTF-8 bytes through serializeNode and serializeAttributes,
 * gets a key from the context's KeySelector, encrypts with the chosen method, keeps the ciphertext
 * and then marshals the element under the context's parent node. decrypt reads ciphertext from a
 * CipherReference or CipherValue and decrypts it, caching the result in decrypted and isDecrypted.
 * decryptAndReplace reuses that cached plaintext, parses it inside a wrapper that carries the
 * in-scope namespaces, and splices the nodes into the tree in place of localEncDataElem.
 */
package com.ibm.xml.enc.dom;

import com.ibm.misc.HexDumpEncoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.InvalidKeyException;
import java.security.Key;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.enc.CipherData;
import javax.xml.crypto.enc.CipherReference;
import javax.xml.crypto.enc.CipherValue;
import javax.xml.crypto.enc.EncryptedData;
import javax.xml.crypto.enc.EncryptionMethod;
import javax.xml.crypto.enc.EncryptionProperties;
import javax.xml.crypto.enc.ToBeEncrypted;
import javax.xml.crypto.enc.ToBeEncryptedOctetStream;
import javax.xml.crypto.enc.XMLDecryptContext;
import javax.xml.crypto.enc.XMLEncryptContext;
import javax.xml.crypto.enc.XMLEncryptionException;
import javax.xml.crypto.enc.dom.DOMEncryptContext;
import javax.xml.crypto.enc.dom.DOMToBeEncryptedXML;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

/**
 * DOM implementation class for the EncryptedData interface.
 */

public final class DOMEncryptedData extends DOMStructure implements EncryptedData
{
    
    // Debug instance; if null, debugging is not enabled
    private static Debug debug = Debug.getInstance("xmlenc");
        
    private DOMEncryptionMethod em;
    private DOMKeyInfo ki;
    private DOMCipherData cd;
    private DOMEncryptionProperties eps;
    private String id;
    private String type;
    private String mimeType;
    private String encoding;
    /**
     * The element this object was read from or given. decryptAndReplace inserts the plaintext
     * nodes next to it and then removes it, so that method relies on this being set, which only
     * the two element-based constructors do.
     */
    private Element localEncDataElem = null;
    /**
     * Set only by the two plaintext constructors. encrypt throws when it is null, so instances
     * built from an element cannot be encrypted again.
     */
    private ToBeEncrypted toBeEncrypted = null;
    /**
     * Becomes true only after a decrypt call completes. Later decrypt calls then return the cached
     * bytes without selecting a key again.
     */
    private boolean isDecrypted = false;
    /**
     * Plaintext produced by decrypt. decryptAndReplace reads this field rather than the stream
     * that decrypt returns.
     */
    private byte[] decrypted = null;
    /**
     * Ciphertext kept by encrypt when a CipherData already existed, as with the CipherReference
     * constructor. getCipherText hands out a copy of it.
     */
    private byte[] encryptedBytes = null;

    /**
     * Constructs instance of the EncryptedData class using DOM/XMLDSIG-specific 
     * implementation classes.
     *
     * @param toBeEncrypted The nodes that are to be encrypted
     * @param em An EncryptionMethod instance.
     * @param ki A KeyInfo instance.
     * @param eps An EncryptionProperties instance.
     * @param id An optional id attribute.
     */
    public DOMEncryptedData(ToBeEncrypted toBeEncrypted, DOMEncryptionMethod em, DOMKeyInfo ki, DOMEncryptionProperties eps, String id)
    {
	// Only the two plaintext kinds are accepted. Any other kind throws before a single field is
	// assigned.
	if (toBeEncrypted instanceof DOMToBeEncryptedXML)
	    this.toBeEncrypted = (DOMToBeEncryptedXML)toBeEncrypted;
	else if (toBeEncrypted instanceof ToBeEncryptedOctetStream)
	    this.toBeEncrypted = (ToBeEncryptedOctetStream)toBeEncrypted;
	else
	    throw new IllegalArgumentException("toBeEncrypted is not type of DOMToBeEncryptedXML or ToBeEncryptedOctetStream");
	this.id = id;
	this.em = em;
	this.ki = ki;
	this.eps = eps;
        // Type, MimeType and Encoding are copied from the plaintext descriptor, so marshal writes
        // them as attributes of the EncryptedData element.
        this.type = this.toBeEncrypted.getType();
        this.mimeType = this.toBeEncrypted.getMimeType();
        this.encoding = this.toBeEncrypted.getEncoding();
    }

    /**
     * Constructs instance of the EncryptedData class using DOM/XMLDSIG-specific 
     * implementation classes.
     *
     * @param toBeEncrypted The nodes that are to be encrypted
     * @param em An EncryptionMethod instance.
     * @param ki A KeyInfo instance.
     * @param eps An EncryptionProperties instance.
     * @param id An optional id attribute.
     * @param cd A CipherReference instance.
     */
    public DOMEncryptedData(ToBeEncrypted toBeEncrypted, DOMEncryptionMethod em, DOMKeyInfo ki, DOMEncryptionProperties eps, String id, DOMCipherReference cd)
    {
	// Same checks as the first constructor. Because cd is already set here, encrypt will store the
	// ciphertext in encryptedBytes rather than creating an inline CipherValue.
	if (toBeEncrypted instanceof DOMToBeEncryptedXML)
	    this.toBeEncrypted = (DOMToBeEncryptedXML)toBeEncrypted;
	else if (toBeEncrypted instanceof ToBeEncryptedOctetStream)
	    this.toBeEncrypted = (ToBeEncryptedOctetStream)toBeEncrypted;
	else
	    throw new IllegalArgumentException("toBeEncrypted is not type of DOMToBeEncryptedXML or ToBeEncryptedOctetStream");
	this.em = em;
	this.ki = ki;
	this.eps = eps;
	this.id = id;
        this.type = this.toBeEncrypted.getType();
        this.mimeType = this.toBeEncrypted.getMimeType();
        this.encoding = this.toBeEncrypted.getEncoding();
	this.cd = cd;
    }
    
    /**
     * Constructs instance of the EncryptedData class by unmarshalling an
     * EncryptedData element.
     *
     * @param xe The EncryptedData element to unmarshal
     * @param context The XMLCryptoContext containing additional context (such as namespace->URI mappings)
     * @throws javax.xml.crypto.MarshalException Thrown if expected elements aren't present
     */
    public DOMEncryptedData(Element xe, XMLCryptoContext context) throws MarshalException
    {
	// Walks the child elements in the fixed order EncryptionMethod?, KeyInfo?, CipherData,
	// EncryptionProperties?. The attributes are read first; each one absent on the element leaves
	// its field as DOMUtils returns it.
	localEncDataElem = xe;
	id = DOMUtils.getAttributeValue(localEncDataElem, "Id");
	type = DOMUtils.getAttributeValue(localEncDataElem, "Type");
	mimeType = DOMUtils.getAttributeValue(localEncDataElem, "MimeType");
	encoding = DOMUtils.getAttributeValue(localEncDataElem, "Encoding");
	Element curNode = DOMUtils.getFirstChildElement(localEncDataElem);
	// An EncryptedData element with no child elements at all lacks the mandatory CipherData.
	if (curNode == null)
	{
	    throw new MarshalException("Missing CipherData element in EncryptedData");
	}
	if (curNode.getLocalName().equals("EncryptionMethod"))
	{
	    em = (DOMEncryptionMethod) DOMEncryptionMethod.unmarshal(curNode);
	    curNode = DOMUtils.getNextSiblingElement(curNode);
	}
	// Reached when EncryptionMethod was the only child element.
	if (curNode == null)
	{
	    throw new MarshalException("Missing CipherData element in EncryptedData");
	}
	// Falls back to the qualified node name when the DOM node has no local name, as happens with
	// nodes created without namespace support.
	String localName = curNode.getLocalName();
	if (localName == null)
	    localName = curNode.getNodeName();
	if (localName.equals("KeyInfo"))
	{
	    ki = new DOMKeyInfo(curNode, context);
	    curNode = DOMUtils.getNextSiblingElement(curNode);
	}
	// Reached when KeyInfo was the last child element, leaving no CipherData.
	if (curNode == null)
	{
	    throw new MarshalException("Missing CipherData element in EncryptedData");
	}
	// Whatever element occupies this position is handed to DOMCipherData.getInstance, which
	// decides between the value form and the reference form.
	cd = DOMCipherData.getInstance(curNode, context);
	curNode = DOMUtils.getNextSiblingElement(curNode);
	
	// At most one trailing element is read, and it is treated as EncryptionProperties.
	if (curNode != null)
	{
	    eps = new DOMEncryptionProperties(curNode);
	    curNode = DOMUtils.getNextSiblingElement(curNode);
	}
	
	// A second trailing element is rejected. For example, EncryptionMethod, CipherData,
	// EncryptionProperties and then any fourth element throws here.
	if (curNode != null)
	{
	    throw new MarshalException("Extra element in EncryptedData");
	}
	
    }

    /**
     * Creates and populates this object from the individual parts of an
     * EncryptedData.
     * @param id
     * @param type
     * @param mimeType
     * @param encoding
     * @param em
     * @param ki
     * @param cd
     * @param eps
     * @param localEncDataElem
     * @throws javax.xml.crypto.MarshalException
     */
    public DOMEncryptedData(String id, String type, String mimeType, String encoding,
			    DOMEncryptionMethod em, DOMKeyInfo ki, DOMCipherData cd,
			    DOMEncryptionProperties eps, Element localEncDataElem) throws MarshalException
    {
	// Stores the parts as given, without validation. toBeEncrypted stays null, so such an instance
	// can be marshalled or decrypted but encrypt throws.
	this.id = id;
	this.type = type;
	this.mimeType = mimeType;
	this.encoding = encoding;
	this.em = em;
	this.ki = ki;
	this.cd = cd;
	this.eps = eps;
	this.localEncDataElem = localEncDataElem;
    }




    /**
     * {@inheritDoc}
     */
    public String getId()
    {
        return id;
    }

    /**
     * {@inheritDoc}
     */
    public String getType()
    {
        return type;
    }

    /**
     * {@inheritDoc}
     */
    public String getMimeType()
    {
        return mimeType;
    }

    /**
     * {@inheritDoc}
     */
    public String getEncoding()
    {
        return encoding;
    }

    /**
     * {@inheritDoc}
     */
    public EncryptionMethod getEncryptionMethod()
    {
        return em;
    }

    /**
     * {@inheritDoc}
     */
    public KeyInfo getKeyInfo()
    {
        return ki;
    }

    /**
     * {@inheritDoc}
     */
    public CipherData getCipherData()
    {
        return cd;
    }

    /**
     * {@inheritDoc}
     */
    public EncryptionProperties getEncryptionProperties()
    {
        return eps;
    }

    /**
     * Returns a fresh copy of encryptedBytes after encrypt has stored them. Otherwise, a
     * CipherReference is dereferenced without any context, and a dereferencing failure is only
     * traced, yielding null. Any other state, including an inline CipherValue, throws
     * IllegalStateException.
     */
    public InputStream getCipherText()
    {
        if (encryptedBytes != null)
	    return new ByteArrayInputStream(encryptedBytes.clone());
	else if ((cd != null) && (cd instanceof CipherReference))
        {
	    InputStream in = null;
            try {
		in = ((DOMCipherReference) cd).getCipherValue();
            } catch(XMLEncryptionException ex) {
		if (debug != null)
		    debug.trace("DOMEncryptedData", "getCipherText", ex);
            }
            return in;
	}
	throw new IllegalStateException();
    }

    public ToBeEncrypted getToBeEncrypted()
    {
        return toBeEncrypted;
    }

    /**
     * Marshals an XMLStructure to a parent Node.
     */
    public void marshal(Node parent, String dsPrefix,
                        DOMCryptoContext context) throws MarshalException
    {
        // Passing a null next sibling makes insertBefore append the new element as the parent's
        // last child.
        marshal(parent, null, dsPrefix, context);
    }

    /**
     * Marshals an XMLStructure to a parent Node.
     */
    public void marshal(Node parent, Node nextSibling, 
                        String dsPrefix, DOMCryptoContext context)
                 throws MarshalException
    {
        if (parent == null) {
            throw new MarshalException
                        ("parent node can not be null");
        }
        // The element is created in the owner document of the parent. When the parent is itself a
        // Document, that document is used.
        Document ownerDoc = DOMUtils.getOwnerDocument(parent);
        Element xenc = null;
        xenc = DOMUtils.createElement(ownerDoc, "EncryptedData",
                                      "http://www.w3.org/2001/04/xmlenc#", dsPrefix);
        // The namespace is declared on the element itself: as the default namespace without a
        // prefix, or bound to dsPrefix otherwise. This keeps the element self-contained wherever
        // it is inserted.
        if (dsPrefix == null) {
            xenc.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns",
                               "http://www.w3.org/2001/04/xmlenc#");
        } else {
            xenc.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" +
                                dsPrefix, "http://www.w3.org/2001/04/xmlenc#");
        }

        // Children are written in the same order that the unmarshalling constructor expects:
        // EncryptionMethod, KeyInfo, CipherData, EncryptionProperties.
        if (em != null) {
            em.marshal(xenc, dsPrefix, context);
        }

        if (ki != null) {
            ki.marshal(xenc, dsPrefix, context);
        }

        // CipherData is written unconditionally, so cd must be set before marshal. encrypt
        // guarantees this by creating a CipherValue when none exists.
        cd.marshal(xenc, dsPrefix, context);

        if (eps != null) {
            eps.marshal(xenc, dsPrefix, context);
        }

	// Each of the four attributes is written only when its value is non-null.
	if (id != null)
	    DOMUtils.setAttributeID(xenc, "Id", id);

	if (type != null)
	    DOMUtils.setAttributeID(xenc, "Type", type);

	if (mimeType != null)
	    DOMUtils.setAttributeID(xenc, "MimeType", mimeType);

	if (encoding != null)
	    DOMUtils.setAttributeID(xenc, "Encoding", encoding);

	// insertBefore with a null nextSibling appends. Otherwise the element lands just before the
	// given sibling, which must be a child of parent.
	parent.insertBefore(xenc, nextSibling);
    }

    /* (non-Javadoc)
     * @see javax.xml.crypto.enc.EncryptedData#decryptAndReplace(javax.xml.crypto.enc.XMLDecryptContext)
     */
    public void decryptAndReplace(XMLDecryptContext decryptContext)
            throws XMLEncryptionException
    {
        // The null check comes before any type check or decryption work.
        if (decryptContext == null)
	    throw new NullPointerException("context is null");

	// A missing Type is allowed. Only the Element and Content type URIs can be turned back into
	// nodes, and every other type fails before any decryption happens.
	if ((type != null) && (!type.equals("http://www.w3.org/2001/04/xmlenc#Element")) && (!type.equals("http://www.w3.org/2001/04/xmlenc#Content")))
	    throw new XMLEncryptionException("Cannot decrypt and replace non-Element or non-content type");
	
	// decrypt fills the decrypted field, and the code below reads that field rather than the
	// returned stream.
	if (decrypt(decryptContext) != null)
        {
            // Plaintext nodes are inserted into this parent before the EncryptedData element, so
            // they take its exact position.
            Node parentNode = localEncDataElem.getParentNode();
	    Document ownerDoc = parentNode.getOwnerDocument();
	    // The plaintext is trimmed and wrapped in one temp root. This lets content with several
	    // top-level nodes, such as text followed by two elements, parse as one well-formed
	    // document; only the wrapper's children are moved into the tree. The wrapper carries the
	    // context's in-scope namespace declarations, so prefixes bound on an ancestor resolve.
	    // encrypt serialized the nodes as UTF-8, so the plaintext is read back as UTF-8
	    String result = new String(decrypted, java.nio.charset.StandardCharsets.UTF_8).trim();
	    java.io.StringWriter sb = new java.io.StringWriter();
	    sb.write("<temp");
	    try {
		// Collects the xmlns declarations in scope at the parent (nearest first), plus xmlns:xml
		// when the parent lacks it, and writes each one on the wrapper. For example, if the root
		// declares xmlns:p="urn:x", the wrapper gets xmlns:p="urn:x", so plaintext such as <p:a/>
		// parses with its namespace.
		for (Object ns : collectNamespaceNodesInAncestors(parentNode, false).values())
		    C14nUtil.serializeAttribute((Attr)ns, sb, false);
	    } catch (IOException e) {
		throw new XMLEncryptionException(e);
	    }
	    sb.write(">" + result + "</temp>");

	    ByteArrayInputStream bais = new ByteArrayInputStream(sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
	    if ((sb.toString()).startsWith("<"))
	    {
                if (debug != null)
                    debug.trace("DOMEncryptedData", "decryptAndReplace", "decrypted data starts with <");
                try
                {
                    // The parsed document's first child is the temp wrapper, because the built
                    // string starts with it.
                    NodeList nl = newDocumentBuilderFactory().newDocumentBuilder().parse(bais).getChildNodes();
                    if (debug != null) {
                        debug.trace("DOMEncryptedData", "decryptAndReplace", "node list length=" + nl.getLength());
                        debug.trace("DOMEncryptedData", "decryptAndReplace", "nodename=" + nl.item(0).getNodeName());
                    }
                    // Only the wrapper's children become real content; the wrapper itself is
                    // discarded.
                    nl = nl.item(0).getChildNodes();
                    // The length is read once. importNode copies each node, so the parsed list is
                    // not changed while it is traversed.
                    int length = nl.getLength();
                    if (debug != null)
                        debug.trace("DOMEncryptedData", "decryptAndReplace", "child node list length=" + nl.getLength());
                    for (int i=0;i<length; ++i)
                    {
                        if (debug != null)
                            debug.trace("DOMEncryptedData", "decryptAndReplace", "node name to import=" + nl.item(i).getNodeName());
                        // Each node is deep-imported into the target document and inserted before
                        // the EncryptedData element. Moving through the list in order keeps the
                        // plaintext node order.
                        parentNode.insertBefore(ownerDoc.importNode(nl.item(i), true),localEncDataElem);
                    }
                    // The EncryptedData element is removed only after every node has been
                    // inserted. A failure partway leaves it in place.
                    parentNode.removeChild(localEncDataElem);
                } catch (Exception ex)
                {   //try just to replace with a string
                    if (debug != null)
                        debug.trace("DOMEncryptedData", "decryptAndReplace", ex);
                    // Plaintext that is not well-formed, such as "a < b", makes the parser throw
                    // SAXParseException. It is then kept as a single text node holding the
                    // untrimmed plaintext. Any other failure is wrapped and rethrown.
                    if (ex instanceof SAXParseException)
                    {
                        try{
                            // Uses the original decrypted bytes, not the trimmed string, so
                            // surrounding whitespace is kept in the text node.
                            parentNode.replaceChild(ownerDoc.createTextNode(new String(decrypted, java.nio.charset.StandardCharsets.UTF_8)),localEncDataElem);
                        } catch (Exception nsex)
                        {
                            if (debug != null)
                                debug.trace("DOMEncryptedData", "decryptAndReplace", nsex);
                            throw new XMLEncryptionException(nsex);
                        }
                    }
                    else
                        throw new XMLEncryptionException(ex);
                }
	    } else 
	    {
                //just add result string to doc
                if (debug != null)
                    debug.trace("DOMEncryptedData", "decryptAndReplace", ">>>>not starts with <");
                try{
                    String newstr = new String(decrypted, java.nio.charset.StandardCharsets.UTF_8);
                    if (debug != null)
                        debug.trace("DOMEncryptedData", "decryptAndReplace", ">>>create string " + newstr);
                    parentNode.replaceChild(ownerDoc.createTextNode(newstr),localEncDataElem);
                } catch (Exception ex)
                {
                    if (debug != null)
                        debug.trace("DOMEncryptedData", "decryptAndReplace", ex);
                    throw new XMLEncryptionException(ex);
                }

	    }

        }
    }

    /* (non-Javadoc)
     * @see javax.xml.crypto.enc.EncryptedData#decrypt(javax.xml.crypto.enc.XMLDecryptContext)
     */
    public InputStream decrypt(XMLDecryptContext decryptContext)
            throws javax.xml.crypto.enc.XMLEncryptionException
    {
        // The context null check happens even when a cached result exists.
        if (decryptContext == null)
            throw new NullPointerException("decryptContext is null");
        // After a successful call, every later call returns a new stream over the same cached
        // array. The given context is then ignored, so a different key selector has no effect.
        if (isDecrypted)
	    return new ByteArrayInputStream(decrypted);
	byte[] cipherValue = null;
	// Without CipherData there is nothing to decrypt.
	if (cd == null)
	    throw new XMLEncryptionException("CipherData is null");
	else if (cd instanceof CipherReference) {
	    // The reference is dereferenced with the decryption context, and a null stream counts as a
	    // failure.
	    InputStream is = ((DOMCipherReference) cd).getCipherValue(decryptContext);
	    if (is == null)
		throw new XMLEncryptionException("Dereferencing CipherReference returned null");
	    try {
		// The whole ciphertext is read into memory. Runtime failures while reading are wrapped the
		// same way as I/O errors.
		cipherValue = Utils.readBytesFromStream(is);
                if (debug != null)
                    debug.trace("DOMEncryptedData", "decrypt", new HexDumpEncoder().encode(cipherValue));
	    } catch (IOException ex) {
                if (debug != null)
                    debug.trace("DOMEncryptedData", "decrypt", ex);
		throw new XMLEncryptionException(ex);
	    } catch (RuntimeException ex) {
                if (debug != null)
                    debug.trace("DOMEncryptedData", "decrypt", ex);
		throw new XMLEncryptionException(ex);
	    }
	} else if (cd instanceof CipherValue) {
	    // Inline ciphertext is taken directly from the CipherValue.
	    cipherValue = ((CipherValue) cd).getValue();
	}
	// The method is taken from this object first, then from the context; neither present throws.
	DOMEncryptionMethod emloc = getEncryptionMethod(decryptContext);
	try {
	    // The context's KeySelector picks the key using this object's KeyInfo (possibly null), the
	    // DECRYPT purpose and the chosen method.
	    Key skey = decryptContext.getKeySelector().select(ki, KeySelector.Purpose.DECRYPT, emloc, decryptContext).getKey();
            // Every checked crypto failure and every runtime failure below is wrapped in
            // XMLEncryptionException. In that case isDecrypted stays false, so a later call tries
            // again.
            decrypted = emloc.decrypt(skey, cipherValue);
	} catch (KeySelectorException ex) {
            if (debug != null)
                debug.trace("DOMEncryptedData", "decrypt", ex);
	    throw new XMLEncryptionException(ex);
	} catch (InvalidKeyException ex) {
            if (debug != null)
                debug.trace("DOMEncryptedData", "decrypt", ex);
	    throw new XMLEncryptionException(ex);
	} catch (BadPaddingException ex) {
            if (debug != null)
                debug.trace("DOMEncryptedData", "decrypt", ex);
	    throw new XMLEncryptionException(ex);
	} catch (IllegalBlockSizeException ex) {
            if (debug != null)
                debug.trace("DOMEncryptedData", "decrypt", ex);
	    throw new XMLEncryptionException(ex);
	} catch (RuntimeException ex) {
            if (debug != null)
                debug.trace("DOMEncryptedData", "decrypt", ex);
	    throw new XMLEncryptionException(ex);
	}
	// The flag is set only here, after decryption succeeded, which turns on the cache check above.
	isDecrypted = true;
        return new ByteArrayInputStream(decrypted);
    }

    private static DocumentBuilderFactory newDocumentBuilderFactory() throws ParserConfigurationException
    {
        // A new factory is built on each call, so settings never leak between parses.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // The parser for decrypted plaintext is namespace aware, so the nodes put back keep their
        // namespaces, and runs with secure processing on and external entities off.
        dbf.setNamespaceAware(true);
        // The first three features must be supported. A ParserConfigurationException from them
        // propagates to decryptAndReplace, which wraps it.
        dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        try {
            // This feature is specific to Apache-based parsers. If the parser lacks it, the
            // exception is only traced and the other settings still apply.
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (ParserConfigurationException ex) {
            if (debug != null)
                debug.trace("DOMEncryptedData", "newDocumentBuilderFactory", ex);
        }
        // XInclude is turned off so that parsed plaintext cannot pull in other documents.
        dbf.setXIncludeAware(false);
        return dbf;
    }

    /**
     * Precedence is this object's own method, then the method carried by a decrypt or encrypt
     * context. A method that is not a DOMEncryptionMethod is rebuilt through DOMEncManager from
     * its algorithm, key size and parameter spec.
     */
    private DOMEncryptionMethod getEncryptionMethod(XMLCryptoContext context) throws XMLEncryptionException
    {
        if (em != null)
            return em;
        EncryptionMethod emContext = null;
        if (context instanceof XMLDecryptContext)
            emContext = ((XMLDecryptContext)context).getEncryptionMethod();
        else if (context instanceof XMLEncryptContext)
            emContext = ((XMLEncryptContext)context).getEncryptionMethod();
        if (emContext != null)
        {
            DOMEncryptionMethod domem = null;
            if (emContext instanceof DOMEncryptionMethod)
            {
                domem = (DOMEncryptionMethod)emContext;
            } else
                try {
                    // Any failure to map the algorithm is wrapped, so callers see only
                    // XMLEncryptionException.
                    domem = (DOMEncryptionMethod)DOMEncManager.getEncryptionMethod(emContext.getAlgorithm(), emContext.getKeySize(), emContext.getParameterSpec());
                } catch (Exception ex)
                {
                    if (debug != null)
                        debug.trace("DOMEncryptedData", "decrypt", ex);
                    throw new XMLEncryptionException(ex);
                }
            return domem;
        }
        // Reached when neither this object nor the context supplies a method.
        throw new XMLEncryptionException("no encryption method");
    }

    /* (non-Javadoc)
     * @see javax.xml.crypto.enc.EncryptedData#encrypt(javax.xml.crypto.enc.XMLEncryptContext)
     */
    public void encrypt(XMLEncryptContext encryptContext) throws MarshalException, XMLEncryptionException
    {
        if (debug != null)
            debug.entry("DOMEncryptedData", "encrypt");
        if (encryptContext == null)
	    throw new NullPointerException("encryptContext cannot be null");
	// The DOM context is required because it supplies the parent node, next sibling and namespace
	// prefix for the final marshal.
	if (!(encryptContext instanceof DOMEncryptContext))
	    throw new XMLEncryptionException("encryptContext must be of type DOMEncryptContext");
	if (toBeEncrypted == null)
            throw new XMLEncryptionException("toBeEncrypted is null");
	DOMEncryptContext domEncCtx = (DOMEncryptContext)encryptContext;
	byte[] nodebytes = null;
        // An octet stream is read fully into memory and encrypted as-is.
        if (toBeEncrypted instanceof ToBeEncryptedOctetStream)
        {
            if (debug != null)
                debug.trace("DOMEncryptedData", "encrypt", "ToBeEncryptedOctetStream");
            InputStream tobeEncryptedIS = ((ToBeEncryptedOctetStream)toBeEncrypted).getInputStream();
            //copy the stream to a byte array
            try {
                nodebytes = Utils.readBytesFromStream(tobeEncryptedIS);
            } catch(IOException ex)
            {
                throw new XMLEncryptionException(ex);
            }
        } else
        {
            if (debug != null)
                debug.trace("DOMEncryptedData", "encrypt", "ToBeEncryptedXML");
	    // Each listed node is serialized on its own to UTF-8, and the results are concatenated in
	    // list order.
	    NodeList nlToEncrypt = ((DOMToBeEncryptedXML) toBeEncrypted).getNodeList();

	    int listLength = nlToEncrypt.getLength();
	    ArrayList byteList = new ArrayList(listLength);
	    for (int i = 0; i < listLength; i++)
	    {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The top node, omitted node and comment flag come from TreeNodeSetData. They are
                // passed to serializeNode with inclusive set to true.
                TreeNodeSetData nsd = new TreeNodeSetData(nlToEncrypt.item(i), true,null);

		try {
		    Writer tmpwr = new OutputStreamWriter(baos, "UTF-8");

		    //serialize elements with no node restrictions
		    serializeNode(nsd.getTopNode(), nsd.getTopNode(), nsd.getOmittedNode(), nsd.isWithComments(), true, tmpwr);
		    // Closing the writer flushes its buffered characters into baos. Without this,
		    // toByteArray could miss the tail of the output.
		    tmpwr.close();
		    baos.close();
		} catch (java.io.IOException ioe) {
                    throw new XMLEncryptionException(ioe);
		}
		byteList.add(baos.toByteArray());
	    }

	    // A first pass sizes the buffer and a second pass copies. For example, two nodes
	    // serialized to 10 and 6 bytes give a 16-byte buffer, with the second copied at offset 10.
	    int bufSize = 0;
	    for (int i = 0; i < byteList.size(); i++)
	    {
		bufSize += ((byte[])byteList.get(i)).length;
	    }
	    nodebytes = new byte [ bufSize ];
	    //Concatenate byte[]'s together.
	    int pos = 0;
	    for (int i = 0; i < byteList.size(); i++)
	    {
		System.arraycopy(byteList.get(i), 0, nodebytes, pos, ((byte[])byteList.get(i)).length);
		pos += ((byte[])byteList.get(i)).length;
	    }
	}
        //select the key
        Key key = null;
	KeySelector ks = encryptContext.getKeySelector();
        // The same method lookup as decrypt, here drawing on the encrypt context.
        DOMEncryptionMethod emloc = getEncryptionMethod(domEncCtx);
        try {
            // The key is selected for the ENCRYPT purpose, using this object's KeyInfo and the
            // chosen method.
            key = ks.select(ki, KeySelector.Purpose.ENCRYPT, emloc, domEncCtx).getKey();
        } catch (KeySelectorException ex)
        {
            if (debug != null)
                debug.trace("DOMEncryptedData", "encrypt", ex);
            throw new XMLEncryptionException(ex);
        }
        byte[] cipherBytes;
        try {
            // This object is passed along with the key and plaintext. Any failure from the method
            // is wrapped.
            cipherBytes = emloc.encrypt(key, nodebytes, this);
        } catch (Exception ex)
        {
            if (debug != null)
                debug.trace("DOMEncryptedData", "encrypt", ex);
            throw new XMLEncryptionException(ex);
        }

	//Construct EncryptedType
	if (debug != null)
	    debug.trace("DOMEncryptedData", "encrypt", "EncryptedData = "+ encryptedBytes);
        // Without existing CipherData, the ciphertext becomes an inline CipherValue. With existing
        // CipherData, cd is kept and the bytes are held in encryptedBytes for getCipherText.
        if (cd == null)
        {
            cd = new DOMCipherValue(cipherBytes);
        } else
        {
            encryptedBytes = cipherBytes;
        }
	// Marshalling happens only after encryption succeeded. The element goes under the context's
	// parent, before its next sibling, using its default prefix.
	this.marshal(domEncCtx.getParent(), domEncCtx.getNextSibling(), domEncCtx.getDefaultNamespacePrefix(), domEncCtx);
        if (debug != null)
            debug.exit("DOMEncryptedData", "encrypt");
    }

    /**
     * Tests this <code>EncryptedData</code> for equality with the specified 
     * object.
     *
     * @param obj the object to test for equality with this 
     *    <code>EncryptedData</code>
     * @return true if equal, false otherwise
     */
    public boolean equals(Object obj) 
    {
        // Each of the eight fields is compared null-safely against the other object's getter, so
        // any EncryptedData implementation can compare equal. The plaintext, cached bytes and
        // source element are not compared.
        if (this == obj) 
            return true;

        if (!(obj instanceof EncryptedData)) 
            return false;
	EncryptedData oed = (EncryptedData) obj;

        if (id == null) 
	{ 
	    if (oed.getId() != null)
		return false;
	}
	else if (!id.equals(oed.getId()))
	    return false;

        if (ki == null) 
	{
	    if (oed.getKeyInfo() != null)
		return false;
	} else if (!ki.equals(oed.getKeyInfo()))
	    return false;

        if (em == null) 
	{
	    if (oed.getEncryptionMethod() != null)
		return false;
	} else if (!em.equals(oed.getEncryptionMethod()))
	    return false;

        if (cd == null) 
	{
	    if (oed.getCipherData() != null)
		return false;
	} else if (!cd.equals(oed.getCipherData()))
		return false;

        if (eps == null) 
	{
	    if (oed.getEncryptionProperties() != null)
		return false;
	} else if (!eps.equals(oed.getEncryptionProperties()))
	    return false;

        if (type == null) 
	{
	    if (oed.getType() != null)
		return false;
	} else if (!type.equals(oed.getType()))
	    return false;

	if (mimeType == null)
	{
	    if (oed.getMimeType() != null)
		return false;
	}
	else if (!mimeType.equals(oed.getMimeType()))
	    return false;

	if (encoding == null)
	{
	    if (oed.getEncoding() != null)
		return false;
	}
	else if (!encoding.equals(oed.getEncoding()))
	    return false;

        return true;
    }

    //Go through vector of Node and Attributes to serialize a certain skipped subsection
    private static void serializeSubset(Stack namespaceStack, Vector vn, int startPosition, boolean withComments, Writer writer)throws IOException
    {
	Object obj =  vn.elementAt(startPosition);
	//skip to next chunk
	if (obj == null)
	    return;
	if (obj instanceof Node) 
	{
	    Node node = (Node)obj;
	    short nodeType = node.getNodeType();
	    if (nodeType == Node.DOCUMENT_NODE)
		return;
	    if (nodeType != Node.ELEMENT_NODE)
	    {
                serializeNode(null, node, null, withComments, true, writer);
	    } else
	    {
		writer.write("<");
		writer.write(node.getNodeName());

                C14nUtil.Attributes prevAttr = namespaceStack.empty()?null:(C14nUtil.Attributes) namespaceStack.peek();
                C14nUtil.Attributes currAttr = null;

		//process attributes
		startPosition++;
		//See if we've got name spaces and attributes
		if (startPosition < vn.size() && 
		    !(vn.elementAt(startPosition) instanceof Node))
		{
		    currAttr = 
			(C14nUtil.Attributes) vn.elementAt(startPosition);
		    //Process namespace attribute
		    if (!currAttr.contains("xmlns") && node.getParentNode().getNodeType() != Node.DOCUMENT_NODE && prevAttr != null && prevAttr.contains("xmlns"))
			//add additional xmlns = ""
			writer.write(" xmlns=\"\"");
		    currAttr.serialize(prevAttr, writer);
		    vn.setElementAt(null, startPosition);
		} else if (node.getParentNode().getNodeType() != Node.DOCUMENT_NODE && prevAttr != null && prevAttr.contains("xmlns"))
		{
		    //add additional xmlns = ""
		    writer.write(" xmlns=\"\"");
		}
		writer.write(">");
		namespaceStack.push(currAttr);
		int childPosition = startPosition;
		//process children
		while (childPosition < vn.size())
		{
		    //child may have been skipped during previous iteration
		    if (vn.elementAt(childPosition) == null)
		    {
			childPosition++;
		    } else
			if (!C14nUtil.isAncestor(vn.elementAt(childPosition), node))
			    break;
			else
			{
			    serializeSubset(namespaceStack, vn, childPosition, withComments, writer);
			    vn.setElementAt(null, childPosition++);
			}
		}
		namespaceStack.pop();
		writer.write("</");
		String nodename = node.getNodeName();
		if (debug != null)
		    debug.trace("DOMEncryptedData", "serializeSubset", "nodename="+nodename);
		writer.write(nodename);
		writer.write(">");
		
	    }
	} else
	{  //is Attributes
	    C14nUtil.Attributes prevAttr = namespaceStack.empty()?null:(C14nUtil.Attributes) namespaceStack.peek();
	    ((C14nUtil.Attributes) obj).serialize(prevAttr, writer);
	    vn.setElementAt(null, startPosition);
	}
    }

    /**
     * Checks whether a node belongs to the supplied node list
     */
    private static boolean inNodeList(Node node, NodeList nl)
    {
      //is the node in the nodelist to serialize?
      if (node==null)
	return false;
      for (int i=0; i<nl.getLength(); i++)
      {
	if (nl.item(i)==node)
	  return true;
      }
      return false;
    }

    /**
     * Entry point that starts with no namespace stack. The element case creates one lazily.
     */
    static void serializeNode(Node topNode, Node currentNode, 
			      Node omitNode, boolean withComments, boolean inclusive, Writer writer) throws IOException
    {
        serializeNode(topNode, null, currentNode, omitNode, withComments, inclusive, writer);
    }


    private static void serializeNode(Node topNode, Stack nse, 
				      Node currentNode, Node omitNode, 
                                      boolean withComments, boolean inclusive, Writer writer)
                               throws IOException
    {
        //if this node was set to be skipped
      if (omitNode == currentNode)
	return;

        switch (currentNode.getNodeType())
        {
            case Node.ELEMENT_NODE:
	    {
		// The stack is created at the first element and then shared down the recursion. Each
		// element's attribute table is pushed by serializeAttributes and popped after its
		// children.
		if (nse == null)
		{
                    nse = new Stack();
		}

		//Don't process namespaces here. That's part of the attributes

                writer.write("<");
                writer.write(currentNode.getNodeName());

		// Render attributes and namespace declarations
                serializeAttributes(topNode, nse, (Element) currentNode, inclusive, writer);

                writer.write(">");
                Node currentChild = currentNode.getFirstChild();
                while (currentChild != null) 
		{
                    if (debug != null)
                        debug.trace("DOMEncryptedData", "serializeNode", "child.getLocalName="+currentChild.getLocalName());
                    serializeNode(topNode, nse, currentChild, omitNode, 
                                  withComments, inclusive, writer);
                    currentChild = currentChild.getNextSibling();
                }

		// Matches the push made in serializeAttributes. Skipping it would make children see a
		// wrong parent namespace table.
		nse.pop();

                writer.write("</");
                writer.write(currentNode.getNodeName());
                writer.write(">");
                break;
            }

            case Node.ATTRIBUTE_NODE:
	    {
                String name = currentNode.getNodeName();
                // Namespace declarations are told apart only by their xmlns or xmlns: name prefix.
                boolean isNamespaceNode = name.equals("xmlns") || name.startsWith("xmlns:");

                    // Render the attribute
                    C14nUtil.serializeAttribute
                        (currentNode, writer, isNamespaceNode);
                break;
            }

            // CDATA sections are written through the same text path as plain text, so no CDATA
            // wrapper survives.
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
                C14nUtil.serializeText(currentNode.getNodeValue(), writer);
                break;

            case Node.PROCESSING_INSTRUCTION_NODE:
                C14nUtil.serializePI(currentNode, writer);
                break;

            case Node.COMMENT_NODE:
                // Comments are written only when withComments is true; otherwise they are silently
                // dropped.
                if (withComments)
                    C14nUtil.serializeComment(currentNode, writer);
                break;

            // Entity references and the document node are transparent, and only their children are
            // written. Node types not listed, such as a document type node, write nothing.
            case Node.ENTITY_REFERENCE_NODE:
            case Node.DOCUMENT_NODE:
            {
                Node currentChild = currentNode.getFirstChild();
                while (currentChild != null) 
		{
                    serializeNode(topNode, nse, currentChild, omitNode, 
                                  withComments, inclusive, writer);
                    currentChild = currentChild.getNextSibling();
                }
                break;
            }

            // Node types that have no place in serialized content abort with a RuntimeException.
            case Node.ENTITY_NODE:
            case Node.DOCUMENT_FRAGMENT_NODE:
            case Node.NOTATION_NODE:
                throw new RuntimeException
                    ("Internal Error: Invalid Node Type: " 
                     + currentNode.getNodeType());
        }
    }

    /**
     * Looks recursively into a tree from current node to root. 
     * Checks for xml:* attributes which need to be added to the canonical xml.
     */
    public static Hashtable collectXMLPrefixAttributesInAncestors(Node elem)
    {
	// Walks from the parent up to the root. For each xml:* name, the nearest ancestor's attribute
	// wins because later duplicates are ignored.
	Node ancestor = elem.getParentNode();
    	Hashtable ht = null;
	while (ancestor != null)
	{
	    NamedNodeMap nnm = ancestor.getAttributes();
	    if (nnm != null)
	    {
		for (int i=0; i<nnm.getLength(); ++i)
		{
		    Attr a = (Attr) nnm.item(i);
		    String nodeName = a.getNodeName();
		    if (nodeName.startsWith("xml:"))
			if ((ht == null) || (!ht.containsKey(nodeName))) {
			    if (ht == null)
				ht = new Hashtable();
			    ht.put(nodeName, a);
			}
		}
	    }
	    ancestor = ancestor.getParentNode();
	}

	// null signals that no ancestor carries any xml:* attribute, as opposed to an empty table.
	if (ht == null)
	    return null;

	//Now lets check this node itself.
	NamedNodeMap nnm = elem.getAttributes();
	if (nnm != null)
	{
	    for (int i=0; i<nnm.getLength(); ++i)
	    {
		Attr a = (Attr) nnm.item(i);
		String name = a.getNodeName();
		if (name.startsWith("xml:"))
		{
		    if (ht != null)
			if (ht.containsKey(name))
			    ht.remove(name);
		}
	    }
	}
	return ht;
    }

    private static void serializeAttributes(Node topNode, Stack namespaceStack, Element currentNode, 
	boolean inclusive, Writer writer) throws IOException
    {
        // Create a Hash for all namespace to check to see if it's used.
        Hashtable namespaceCandidateHash = collectNamespaceNodesInAncestors(currentNode, false);

        // Add the element's own attributes to the namespace hash.
        NamedNodeMap attributes = currentNode.getAttributes();
        int attrLength = attributes.getLength();
        for (int i=0; i<attrLength; ++i)
            namespaceCandidateHash.put(attributes.item(i).getNodeName(), attributes.item(i));

        // previousNS is the enclosing element's table. For the first element it is null, so all
        // in-scope declarations are rendered, which gives the serialized fragment its full
        // namespace context.
        Hashtable previousNS = (namespaceStack.isEmpty()?null:(Hashtable)namespaceStack.peek());
        namespaceStack.push(namespaceCandidateHash);

        // Check to see if we need to render any namespace attributes.
        int size = namespaceCandidateHash.size();
        // The three arrays are indexed alike. keys starts as 0..size-1 and is reordered by
        // heapSort according to the strings from createSortedString, so the output follows that
        // order.
        String sorted[] = new String[size];
        int keys[] = new int[size];
        Attr attrs[] = new Attr[size];

        //sort attributes

        int i = 0;

	Enumeration enuma = namespaceCandidateHash.elements();
	for (;enuma.hasMoreElements();)
        {
	    Attr n = (Attr) enuma.nextElement();
            keys[i] = i;
            attrs[i] = n;
            sorted[i++] = C14nUtil.createSortedString(n, currentNode);
        }

        C14nUtil.heapSort(keys,sorted,sorted.length);

        for (int k= 0; k < size; ++k)
        {
            Attr attr = attrs[keys[k]];
            String currentName = attr.getNodeName();
            boolean isNamespace = false;
	    //Check if attribute is namespace or regular attribute
	    if (currentName.equals("xmlns:xml"))
	    {
		//Don't output overridden xml stuff. These have no effect.
		continue;
	    }
            // An empty default namespace declaration is written only when it undoes a non-empty
            // default somewhere on the stack. For example, <a xmlns="urn:x"><b xmlns=""> with a as
            // the top writes xmlns="" on b. On the top element it is always dropped.
            if (currentName.equals("xmlns") &&
                     attr.getNodeValue().length() == 0)
            {
                //Default namespace decl
                //If Top element return
                if (isTopElement(topNode, currentNode)) {
                    continue;
                }
                //Unless there is a parent visibly utilizing the default
		//namespace return
                int l = namespaceStack.size()-1;
                boolean found = false;
                while (l >= 0) {
                    Hashtable hht =
                        (Hashtable)namespaceStack.elementAt(l); 
                    Attr nda = (Attr)hht.get("xmlns");
                    if (nda != null && nda.getNodeValue().length() > 0) {
                        found = true;
                        break;
                    }
                    l--;
                }
                if (!found) {
                    continue;
                }
            }
	    // A namespace declaration identical by name and value in the enclosing element's table is
	    // already in scope in the output, so it is skipped.
	    if (currentName.equals("xmlns") ||
                     currentName.startsWith("xmlns:"))
            {
		isNamespace = true;
                if (previousNS != null)
                {
                    Attr pnsattr = (Attr) previousNS.get(currentName);
                    if ((pnsattr != null) &&
                        (pnsattr.getNodeValue().equals(attr.getNodeValue())))
                    {
                        continue;
                    }
                }
            } else if (currentName.startsWith("xml:"))
            {
                if (previousNS != null)
                {
                    Attr pnsattr = (Attr) previousNS.get(currentName);
                    if ((pnsattr != null) &&
                        (pnsattr.getNodeValue().equals(attr.getNodeValue())))
                    {
                        continue;
                    }
                }
            }
	    C14nUtil.serializeAttribute(attr, writer, isNamespace);
        }
    }

    /**
     * Try as best as possible to collect all the namespaces in an ancestor of an element.
     */
    public static Hashtable collectNamespaceNodesInAncestors
	(Node e, boolean isProxy)
    {
        // Create a hash of all the possible candidate namespaces.
        Hashtable result  = new Hashtable();
	// Walks from e itself up through every ancestor. Containment checks keep the nearest
	// declaration for each prefix, so an inner override wins over the outer one.
	Node xn = e;
	Document ownerDoc = e.getOwnerDocument();

	// Check to make sure we've got an xml:* namespace. This is required or we may get duplicates.
	if ((xn.getNodeType() == Node.ELEMENT_NODE) && (((Element)xn).getAttributeNode("xmlns:xml") == null)) 
	{
	    Attr xmlnsAttr = null;
	    if (isProxy)
	    {
		// With isProxy set, TransformUtil.AttrProxy objects tied to e are built instead of real
		// DOM attributes.
		xmlnsAttr = new TransformUtil.AttrProxy(e, ownerDoc, "http://www.w3.org/2000/xmlns/", "xmlns:xml", "http://www.w3.org/XML/1998/namespace");
	    }
	    else
	    {
		xmlnsAttr = ownerDoc.createAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xml");
		xmlnsAttr.setNodeValue("http://www.w3.org/XML/1998/namespace");
	    }
	    result.put("xmlns:xml", xmlnsAttr);
	}

	do {
	// Get all the namespace nodes of the current node and eliminate any duplicates
	NamedNodeMap attrs = xn.getAttributes();
	// Nodes without attributes, such as the Document at the top of the walk, are passed over.
	if (attrs != null) {
	    int length = attrs.getLength();
	    for (int i = 0; i < length; i++) {
		Attr attr = (Attr) attrs.item(i);
                String nodeistr = attr.getNodeName();
                //Add each namespace declaration only once, nearest one first
                if (((nodeistr.equals("xmlns")) ||
                    nodeistr.startsWith("xmlns:")) &&
                    (!result.containsKey(nodeistr)))
		{
		    // e's own declaration attributes are stored as they are. Ancestor declarations are
		    // copied into new attributes created in e's owner document, so the table never holds
		    // the ancestors' attribute nodes.
		    if (xn == e)
			result.put(nodeistr, attr);
                    //Ancestor declarations are copied into new attributes
		    else {
                        Attr newAttr = null;
    			if (isProxy) {
			    newAttr = new TransformUtil.AttrProxy(e, ownerDoc, "http://www.w3.org/2000/xmlns/", nodeistr, attr.getNodeValue());
			} else {
			    newAttr = ownerDoc.createAttributeNS("http://www.w3.org/2000/xmlns/", nodeistr);
			    newAttr.setNodeValue(attr.getNodeValue());
			}
			result.put(nodeistr, newAttr);
                    }
		}
            }
	}
	} while ((xn = xn.getParentNode()) != null);

	return result;
    }

    /**
     * Decides whether currentNode is treated as the top of the serialized output. That is so when
     * it is the node being encrypted, has no parent, or sits directly under the Document.
     */
    private static boolean isTopElement(Node elemToEncrypt, Element currentNode)
    {
        if (elemToEncrypt == currentNode)
        {
            return true;
        }
	Node p = currentNode.getParentNode();
	if (p == null) 
	{
	    //Top element in dom3. So don't process
	    return true;
	}
	switch (p.getNodeType()) 
	{
	    //Document node then must be top element
	    case Node.DOCUMENT_NODE :
		return true;
	    case Node.ENTITY_REFERENCE_NODE:
	        //Value for an entity going into an attribute
		p = p.getParentNode();
		break;
	    // An element parent means the element is nested inside serialized output, so it is not the
	    // top.
	    case Node.ELEMENT_NODE:
	        //Has an element parent, so this can't be the top element.
		return false;
	    default :
		break;
	}
	// Any parent type other than document or element reaches this RuntimeException.
	throw new RuntimeException("Internal Error: Unexpected node type: "+p.getNodeType());
    }
}
