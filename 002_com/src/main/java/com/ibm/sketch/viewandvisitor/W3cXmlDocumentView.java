package com.ibm.sketch.viewandvisitor;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * An interface for a view of an XmlDocument, that is a portion of an XmlDocument
 * or its whole contents.
 */
public interface W3cXmlDocumentView extends XmlDocumentView {

	public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Return the document of the view.
	 */
	public Document getDocument();

	/**
	 * Return the node of the view.
	 */
	public Node getDomNode();

	/**
	 * Return the String of the view.
	 */
	public String getXmlString();

	/**
	 * Set the document of the view.
	 * @param adoc org.w3c.dom.Document, the document
	 */
	public void setDocument(Document adoc);

	/**
	 * Set the node of the view.
	 * @param amNode org.w3c.dom.Node, the node
	 */
	public void setDomNode(Node amNode);

}
