package com.ibm.xml.enc.type;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base class for elements of type TransformsType.
 */
public abstract class TransformsType
    extends Type
{

    //
    // Data
    //

    /** Transforms. */
    private List fTransforms;

    //
    // Constructors
    //

    /** Constructor. */
    /* package */ TransformsType() {
        // The list exists before init runs, since init appends to it.
        this.fTransforms = new ArrayList();
    } // <init>()

    //
    // Package methods
    //

    /** Initialize data. */
    /* package */ void init(Element element) {
        super.init(element);
        this._init(element);
    } // init(Element):void

    /**
     * Keeps only xmldsig Transform children, in document order. Other elements are ignored, and
     * entity references are searched recursively.
     */
    private void _init(Node node) {

        // iterate over child nodes looking for transform
        // elements
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            switch (child.getNodeType()) {

            case Node.ELEMENT_NODE: {
                Element element = (Element)child;
                if (Transform.isOfType(element)) {
                    Transform type = new Transform(element);
                    this.fTransforms.add(type);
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
    // Public methods
    //

    /** Adds a transform. */
    public void addTransform(Transform method) {
        if (method != null) {
            this.fTransforms.add(method);
        }
    } // addTransform(Transform)

    /** Returns a List of transforms. */
    public List getTransforms() {
        return this.fTransforms;
    } // getTransforms():List

    //
    // Package methods
    //

    /** Creates an element. */
    /* package */ void _createElement(Element element, Document document) {

        // The parent must be created with createElementNS. A null namespace here throws
        // NullPointerException.
        boolean xmlencClass = element.getNamespaceURI().equals("http://www.w3.org/2001/04/xmlenc#");

        // transforms; inside an xmlenc parent each one declares its own namespace
        for (Iterator i = this.fTransforms.iterator(); i.hasNext();) {

            Transform method = (Transform)i.next();

            Element mthdElement = null;
            if (xmlencClass) {
                // Under an xmlenc parent the xmldsig child needs its own default-namespace
                // declaration, or it would serialize as if it were in xmlenc.
                mthdElement = method.createElement(document);
            }
            else {
                // Under any other parent no declaration is added, and the child relies on the
                // parent's.
                mthdElement = method._createElement(document);
            }

            element.appendChild(mthdElement);
        }

    } // _createElement(Element,Document):void

} // class TransformsType
