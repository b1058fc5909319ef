package com.ibm.xml.enc.type;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base class for DataReference and KeyReference element types.
 */
public abstract class ReferenceType
    extends Type
{

    //
    // Constants
    //

    /** att: URI */
    private static final String ATTR_URI = "URI";

    //
    // Data
    //

    /** URI. */
    private String fUri;

    /** Parameters. */
    private List fParameters;

    //
    // Constructors
    //

    /** Constructor. */
    /* package */ ReferenceType() {
        // The list is created here so that init, which appends to it, can run from subclass
        // constructors.
        this.fParameters = new ArrayList();
    } // <init>()

    //
    // Data
    //

    /** Initialize data. */
    /* package */ void init(Element element) {

        // The base element is recorded first, then this class's own data is read.
        super.init(element);

        // URI
        if (element.hasAttribute(ATTR_URI)) {
            this.fUri = element.getAttribute(ATTR_URI);
        }

        // parameters
        this._init(element);

    } // init(Element):void

    /**
     * Every child element of any namespace is kept as the original node, not a copy. Entity
     * references are searched too.
     */
    private void _init(Node node) {

        // iterate over child nodes looking for parameters...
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
    // Public methods
    //

    /** Sets the URI. */
    public void setURI(String uri) {
        this.fUri = uri;
    } // setURI(String)

    /** Returns the URI. */
    public String getURI() {
        return this.fUri;
    } // getURI():String

    /** Adds a parameter. */
    public void addParameter(Element parameter) {
        if (parameter != null) {
            this.fParameters.add(parameter);
        }
    } // addParameter(Element)

    /** Returns the parameters. */
    public List getParameters() {
        return this.fParameters;
    } // getParameters():List

    //
    // Package methods
    //

    /** Creates an element. */
    /* package */ void _createElement(Element element, Document document) {

        // URI
        if (this.fUri != null) {
            element.setAttribute(ATTR_URI, this.fUri);
        }

        // parameters
        for (Iterator i = this.fParameters.iterator(); i.hasNext();) {
            Element parameter = (Element)i.next();
            // The deep import copies the node into the target document. Appending a node owned by
            // another document throws WRONG_DOCUMENT_ERR, and the stored original stays where it
            // is.
            parameter = (Element)document.importNode(parameter, true);
            element.appendChild(parameter);
        }

    } // _createElement(Element,Document):void

} // class ReferenceType
