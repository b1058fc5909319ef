/*
 * Writes a DataReference element. URI and transform storage, and the content list, come from
 * DOMReferenceType.
 */
package com.ibm.xml.enc.dom;

import java.util.Iterator;
import java.util.List;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.enc.DataReference;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DOMDataReference
    extends DOMReferenceType
    implements DataReference
{

    private Node here;

    public DOMDataReference(String uri, List transforms) {
	super(uri, transforms);
    }

    public DOMDataReference(Element elem) throws MarshalException {
	super(elem);
    }

    /**
     * Returns null whether or not marshal has set the here field.
     */
    public Node getHere() {
	return null;
    }

    public void marshal(Node parent, String dsPrefix, DOMCryptoContext context) throws MarshalException {
	Document ownerDoc = DOMUtils.getOwnerDocument(parent);
	Element refElem =
	    DOMUtils.createElement(ownerDoc, "DataReference",
				   "http://www.w3.org/2001/04/xmlenc#", dsPrefix);

	DOMUtils.setAttribute(refElem, "URI", uri);

	// Each content item is taken as a javax.xml.crypto.dom.DOMStructure, and its node is added
	// under the new element.
	if (!content.isEmpty()) {
	    Iterator iter = content.iterator();
	    while (iter.hasNext()) {
		javax.xml.crypto.dom.DOMStructure dstr = (javax.xml.crypto.dom.DOMStructure)iter.next();
		DOMUtils.appendChild(refElem, dstr.getNode());
	    }
	}

	// Records the URI attribute of the newly written element before the element is attached to
	// parent.
	here = refElem.getAttributeNodeNS(null, "URI");

	parent.appendChild(refElem);
    }

    /**
     * Only the URI decides equality; transforms are not compared.
     */
    public boolean equals(Object o) {
	if (this == o)
	    return true;

	if (!(o instanceof DataReference)) {
	    return false;
	}

	DataReference odref = (DataReference)o;

	if (!uri.equals(odref.getURI())) {
	    return false;
	}

	return true;
    }

}
