/*
 * Base for ID resolvers that also receive XNI document events, so one object can resolve IDs and
 * be fed the same eighteen events that XNIBuffer records and replays, for example through
 * XNIBuffer.flush. Every method is abstract, so a concrete subclass supplies resolveID, each
 * document handler method and reset.
 */
package com.ibm.xml.enc;

import com.ibm.xml.dsig.IDResolver;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XMLString;
import org.apache.xerces.xni.XNIException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class XNIIdResolver
	implements IDResolver, XMLDocumentHandler {
	/**
	 * Given a document and an ID string, returns the element that the ID resolves to.
	 */
	public abstract Element resolveID(Document doc, String id);

	//
	// XMLDocumentHandler methods
	//
	public abstract void xmlDecl(String version, String encoding, String standalone)
		throws XNIException;

	/**
	 * The handler methods are redeclared abstract, so a subclass that ignores an event still needs
	 * an empty body for it.
	 */
	public abstract void textDecl(String version, String encoding)
		throws XNIException;

	public abstract void startPrefixMapping(String prefix, String uri)
		throws XNIException;

	public abstract void startEntity(String name, String publicId, String systemId, String baseSystemId,
			String encoding)
		throws XNIException;

	/**
	 * Element start and empty-element events are where a subclass sees element names and
	 * attributes.
	 */
	public abstract void startElement(QName element, XMLAttributes attributes)
		throws XNIException;

	public abstract void startDocument(XMLLocator locator, String encoding)
		throws XNIException;

	public abstract void startCDATA()
		throws XNIException;

	public abstract void processingInstruction(String target, XMLString data)
		throws XNIException;

	public abstract void ignorableWhitespace(XMLString text)
		throws XNIException;

	public abstract void endPrefixMapping(String prefix)
		throws XNIException;

	public abstract void endEntity(String name)
		throws XNIException;

	public abstract void endElement(QName element)
		throws XNIException;

	public abstract void endDocument()
		throws XNIException;

	public abstract void endCDATA()
		throws XNIException;

	public abstract void emptyElement(QName element, XMLAttributes attributes)
		throws XNIException;

	public abstract void doctypeDecl(String rootElement, String publicId, String systemId)
		throws XNIException;

	public abstract void comment(XMLString text)
		throws XNIException;

	public abstract void characters(XMLString text)
		throws XNIException;

	//
	// for reuse
	//
	public abstract void reset();
} //class:XNIIdResolver
