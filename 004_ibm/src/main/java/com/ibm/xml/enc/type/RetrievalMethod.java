package com.ibm.xml.enc.type;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * RetrievalMethod element type.
 */
public class RetrievalMethod
    extends Type
{

    //
    // Constants
    //

    /** Type */
    private static final String TYPE = "RetrievalMethod";

    /** att: URI */
    private static final String ATTR_URI = "URI";

    /** att: Type */
    private static final String ATTR_TYPE = "Type";

    //
    // Data
    //

    /** URI. */
    private String fUri;

    /** Transforms */
    private DsTransforms fTransforms;

    //
    // Constructors
    //

    /** Default constructor. */
    public RetrievalMethod() {
    } // <init>()

    /** Constructor with element. */
    public RetrievalMethod(Element element) {

        // element specified?
        if (element == null) {
            throw new NullPointerException("Element not specified");
        }

        // of type?
        if (!isOfType(element)) {
            // This is also thrown for a ds:RetrievalMethod whose Type attribute is not the
            // EncryptedKey URI.
            throw new IllegalArgumentException("Not RetrievalMethod element");
        }

        // init element
        this.init(element);

        // init data
        if (element.hasAttribute(ATTR_URI)) {
            // A missing URI stays null instead of becoming the empty string getAttribute returns.
            this.fUri = element.getAttribute(ATTR_URI);
        }

        // init parameters
        this._init(element);

    } // <init>(Element)

    /**
     * Only DsTransforms children are read, and with several the last one wins. Entity-reference
     * nodes are searched recursively.
     */
    private void _init(Node node) {

        // iterate over child nodes looking for transforms
        // elements
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            switch (child.getNodeType()) {

            case Node.ELEMENT_NODE: {
                Element element = (Element)child;
                if (DsTransforms.isOfType(element)) {
                    DsTransforms transforms = new DsTransforms(element);
                    this.fTransforms = transforms;
                }

                break;
            }

            case Node.ENTITY_REFERENCE_NODE: {
                this._init(child);
                break;
            }

            } // switch

        } // for

    } // _init(Node):void

    //
    // Static methods
    //

    /** Returns true if the element is of type RetrievalMethod. */
    public static boolean isOfType(Element element) {

        if (element != null) {
            String namespace = element.getNamespaceURI();
            if (namespace != null && namespace.equals("http://www.w3.org/2000/09/xmldsig#")) {
                String localName = element.getLocalName();
                if (localName != null && localName.equals(TYPE)) {
                    // The namespace and name are not enough. The Type attribute must equal the
                    // EncryptedKey URI exactly, so retrieval methods of other types are not
                    // treated as this one.
                    if (element.hasAttribute(ATTR_TYPE)
                        && element.getAttribute(ATTR_TYPE).equals("http://www.w3.org/2001/04/xmlenc#EncryptedKey")) {
                        return true;
                    }
                }
            }
        }

        return false;

    } // isOfType(Element):boolean

    /** Returns true if the element is of type RetrievalMethod. */
    public static boolean isOfType(QName element, XMLAttributes attributes) {

        if (element != null) {
            if (element.uri != null && element.uri.equals("http://www.w3.org/2000/09/xmldsig#")) {
                if (element.localpart != null && element.localpart.equals(TYPE)) {
                    // attributes is read only after the name matches, and it must then be
                    // non-null.
                    String value = attributes.getValue(ATTR_TYPE);
                    if (value != null && value.equals("http://www.w3.org/2001/04/xmlenc#EncryptedKey")) {
                        return true;
                    }
                }
            }
        }

        return false;

    } // isOfType(QName,XMLAttributes):boolean

    //
    // Public methods
    //

    /** Set the URI. */
    public void setURI(String uri) {
        this.fUri = uri;
    } // setURI(String)

    /** Returns the URI. */
    public String getURI() {
        return this.fUri;
    } // getURI():String

    /** Returns the type. */
    public String getType() {
        // The value is fixed, since isOfType accepts no other value and _createElement always
        // writes this one.
        return "http://www.w3.org/2001/04/xmlenc#EncryptedKey";
    } // getType():String

    /** Sets the transforms. */
    public void setTransforms(DsTransforms transforms) {
        this.fTransforms = transforms;
    } // setTransforms(DsTransforms)

    /** Returns the transforms. */
    public DsTransforms getTransforms() {
        return this.fTransforms;
    } // getTransforms():DsTransforms

    //
    // Type methods
    //

    /** Creates a DOM element from this type given a DOM document. */
    public Element createElement(Document document) {
        Element element = null;
        if (document != null) {
            element = _createElement(document);
            // This declares the xmldsig default namespace, not xmlenc, because the element itself
            // is in the signature namespace.
            element.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2000/09/xmldsig#");
        }
        return element;
    } // createElement(Document):Element

    /* package */ Element _createElement(Document document) {

        Element element = document.createElementNS("http://www.w3.org/2000/09/xmldsig#", TYPE);

        if (this.fUri != null) {
            element.setAttribute(ATTR_URI, this.fUri);
        }
        // The Type attribute is written unconditionally, so the output passes isOfType when it is
        // read back.
        element.setAttribute(ATTR_TYPE, "http://www.w3.org/2001/04/xmlenc#EncryptedKey");

        return element;

    } // _createElement(Document):Element

} // class RetrievalMethod
