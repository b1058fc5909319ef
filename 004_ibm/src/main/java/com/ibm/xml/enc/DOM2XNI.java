/*
 * Replays a DOM node tree as Xerces XNI document events sent to an XMLDocumentHandler. Callers
 * construct it with a symbol table, set the handler, and then call traverse. _traverse dispatches
 * on the node type, and the document, fragment, element and entity-reference cases loop over
 * children back into it, so events come depth first in document order. Names, namespace URIs, PI
 * targets and attribute values pass through the shared symbol table before reaching the handler.
 */
package com.ibm.xml.enc;

class DOM2XNI {


	//
    // Data
    //

    /** Symbol table. */
	private org.apache.xerces.util.SymbolTable fSymbolTable;
    /** Document handler. */
	private org.apache.xerces.xni.XMLDocumentHandler fDocumentHandler;

	//
    // Constructors
    //

	DOM2XNI(org.apache.xerces.util.SymbolTable symbolTable) {
		fSymbolTable = symbolTable;

	} // <init>(SymbolTable)

	void setDocumentHandler(org.apache.xerces.xni.XMLDocumentHandler documentHandler) {
		fDocumentHandler = documentHandler;

	} // setDocumentHandler(XMLDocumentHandler)

	void traverse(org.w3c.dom.Node node) throws org.apache.xerces.xni.XNIException {

		// A null node or an unset handler makes the call a silent no-op; the private methods below
		// rely on this guard and dereference fDocumentHandler without checking it.
		if (node != null && fDocumentHandler != null) {
			_traverse(node);
		}

	} // traverse(Node)

	private void _traverse(org.w3c.dom.Node node) throws org.apache.xerces.xni.XNIException {

		// Node types with no case here, such as attribute, entity and notation nodes, produce no
		// event and are skipped without error.
		switch (node.getNodeType()) {

			case org.w3c.dom.Node.CDATA_SECTION_NODE: {
				cdataSection((org.w3c.dom.CDATASection)node);
				break;
			}
			case org.w3c.dom.Node.COMMENT_NODE: {
				comment((org.w3c.dom.Comment)node);	
				break;
			}
			case org.w3c.dom.Node.DOCUMENT_FRAGMENT_NODE: {
				documentFragment((org.w3c.dom.DocumentFragment)node);
				break;
			}
			case org.w3c.dom.Node.DOCUMENT_NODE: {
				document((org.w3c.dom.Document)node);
				break;
			}
			case org.w3c.dom.Node.DOCUMENT_TYPE_NODE: {
				documentType((org.w3c.dom.DocumentType)node);
				break;
			}
			case org.w3c.dom.Node.ELEMENT_NODE: {
				element((org.w3c.dom.Element)node);
				break;
			}
			case org.w3c.dom.Node.ENTITY_REFERENCE_NODE: {
				entityReference((org.w3c.dom.EntityReference)node);
				break;
			}
			case org.w3c.dom.Node.PROCESSING_INSTRUCTION_NODE: {
				processingInstruction((org.w3c.dom.ProcessingInstruction)node);
				break;
			}
			case org.w3c.dom.Node.TEXT_NODE: {
				text((org.w3c.dom.Text)node);
				break;
			}

			// REVISIT: what about ENTITY and NOTATION nodes?
		}
	
	} // _traverse(Node)

	private void comment(org.w3c.dom.Comment comment) 
	throws org.apache.xerces.xni.XNIException {

		String text = comment.getData();

		// A null comment body becomes empty, so the handler still receives a comment event, one of
		// length 0.
		if (text == null) {
			text = "";
		}
		
		char[] ch = text.toCharArray();
		fDocumentHandler.comment(new org.apache.xerces.xni.XMLString(ch, 0, ch.length));

	} // comment(org.w3c.dom.Comment)

	private void cdataSection(org.w3c.dom.CDATASection cdata)
	throws org.apache.xerces.xni.XNIException {

		// The characters call is wrapped in startCDATA and endCDATA; with null data the handler
		// gets only the two markers.
		fDocumentHandler.startCDATA();

		String text = cdata.getData();

		if (text != null) {
			char[] ch = text.toCharArray();
			fDocumentHandler.characters(new org.apache.xerces.xni.XMLString(ch, 0, ch.length));
		}

		fDocumentHandler.endCDATA();
	}

	private void documentFragment(org.w3c.dom.DocumentFragment node) 
	throws org.apache.xerces.xni.XNIException {

		for (org.w3c.dom.Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			_traverse(child);
		}

	} // documentFragment(org.w3c.dom.DocumentFragment)

	private void document(org.w3c.dom.Document node) 
	throws org.apache.xerces.xni.XNIException {

		// Both startDocument arguments are null, so the handler gets no locator or encoding.
		// endDocument follows only after every child has been replayed.
		fDocumentHandler.startDocument(null, null);

		for (org.w3c.dom.Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			_traverse(child);
		}

		fDocumentHandler.endDocument();

	} // document(org.w3c.dom.Document)

	private void documentType(org.w3c.dom.DocumentType dt) 
	throws org.apache.xerces.xni.XNIException {
	
		// The doctype name is always interned, while the public and system ids are interned only
		// when present; null ids reach doctypeDecl as null.
		String rootElement = fSymbolTable.addSymbol(dt.getName());
		String publicId    = dt.getPublicId();

		if (publicId != null) {
			publicId = fSymbolTable.addSymbol(publicId);
		}

		String systemId    = dt.getSystemId();

		if (systemId != null) {
			systemId = fSymbolTable.addSymbol(systemId);
		}
		
		fDocumentHandler.doctypeDecl(rootElement, publicId, systemId);

	} // documentType(org.w3c.dom.DocumentType)

	private void element(org.w3c.dom.Element elem) 
	throws org.apache.xerces.xni.XNIException {

		org.apache.xerces.xni.QName qName = getQName(elem);
		org.apache.xerces.xni.XMLAttributes attrs = getXMLAttributes(elem);

		// is element empty?
		if (elem.hasChildNodes()) {
			// A childless element yields one emptyElement event instead of a start and end pair.
			// The same QName instance is passed to startElement and endElement.
			fDocumentHandler.startElement(qName, attrs);
			for (org.w3c.dom.Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
				_traverse(child);
			}
			fDocumentHandler.endElement(qName);
		}
		else {
			fDocumentHandler.emptyElement(qName, attrs);
		}

	} // element(org.w3c.dom.Element)

	private org.apache.xerces.xni.QName getQName(org.w3c.dom.Element elem) {

		String prefix = elem.getPrefix();

		if (prefix != null) {
			prefix = fSymbolTable.addSymbol(prefix);
		}

		String localpart = elem.getLocalName();

		if (localpart != null) {
			localpart = fSymbolTable.addSymbol(localpart);
		}

		String rawname = elem.getTagName();

		// Only the tag name is interned without a null check. The prefix, local name and URI may
		// be null, as for DOM Level 1 nodes created without namespaces, and stay null.
		rawname = fSymbolTable.addSymbol(rawname);

		String uri = elem.getNamespaceURI();

		if (uri != null) {
			uri = fSymbolTable.addSymbol(uri);
		}

		return new org.apache.xerces.xni.QName(prefix, localpart, rawname, uri);

	} // getQName(org.w3c.dom.Element):QName

	private org.apache.xerces.xni.XMLAttributes getXMLAttributes(org.w3c.dom.Element elem) {
	
		org.apache.xerces.xni.XMLAttributes attrs = new org.apache.xerces.util.XMLAttributesImpl();

		if (elem.hasAttributes()) {

			org.w3c.dom.NamedNodeMap map = elem.getAttributes();
			// One QName is reused for every attribute, and setValues overwrites all four of its
			// fields on each pass.
			org.apache.xerces.xni.QName qName = new org.apache.xerces.xni.QName();
			int length = map.getLength();

			for (int i = 0; i < length; i++) {

				org.w3c.dom.Attr attr = (org.w3c.dom.Attr)map.item(i); 

				String prefix = attr.getPrefix();

				if (prefix != null) {
					prefix = fSymbolTable.addSymbol(prefix);
				}

				String localpart = attr.getLocalName();

				if (localpart != null) {
					localpart = fSymbolTable.addSymbol(localpart);
				}

				String rawname = attr.getName();

				rawname = fSymbolTable.addSymbol(rawname);

				String uri = attr.getNamespaceURI();

				if (uri != null) {
					uri = fSymbolTable.addSymbol(uri);
				}

				qName.setValues(prefix, localpart, rawname, uri);

				String value = attr.getValue();

				if (value == null) {
					value = "";
				}
				// A null attribute value becomes empty before being interned. The attribute type
				// passed to addAttribute is null.
				value = fSymbolTable.addSymbol(value);

				attrs.addAttribute(qName, null, value);
			}

		}

		return attrs;

	} // getXMLAttributes(org.w3c.dom.Element):XMLAttributes


	private void entityReference(org.w3c.dom.EntityReference er) 
	throws org.apache.xerces.xni.XNIException {

		String name = fSymbolTable.addSymbol(er.getNodeName());
		// The entity's interned name is the only argument set; the other four are null. The
		// reference's children are replayed between startEntity and endEntity as its replacement
		// content.
		fDocumentHandler.startEntity(name, null, null, null, null);

		// entity replacement content
		for (org.w3c.dom.Node child = er.getFirstChild(); child != null; child = child.getNextSibling()) {
			_traverse(child);
		}

		fDocumentHandler.endEntity(name);


	} // entityReference(org.w3c.dom.EntityReference)

	private void processingInstruction(org.w3c.dom.ProcessingInstruction node) 
	throws org.apache.xerces.xni.XNIException {

		String target = fSymbolTable.addSymbol(node.getTarget());
		String data = node.getData();
		org.apache.xerces.xni.XMLString xmlString = null;

		// Unlike comments and text, null PI data is not replaced with an empty string, so the
		// handler receives a null XMLString.
		if (data != null) {
			char[] ch = data.toCharArray();
			xmlString = new org.apache.xerces.xni.XMLString(ch, 0, ch.length);
		}

		fDocumentHandler.processingInstruction(target, xmlString);

	} // processingInstruction(org.w3c.dom.ProcessingInstruction)

	private void text(org.w3c.dom.Text node) 
	throws org.apache.xerces.xni.XNIException {

		String text = node.getData();

		// As with comments, null text data becomes an empty string, so a characters event of
		// length 0 is still sent.
		if (text == null) {
			text = "";
		}
		
		char[] ch = text.toCharArray();
		fDocumentHandler.characters(new org.apache.xerces.xni.XMLString(ch, 0, ch.length));

	} // text(org.w3c.dom.Text)

} // class DOM2XNI
