/*
 * Models the signature-namespace key information element as an ordered list of key identifiers.
 * Reading passes every child element to addKeyId, which turns EncryptedKey, KeyName and
 * RetrievalMethod elements into typed objects and keeps any other element raw. Writing reproduces
 * the list in order in the signature namespace: EncryptedKey entries go through their public
 * createElement, KeyName and RetrievalMethod through the package-private form, and raw elements
 * are deep-imported.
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
 * Xml-Encryption Type - KeyInfo.
 *
 *
 */

public class KeyInfo
    extends Type {

    //
    // Constants
    //

    /** Type. */
    private static final String TYPE = "KeyInfo";

    /** Element attributes Id. */
    private static final String ATTR_ID = "Id";

    //
    // Data
    //

    /** Id attribute. */
    private String fId;

    /** KeyIds (EncryptedKey | KeyName | RetrievalMethod | other elements) */
    private List fKeyIds;

    //
    // Constructor
    //

    public KeyInfo() {
        // Both constructors create the list, so addKeyId never meets a null list.
        fKeyIds = new ArrayList();
    }
    public KeyInfo(Element element) {
        if (element == null) {
            throw new NullPointerException("Element not specified");
        }
        if (!isOfType(element)) {
            throw new IllegalArgumentException("Not KeyInfo element");
        }

        init(element);

        // attributes
        if (element.hasAttribute(ATTR_ID)) {
            fId = element.getAttribute(ATTR_ID);
        }

        // elements
        fKeyIds = new ArrayList();
        _init(element);
    }
    private void _init(Node node) {
        Node child = node.getFirstChild();
        while (child != null) {
            int nodeType = child.getNodeType();
            switch (nodeType) {
                case Node.ELEMENT_NODE: {
                    addKeyId(child);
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
     * Unlike the encryption types, this matches the XML Signature namespace.
     */
    public static boolean isOfType(Element elem) {
        String ns = elem != null ? elem.getNamespaceURI() : null;
        String localName = ns != null ? elem.getLocalName() : null;
        return ns != null && ns.equals("http://www.w3.org/2000/09/xmldsig#") &&
               localName != null && localName.equals(TYPE);
    }
    public static boolean isOfType(QName elem, XMLAttributes attrs) {
        return elem != null && elem.uri != null && elem.uri.equals("http://www.w3.org/2000/09/xmldsig#") &&
                              elem.localpart != null && elem.localpart.equals(TYPE);
    }

    //
    // Getters/setters
    //

    public void setId(String id) {
        fId = id;
    }
    public String getId() {
        return fId;
    }

    /**
     * Objects that are already typed are added unchanged. A DOM element becomes a typed object
     * when it matches one of the three kinds and is otherwise added raw. Any other kind of object,
     * such as a String, throws IllegalArgumentException, and null is ignored. Example: a KeyName
     * element is stored as a KeyName, while an element from another namespace stays an Element.
     */
    public void addKeyId(Object key) {
        if (key != null) {
            if (! ( key instanceof EncryptedKey || key instanceof KeyName || key instanceof RetrievalMethod)) {
                if (key instanceof Element) {
                    Element elem = (Element)key;
                    if (EncryptedKey.isOfType(elem)) {
                        key = new EncryptedKey(elem);
                    }
                    else if (KeyName.isOfType(elem)) {
                        key = new KeyName(elem);
                    }
                    else if (RetrievalMethod.isOfType(elem)) {
                        key = new RetrievalMethod(elem);
                    }
                }
                else {
                    throw new IllegalArgumentException("Instance of unknown class: "+key.getClass().getName());
                }
            }
            fKeyIds.add(key);
        }
    }
    /**
     * Returns the live list. Entries added through addKeyId are EncryptedKey, KeyName,
     * RetrievalMethod or Element, in insertion order.
     */
    public List getKeyIds() {
        return fKeyIds;
    }

    //
    // Creation
    //

    public Element createElement(Document doc) {
        Element elem = null;
        if (doc != null) {
            elem = _createElement(doc);
            elem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2000/09/xmldsig#");
        }
        return elem;
    }

    Element _createElement(Document doc) {
        Element elem = doc.createElementNS("http://www.w3.org/2000/09/xmldsig#", TYPE);
        // attrs
        if (fId != null) { 
            elem.setAttribute(ATTR_ID, fId);    
        }    
        // Each entry becomes one child in list order, so the written order matches the order of
        // reading or insertion.
        for (Iterator iter = fKeyIds.iterator(); iter.hasNext(); ) {
            Object key = iter.next();
            Element child = null;
            if (key instanceof EncryptedKey) {
                child = ((EncryptedKey)key).createElement(doc);
            }
            else if (key instanceof KeyName) {
                child = ((KeyName)key)._createElement(doc);
            }
            else if (key instanceof RetrievalMethod) {
                child = ((RetrievalMethod)key)._createElement(doc);
            }
            else if (key instanceof Element) {
                // Raw elements are deep-copied into doc, and the stored element stays in its own
                // document.
                child = (Element)doc.importNode((Element)key, true);
            }
            elem.appendChild(child);
        }
        return elem;
    }
}
