/*
 * Filters the context's node-set, keeping every node that is not the Signature element being
 * processed or a descendant of it. The kept nodes stay in their original order and become the new
 * content. When the context has no Signature element, every node is kept.
 */
package com.ibm.xml.dsig.transform;

import com.ibm.dom.util.XPathCanonicalizer;
import com.ibm.xml.dsig.Transform;
import com.ibm.xml.dsig.TransformContext;
import com.ibm.xml.dsig.TransformException;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The enveloped-signature transform: removes the Signature element being processed, with all
 * its content, from the node-set.
 */
public class Enveloped extends Transform {

    public String getURI() {
        return "http://www.w3.org/2000/09/xmldsig#enveloped-signature";
    }

    public void transform(TransformContext context) throws TransformException {
        Element signature = context.getSignatureElement();
        NodeList nodes = context.getNodeset();
        XPathCanonicalizer.NodeListImpl result = new XPathCanonicalizer.NodeListImpl(nodes.getLength());
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (signature == null || !inside(n, signature))
                result.add(n);
        }
        context.setContent(result);
    }

    private static boolean inside(Node n, Element signature) {
        // DOM attributes have no parent node, so the check starts from the owner element; for
        // example, the Id attribute of the Signature is dropped.
        if (n.getNodeType() == Node.ATTRIBUTE_NODE)
            n = ((Attr) n).getOwnerElement();
        // The walk includes the node itself, so the Signature element is removed as well as its
        // content.
        for (; n != null; n = n.getParentNode())
            if (n == signature)
                return true;
        return false;
    }
}
