package com.ibm.xml.enc.type;

import com.ibm.dom.util.DOMUtil;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * KeySize element type.
 */
public class KeySize
    extends Type
{

    //
    // Constants
    //

    /** Type */
    private static final String TYPE = "KeySize";

    //
    // Data
    //

    /** Size. */
    private int fSize;

    /** Specified. */
    private boolean fSpecified;

    //
    // Constructors
    //

    /** Default constructor. */
    public KeySize() {}

    /** Constructor with element. */
    public KeySize(Element element) {

        // element specified?
        if (element == null) {
            // Null is rejected here, before isOfType, which would only return false and lead to
            // the less precise IllegalArgumentException.
            throw new NullPointerException("Element not specified");
        }

        // of type?
        if (!isOfType(element)) {
            throw new IllegalArgumentException("Not KeySize element");
        }

        // init element
        this.init(element);

        // init data
        String value = DOMUtil.getStringValue(element);
        // Empty text leaves fSpecified false and fSize 0, so the element is written back out empty
        // rather than as "0".
        if (value.length() > 0) {
            // Non-numeric text makes Integer.parseInt throw NumberFormatException out of the
            // constructor.
            this.fSize = Integer.parseInt(value);
            this.fSpecified = true;
        }

    } // <init>(Element)

    //
    // Static methods
    //

    /** Returns true if the element is of type KeySize. */
    public static boolean isOfType(Element element) {

        // Matching uses the namespace URI and local name, so any prefix is accepted. A
        // namespace-unaware DOM gives a null namespace and never matches.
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

    /** Returns true if the element is of type KeySize. */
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

    /** Set the size. */
    public void setSize(int size) {
        // Any value, including 0 or a negative one, counts as specified and is written out.
        this.fSize = size;
        this.fSpecified = true;
    } // setSize(int)

    /** Returns the size. */
    public int getSize() {
        // Returns 0 when no size was read or set.
        return this.fSize;
    } // getSize():int

    //
    // Type methods
    //

    /** Creates a DOM element from this type given a DOM document. */
    public Element createElement(Document document) {
        Element element = null;
        // A null document yields null rather than an exception.
        if (document != null) {
            element = _createElement(document);
            // The default-namespace declaration lets the element stand alone. _createElement
            // leaves it off for use as a child inside an xmlenc parent.
            element.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2001/04/xmlenc#");
        }
        return element;
    } // createElement(Document):Element

    /* package */ Element _createElement(Document document) {
        Element element = document.createElementNS("http://www.w3.org/2001/04/xmlenc#", TYPE);
        if (this.fSpecified) {
            element.appendChild(document.createTextNode(Integer.toString(this.fSize)));
        }
        return element;
    } // _createElement(Document):Element

} // class KeySize
