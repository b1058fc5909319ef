package com.ibm.xml.enc.type;

import com.ibm.dom.util.DOMUtil;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * OAEPParams element type.
 */
public class OAEPParams
    extends Type
{

    //
    // Constants
    //

    /** Type */
    private static final String TYPE = "OAEPparams";

    //
    // Data
    //

    /** Parameters. */
    private byte[] fParameters;

    //
    // Constructors
    //

    /** Default constructor. */
    public OAEPParams() {}

    /** Constructor with element. */
    public OAEPParams(Element element) {

        // element specified?
        if (element == null) {
            throw new NullPointerException("Element not specified");
        }

        // of type?
        if (!isOfType(element)) {
            throw new IllegalArgumentException("Not OAEPParams element");
        }

        // init element
        this.init(element);

        // init data
        String value = DOMUtil.getStringValue(element);
        // Empty text leaves fParameters null, so _createElement adds no text node and the element
        // round-trips empty.
        if (value.length() > 0) {
            this.fParameters = Base64.decode(value);
        }

    } // <init>(Element)

    //
    // Static methods
    //

    /** Returns true if the element is of type OAEPParams. */
    public static boolean isOfType(Element element) {

        // The local-name comparison is exact and case-sensitive against TYPE, which is spelled
        // "OAEPparams".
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

    /** Returns true if the element is of type OAEPParams. */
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

    /** Set the OAEP parameters. */
    public void setParameters(byte[] parameters) {
        // The array is kept by reference, so later changes to it appear in the next serialized
        // element.
        this.fParameters = parameters;
    } // setParameters(byte[])

    /** Returns the OAEP parameters. */
    public byte[] getParameters() {
        // Returns the stored array itself, or null when none was read or set.
        return this.fParameters;
    } // getParameters():byte[]

    //
    // Type methods
    //

    /** Creates a DOM element from this type given a DOM document. */
    public Element createElement(Document document) {
        Element element = null;
        if (document != null) {
            element = _createElement(document);
            // The declaration makes the standalone element carry its xmlenc namespace. The package
            // _createElement omits it for nested use.
            element.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2001/04/xmlenc#");
        }
        return element;
    } // createElement(Document):Element

    /* package */ Element _createElement(Document document) {
        Element element = document.createElementNS("http://www.w3.org/2001/04/xmlenc#", TYPE);
        // Null parameters produce an empty element. A zero-length array is still handed to
        // Base64.encode.
        if (this.fParameters != null) {
            element.appendChild(document.createTextNode(Base64.encode(this.fParameters)));
        }
        return element;
    } // _createElement(Document):Element

} // class OAEPParams
