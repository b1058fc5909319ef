// Stand-in for the javax.xml.crypto.enc API of the withdrawn JSR 106 (XML Encryption); only the members the 012_dom part calls.
package javax.xml.crypto.enc.dom;

import java.util.ArrayList;
import java.util.List;

import javax.xml.crypto.enc.ToBeEncrypted;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM nodes to be encrypted: one element (Type ...#Element) or the content of one
 * (Type ...#Content). The nodes are copied into a fixed list when this object is made.
 */
public class DOMToBeEncryptedXML extends ToBeEncrypted {
    private final List nodes = new ArrayList();

    public DOMToBeEncryptedXML(Node node, String type, String mimeType, String encoding) {
        super(type, mimeType, encoding);
        if (node == null) {
            throw new NullPointerException("node is null");
        }
        nodes.add(node);
    }

    public DOMToBeEncryptedXML(NodeList content, String type, String mimeType, String encoding) {
        super(type, mimeType, encoding);
        for (int i = 0; i < content.getLength(); i++) {
            nodes.add(content.item(i));
        }
    }

    public NodeList getNodeList() {
        return new NodeList() {
            public Node item(int index) {
                return index < 0 || index >= nodes.size() ? null : (Node) nodes.get(index);
            }

            public int getLength() {
                return nodes.size();
            }
        };
    }
}
