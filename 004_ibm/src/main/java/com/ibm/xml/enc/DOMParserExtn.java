package com.ibm.xml.enc;

class DOMParserExtn 
extends org.apache.xerces.parsers.DOMParser {


	DOMParserExtn() throws org.xml.sax.SAXException {
		setErrorHandler(new ErrorHandlerImpl());

		setFeature("http://apache.org/xml/features/validation/dynamic", true);
		setFeature("http://xml.org/sax/features/namespaces", true);

		// do not resolve external entities (Xerces 1.4.4 rejects switching
		// external-general-entities / external-parameter-entities off): each reads as empty
		setEntityResolver((publicId, systemId) -> new org.xml.sax.InputSource(new java.io.StringReader("")));

	} // <init>()

	org.w3c.dom.Document parse(byte[] xml) 
	throws java.io.IOException, org.xml.sax.SAXException {
		return parse(new java.io.ByteArrayInputStream(xml));

	} // parse(byte[]):Document

	org.w3c.dom.Document parse(java.io.InputStream xmlInputStream)
	throws java.io.IOException, org.xml.sax.SAXException {

		parse(new org.xml.sax.InputSource(xmlInputStream));
		return getDocument();

	} // parse(InputStream):Document

} // class DOMParserExtn
