/*
 * Base for key resolvers that also receive XNI document events. resolve turns a KeyInfo and an
 * EncryptionMethod into a Key, and the eighteen handler methods let the same object be fed
 * document content, for example by XNIBuffer.flush. Every method is abstract, so a concrete
 * subclass implements resolve, each handler method and reset.
 */
package com.ibm.xml.enc;

import com.ibm.xml.enc.type.EncryptionMethod;
import com.ibm.xml.enc.type.KeyInfo;

import java.security.Key;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XMLString;
import org.apache.xerces.xni.XNIException;

public abstract class XNIKeyInfoResolver
	implements KeyInfoResolver, XMLDocumentHandler {
	/**
	 * Failures to produce a key are declared as KeyInfoResolvingException.
	 */
	public abstract Key resolve(KeyInfo keyInfo, EncryptionMethod encryptionMethod)
		throws KeyInfoResolvingException;

	//
	// XMLDocumentHandler methods
	//
	public abstract void xmlDecl(String version, String encoding, String standalone)
		throws XNIException;

	/**
	 * The handler methods are redeclared abstract, so a subclass must give each one a body even
	 * when it ignores that event.
	 */
	public abstract void textDecl(String version, String encoding)
		throws XNIException;

	public abstract void startPrefixMapping(String prefix, String uri)
		throws XNIException;

	public abstract void startEntity(String name, String publicId, String systemId, String baseSystemId,
			String encoding)
		throws XNIException;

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
} //class:XNIKeyInfoResolver
