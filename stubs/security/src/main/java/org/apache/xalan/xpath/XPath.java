// Stand-in for the Xalan-J 1 XPath API (org.apache.xalan.xpath.XPath), which no registry serves.
// Holds one compiled expression and runs it with the JDK's javax.xml.xpath.
package org.apache.xalan.xpath;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;

import org.apache.xalan.xpath.xml.PrefixResolverDefault;
import org.apache.xalan.xpath.xml.XMLParserLiaisonDefault;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XPath {
    XPathExpression expression;
    String pattern;

    public XPath() {
    }

    /** Evaluates the expression set by XPathProcessorImpl.initXPath with contextNode as the context. */
    public XObject execute(XMLParserLiaisonDefault liaison, Node contextNode, PrefixResolverDefault resolver)
            throws SAXException {
        if (expression == null)
            throw new SAXException("XPath not initialized");
        try {
            return new XObject((NodeList) expression.evaluate(contextNode, XPathConstants.NODESET));
        } catch (XPathExpressionException e) {
            throw new SAXException("Cannot evaluate XPath '" + pattern + "' as a node-set: " + e.getMessage(), e);
        }
    }
}
