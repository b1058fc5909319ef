/*
 * Parses an XMI document from a resource URL into a new document object, or returns null when the
 * resource cannot be found.
 */
package com.ibm.xmi.xmi11temp.impl;

import com.ibm.xmi.xmi11temp.XMIDocument;

import java.io.FileNotFoundException;

/**
 * Parses an xmi document from a resource url.
 */
public class XMIDocumentParser extends URIParser {
	public XMIDocument parse(String urlString) {
		XMIDOMParser xmiDOMParser = new XMIDOMParser();
		XMIDocument xmiDocument = new XMIDocumentImpl();
		xmiDocument.setDocumentURL(urlString);
		xmiDOMParser.setDocument(xmiDocument);
		try {
			xmiDOMParser.parseResource(urlString);
		}
		catch (FileNotFoundException xx){
			// The partly built document is dropped; the message ends without a newline.
			System.out.print("could not find file, " + urlString + ", in ClassPath");
			return null;
		}
			
		return xmiDocument;
	}
}
