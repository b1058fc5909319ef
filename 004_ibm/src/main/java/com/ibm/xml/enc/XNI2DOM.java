/*
 * Builds DOM nodes from XNI events that callers feed in directly, using the inherited DOM-building
 * handlers. The parser configuration has a null DTD scanner, DTD validator, namespace binder and
 * datatype validator factory. Callers pick the owner document with reset(Document), send events,
 * then read getNodeList(). Without a startDocument event the nodes collect under a document
 * fragment; with one, the document itself becomes the root.
 */
package com.ibm.xml.enc;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.impl.XMLDTDValidator;
import org.apache.xerces.impl.XMLNamespaceBinder;
import org.apache.xerces.impl.validation.DatatypeValidatorFactory;
import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.StandardParserConfiguration;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.parser.XMLDTDScanner;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class XNI2DOM extends AbstractDOMParser {
	/**
	 * Either the fragment created in reset(Document) or the document set by startDocument;
	 * getNodeList picks its result by this node's type.
	 */
	private Node fRootNode;

	XNI2DOM() {
		super(new StandardParserConfiguration() {
			protected XMLDTDScanner createDTDScanner() {
				return null;
			}
			protected XMLDTDValidator createDTDValidator() {
				return null;
			}
			protected XMLNamespaceBinder createNamespaceBinder() {
				return null;
			}
			protected DatatypeValidatorFactory createDatatypeValidatorFactory() {
				return null;
			}
		});
	}

	void reset(Document document)
		throws XNIException {
		fDocument = document;
		// Error checking is turned off while nodes are built and turned back on in endDocument.
		if (fDocument instanceof DocumentImpl) {
			fDocumentImpl = (DocumentImpl)fDocument;

			((CoreDocumentImpl)fDocumentImpl).setErrorChecking(false);
		}

		//collect the nodes under a document fragment
		fRootNode = fDocument.createDocumentFragment();

		//set current node
		fCurrentNode = fRootNode;

		//set flags
		fInDocument = true;
	} //reset(Document):void

	NodeList getNodeList() {
		NodeList list = null;
		// Returns a one-item list holding the document if startDocument was seen, the fragment's
		// children otherwise, and null for any other root type.
		switch (fRootNode.getNodeType()) {
			case Node.DOCUMENT_NODE: {
				final Node[] n = { fRootNode };
				list = new NodeList() {
					public Node item(int index) {
						return n[index];
					}
					public int getLength() {
						return n.length;
					}
				};
				break;
			}
			case Node.DOCUMENT_FRAGMENT_NODE: {
				list = fRootNode.getChildNodes();
				break;
			}
		}
		return list;
	} //getNodeList():NodeList

	public void reset()
		throws XNIException {
		super.reset();
		// A fresh DocumentImpl becomes the owner document when none is given.
		reset(new DocumentImpl());
	} //reset():void

	public void startDocument(XMLLocator locator, String encoding)
		throws XNIException {
		//the document itself becomes the root node
		fRootNode = fDocument;

		//set current node
		fCurrentNode = fRootNode;
	} //startDocument(XMLLocator,String):void

	public void endDocument()
		throws XNIException {
		// Restores the error checking that reset(Document) turned off.
		if (fDocumentImpl != null) {
			((CoreDocumentImpl)fDocumentImpl).setErrorChecking(true);
		}

		//set current node
		fCurrentNode = null;

		//set flags
		fInDocument = false;
	} //endDocument():void
} //class:XNI2DOM
