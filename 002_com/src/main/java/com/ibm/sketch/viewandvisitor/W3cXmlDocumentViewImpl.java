package com.ibm.sketch.viewandvisitor;

import com.ibm.xml.ecm.schema.SchemaObject;

import java.io.StringWriter;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.NodeImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * An implementation of a view of an XmlDocument, that is a portion of an
 * XmlDocument or its whole contents.
 */
public class W3cXmlDocumentViewImpl extends com.ibm.sketch.viewandvisitor.XmlDocumentViewImpl
	implements com.ibm.sketch.viewandvisitor.W3cXmlDocumentView {

	public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private Node domNode;

	/**
	 * Static, so one document is shared by every view of this class. Calling setDocument on any
	 * view replaces it for all of them.
	 */
	private static Document document;

	/**
	 * Cached serialization. setModified clears it, so the next getXmlString call rebuilds it.
	 */
	private String theString;

	public W3cXmlDocumentViewImpl() {
		super();
	}

	/**
	 * Returns true when the view recursively modifies its children when
	 * changing its modified attribute
	 */
	public boolean areChildrenModifiedOnChange() {
		return true;
	}

	/**
	 * Returns false: when the view calls modification management methods on its
	 * parents
	 */
	public boolean areParentsModifiedOnChange() {
		return false;
	}

	/**
	 * Return the document of the view.
	 */
	public Document getDocument() {
		// Created lazily on the first call when no document has been set.
		if (document == null) {
			document = new DocumentImpl();

		}
		return document;
	}

	/**
	 * Return the node of the view.
	 */
	public Node getDomNode() {
		SchemaObject aSchemaObject;
		// Returns null when the node is absent or not a NodeImpl, when the view has no schema
		// object, or when no shared document has been set.
		if (!(domNode instanceof NodeImpl)) {
			return null;
		} else if (domNode != null && (aSchemaObject = getSchemaObject()) != null) {
			// store the schema object as the user data of the node
			if (document != null) {

				((NodeImpl) domNode).setUserData(aSchemaObject);
			} else
				return null;
		} else
			return null;
		return domNode;
	}

	/**
	 * Return the String of the view.
	 */
	public String getXmlString() {
		// Serialized once and then reused until setModified or setTheString changes the cache.
		if (theString == null) {
			theString = toXMLString();
		}
		return theString;
	}

	/**
	 * Remove the node of the view.
	 */
	public void removeFromParent() {
		// Does nothing when getDomNode returns null, which includes the case where no shared
		// document has been set.
		Node aNode = getDomNode();

		if (aNode != null) {
			Node aParent = aNode.getParentNode();
			if (aParent != null)
				aParent.removeChild(aNode);
		}
	}

	/**
	 * Set the document of the view.
	 * @param adoc org.w3c.dom.Document, the document
	 */

	public void setDocument(Document adoc) {
		document = adoc;
	}

	/**
	 * Set the node of the view.
	 * @param amNode org.w3c.dom.Node, the node
	 */
	public void setDomNode(Node amNode) {
		// When the old node is still in a tree, the new node takes its place in the same parent. A
		// detached old node is simply dropped.
		if ((domNode != null) && (domNode.getParentNode() != null)) // the node is still connected to the document tree
			domNode.getParentNode().replaceChild(amNode, domNode);
		domNode = amNode;
	}

	/**
	 * Sets the state of this view of a component as modified.
	 * 
	 * @param b
	 *            The new Boolean value for the modified attribute
	 */
	public void setModified(boolean b) {
		super.setModified(b);
		// Drops the cached string so that getXmlString serializes again after a change.
		theString = null;
	}

	/**
	 * Set the String of the view.
	 * @param aString The string
	 */
	public void setTheString(String aString) {
		theString = aString;
	}

	/**
	 * Returns a String built base on this Node.
	 * @return A String with the XML code for this view
	 */
	public String toXMLString() {
		try {
			Node viewDomNode = getDomNode();
			Object ud = null;
			if (viewDomNode instanceof NodeImpl)
				ud = ((NodeImpl) viewDomNode).getUserData();
			// The node is deep-copied into a fresh document, so serialization never detaches or
			// changes the view's own node.
			DocumentImpl document = new DocumentImpl();
			Node newNode = document.importNode(viewDomNode, true);
			document.appendChild(newNode);
			// The copy is given the source node's user data, so it carries the same schema object.
			if (ud != null && newNode instanceof NodeImpl)
				((NodeImpl) newNode).setUserData(ud);

			StringWriter sw = new StringWriter();

			OutputFormat of = new OutputFormat(
				document);
			// Output has no XML declaration and no added whitespace, so the string holds only the
			// node's markup.
			of.setOmitXMLDeclaration(true);
			of.setIndenting(false);
			XMLSerializer serializer = new XMLSerializer(
				sw, of);
			serializer.serialize(document);

			return sw.toString();

		} catch (Exception e) {
			// Any failure returns null in place of XML, so getXmlString caches nothing and
			// serializes again on the next call.
			return null;
		}
	}
}
