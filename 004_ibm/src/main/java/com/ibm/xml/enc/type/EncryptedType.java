/*
 * Holds the content shared by the two encrypted-element kinds: optional Id and Type attributes
 * plus at most one each of EncryptionMethod, KeyInfo, CipherData and EncryptionProperties
 * children. The static factory picks EncryptedData or EncryptedKey from the element's name. init
 * reads the attributes and walks the children, building a typed object for each child it
 * recognises. Writing runs the other way: a subclass supplies an element, and _createElement sets
 * the attributes and appends the children in a fixed order that does not depend on the order they
 * were read or set in.
 */
package com.ibm.xml.enc.type;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Xml-Encryption Type - EncryptedType.
 *
 *
 */

public abstract class EncryptedType
    extends Type {

    //
    // Constants
    //

    /** Type of an Element to be encrypted. */
    public static final String ELEMENT = "http://www.w3.org/2001/04/xmlenc#Element";

    /** Type of an Element content to be encrypted. */
    public static final String CONTENT = "http://www.w3.org/2001/04/xmlenc#Content";

    /** Attribute "Id". */
    private static final String ATTR_ID = "Id";

    /** Attribute "Type". */
    private static final String ATTR_TYPE = "Type";

    //
    // Data
    //

    /** Element - Id. */
    private String fId;

    /** Element - Type. */
    private String fType;

    /** Element - EncryptionMethod */
    private EncryptionMethod fEncryptionMethod;

    /** Element - KeyInfo */
    private KeyInfo fKeyInfo;

    /** Element - CipherData */
    private CipherData fCipherData;

    /** Element - EncryptionProperties */
    private EncryptionProperties fEncryptionProperties;

    //
    // Constructor
    //

    public static EncryptedType getInstance(Element element) {
        // A null element yields null rather than an exception. A non-null element must test as
        // EncryptedData or EncryptedKey, checked in that order, or an IllegalArgumentException
        // naming its tag is thrown.
        EncryptedType et = null;
        if (element != null) {
            if (EncryptedData.isOfType(element)) {
                et = new EncryptedData(element);
            }
            else if (EncryptedKey.isOfType(element)) {
                et = new EncryptedKey(element);
            }
            else {
                throw new IllegalArgumentException("Unknown element type: "+element.getTagName());
            }
        }
        return et;
    }

    //
    // Init and create
    //

    void init(Element element) {

        // The base Type is initialised before this class reads its own attributes and children.
        super.init(element);

        // attrs
        if (element.hasAttribute(ATTR_ID)) {
            // An absent attribute leaves the field null, which later makes _createElement omit it.
            fId = element.getAttribute(ATTR_ID);
        }
        if (element.hasAttribute(ATTR_TYPE)) {
            fType = element.getAttribute(ATTR_TYPE);
        }
        
        _init(element);
    }
    /**
     * Text, comments and other non-element nodes match no case and are skipped. Unrecognised child
     * elements are dropped, and a repeated child of a known kind overwrites the earlier one, so
     * the last occurrence wins.
     */
    private void _init(Node node) {
        Node child = node.getFirstChild();
        while (child != null) {
            int nodeType = child.getNodeType();
            switch (nodeType) {
                case Node.ELEMENT_NODE: {
                    Element el = (Element)child;
                    if (EncryptionMethod.isOfType(el)) {
                        fEncryptionMethod = new EncryptionMethod(el);
                    }
                    else if (KeyInfo.isOfType(el)) {
                        fKeyInfo = new KeyInfo(el);
                    }
                    else if (CipherData.isOfType(el)) {
                        fCipherData = new CipherData(el);
                    }
                    else if (EncryptionProperties.isOfType(el)) {
                        fEncryptionProperties = new EncryptionProperties(el);
                    }
                    break;
                }
                // Children of an entity reference are walked as if they were direct children, so
                // elements that come from an expanded entity are still found.
                case Node.ENTITY_REFERENCE_NODE: {
                    _init(child);
                    break;
                }
            }
            child = child.getNextSibling();
        }
    }

    /**
     * KeyInfo is written through its public createElement, which adds an xmlns declaration for its
     * own namespace. The other children use the package-private form, which adds none.
     */
    void _createElement(Element element, Document document) {

        // attrs
        if (fId != null) {
            element.setAttribute(ATTR_ID, fId);
        }
        if (fType != null) {
            element.setAttribute(ATTR_TYPE, fType);
        }
        // elements
        if (fEncryptionMethod != null) {
            element.appendChild(fEncryptionMethod._createElement(document));
        }
        if (fKeyInfo != null) {
            element.appendChild(fKeyInfo.createElement(document));
        }
        if (fCipherData != null) {
            element.appendChild(fCipherData._createElement(document));
        }
        if (fEncryptionProperties != null) {
            element.appendChild(fEncryptionProperties._createElement(document));
        }
    }

    //
    // Setters/getters
    //

    public void setId(String id) { fId = id; }
    public String getId() { return fId; }

    public void setType(String type) { fType = type; }
    public String getType() { return fType; }

    public void setEncryptionMethod(EncryptionMethod enc) { fEncryptionMethod = enc; }
    public EncryptionMethod getEncryptionMethod() { return fEncryptionMethod; }

    public void setKeyInfo(KeyInfo ki) { fKeyInfo = ki; }
    public KeyInfo getKeyInfo() { return fKeyInfo; }

    public void setCipherData(CipherData cd) { fCipherData = cd; }
    public CipherData getCipherData() { return fCipherData; }

    public void setEncryptionProperties(EncryptionProperties ep) { fEncryptionProperties = ep; }
    public EncryptionProperties getEncryptionProperties() { return fEncryptionProperties; }
}
