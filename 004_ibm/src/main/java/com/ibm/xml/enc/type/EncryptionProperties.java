/*
 * Models a container of EncryptionProperty entries with an optional Id. Reading keeps only the
 * child elements that test as EncryptionProperty, wrapping each in its own object in document
 * order; other children are dropped. Writing creates the container in the encryption namespace,
 * sets Id if present and appends each entry's package-private element, so the entries carry no
 * namespace declaration of their own.
 */
package com.ibm.xml.enc.type;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Xml-Encryption Type - EncryptionProperties. Sub-elements may be EncryptionProperty.
 *
 *
 */

public class EncryptionProperties
    extends Type {

    //
    // Constants
    //

    /** [XML-Encryption Core] EncryptionProperties type. */
    private static final String _TYPE = "EncryptionProperties";

    /** Element attributes Id. */
    private static final String ATTR_ID = "Id";

    //
    // Constants
    //

    /** [XML-Encryption Core] EncryptionProperties type URI. */
    public static final String TYPE = "http://www.w3.org/2001/04/xmlenc#EncryptionProperties";

    //
    // Data
    //

    /** Element - Id. */
    private String fId;

    /** Elements */
    private List fEncryptionProperties;

    //
    // Constructor
    //

    public EncryptionProperties() {
        // Both constructors create the list, so the add and write paths never see null.
        fEncryptionProperties = new ArrayList();
    }
    public EncryptionProperties(Element element) {
        if (element == null) {
            throw new NullPointerException("Element not specified");
        }
        if (!isOfType(element)) {
            throw new IllegalArgumentException("Not EncryptionProperties element");
        }

        // The element is checked first, so init only ever receives an EncryptionProperties
        // element.
        init(element);

        // attrs
        if (element.hasAttribute(ATTR_ID)) {
            fId = element.getAttribute(ATTR_ID);
        }

        // elements
        fEncryptionProperties = new ArrayList();
        _init(element);
    }
    /**
     * Non-element nodes are skipped. Children of entity references are walked recursively as if
     * they sat directly under the container.
     */
    private void _init(Node node) {
        Node child = node.getFirstChild();
        while (child != null) {
            int nodeType = child.getNodeType();
            switch (nodeType) {
                case Node.ELEMENT_NODE: {
                    Element el = (Element)child;
                    if (EncryptionProperty.isOfType(el)) {
                        fEncryptionProperties.add(new EncryptionProperty(el));
                    }
                    break;
                }
                case Node.ENTITY_REFERENCE_NODE: {
                    _init(child);
                    break;
                }
            }
            child = child.getNextSibling();
        }
    }

    /**
     * Matching uses the local-name constant _TYPE together with the encryption namespace URI; a
     * null element returns false.
     */
    public static boolean isOfType(Element elem) {
        String ns = elem != null ? elem.getNamespaceURI() : null;
        String localName = ns != null ? elem.getLocalName() : null;
        return ns != null && ns.equals("http://www.w3.org/2001/04/xmlenc#") &&
                localName != null && localName.equals(_TYPE);
    }
    public static boolean isOfType(QName elem, XMLAttributes attrs) {
        return elem != null && elem.uri != null && elem.uri.equals("http://www.w3.org/2001/04/xmlenc#") &&
                              elem.localpart != null && elem.localpart.equals(_TYPE);
    }

    //
    // Setters/getters
    //

    public void setId(String id) {
        fId = id;
    }
    public String getId() {
        return fId;
    }

    /**
     * Null is ignored, so entries added here or by the constructor are always EncryptionProperty
     * objects.
     */
    public void addEncryptionProperty(EncryptionProperty prop) {
        if (prop != null) {
            fEncryptionProperties.add(prop);
        }
    }
    /**
     * The list is live. Anything other than an EncryptionProperty placed in it through this
     * reference fails the cast in _createElement.
     */
    public List getEncryptionProperties() {
        return fEncryptionProperties;
    }

    //
    // Creation
    //

    public Element createElement(Document doc) {
        // A null document yields null. Otherwise the xmlns attribute declares the encryption
        // namespace as the default on the new element.
        Element elem = null;
        if (doc != null) {
            elem = _createElement(doc);
            elem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2001/04/xmlenc#");
        }
        return elem;
    }

    Element _createElement(Document doc) {
        Element elem = doc.createElementNS("http://www.w3.org/2001/04/xmlenc#", _TYPE);
        // attrs
        if (fId != null) {
            elem.setAttribute(ATTR_ID, fId);
        }
        for (Iterator iter = fEncryptionProperties.iterator(); iter.hasNext(); ) {
            EncryptionProperty prop = (EncryptionProperty)iter.next();
            elem.appendChild(prop._createElement(doc));
        }
        return elem;
    }
}
