// Stand-in for the TX parser API's com.ibm.xml.parsers.NonValidatingTXDOMParser: a namespace-aware,
// non-validating Xerces 2 DOM parser whose document is a TXDocument.
package com.ibm.xml.parsers;

import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.SAXException;

public class NonValidatingTXDOMParser extends DOMParser {

    public NonValidatingTXDOMParser() {
        try {
            setFeature("http://xml.org/sax/features/namespaces", true);
            setFeature("http://xml.org/sax/features/validation", false);
            setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
            setProperty("http://apache.org/xml/properties/dom/document-class-name",
                        "com.ibm.xml.parser.TXDocument");
        } catch (SAXException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
