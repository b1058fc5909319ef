package com.ibm.xml.enc.type;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Transforms element type.
 */
public class Transforms
    extends TransformsType
{

    //
    // Constants
    //

    /** Type */
    private static final String TYPE = "Transforms";

    //
    // Constructors
    //

    /** Default constructor. */
    public Transforms() {
    } // <init>()

    /** Constructor with element. */
    public Transforms(Element element) {

        // element specified?
        if (element == null) {
            throw new NullPointerException("Element not specified");
        }

        // of type?
        if (!isOfType(element)) {
            throw new IllegalArgumentException("Not Transforms element");
        }

        // init element
        this.init(element);

    } // <init>(Element)

    //
    // Static methods
    //

    /** Returns true if the element is of type Transforms. */
    public static boolean isOfType(Element element) {

        // This is the xmlenc Transforms. A same-named element in the xmldsig namespace does not
        // match.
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

    /** Returns true if the element is of type Transforms. */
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
    // Type methods
    //

    /** Creates a DOM element from this type given a DOM document. */
    public Element createElement(Document document) {
        Element element = null;
        if (document != null) {
            element = _createElement(document);
            // Declaring xmlenc here, plus xmldsig on each Transform child, makes the output
            // namespace-correct without fixup by a serializer.
            element.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2001/04/xmlenc#");
        }
        return element;
    } // createElement(Document):Element

    /* package */ Element _createElement(Document document) {
        Element element = document.createElementNS("http://www.w3.org/2001/04/xmlenc#", TYPE);
        // Because this element is in the xmlenc namespace, each Transform child is written with
        // its own xmldsig declaration.
        this._createElement(element, document);
        return element;
    } // _createElement(Document):Element

} // class Transforms
