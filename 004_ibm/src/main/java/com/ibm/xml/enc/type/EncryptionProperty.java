/*
 * Models one property entry: optional Id and Target attributes plus arbitrary child elements.
 * Reading stores every child element, including those inside entity references, as the raw DOM
 * element without interpreting it. Writing creates the element in the encryption namespace, sets
 * whichever attributes are non-null, and appends deep copies of the stored elements in the order
 * they were read or added.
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
 * Xml-Encryption Type - EncryptionProperty.
 *
 * 
 */

public class EncryptionProperty 
    extends Type {

    //
    // Constants
    //

    /** Type. */
    private static final String TYPE = "EncryptionProperty";

    /** Element attributes Id. */
    private static final String ATTR_ID = "Id";

    /** Element attributes Target. */
    private static final String ATTR_TARGET = "Target";

    //
    // Data
    //

    /** Element - Id. */
    private String fId;

    /** Attribute - Target. */
    private String fTarget;

    /** Elements */
    private List fParameters;

    //
    // Constructor
    //

    public EncryptionProperty() {
        fParameters = new ArrayList();
    }
    public EncryptionProperty(Element element) {
        if (element == null) {
            throw new NullPointerException("Element not specified");
        }
        if (!isOfType(element)) {
            throw new IllegalArgumentException("Not EncryptionProperty element");
        }

        // Validation comes before init, so a wrong element throws before any state changes.
        init(element);

        // attributes
        if (element.hasAttribute(ATTR_ID)) {
            fId = element.getAttribute(ATTR_ID);
        }
        // Target is stored as given; nothing here resolves or checks what it points to.
        if (element.hasAttribute(ATTR_TARGET)) {
            fTarget = element.getAttribute(ATTR_TARGET);
        }

        // elements
        fParameters = new ArrayList();
        _init(element);
    }
    /**
     * No child is given a typed class; each element is kept whole. Non-element nodes such as text
     * are dropped, so text directly inside the property does not reach _createElement's output.
     */
    private void _init(Node node) {
        Node child = node.getFirstChild();
        while (child != null) {
            int nodeType = child.getNodeType();
            switch (nodeType) {
                case Node.ELEMENT_NODE: {
                    fParameters.add(child); // ##other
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
     * Both the namespace and the local name must match; a null element returns false.
     */
    public static boolean isOfType(Element elem) {
        String ns = elem != null ? elem.getNamespaceURI() : null;
        String localName = ns != null ? elem.getLocalName() : null;
        return ns != null && ns.equals("http://www.w3.org/2001/04/xmlenc#") &&
               localName != null && localName.equals(TYPE);
    }
    public static boolean isOfType(QName elem, XMLAttributes attrs) {
        return elem != null && elem.uri != null && elem.uri.equals("http://www.w3.org/2001/04/xmlenc#") &&
                              elem.localpart != null && elem.localpart.equals(TYPE);
    }

    //
    // Set/gets
    //

    public void setId(String id) {
        fId = id;
    }
    public String getId() {
        return fId;
    }

    public void setTarget(String target) {
        fTarget = target;
    }
    public String getTarget() {
        return fTarget;
    }

    /**
     * Null is ignored. The element is held by reference until _createElement copies it.
     */
    public void addParameter(Element el) {
        if (el != null) {
            fParameters.add(el);
        }
    }
    public List getParameters() {
        return fParameters;
    }

    //
    // Creation
    //

    public Element createElement(Document doc) {
        Element elem = null;
        if (doc != null) {
            elem = _createElement(doc);
            // Adds the default namespace declaration that the package-private form leaves out.
            elem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2001/04/xmlenc#");
        }
        return elem;
    }

    Element _createElement(Document doc) {
        Element elem = doc.createElementNS("http://www.w3.org/2001/04/xmlenc#", TYPE);
        // attributes
        if (fId != null) { 
            elem.setAttribute(ATTR_ID, fId);    
        }
        if (fTarget != null) {    
            elem.setAttribute(ATTR_TARGET, fTarget);    
        }
        for (Iterator iter = fParameters.iterator(); iter.hasNext(); ) {
            Element child = (Element)iter.next();
            // A deep import copies a stored element, possibly from another document, into doc and
            // leaves the original in place.
            elem.appendChild((Element)doc.importNode(child, true));
        }
        return elem;
    }
}
