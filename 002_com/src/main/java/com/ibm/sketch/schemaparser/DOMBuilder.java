package com.ibm.sketch.schemaparser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * <p>
 * Default implementation of the <code>ContentHandler</code> interface. An instance of this class creates a DOM
 * tree as result of a SAX parsing of an XML document.</p>
 */
public class DOMBuilder implements ContentHandler {
	public static final String copyright = "Licensed Materials - Property of Example Vendor "
	+ "(C) Copyright Example Vendor Corp. 2000, 2001, 2002 "
	+ "   All Rights Reserved. US Government Users Restricted Rights - Use, "
	+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * fCurrentNode receives new children, and fNodeStack holds its ancestors. Each startElement
	 * push must be matched by one endElement pop.
	 */
	protected Node fCurrentNode = null;
	protected Stack fNodeStack = new Stack();
	protected Document fDocument;
	protected boolean fWithinElement = false;
	
	/**
	 * Storage for namespace declarations that occur immediately
	 * before element
	 */
	private Hashtable namespaceDeclarations = null;

	/** Constructor */
	public DOMBuilder(Document doc) {
		fDocument = doc;
		fCurrentNode = doc;
	}


	/** Characters */
	public void characters(char[] ch, int start, int length) throws SAXException {
		Node appendAuxiliarVariable = null;
		// endElement clears fWithinElement only when it returns to the document node, so text
		// outside the root element is dropped. Text before the first element is dropped too.
		if (fWithinElement) {
			if (fCurrentNode.getNodeType() == org.w3c.dom.Node.TEXT_NODE
				&& fCurrentNode.getParentNode().getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
				((Text) fCurrentNode).appendData(new String(ch, start, length));
				return;
			}
			else {
				appendAuxiliarVariable = fDocument.createTextNode(new String(ch, start, length));
			}
		}
		if (appendAuxiliarVariable == null) return;
		fCurrentNode.appendChild(appendAuxiliarVariable);
	}


	/** End document. */
	public void endDocument() throws SAXException {
	}


	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		fCurrentNode = (Node) fNodeStack.pop();
		fWithinElement = fCurrentNode.getNodeType() == Node.ELEMENT_NODE;
	}


	public void endPrefixMapping(String prefix) throws org.xml.sax.SAXException {
	}
	/**
	 * Lazy initializer for namespace attribute table. Returns a
	 * hashtable of namespace prefixes declared immediately
	 * before an element.
	 */
	private Hashtable getNamespaceDeclarations() {
		if (namespaceDeclarations == null) {
			namespaceDeclarations = new Hashtable();
		}
		return namespaceDeclarations;
	}
	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
	}


		public void processingInstruction(String target, String data) throws SAXException {
			ProcessingInstruction auto =
				fDocument.createProcessingInstruction(
					target,
					data);
			fCurrentNode.appendChild(auto);
		}


	/** Set document locator. */
	public void setDocumentLocator(Locator locator) {
	}


	public void skippedEntity(String name) throws SAXException {
	}


	/** Start document. */
	public void startDocument() throws SAXException {

	}


	/** Start element. */
	public void startElement(String namespaceURI, String localName, String qName, Attributes attrs) throws SAXException {
			fNodeStack.push(fCurrentNode);
			
			Element element;
			// With no namespace URI and a localName that differs from qName, a non-namespace DOM
			// element is created from qName alone.
			if (namespaceURI.equals("") && !localName.equals(qName)) {
				element = fDocument.createElement(qName);
			} else {			
				element = fDocument.createElementNS(namespaceURI, qName);
			}
			int length = attrs.getLength();
			for (int i=0; i<length; i++) {
				// Attributes with a null or empty URI are set without a namespace.
				if (attrs.getURI(i) == null ||  attrs.getURI(i).equals("")) {
					element.setAttribute(attrs.getQName(i),attrs.getValue(i));
				} else {
				element.setAttributeNS(attrs.getURI(i), attrs.getQName(i), attrs.getValue(i));
			}
			}
			
			fCurrentNode.appendChild(element);
			fCurrentNode = element;
			fWithinElement = true;

			// Add the namespace declarations collected since the previous element
			Hashtable namespaceDeclarations = getNamespaceDeclarations();
			Enumeration names = namespaceDeclarations.keys();
			while ( names.hasMoreElements() ) {
				String prefix = (String)names.nextElement();
				if (prefix.equals("")) 
						element.setAttribute("xmlns",(String)namespaceDeclarations.get(prefix));
				else    element.setAttribute("xmlns:"+prefix,(String)namespaceDeclarations.get(prefix));
			}
			
		  	// The table is cleared so these declarations are not repeated on the next element.
		  	namespaceDeclarations.clear();		
	}


	/** Start prefix mapping. */
	public final void startPrefixMapping(String prefix, String uri) throws SAXException {
		getNamespaceDeclarations().put(prefix,uri);
	}
}
