package com.ibm.xml.sax;

import java.io.IOException;
import java.util.Locale;
import java.util.Stack;

import org.xml.sax.AttributeList;
import org.xml.sax.DTDHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributeListImpl;

/**
 * A SAX1 parser over another SAX1 parser that keeps track of namespace declarations and drops
 * those that only repeat a binding already in effect, so the document handler sees each
 * namespace declared once where it starts to apply.
 */
public class NamespaceAdapter implements Parser, DocumentHandler {
    private final Parser parser;
    private DocumentHandler handler;
    /** Bindings in effect: one java.util.HashMap (declaration name to value) per open element. */
    private final Stack scopes = new Stack();

    public NamespaceAdapter(Parser parser) {
        this.parser = parser;
        parser.setDocumentHandler(this);
    }

    // Parser

    public void setLocale(Locale locale) throws SAXException {
        parser.setLocale(locale);
    }

    public void setEntityResolver(EntityResolver resolver) {
        parser.setEntityResolver(resolver);
    }

    public void setDTDHandler(DTDHandler dtdHandler) {
        parser.setDTDHandler(dtdHandler);
    }

    public void setDocumentHandler(DocumentHandler handler) {
        this.handler = handler;
    }

    public void setErrorHandler(ErrorHandler errorHandler) {
        parser.setErrorHandler(errorHandler);
    }

    public void parse(InputSource source) throws SAXException, IOException {
        parser.parse(source);
    }

    public void parse(String systemId) throws SAXException, IOException {
        parser.parse(systemId);
    }

    // DocumentHandler

    public void setDocumentLocator(Locator locator) {
        if (handler != null)
            handler.setDocumentLocator(locator);
    }

    public void startDocument() throws SAXException {
        scopes.clear();
        scopes.push(new java.util.HashMap());
        if (handler != null)
            handler.startDocument();
    }

    public void endDocument() throws SAXException {
        if (handler != null)
            handler.endDocument();
    }

    public void startElement(String name, AttributeList atts) throws SAXException {
        java.util.HashMap outer = (java.util.HashMap) scopes.peek();
        java.util.HashMap inner = new java.util.HashMap(outer);
        AttributeListImpl out = new AttributeListImpl();
        for (int i = 0; i < atts.getLength(); i++) {
            String an = atts.getName(i);
            String value = atts.getValue(i);
            if (an.equals("xmlns") || an.startsWith("xmlns:")) {
                String current = (String) outer.get(an);
                boolean unbindingNothing = an.equals("xmlns") && value.length() == 0 && current == null;
                inner.put(an, value);
                if (value.equals(current) || unbindingNothing)
                    continue;
            }
            out.addAttribute(an, atts.getType(i), value);
        }
        scopes.push(inner);
        if (handler != null)
            handler.startElement(name, out);
    }

    public void endElement(String name) throws SAXException {
        scopes.pop();
        if (handler != null)
            handler.endElement(name);
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        if (handler != null)
            handler.characters(ch, start, length);
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        if (handler != null)
            handler.ignorableWhitespace(ch, start, length);
    }

    public void processingInstruction(String target, String data) throws SAXException {
        if (handler != null)
            handler.processingInstruction(target, data);
    }
}
