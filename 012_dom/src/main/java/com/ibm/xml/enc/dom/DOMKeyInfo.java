package com.ibm.xml.enc.dom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A ds:KeyInfo whose content may hold the structures of this package (such as an EncryptedKey),
 * the XML Signature key info types (such as KeyName) and plain DOM nodes.
 */
public class DOMKeyInfo extends DOMStructure implements KeyInfo {

    private static final String NS_DS = XMLSignature.XMLNS;
    private static final String NS_XENC = "http://www.w3.org/2001/04/xmlenc#";

    private final List content;
    private final String id;

    /**
     * @param content a non-empty list of XMLStructures; it is copied
     * @param id the Id attribute, or null
     */
    public DOMKeyInfo(List content, String id) {
        if (content == null) {
            throw new NullPointerException("content is null");
        }
        List copy = new ArrayList(content);
        if (copy.isEmpty()) {
            throw new IllegalArgumentException("content is empty");
        }
        for (int i = 0; i < copy.size(); i++) {
            if (!(copy.get(i) instanceof XMLStructure)) {
                throw new ClassCastException("content[" + i + "] is not a valid KeyInfo type");
            }
        }
        this.content = Collections.unmodifiableList(copy);
        this.id = id;
    }

    /**
     * Unmarshals a KeyInfo (or RecipientKeyInfo / OriginatorKeyInfo) element. KeyName becomes a
     * KeyName, xenc:EncryptedKey a DOMEncryptedKey; any other child is kept as a DOM node.
     */
    public DOMKeyInfo(Element kiElem, XMLCryptoContext context) throws MarshalException {
        id = DOMUtils.getAttributeValue(kiElem, "Id");
        if (id != null && context instanceof DOMCryptoContext) {
            ((DOMCryptoContext) context).setIdAttributeNS(kiElem, null, "Id");
        }
        KeyInfoFactory kif = KeyInfoFactory.getInstance("DOM");
        List list = new ArrayList();
        for (Element child = DOMUtils.getFirstChildElement(kiElem); child != null;
             child = DOMUtils.getNextSiblingElement(child)) {
            String ns = child.getNamespaceURI();
            String name = child.getLocalName();
            if (NS_XENC.equals(ns) && "EncryptedKey".equals(name)) {
                list.add(new DOMEncryptedKey(child, context));
            } else if (NS_DS.equals(ns) && "KeyName".equals(name)) {
                list.add(kif.newKeyName(DOMUtils.getTextContent(child)));
            } else {
                list.add(new javax.xml.crypto.dom.DOMStructure(child));
            }
        }
        if (list.isEmpty()) {
            throw new MarshalException("KeyInfo must contain at least one type");
        }
        content = Collections.unmodifiableList(list);
    }

    public List getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public void marshal(XMLStructure parent, XMLCryptoContext context) throws MarshalException {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        Node pNode = ((javax.xml.crypto.dom.DOMStructure) parent).getNode();
        marshal(pNode, null, DOMUtils.getEncryptionPrefix((DOMCryptoContext) context),
                (DOMCryptoContext) context);
    }

    public void marshal(Node parent, String prefix, DOMCryptoContext context)
            throws MarshalException {
        marshal(parent, null, prefix, context);
    }

    /**
     * Writes ds:KeyInfo before nextSibling. Structures of this package are marshalled with
     * prefix (the xenc prefix); the XML Signature types are written through a KeyInfo of the
     * "DOM" KeyInfoFactory.
     */
    public void marshal(Node parent, Node nextSibling, String prefix, DOMCryptoContext context)
            throws MarshalException {
        Document ownerDoc = DOMUtils.getOwnerDocument(parent);
        String dsPrefix = context == null ? "ds" : context.getNamespacePrefix(NS_DS, "ds");
        Element kiElem = DOMUtils.createElement(ownerDoc, "KeyInfo", NS_DS, dsPrefix);
        marshalContent(kiElem, prefix, context);
        DOMUtils.setAttributeID(kiElem, "Id", id);
        parent.insertBefore(kiElem, nextSibling);
    }

    private void marshalContent(Element kiElem, String prefix, DOMCryptoContext context)
            throws MarshalException {
        for (Iterator i = content.iterator(); i.hasNext();) {
            XMLStructure xs = (XMLStructure) i.next();
            if (xs instanceof DOMStructure) {
                ((DOMStructure) xs).marshal(kiElem, prefix, context);
            } else if (xs instanceof javax.xml.crypto.dom.DOMStructure) {
                DOMUtils.appendChild(kiElem,
                    ((javax.xml.crypto.dom.DOMStructure) xs).getNode().cloneNode(true));
            } else {
                // a KeyInfo of the signature API writes the type; its children are moved here
                KeyInfo tmp = KeyInfoFactory.getInstance("DOM")
                    .newKeyInfo(Collections.singletonList(xs));
                tmp.marshal(new javax.xml.crypto.dom.DOMStructure(kiElem), context);
                Node wrapper = kiElem.getLastChild();
                while (wrapper.getFirstChild() != null) {
                    kiElem.insertBefore(wrapper.getFirstChild(), wrapper);
                }
                kiElem.removeChild(wrapper);
            }
        }
    }

    /** Equal to any KeyInfo with the same Id and an equal content list. */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyInfo)) {
            return false;
        }
        KeyInfo oki = (KeyInfo) o;
        boolean idsEqual = (id == null ? oki.getId() == null : id.equals(oki.getId()));
        return idsEqual && content.equals(oki.getContent());
    }

    public int hashCode() {
        return content.hashCode();
    }
}
