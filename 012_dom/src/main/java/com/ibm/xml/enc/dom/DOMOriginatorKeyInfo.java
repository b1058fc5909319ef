/*
 * Builds the xmlenc OriginatorKeyInfo element for a key-info object whose content list and Id are
 * held by DOMKeyInfo, and reuses its constructors for both direct creation and parsing.
 * Marshalling writes each content item under the new element, sets the Id and then inserts the
 * element into the parent. Equality compares content and Id against any KeyInfo, not only against
 * this class.
 */
package com.ibm.xml.enc.dom;

import java.util.Iterator;
import java.util.List;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>DOM-based implementation of OriginatorKeyInfo.</p>
 */
public class DOMOriginatorKeyInfo extends DOMKeyInfo {

    private List content;
    private String id;

    /**
     * Creates a DOMOriginatorKeyInfo from a list of zero or more {@link XMLStructure}s.
     *
     * @param content a list of {@link XMLStructure}s
     * @param id the Id (or <code>null</code> if not specified)
     */
    public DOMOriginatorKeyInfo(List content, String id) {
	super(content, id);
    }

    /**
     * Creates a <code>DOMOriginatorKeyInfo</code> from an element.
     *
     * @param kiElem OriginatorKeyInfo element
     */
    public DOMOriginatorKeyInfo(Element kiElem, XMLCryptoContext context) throws MarshalException {
	super(kiElem, context);
    }
    public void marshal(Node parent, String dsPrefix, DOMCryptoContext context)
	throws MarshalException {

	// A null next sibling makes insertBefore append the new element as the parent's last child.
	marshal(parent, null, dsPrefix, context);
    }
    public void marshal(Node parent, Node nextSibling, String dsPrefix,
	DOMCryptoContext context) throws MarshalException {

	Document ownerDoc = DOMUtils.getOwnerDocument(parent);

	Element kiElem = DOMUtils.createElement(ownerDoc, "OriginatorKeyInfo",
						"http://www.w3.org/2001/04/xmlenc#", dsPrefix);

	// append children
	List content = this.getContent();
	Iterator i = content.iterator();
	String id = this.getId();
	while (i.hasNext()) {
	    XMLStructure xmlStructure = (XMLStructure)i.next();
	    // Package DOMStructure items marshal themselves with the same prefix. Any other item must
	    // be a javax.xml.crypto.dom.DOMStructure, or the cast below throws ClassCastException; its
	    // node is appended as it is.
	    if (xmlStructure instanceof DOMStructure)
		((DOMStructure)xmlStructure).marshal(kiElem, dsPrefix, context);
	    else
		DOMUtils.appendChild(kiElem, ((javax.xml.crypto.dom.DOMStructure)xmlStructure).getNode());
	}

	DOMUtils.setAttributeID(kiElem, "Id", id);
	parent.insertBefore(kiElem, nextSibling);
    }
    public boolean equals(Object o) {
	if (this == o)
	    return true;

	if (!(o instanceof KeyInfo))
	    return false;
	KeyInfo oki = (KeyInfo) o;

	List oldContent = this.getContent();
	String oldId = this.getId();
	// Null-safe Id test: two null Ids match, and a null Id never matches a non-null one.
	boolean idsEqual = (oldId == null ? oki.getId() == null :
			    oldId.equals(oki.getId()));

	return (oldContent.equals(oki.getContent()) && idsEqual);
    }
}
