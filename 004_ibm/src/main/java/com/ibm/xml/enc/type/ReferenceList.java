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
 * ReferenceList element type.
 */
public class ReferenceList
    extends Type
{

    //
    // Constants
    //

    /** Type */
    private static final String TYPE = "ReferenceList";

    //
    // Data
    //

    /** Data references. */
    private List fDataReferences;

    /** Key references. */
    private List fKeyReferences;

    //
    // Constructors
    //

    /** Default constructor. */
    public ReferenceList() {
        // Both lists always exist, so the add, get and serialize paths never see a null list.
        this.fDataReferences = new ArrayList();
        this.fKeyReferences = new ArrayList();
    } // <init>()

    /** Constructor with element. */
    public ReferenceList(Element element) {

        // element specified?
        if (element == null) {
            throw new NullPointerException("Element not specified");
        }

        // of type?
        if (!isOfType(element)) {
            throw new IllegalArgumentException("Not ReferenceList element");
        }

        // init element
        this.init(element);

        // init data
        this.fDataReferences = new ArrayList();
        // The lists must exist before _init runs, since _init adds to them.
        this.fKeyReferences = new ArrayList();
        this._init(element);

    } // <init>(Element)

    /**
     * Walks the children in document order. Elements that are neither DataReference nor
     * KeyReference are skipped. Entity-reference nodes are descended into, so references expanded
     * inside an entity are still found.
     */
    private void _init(Node node) {

        // iterate over child nodes looking for data and key reference
        // elements
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            switch (child.getNodeType()) {

            case Node.ELEMENT_NODE: {
                Element element = (Element)child;
                if (DataReference.isOfType(element)) {
                    DataReference type = new DataReference(element);
                    this.fDataReferences.add(type);
                }
                else if (KeyReference.isOfType(element)) {
                    KeyReference type = new KeyReference(element);
                    this.fKeyReferences.add(type);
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

    /** Returns true if the element is of type ReferenceList. */
    public static boolean isOfType(Element element) {

        if (element != null) {
            String namespace = element.getNamespaceURI();
            if (namespace != null && namespace.equals("http://www.w3.org/2001/04/xmlenc#")) {
                String localName = element.getLocalName();
                if (localName != null && localName.equals(TYPE)) {
                    return true;
                }
            }
        }

        return false;

    } // isOfType(Element):boolean

    /** Returns true if the element is of type ReferenceList. */
    public static boolean isOfType(QName element, XMLAttributes attributes) {

        if (element != null) {
            if (element.uri != null && element.uri.equals("http://www.w3.org/2001/04/xmlenc#")) {
                if (element.localpart != null && element.localpart.equals(TYPE)) {
                    return true;
                }
            }
        }

        return false;

    } // isOfType(QName,XMLAttributes):boolean

    //
    // Public methods
    //

    /** Adds a new data reference. */
    public void addDataReference(DataReference reference) {
        // Null is ignored so the list never holds null, which _createElement would fail on when it
        // calls the reference.
        if (reference != null) {
            this.fDataReferences.add(reference);
        }
    } // addDataReference(DataReference)

    /** Returns the data references. */
    public List getDataReferences() {
        // This is the live list. Anything added through it bypasses the null check and must be a
        // ReferenceType, or serializing throws ClassCastException.
        return this.fDataReferences;
    } // getDataReferences():List

    /** Adds a new key reference. */
    public void addKeyReference(KeyReference reference) {
        if (reference != null) {
            this.fKeyReferences.add(reference);
        }
    } // addKeyReference(KeyReference)

    /** Returns the key references. */
    public List getKeyReferences() {
        // This is also a live list, under the same rule as the data references.
        return this.fKeyReferences;
    } // getKeyReferences():List

    //
    // Type methods
    //

    /** Creates a DOM element from this type given a DOM document. */
    public Element createElement(Document document) {
        Element element = null;
        if (document != null) {
            element = _createElement(document);
            element.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2001/04/xmlenc#");
        }
        return element;
    } // createElement(Document):Element

    /* package */ Element _createElement(Document document) {
        Element element = document.createElementNS("http://www.w3.org/2001/04/xmlenc#", TYPE);
        // All data references are written before all key references, so any interleaving in the
        // source element is not kept.
        this._createElement(this.fDataReferences, element, document);
        this._createElement(this.fKeyReferences, element, document);
        return element;
    } // _createElement(Document):Element

    /**
     * Children are built with _createElement, without a namespace declaration of their own. Only
     * the outer element declares one.
     */
    private void _createElement(List type, Element element, Document document) {
        for (Iterator i = type.iterator(); i.hasNext();) {
            ReferenceType reference = (ReferenceType)i.next();
            element.appendChild(reference._createElement(document));
        }
    } // _createElement(List,Element,Document)

} // class ReferenceList
