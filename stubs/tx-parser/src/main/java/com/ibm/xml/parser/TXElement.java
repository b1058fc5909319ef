// Stand-in for the TX parser API's TXElement: a namespace-aware Xerces 2 DOM element.
package com.ibm.xml.parser;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.ElementNSImpl;

public class TXElement extends ElementNSImpl {

    protected TXElement(CoreDocumentImpl owner, String namespaceURI, String qualifiedName) {
        super(owner, namespaceURI, qualifiedName);
    }

    protected TXElement(CoreDocumentImpl owner, String namespaceURI, String qualifiedName, String localName) {
        super(owner, namespaceURI, qualifiedName, localName);
    }

    /** The namespace URI of the element, or null. */
    public String getNSName() {
        return getNamespaceURI();
    }

    /** The local part of the element's name. */
    public String getNSLocalName() {
        String l = getLocalName();
        return l != null ? l : getNodeName();
    }
}
