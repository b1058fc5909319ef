// Stand-in for the Xalan-J 1 DOM liaison (org.apache.xalan.xpath.xml.XMLParserLiaisonDefault);
// the JDK's XPath engine reads the DOM directly, so it carries no state.
package org.apache.xalan.xpath.xml;

public class XMLParserLiaisonDefault {
    public XMLParserLiaisonDefault() {
    }
}
