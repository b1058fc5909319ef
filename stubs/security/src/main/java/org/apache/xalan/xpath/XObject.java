// Stand-in for the Xalan-J 1 XPath API result object (org.apache.xalan.xpath.XObject).
package org.apache.xalan.xpath;

import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XObject {
    private final NodeList nodes;

    XObject(NodeList nodes) {
        this.nodes = nodes;
    }

    /** The node-set the expression selected, in document order. */
    public NodeList nodeset() throws SAXException {
        return nodes;
    }
}
