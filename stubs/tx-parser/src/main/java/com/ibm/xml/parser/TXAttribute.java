// Stand-in for the TX parser API's TXAttribute: a namespace-aware Xerces 2 DOM attribute.
package com.ibm.xml.parser;

import org.apache.xerces.dom.AttrNSImpl;
import org.apache.xerces.dom.CoreDocumentImpl;

public class TXAttribute extends AttrNSImpl {

    protected TXAttribute(CoreDocumentImpl owner, String namespaceURI, String qualifiedName) {
        super(owner, namespaceURI, qualifiedName);
    }

    protected TXAttribute(CoreDocumentImpl owner, String namespaceURI, String qualifiedName, String localName) {
        super(owner, namespaceURI, qualifiedName, localName);
    }

    /** Namespace URI, the document's expandedNameSeparator and local name; the local name alone without a namespace. */
    public String createExpandedName() {
        String uri = getNamespaceURI();
        String local = getLocalName() != null ? getLocalName() : getNodeName();
        if (uri == null || uri.length() == 0)
            return local;
        String sep = getOwnerDocument() instanceof TXDocument
            ? ((TXDocument) getOwnerDocument()).expandedNameSeparator : "#";
        return uri + sep + local;
    }
}
