// Stand-in for the Xalan-J 1 XPath compiler (org.apache.xalan.xpath.XPathProcessorImpl):
// compiles the expression text with the JDK's javax.xml.xpath, resolving prefixes in scope.
package org.apache.xalan.xpath;

import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.xalan.xpath.xml.PrefixResolverDefault;
import org.apache.xalan.xpath.xml.XMLParserLiaisonDefault;
import org.xml.sax.SAXException;

public class XPathProcessorImpl {
    public XPathProcessorImpl(XMLParserLiaisonDefault liaison) {
    }

    public void initXPath(XPath xpath, String pattern, final PrefixResolverDefault resolver) throws SAXException {
        javax.xml.xpath.XPath x = XPathFactory.newDefaultInstance().newXPath();
        x.setNamespaceContext(new NamespaceContext() {
            public String getNamespaceURI(String prefix) {
                String uri = resolver.getNamespaceForPrefix(prefix);
                return uri == null ? "" : uri;
            }
            public String getPrefix(String uri) {
                return null;
            }
            public Iterator<String> getPrefixes(String uri) {
                return java.util.Collections.emptyIterator();
            }
        });
        try {
            xpath.expression = x.compile(pattern);
            xpath.pattern = pattern;
        } catch (XPathExpressionException e) {
            throw new SAXException("Bad XPath '" + pattern + "': " + e.getMessage(), e);
        }
    }
}
