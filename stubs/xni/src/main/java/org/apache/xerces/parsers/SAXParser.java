/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.parsers;

import java.io.IOException;
import java.util.Locale;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XMLString;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xni.parser.XMLParserConfiguration;
import org.xml.sax.AttributeList;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.AttributeListImpl;
import org.xml.sax.helpers.AttributesImpl;

/**
 * SAX parser over an XNI configuration: an XMLDocumentHandler that turns the XNI events it gets
 * (from its own configuration's parse, or pushed in directly) into SAX 2 ContentHandler /
 * LexicalHandler calls and SAX 1 DocumentHandler calls.
 * Features: namespaces (URIs and local names, prefix mappings) and namespace-prefixes (xmlns
 * attributes reported as attributes).
 */
public class SAXParser implements XMLDocumentHandler, XMLReader, Parser {

    private static final String NAMESPACES = "http://xml.org/sax/features/namespaces";
    private static final String NAMESPACE_PREFIXES = "http://xml.org/sax/features/namespace-prefixes";
    private static final String LEXICAL_HANDLER = "http://xml.org/sax/properties/lexical-handler";

    protected XMLParserConfiguration fConfiguration;
    protected boolean fNamespaces = true;
    protected boolean fNamespacePrefixes = false;

    protected ContentHandler fContentHandler;
    protected DocumentHandler fDocumentHandler;
    protected LexicalHandler fLexicalHandler;
    protected ErrorHandler fErrorHandler;
    protected EntityResolver fEntityResolver;
    protected DTDHandler fDTDHandler;

    private final AttributesImpl fAttributes = new AttributesImpl();
    private final AttributeListImpl fAttributeList = new AttributeListImpl();
    private final QName fQName = new QName();

    public SAXParser() {
        this(new StandardParserConfiguration());
    }

    public SAXParser(XMLParserConfiguration config) {
        fConfiguration = config;
        config.setDocumentHandler(this);
    }

    /** Resets the parser state before events are pushed in without a parse. */
    public void reset() throws XNIException {
        fAttributes.clear();
        fAttributeList.clear();
    }

    // XMLReader / Parser

    public void setContentHandler(ContentHandler handler) { fContentHandler = handler; }
    public ContentHandler getContentHandler() { return fContentHandler; }
    public void setDocumentHandler(DocumentHandler handler) { fDocumentHandler = handler; }
    /**
     * The error handler only ever gets fatal errors, from parse(), because warnings and
     * recoverable errors never reach it in this stub, while Xerces reports them to this handler
     * too.
     */
    public void setErrorHandler(ErrorHandler handler) { fErrorHandler = handler; }
    public ErrorHandler getErrorHandler() { return fErrorHandler; }
    public void setEntityResolver(EntityResolver resolver) { fEntityResolver = resolver; }
    public EntityResolver getEntityResolver() { return fEntityResolver; }
    /**
     * The DTD handler is stored but never called, so notation and unparsed entity declarations are
     * not reported as they are in Xerces.
     */
    public void setDTDHandler(DTDHandler handler) { fDTDHandler = handler; }
    public DTDHandler getDTDHandler() { return fDTDHandler; }
    /**
     * The locale is ignored, while Xerces uses it for the language of its error messages.
     */
    public void setLocale(Locale locale) { }

    public void setFeature(String name, boolean value) throws SAXNotRecognizedException {
        if (NAMESPACES.equals(name)) fNamespaces = value;
        else if (NAMESPACE_PREFIXES.equals(name)) fNamespacePrefixes = value;
        else fConfiguration.setFeature(name, value);
    }

    public boolean getFeature(String name) throws SAXNotRecognizedException {
        if (NAMESPACES.equals(name)) return fNamespaces;
        if (NAMESPACE_PREFIXES.equals(name)) return fNamespacePrefixes;
        try {
            return fConfiguration.getFeature(name);
        } catch (XNIException e) {
            throw new SAXNotRecognizedException(name);
        }
    }

    public void setProperty(String name, Object value) throws SAXNotRecognizedException {
        if (LEXICAL_HANDLER.equals(name)) fLexicalHandler = (LexicalHandler) value;
        else throw new SAXNotRecognizedException(name);
    }

    public Object getProperty(String name) throws SAXNotRecognizedException {
        if (LEXICAL_HANDLER.equals(name)) return fLexicalHandler;
        throw new SAXNotRecognizedException(name);
    }

    public void parse(String systemId) throws IOException, SAXException {
        parse(new InputSource(systemId));
    }

    public void parse(InputSource source) throws IOException, SAXException {
        InputSource in = source;
        // The entity resolver is asked only here, for the document itself when it comes without a
        // stream, while Xerces also asks it for external entities and the external DTD.
        if (fEntityResolver != null && source.getSystemId() != null && source.getByteStream() == null && source.getCharacterStream() == null) {
            InputSource resolved = fEntityResolver.resolveEntity(source.getPublicId(), source.getSystemId());
            if (resolved != null) in = resolved;
        }
        XMLInputSource xin = in.getCharacterStream() != null
            ? new XMLInputSource(in.getPublicId(), in.getSystemId(), null, in.getCharacterStream(), in.getEncoding())
            : new XMLInputSource(in.getPublicId(), in.getSystemId(), null, in.getByteStream(), in.getEncoding());
        try {
            reset();
            fConfiguration.parse(xin);
        } catch (XNIException e) {
            Exception cause = e.getException();
            if (cause instanceof SAXException) {
                if (cause instanceof SAXParseException && fErrorHandler != null) fErrorHandler.fatalError((SAXParseException) cause);
                throw (SAXException) cause;
            }
            if (cause instanceof IOException) throw (IOException) cause;
            throw new SAXException(e.getMessage(), cause != null ? cause : e);
        }
    }

    // XMLDocumentHandler: XNI to SAX

    private static XNIException wrap(SAXException e) {
        return new XNIException(e);
    }

    public void startDocument(final XMLLocator locator, String encoding) throws XNIException {
        try {
            if (locator != null) {
                Locator l = new Locator() {
                    public String getPublicId() { return locator.getPublicId(); }
                    public String getSystemId() { return locator.getExpandedSystemId(); }
                    public int getLineNumber() { return locator.getLineNumber(); }
                    public int getColumnNumber() { return locator.getColumnNumber(); }
                };
                if (fContentHandler != null) fContentHandler.setDocumentLocator(l);
                if (fDocumentHandler != null) fDocumentHandler.setDocumentLocator(l);
            }
            if (fContentHandler != null) fContentHandler.startDocument();
            if (fDocumentHandler != null) fDocumentHandler.startDocument();
        } catch (SAXException e) {
            throw wrap(e);
        }
    }

    public void xmlDecl(String version, String encoding, String standalone) throws XNIException {
    }

    public void doctypeDecl(String rootElement, String publicId, String systemId) throws XNIException {
        try {
            if (fLexicalHandler != null) {
                // endDTD follows startDTD at once, so no events from the DTD come between them,
                // unlike Xerces.
                fLexicalHandler.startDTD(rootElement, publicId, systemId);
                fLexicalHandler.endDTD();
            }
        } catch (SAXException e) {
            throw wrap(e);
        }
    }

    public void comment(XMLString text) throws XNIException {
        try {
            if (fLexicalHandler != null) fLexicalHandler.comment(text.ch, text.offset, text.length);
        } catch (SAXException e) {
            throw wrap(e);
        }
    }

    public void processingInstruction(String target, XMLString data) throws XNIException {
        String d = data != null ? data.toString() : "";
        try {
            if (fContentHandler != null) fContentHandler.processingInstruction(target, d);
            if (fDocumentHandler != null) fDocumentHandler.processingInstruction(target, d);
        } catch (SAXException e) {
            throw wrap(e);
        }
    }

    public void startPrefixMapping(String prefix, String uri) throws XNIException {
        try {
            if (fNamespaces && fContentHandler != null) fContentHandler.startPrefixMapping(prefix, uri != null ? uri : "");
        } catch (SAXException e) {
            throw wrap(e);
        }
    }

    public void endPrefixMapping(String prefix) throws XNIException {
        try {
            if (fNamespaces && fContentHandler != null) fContentHandler.endPrefixMapping(prefix);
        } catch (SAXException e) {
            throw wrap(e);
        }
    }

    private static boolean isXmlns(QName name) {
        return "xmlns".equals(name.rawname) || "xmlns".equals(name.prefix);
    }

    public void startElement(QName element, XMLAttributes attributes) throws XNIException {
        try {
            if (fContentHandler != null) {
                fAttributes.clear();
                for (int i = 0; i < attributes.getLength(); i++) {
                    attributes.getName(i, fQName);
                    if (fNamespaces && !fNamespacePrefixes && isXmlns(fQName)) continue;
                    String uri = fNamespaces && fQName.uri != null && !isXmlns(fQName) ? fQName.uri : "";
                    String local = fNamespaces ? (fQName.localpart != null ? fQName.localpart : fQName.rawname) : "";
                    fAttributes.addAttribute(uri, local, fQName.rawname, attributes.getType(i), attributes.getValue(i));
                }
                String uri = fNamespaces && element.uri != null ? element.uri : "";
                String local = fNamespaces ? (element.localpart != null ? element.localpart : element.rawname) : "";
                fContentHandler.startElement(uri, local, element.rawname, fAttributes);
            }
            if (fDocumentHandler != null) {
                fAttributeList.clear();
                for (int i = 0; i < attributes.getLength(); i++) {
                    fAttributeList.addAttribute(attributes.getQName(i), attributes.getType(i), attributes.getValue(i));
                }
                fDocumentHandler.startElement(element.rawname, fAttributeList);
            }
        } catch (SAXException e) {
            throw wrap(e);
        }
    }

    public void emptyElement(QName element, XMLAttributes attributes) throws XNIException {
        startElement(element, attributes);
        endElement(element);
    }

    public void endElement(QName element) throws XNIException {
        try {
            if (fContentHandler != null) {
                String uri = fNamespaces && element.uri != null ? element.uri : "";
                String local = fNamespaces ? (element.localpart != null ? element.localpart : element.rawname) : "";
                fContentHandler.endElement(uri, local, element.rawname);
            }
            if (fDocumentHandler != null) fDocumentHandler.endElement(element.rawname);
        } catch (SAXException e) {
            throw wrap(e);
        }
    }

    public void startEntity(String name, String publicId, String systemId, String baseSystemId, String encoding) throws XNIException {
        try {
            if (name != null && fLexicalHandler != null) fLexicalHandler.startEntity(name);
        } catch (SAXException e) {
            throw wrap(e);
        }
    }

    public void textDecl(String version, String encoding) throws XNIException {
    }

    public void endEntity(String name) throws XNIException {
        try {
            if (name != null && fLexicalHandler != null) fLexicalHandler.endEntity(name);
        } catch (SAXException e) {
            throw wrap(e);
        }
    }

    public void characters(XMLString text) throws XNIException {
        try {
            if (fContentHandler != null) fContentHandler.characters(text.ch, text.offset, text.length);
            if (fDocumentHandler != null) fDocumentHandler.characters(text.ch, text.offset, text.length);
        } catch (SAXException e) {
            throw wrap(e);
        }
    }

    public void ignorableWhitespace(XMLString text) throws XNIException {
        try {
            if (fContentHandler != null) fContentHandler.ignorableWhitespace(text.ch, text.offset, text.length);
            if (fDocumentHandler != null) fDocumentHandler.ignorableWhitespace(text.ch, text.offset, text.length);
        } catch (SAXException e) {
            throw wrap(e);
        }
    }

    public void startCDATA() throws XNIException {
        try {
            if (fLexicalHandler != null) fLexicalHandler.startCDATA();
        } catch (SAXException e) {
            throw wrap(e);
        }
    }

    public void endCDATA() throws XNIException {
        try {
            if (fLexicalHandler != null) fLexicalHandler.endCDATA();
        } catch (SAXException e) {
            throw wrap(e);
        }
    }

    public void endDocument() throws XNIException {
        try {
            if (fContentHandler != null) fContentHandler.endDocument();
            if (fDocumentHandler != null) fDocumentHandler.endDocument();
        } catch (SAXException e) {
            throw wrap(e);
        }
    }
}
