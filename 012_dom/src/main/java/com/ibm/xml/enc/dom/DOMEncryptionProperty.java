/*
 * Holds one XML Encryption EncryptionProperty: optional Id and Target, extra attributes from the
 * XML namespace, and a non-empty list of content structures. It is built either from
 * caller-supplied values, which are copied and checked, or from an existing element, whose
 * attributes and child nodes are read as they stand. marshal writes the attributes, Id and Target
 * and then each content entry into a new element appended to the parent. equals compares all four
 * parts and uses DOM node comparison for wrapped nodes.
 */
package com.ibm.xml.enc.dom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.enc.EncryptionProperty;

import org.w3c.dom.Attr;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;

/**
 * DOM based implementation of EncryptionProperty.
 *
 */
public final class DOMEncryptionProperty extends DOMStructure implements
        EncryptionProperty {

    private final String target;

    private final String id;

    /**
     * Maps attribute names to values. It is null only when the list constructor receives a null
     * map; the element constructor always builds a map, and that map also holds Id and Target.
     */
    private final Map attributes;

    /**
     * Unmodifiable list of XMLStructure entries, which both constructors refuse to leave empty.
     */
    private final List content;

    /**
     * getAttributes traces only when this is non-null.
     */
    private static Debug debug = Debug.getInstance("xmlenc");

    /**
     * Creates a <code>DOMEncryptionProperty</code> from the specified
     * parameters.
     *
     * @param content
     *            a list of one of more mixed content (elements, PIs, etc)
     * @param target
     *            the target (may be <code>null</code>)
     * @param id
     *            the id (may be <code>null</code>)
     * @param attributes
     *            a map of attributes (with the XML namespace) (may be
     *            <code>null</code>). The map is defensively copied to
     *            protect against subsequent modification. Each key must be
     *            a <code>String</code> starting with <code>xml:</code>.
     * @throws NullPointerException
     *             if <code>content</code> is <code>null</code>
     * @throws IllegalArgumentException
     *             if <code>content</code> is empty or an attribute key is
     *             not from the XML namespace
     * @throws ClassCastException
     *             if any of the entries in <code>content</code> are not of
     *             type <code>XMLStructure</code>
     */
    public DOMEncryptionProperty(List content, String target, String id,
            Map attributes) {
        // validate content
        if (content == null) {
            throw new NullPointerException("content is null");
        }
        if (content.isEmpty()) {
            throw new IllegalArgumentException("content is empty");
        }
        // Types are checked on the copy, so the stored list cannot differ from what was checked
        // even if the caller later changes its own list.
        List contentCopy = new ArrayList(content);
        Iterator i = contentCopy.iterator();
        while (i.hasNext()) {
            if (!(i.next() instanceof XMLStructure))
                throw new ClassCastException(
                        "content contains an entry that is not of type XMLStructure");
        }

        // Defensively copy content
        this.content = Collections.unmodifiableList(contentCopy);

        this.id = id;
        this.target = target;
        // Each key must be a String starting with xml:, for example xml:lang. A key such as lang
        // gives IllegalArgumentException and a non-String key a ClassCastException from the cast.
        // An empty map is stored as an empty map, not as null.
        if (attributes != null) {
            Map map = new HashMap(attributes);
            if (!map.isEmpty()) {
                Iterator itr = map.keySet().iterator();
                while (itr.hasNext()) {
                    String key = (String) itr.next();
                    if (!key.startsWith("xml:")) {
                        throw new IllegalArgumentException(
                                "attributes has entry not from XML namespace");
                    }
                }
            }
            this.attributes = Collections.unmodifiableMap(map);
        } else {
            this.attributes = null;
        }
    }

    /**
     * Creates a <code>DOMEncryptionProperty</code> from an
     * <code>EncryptionProperty</code> element.
     *
     * @param epElem
     *            an <code>EncryptionProperty</code> element
     * @throws MarshalException
     *             unmarshalling error
     */
    public DOMEncryptionProperty(Element epElem) throws MarshalException {
        // get all attributes
        attributes = getAttributes(epElem);

        // get Id attribute (optional)
        id = DOMUtils.getAttributeValue(epElem, "Id");

        // get Target attribute
        target = DOMUtils.getAttributeValue(epElem, "Target");

        // get content
        NodeList contentList = epElem.getChildNodes();
        // Every child node is kept, including whitespace text and comments, each wrapped in a
        // javax.xml.crypto.dom.DOMStructure. The list is empty only when the element has no child
        // nodes at all.
        List content = new ArrayList(contentList.getLength());
        for (int i = 0; i < contentList.getLength(); i++) {
            content.add(new javax.xml.crypto.dom.DOMStructure(contentList.item(i)));
        }
        if (content.isEmpty()) {
            throw new MarshalException(
                    "The content of EncryptionPropery should not be empty");
        }
        this.content = Collections.unmodifiableList(content);
    }

    /*
    * Unmarshals attributes from specified element and puts them into Map
    */
    private Map getAttributes(Node t) throws MarshalException {
        Map result = new HashMap();

        // get attributes
        NamedNodeMap nm = t.getAttributes();
        int nlen = nm.getLength();

        for (int i = 0; i < nlen; i++) {
            Attr attr = (Attr) nm.item(i);

            if (debug != null) {
                debug.trace("DOMEncryptionProperty", "getAttributes(Node)",
                        "attr namespace=" + attr.getNamespaceURI() + ", name="
                                + attr.getName() + ", value=" + attr.getValue());
            }
            String name = attr.getName();
            String value = attr.getValue();
            // Id and Target are accepted without a namespace and are stored in the map as well as
            // in their own fields. Any other attribute must carry the XML namespace URI, compared
            // ignoring case. For example, xml:lang="en" is stored under the key xml:lang, while an
            // unprefixed foo="x" gives MarshalException.
            if (!name.equals("Id") && !name.equals("Target")) {
                String ns = attr.getNamespaceURI();
                if (ns == null) {
                    throw new MarshalException("attribute " + name
                            + " namespace URI is null");
                }
                if (!ns.equalsIgnoreCase("http://www.w3.org/XML/1998/namespace")) {
                    throw new MarshalException("attribute " + name
                            + " is not from XML namespace");
                }
            }
            result.put(name, value);
        }

        return result;
    }

    @Override
    public List getContent() {
        return Collections.unmodifiableList(content);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public Map getAttributes() {
        // A null map is returned as null, not as an empty map, which matches the null handling in
        // equals.
        if (attributes == null)
            return null;
        return Collections.unmodifiableMap(attributes);
    }

    @Override
    public void marshal(Node parent, String dsPrefix, DOMCryptoContext context)
            throws MarshalException {
        Document ownerDoc = DOMUtils.getOwnerDocument(parent);

        Element epElem = DOMUtils.createElement(ownerDoc, "EncryptionProperty",
                "http://www.w3.org/2001/04/xmlenc#", dsPrefix);

        // marshall attributes
        if (attributes != null) {
            // Map entries are set first, then Id and Target through setAttributeID. After
            // unmarshalling, the map also holds Id and Target, so those two are set twice with the
            // same values.
            Iterator itr = attributes.keySet().iterator();

            while (itr.hasNext()) {
                String key = (String) itr.next();
                String value = (String) attributes.get(key);
                DOMUtils.setAttribute(epElem, key, value);
            }
        }

        DOMUtils.setAttributeID(epElem, "Id", id);
        DOMUtils.setAttributeID(epElem, "Target", target);

        // marshal content
        Iterator i = content.iterator();
        while (i.hasNext()) {
            XMLStructure xmlStructure = (XMLStructure) i.next();

            // Structures from this package marshal themselves. A wrapped DOM node must be an
            // element, character data or processing instruction and is appended directly. Any
            // other XMLStructure is rejected.
            if (xmlStructure instanceof DOMStructure) {
                ((DOMStructure) xmlStructure).marshal(epElem, dsPrefix,
                        context);
            } else if (xmlStructure instanceof javax.xml.crypto.dom.DOMStructure) {
                Node n = ((javax.xml.crypto.dom.DOMStructure) xmlStructure)
                        .getNode();
                if (!(n instanceof Element) && !(n instanceof CharacterData)
                        && !(n instanceof ProcessingInstruction)) {
                    throw new MarshalException(
                            "content has an entry that is not a content node");
                }
                DOMUtils.appendChild(epElem, n);
            } else {
                throw new MarshalException("not a DOMStructure");
            }
        }
        // The element is attached to parent only after all content is marshalled, so a rejected
        // content entry leaves no partial EncryptionProperty under parent.
        parent.appendChild(epElem);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof EncryptionProperty))
            return false;
        EncryptionProperty oEP = (EncryptionProperty) o;

        boolean idsEqual = (id == null ? oEP.getId() == null : id.equals(oEP
                .getId()));
        boolean attrsEqual = (attributes == null ? oEP.getAttributes() == null
                : attributes.equals(oEP.getAttributes()));
        boolean targetsEqual = (target == null ? oEP.getTarget() == null
                : target.equals(oEP.getTarget()));

        // Content is compared last, entry by entry, in equalsContent.
        return (idsEqual && attrsEqual && targetsEqual && equalsContent(oEP
                .getContent()));
    }

    @Override
    public int hashCode() {
        int result = 17;
        if (id != null)
            result = 31 * result + id.hashCode();
        if (target != null)
            result = 31 * result + target.hashCode();
        if (attributes != null)
            result = 31 * result + attributes.hashCode();
        // Content adds only its size to the hash. Equal content lists have equal sizes, so equal
        // objects still get equal hash codes.
        result = 31 * result + content.size();
        return result;
    }

    private boolean equalsContent(List otherContent) {
        if (content.size() != otherContent.size())
            return false;
        for (int i = 0, size = otherContent.size(); i < size; i++) {
            XMLStructure ox = (XMLStructure) otherContent.get(i);
            XMLStructure x = (XMLStructure) content.get(i);
            // Entries are compared by position. When the other entry wraps a DOM node, this entry
            // must wrap one too, and the two nodes are compared with DOMUtils.nodesEqual;
            // otherwise this entry's equals decides.
            if (ox instanceof javax.xml.crypto.dom.DOMStructure) {
                if (!(x instanceof javax.xml.crypto.dom.DOMStructure)) {
                    return false;
                }
                Node onode = ((javax.xml.crypto.dom.DOMStructure) ox)
                        .getNode();
                Node node = ((javax.xml.crypto.dom.DOMStructure) x).getNode();
                if (!DOMUtils.nodesEqual(node, onode))
                    return false;
            } else {
                if (!x.equals(ox))
                    return false;
            }
        }
        return true;
    }

}
