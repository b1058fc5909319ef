package com.ibm.xml.enc.dom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.enc.EncryptionProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM based implementation of EncryptionProperties.
 *
 */
public final class DOMEncryptionProperties extends DOMStructure implements
        EncryptionProperties {

    private final List properties;

    private final String id;

    /**
     * Creates a <code>DOMEncryptionProperties</code> from the specified
     * parameters.
     *
     * @param properties
     *            a list of <code>EncryptionProperty</code>s. The <code>List</code> is
     *            defensively copied to protect against subsequent
     *            modification.
     * @param id
     *            the <code>Id</code> (may be <code>null</code>)
     * @throws NullPointerException
     *             if <code>properties</code> is <code>null</code>
     * @throws IllegalArgumentException
     *             if <code>properties</code> is empty
     * @throws ClassCastException
     *             if any of the <code>properties</code> are not of type
     *             <code>DOMEncryptionProperty</code>
     */
    public DOMEncryptionProperties(List properties, String id) {
        // validate
        if (properties == null) {
            throw new NullPointerException("properties cannot be null");
        }
        // Checks run on a private copy, and that copy is what gets stored, so later changes to the
        // caller's list cannot bypass the checks.
        List pr = new ArrayList(properties);
        if (pr.isEmpty()) {
            throw new IllegalArgumentException(
                    "list of properties must contain at least one entry");
        }
        // Every entry must be a DOMEncryptionProperty, because marshal casts each entry to that
        // type.
        for (int i = 0, size = pr.size(); i < size; i++) {
            if (!(pr.get(i) instanceof DOMEncryptionProperty)) {
                throw new ClassCastException("properties[" + i
                        + "] is not a valid type");
            }
        }
        this.properties = Collections.unmodifiableList(pr);
        this.id = id;
    }

    /**
     * Creates a <code>DOMEncryptionProperties</code> from an
     * <code>EncryptionProperties</code> element.
     *
     * @param elem
     *            an <code>EncryptionProperties</code> element
     * @throws MarshalException
     *             if there is an error unmarshalling
     */
    public DOMEncryptionProperties(Element elem) throws MarshalException {
        this.id = DOMUtils.getAttributeValue(elem, "Id");
        Element pElem = DOMUtils.getFirstChildElement(elem);
        List content = new ArrayList();
        // Each child element is unmarshalled as an EncryptionProperty. Unlike the list
        // constructor, an element with no children gives an empty list rather than an exception.
        while (pElem != null) {
            content.add(new DOMEncryptionProperty(pElem));
            pElem = DOMUtils.getNextSiblingElement(pElem);
        }
        this.properties = Collections.unmodifiableList(content);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List getProperties() {
        return Collections.unmodifiableList(properties);
    }

    @Override
    public void marshal(Node parent, String dsPrefix, DOMCryptoContext context)
            throws MarshalException {
        Document ownerDoc = DOMUtils.getOwnerDocument(parent);

        Element propsElem = DOMUtils.createElement(ownerDoc,
                "EncryptionProperties", "http://www.w3.org/2001/04/xmlenc#", dsPrefix);
        DOMUtils.setAttributeID(propsElem, "Id", id);

        // create/append all encryption properties elements
        Iterator i = properties.iterator();
        // Properties are written in list order under the new element, which is attached to the
        // parent only after all of them are appended.
        while (i.hasNext()) {
            ((DOMEncryptionProperty) i.next()).marshal(propsElem, dsPrefix,
                    context);
        }

        parent.appendChild(propsElem);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof EncryptionProperties))
            return false;
        EncryptionProperties oEncProps = (EncryptionProperties) o;

        boolean idsEqual = (id == null ? oEncProps.getId() == null : id
                .equals(oEncProps.getId()));

        // Property lists must match in order, entry by entry, through each property's equals.
        return (idsEqual && properties.equals(oEncProps.getProperties()));
    }

    @Override
    public int hashCode() {
        int result = 17;
        if (id != null) {
            result = 31 * result + id.hashCode();
        }
        result = 31 * result + properties.size();
        return result;
    }

}
