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
 * Transform element type.
 */
public class Transform
    extends Type
{

    //
    // Constants
    //

    /** Type */
    private static final String TYPE = "Transform";

    /** att: Algorithm */
    private static final String ATTR_ALG = "Algorithm";

    //
    // Data
    //

    /** Algorithm. */
    private String fAlgorithm;

    /** Parameters. */
    private List fParameters;

    //
    // Contructors
    //

    /** Default constructor. */
    public Transform() {
        // The list is kept non-null so addParameter and _createElement need no check.
        this.fParameters = new ArrayList();
    } // <init>()

    /** Constructor with element. */
    public Transform(Element element) {

        // element specified?
        if (element == null) {
            throw new NullPointerException("Element not specified");
        }

        // of type?
        if (!isOfType(element)) {
            throw new IllegalArgumentException("Not Transform element");
        }

        // init element
        this.init(element);

        // init data
        if (element.hasAttribute(ATTR_ALG)) {
            // A missing Algorithm stays null and is then left off on output, not written as an
            // empty attribute.
            this.fAlgorithm = element.getAttribute(ATTR_ALG);
        }

        // init parameters
        this.fParameters = new ArrayList();
        this._init(element);

    } // <init>(Element)

    /**
     * Collects every child element of any namespace as the original node. Entity-reference nodes
     * are searched recursively so their expanded children count too.
     */
    private void _init(Node node) {

        // iterate over child nodes looking for parameter
        // elements
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            switch (child.getNodeType()) {

            case Node.ELEMENT_NODE: {
                Element element = (Element)child;
                this.fParameters.add(element);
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

    /** Returns true if the element is of type Transform. */
    public static boolean isOfType(Element element) {

        if (element != null) {
            String namespace = element.getNamespaceURI();
            // Transform is in the xmldsig namespace even when it is nested in an xmlenc
            // Transforms.
            if (namespace != null && namespace.equals("http://www.w3.org/2000/09/xmldsig#")) {
                String localName = element.getLocalName();
                if (localName != null && localName.equals(TYPE)) {
                    return true;
                }
            }
        }

        return false;

    } // isOfType(Element):boolean

    /** Returns true if the element is of type Transform. */
    public static boolean isOfType(QName element, XMLAttributes attributes) {

        if (element != null) {
            if (element.uri != null && element.uri.equals("http://www.w3.org/2000/09/xmldsig#")) {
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

    /** Sets the algorithm. */
    public void setAlgorithm(String algorithm) {
        this.fAlgorithm = algorithm;
    } // setAlgorithm(String)

    /** Returns the algorithm. */
    public String getAlgorithm() {
        return this.fAlgorithm;
    } // getAlgorithm():String

    /** Adds a parameter. */
    public void addParameter(Element parameter) {
        // Null is dropped. The list must hold only Element objects, or the cast in _createElement
        // fails.
        if (parameter != null) {
            this.fParameters.add(parameter);
        }
    } // addParameter(Element)

    /** Returns parameters. */
    public List getParameters() {
        // This is the live list, so additions made through it skip the null check.
        return this.fParameters;
    } // getParameters():List

    //
    // Type methods
    //

    /** Creates a DOM element from this type given a DOM document. */
    public Element createElement(Document document) {
        Element element = null;
        if (document != null) {
            element = _createElement(document);
            // The xmldsig default namespace is declared so the element keeps its namespace when
            // serialized under an xmlenc parent. TransformsType relies on this.
            element.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2000/09/xmldsig#");
        }
        return element;
    } // createElement(Document):Element

    /* package */ Element _createElement(Document document) {

        Element element = document.createElementNS("http://www.w3.org/2000/09/xmldsig#", TYPE);

        if (this.fAlgorithm != null) {
            element.setAttribute(ATTR_ALG, this.fAlgorithm);
        }
        for (Iterator i = this.fParameters.iterator(); i.hasNext();) {
            Element parameter = (Element)i.next();
            // The deep import copies each parameter into the target document, and the stored
            // nodes, possibly from another document, stay untouched.
            parameter = (Element)document.importNode(parameter, true);
            element.appendChild(parameter);
        }

        return element;

    } // _createElement(Document):Element

} // Transform
