/*
 * Writes key information as an xenc:RecipientKeyInfo element instead of a ds:KeyInfo one.
 * Construction, from a content list and Id or from a parsed element, is left entirely to
 * DOMKeyInfo. marshal builds the element from getContent() and getId(), then inserts it under the
 * parent. equals compares against any KeyInfo by Id and content.
 */
package com.ibm.xml.enc.dom;

import java.util.List;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DOMRecipientKeyInfo extends DOMKeyInfo
{

    private java.util.List content;
    private java.lang.String id;

///////////////////////////////////////////////////////////////////////////
//      Constructors
///////////////////////////////////////////////////////////////////////////
    public DOMRecipientKeyInfo(java.util.List content , java.lang.String id)
    {
        super(content, id);
    }

    public DOMRecipientKeyInfo(Element element, XMLCryptoContext context) 
        throws MarshalException 
    {
        super(element, context);
    }

///////////////////////////////////////////////////////////////////////////
//      Public Methods
///////////////////////////////////////////////////////////////////////////
    public void marshal(Node parent, java.lang.String dsPrefix, DOMCryptoContext context) throws MarshalException
    {
        // With a null next sibling, insertBefore appends the new element as the last child of
        // parent, as DOM defines.
        marshal(parent, null, dsPrefix, context);
    }
    
    public void marshal(Node parent, Node nextSibling, java.lang.String prefix, DOMCryptoContext context) throws MarshalException
    {
        Document ownerDoc = DOMUtils.getOwnerDocument(parent);

        Element eRecKeyInfo = DOMUtils.createElement(ownerDoc, "RecipientKeyInfo", "http://www.w3.org/2001/04/xmlenc#", prefix);
        java.util.List list = getContent();
        java.lang.String id1 = getId();

        // Items of this package's DOMStructure marshal themselves into the new element with the
        // prefix. Anything else is cast to the javax DOMStructure and its node is appended as it
        // is, so any other XMLStructure type throws ClassCastException.
        for(java.util.Iterator i = list.iterator(); i.hasNext();)
        {
            XMLStructure struct = (XMLStructure)i.next();
            if(struct instanceof com.ibm.xml.enc.dom.DOMStructure)
                ((com.ibm.xml.enc.dom.DOMStructure)struct).marshal(eRecKeyInfo, prefix, context);
            else
                DOMUtils.appendChild(eRecKeyInfo, ((javax.xml.crypto.dom.DOMStructure)struct).getNode());
        }

        //handle the Id=ID
        DOMUtils.setAttributeID(eRecKeyInfo, "Id", id1);
        // The element is inserted only after its children and Id have been set.
        parent.insertBefore(eRecKeyInfo, nextSibling);
    }
    
    public boolean equals(java.lang.Object object)
    {
        if (this == object)
            return true;
        // Any KeyInfo is accepted, so a plain ds:KeyInfo with the same Id and content compares
        // equal.
        if (!(object instanceof KeyInfo))
            return false;
        KeyInfo rkiThat = (KeyInfo)object;
        java.util.List content1 = getContent();
        java.lang.String id1 = getId();
        boolean idsEqual = false;
        // The Ids match when both are null or both are equal strings.
        if (id1 == null ? rkiThat.getId() == null : id1.equals(rkiThat.getId()))
            idsEqual = true;
        return content1.equals(rkiThat.getContent()) && idsEqual;
    }

}
