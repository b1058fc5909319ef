// Stand-in for the Xalan-J 1 prefix resolver (org.apache.xalan.xpath.xml.PrefixResolverDefault):
// resolves a prefix from the xmlns declarations on the given node and its ancestors.
package org.apache.xalan.xpath.xml;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PrefixResolverDefault {
    private final Node namespaceNode;

    public PrefixResolverDefault(Node namespaceNode) {
        this.namespaceNode = namespaceNode;
    }

    public String getNamespaceForPrefix(String prefix) {
        if ("xml".equals(prefix))
            return "http://www.w3.org/XML/1998/namespace";
        String name = prefix == null || prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix;
        for (Node n = namespaceNode; n != null; n = n.getParentNode()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                Attr a = ((Element) n).getAttributeNode(name);
                if (a != null)
                    return a.getValue();
            }
        }
        return null;
    }
}
