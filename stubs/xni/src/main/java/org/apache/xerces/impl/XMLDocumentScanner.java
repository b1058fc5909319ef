/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.apache.xerces.util.SymbolTable;
import org.apache.xerces.util.XMLAttributesImpl;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XMLString;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLComponent;
import org.apache.xerces.xni.parser.XMLComponentManager;
import org.apache.xerces.xni.parser.XMLDocumentSource;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.Attributes2;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.ext.Locator2;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Scans a document with the JDK's SAX parser (not namespace aware, as the XNI scanner is: names
 * come unbound, xmlns attributes are plain attributes) and sends XNI document events. Entities
 * started through the entity manager during an event are read in place right after it, as a
 * fragment of content, into the same pipeline.
 */
public class XMLDocumentScanner implements XMLComponent, XMLDocumentSource, XMLEntityHandler {

    private static final String SYMBOL_TABLE = "http://apache.org/xml/properties/internal/symbol-table";
    private static final String ENTITY_MANAGER = "http://apache.org/xml/properties/internal/entity-manager";
    private static final String ERROR_REPORTER = "http://apache.org/xml/properties/internal/error-reporter";
    private static final String XML_DOMAIN = "http://www.w3.org/TR/1998/REC-xml-19980210";
    private static final String WRAPPER = "xni-fragment";

    protected XMLDocumentHandler fDocumentHandler;
    protected SymbolTable fSymbolTable = new SymbolTable();
    protected XMLEntityManager fEntityManager;
    protected XMLErrorReporter fErrorReporter;

    public void setDocumentHandler(XMLDocumentHandler handler) {
        fDocumentHandler = handler;
    }

    public void reset(XMLComponentManager componentManager) {
        fSymbolTable = (SymbolTable) componentManager.getProperty(SYMBOL_TABLE);
        fEntityManager = (XMLEntityManager) componentManager.getProperty(ENTITY_MANAGER);
        fErrorReporter = (XMLErrorReporter) componentManager.getProperty(ERROR_REPORTER);
        if (fEntityManager != null) fEntityManager.setEntityHandler(this);
    }

    public String[] getRecognizedProperties() {
        return new String[] {SYMBOL_TABLE, ENTITY_MANAGER, ERROR_REPORTER};
    }

    /** Scans the whole document. */
    public void scanDocument(XMLInputSource source) throws IOException, XNIException {
        InputSource in = new InputSource();
        in.setPublicId(source.getPublicId());
        in.setSystemId(source.getSystemId());
        in.setByteStream(source.getByteStream());
        in.setCharacterStream(source.getCharacterStream());
        in.setEncoding(source.getEncoding());
        parse(in, new Handler(false));
    }

    /** Reads an entity's text as content in place. */
    private void scanEntity(XMLInputSource source) throws IOException, XNIException {
        Reader reader = source.getCharacterStream();
        if (reader == null) {
            InputStream stream = source.getByteStream();
            if (stream == null) stream = new java.net.URL(source.getSystemId()).openStream();
            reader = new InputStreamReader(stream, source.getEncoding() != null ? source.getEncoding() : "UTF-8");
        }
        StringBuffer text = new StringBuffer();
        char[] buf = new char[4096];
        for (int n; (n = reader.read(buf)) > 0; ) text.append(buf, 0, n);
        String s = text.toString();
        if (s.startsWith("\uFEFF")) s = s.substring(1);
        Handler handler = new Handler(true);
        if (s.startsWith("<?xml ") && s.indexOf("?>") > 0) {            // text declaration
            String decl = s.substring(0, s.indexOf("?>"));
            s = s.substring(s.indexOf("?>") + 2);
            handler.textDecl = new String[] {pseudoAttribute(decl, "version"), pseudoAttribute(decl, "encoding")};
        }
        // Entity text is wrapped in a dummy element so the JDK parser accepts it as a document,
        // and the fragment Handler drops that element's start and end so only its content goes on.
        // Xerces instead reads entity content in place from the entity manager's current reader.
        InputSource in = new InputSource(new StringReader("<" + WRAPPER + ">" + s + "</" + WRAPPER + ">"));
        in.setSystemId(source.getSystemId());
        parse(in, handler);
    }

    private static String pseudoAttribute(String decl, String name) {
        int i = decl.indexOf(name + "=");
        if (i < 0) return null;
        char q = decl.charAt(i + name.length() + 1);
        int end = decl.indexOf(q, i + name.length() + 2);
        return decl.substring(i + name.length() + 2, end);
    }

    private void parse(InputSource in, Handler handler) throws IOException, XNIException {
        try {
            SAXParserFactory factory = SAXParserFactory.newDefaultInstance();
            factory.setNamespaceAware(false);
            factory.setValidating(false);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            reader.setErrorHandler(handler);
            reader.setProperty("http://xml.org/sax/properties/lexical-handler", handler);
            reader.parse(in);
        } catch (SAXException e) {
            Exception cause = e.getException();
            if (cause instanceof XNIException) throw (XNIException) cause;
            if (cause instanceof IOException) throw (IOException) cause;
            throw new XNIException(e);
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new XNIException(e);
        }
    }

    /** Reads the entities started during the last event, each followed by its end. */
    private void scanPendingEntities() {
        if (fEntityManager == null) return;
        for (XMLInputSource source; (source = fEntityManager.nextPendingEntity()) != null; ) {
            try {
                scanEntity(source);
            } catch (IOException e) {
                throw new XNIException(e);
            }
            fEntityManager.endEntity();
        }
    }

    // XMLEntityHandler: entity boundaries go to the document handler

    public void startEntity(String name, String publicId, String systemId, String baseSystemId, String encoding) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.startEntity(name, publicId, systemId, baseSystemId, encoding);
    }

    public void endEntity(String name) throws XNIException {
        if (fDocumentHandler != null) fDocumentHandler.endEntity(name);
    }

    private QName qname(String raw) {
        raw = fSymbolTable.addSymbol(raw);
        int colon = raw.indexOf(':');
        String prefix = colon > 0 ? fSymbolTable.addSymbol(raw.substring(0, colon)) : null;
        String local = colon > 0 ? fSymbolTable.addSymbol(raw.substring(colon + 1)) : raw;
        return new QName(prefix, local, raw, null);
    }

    /** SAX events of the JDK parser to XNI events. */
    private class Handler extends DefaultHandler implements LexicalHandler, XMLLocator {

        private final boolean fragment;      // an entity: no document events, no wrapper element
        private int depth;
        private boolean inDTD;
        private Locator locator;
        String[] textDecl;

        Handler(boolean fragment) {
            this.fragment = fragment;
        }

        private XMLDocumentHandler h() {
            return fDocumentHandler;
        }

        public void setDocumentLocator(Locator locator) {
            this.locator = locator;
        }

        public void startDocument() {
            if (!fragment && h() != null) {
                h().startDocument(this, locator instanceof Locator2 ? ((Locator2) locator).getEncoding() : null);
            }
            scanPendingEntities();
        }

        public void endDocument() {
            if (!fragment && h() != null) h().endDocument();
        }

        public void startElement(String uri, String localName, String qName, Attributes atts) {
            if (fragment && depth++ == 0) {
                if (textDecl != null && h() != null) h().textDecl(textDecl[0], textDecl[1]);
                return;
            }
            XMLAttributesImpl attributes = new XMLAttributesImpl();
            for (int i = 0; i < atts.getLength(); i++) {
                int index = attributes.addAttribute(qname(atts.getQName(i)), fSymbolTable.addSymbol(atts.getType(i)), atts.getValue(i));
                if (atts instanceof Attributes2) attributes.setSpecified(index, ((Attributes2) atts).isSpecified(i));
            }
            if (h() != null) h().startElement(qname(qName), attributes);
            scanPendingEntities();
        }

        public void endElement(String uri, String localName, String qName) {
            if (fragment && --depth == 0) return;
            if (h() != null) h().endElement(qname(qName));
            scanPendingEntities();
        }

        public void characters(char[] ch, int start, int length) {
            if (h() != null) h().characters(new XMLString(ch, start, length));
            scanPendingEntities();
        }

        public void ignorableWhitespace(char[] ch, int start, int length) {
            if (h() != null) h().ignorableWhitespace(new XMLString(ch, start, length));
            scanPendingEntities();
        }

        public void processingInstruction(String target, String data) {
            char[] d = data != null ? data.toCharArray() : new char[0];
            if (h() != null) h().processingInstruction(fSymbolTable.addSymbol(target), new XMLString(d, 0, d.length));
            scanPendingEntities();
        }

        public void startDTD(String name, String publicId, String systemId) {
            inDTD = true;
            if (h() != null) h().doctypeDecl(fSymbolTable.addSymbol(name), publicId, systemId);
        }

        public void endDTD() {
            inDTD = false;
        }

        public void startEntity(String name) {
            if (!inDTD && !name.startsWith("%") && !name.equals("[dtd]") && h() != null) {
                h().startEntity(fSymbolTable.addSymbol(name), null, null, null, null);
            }
        }

        public void endEntity(String name) {
            if (!inDTD && !name.startsWith("%") && !name.equals("[dtd]") && h() != null) h().endEntity(fSymbolTable.addSymbol(name));
        }

        public void startCDATA() {
            if (h() != null) h().startCDATA();
        }

        public void endCDATA() {
            if (h() != null) h().endCDATA();
        }

        public void comment(char[] ch, int start, int length) {
            if (!inDTD && h() != null) h().comment(new XMLString(ch, start, length));
            if (!inDTD) scanPendingEntities();
        }

        public void warning(SAXParseException e) {
            // The JDK parser's message text is passed as the key with no arguments, where Xerces
            // passes a message key that the domain's message formatter turns into text.
            if (fErrorReporter != null) fErrorReporter.reportError(XML_DOMAIN, e.getMessage(), null, XMLErrorReporter.SEVERITY_WARNING);
        }

        public void error(SAXParseException e) {
            if (fErrorReporter != null) fErrorReporter.reportError(XML_DOMAIN, e.getMessage(), null, XMLErrorReporter.SEVERITY_ERROR);
        }

        public void fatalError(SAXParseException e) throws SAXException {
            // Fatal errors skip fErrorReporter here: the SAXParseException ends the parse and
            // parse() rethrows it wrapped in an XNIException, whereas Xerces reports them through
            // XMLErrorReporter with SEVERITY_FATAL_ERROR.
            throw e;
        }

        // XMLLocator

        public String getPublicId() {
            return locator != null ? locator.getPublicId() : null;
        }

        public String getLiteralSystemId() {
            return locator != null ? locator.getSystemId() : null;
        }

        public String getBaseSystemId() {
            // Always null in this stub, while Xerces returns the base system id that the literal
            // id is resolved against.
            return null;
        }

        public String getExpandedSystemId() {
            // The literal id comes back unchanged, while Xerces returns it expanded against the
            // base system id.
            return getLiteralSystemId();
        }

        public int getLineNumber() {
            return locator != null ? locator.getLineNumber() : -1;
        }

        public int getColumnNumber() {
            return locator != null ? locator.getColumnNumber() : -1;
        }
    }
}
