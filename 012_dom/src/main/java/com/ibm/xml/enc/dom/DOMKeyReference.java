/*
 * Builds a KeyReference element from a URI plus content, or reads one from an existing element. It
 * writes itself under a parent node and records the written URI attribute node.
 */
package com.ibm.xml.enc.dom;

import java.util.Iterator;
import java.util.List;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.enc.KeyReference;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DOMKeyReference extends DOMReferenceType implements KeyReference
{
    /**
     * Null until marshal runs; after that, the URI attribute node of the last element written.
     */
    private Node here;

    public DOMKeyReference(String uri, List content)
    {
	super(uri, content);
    }

    public DOMKeyReference(Element elem)
	throws MarshalException
    {
	super(elem);
    }

    public Node getHere()
    {
	return here;
    }

    public void marshal(Node parent, String dsPrefix, DOMCryptoContext ctx)
	throws MarshalException
    {
	Document ownerDoc = DOMUtils.getOwnerDocument(parent);

	Element elem = DOMUtils.createElement(ownerDoc, "KeyReference", "http://www.w3.org/2001/04/xmlenc#", dsPrefix);
	DOMUtils.setAttribute(elem, "URI", uri);

	// Each content entry must be a DOMStructure, or the cast below throws ClassCastException.
	if( !content.isEmpty() ) {
	    for(Iterator i = content.iterator(); i.hasNext(); ) {
		javax.xml.crypto.dom.DOMStructure stc = (javax.xml.crypto.dom.DOMStructure)i.next();
		DOMUtils.appendChild(elem, stc.getNode());
	    }
	}
	// The URI attribute is looked up without a namespace, matching how setAttribute stored it.
	Attr attr = elem.getAttributeNodeNS(null, "URI");
	here = (Node)attr;
	parent.appendChild(elem);
    }

    /**
     * Equality depends on the URI alone; content is ignored.
     */
    public boolean equals(Object ob)
    {
	if (this == ob) { return true; }

	if (!(ob instanceof KeyReference)) { return false; }

	KeyReference kr = (KeyReference)ob;

	return (uri.equals(kr.getURI()));
    }
}
