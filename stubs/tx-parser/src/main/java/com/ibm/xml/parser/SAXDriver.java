package com.ibm.xml.parser;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderAdapter;

/**
 * Stand-in for the old parser's SAX 1 driver (org.xml.sax.Parser), loaded by class name through
 * org.xml.sax.helpers.ParserFactory. It adapts the JDK's built-in SAX 2 parser.
 */
public class SAXDriver extends XMLReaderAdapter {

    public SAXDriver() throws SAXException {
        super(jdkReader());
    }

    private static XMLReader jdkReader() throws SAXException {
        try {
            return SAXParserFactory.newDefaultInstance().newSAXParser().getXMLReader();
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }
}
