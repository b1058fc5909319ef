/*
 * Provides static DOM helpers for the XACL code: finding direct children by name, building an
 * XPath that locates a given element or attribute, collecting text, importing nodes into another
 * document, and serializing elements or documents with the Xerces serializer. The helpers keep no
 * state. makeXPath recurses up through parent elements until it reaches the document.
 * Element2String decodes the bytes from Element2ByteArray with the same encoding it defaulted to.
 */
package com.ibm.xml.policy.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Vector;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility Class for XACL.
 */

public class Util {

	/**
	 * Returns "" for a null or empty array; for {"a","b","c"} the loop adds the separator after
	 * every item but the last, giving "a, b, c".
	 */
	public static String makeList(String[] item) {
		if (item == null)
			return "";
		if (item.length == 0)
			return "";

		String ret = "";
		for (int i = 0; i < item.length; i++) {
			ret += item[i];
			if (i != (item.length - 1))
				ret += ", ";
		}
		return ret;
	} // makeList

	/**
	 * Translate a qulified name into a local name by removing prefix from it.
	 *
	 * @param name a qualified name
	 * @return a local name
	 */
	public static String removePrefix(String name) {
		// Splits at the first colon only, so "x:y:z" yields "y:z"; a name with no colon comes back
		// unchanged.
		int i = name.indexOf(":");
		if (i == -1)
			return name;
		else
			return name.substring(i + 1, name.length());
	}

	/**
	 * Builds an absolute path by recursing to the root element. Non-namespaced elements get a
	 * plain step, while namespaced ones use local-name() and namespace-uri() predicates so no
	 * prefix binding is needed. A positional index is added only when there are several same-named
	 * siblings. Other node types print a warning and return null.
	 */
	public static String makeXPath(Node node) {
		String ret = "";

		switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element me = (Element) node;
				String min = removePrefix(me.getTagName());
				String namespaceUri = me.getNamespaceURI();
				Node pnode = me.getParentNode();

				// The root element's parent is the document node, which ends the recursion.
				if (pnode.getNodeType() == Node.DOCUMENT_NODE) {
					if (namespaceUri == null || namespaceUri.equals("")) {
						ret = "/" + min;
					} else {
						ret =	"/*[local-name()=\"" + min + "\"]" +
							"[namespace-uri()=\"" + namespaceUri + "\"]";
					}
				} else {
					Element parent = (Element) pnode;
					int countSibling = 1;
					NodeList siblingList;
					if (namespaceUri == null || namespaceUri.equals("")) {
						siblingList = parent.getElementsByTagName(min);
					} else {
						siblingList = parent.getElementsByTagNameNS(namespaceUri, min);
					}
					int nSibling = 0;

					// The lookup returns all descendants, so matches under another parent are
					// skipped; for the second of three same-named children, nSibling ends at 3 and
					// countSibling at 2, giving "[2]".
					for (int i = 0; i < siblingList.getLength(); i++) {
						if (siblingList.item(i).getParentNode() == parent) {
							nSibling++;
							if (siblingList.item(i) == me)
								countSibling = nSibling;
						}
					}

					if (namespaceUri == null || namespaceUri.equals("")) {
						ret = makeXPath(parent) + "/" + min;
					} else {
						ret = makeXPath(parent) + "/" + "*[local-name()=\"" + min + "\"][namespace-uri()=\""
							+ namespaceUri + "\"]";
					}

					// A lone child gets no index, so the step reads /a/b rather than /a/b[1].
					if (nSibling > 1) {
						ret += "[" + countSibling + "]";
					}
				}
			break;

			case Node.ATTRIBUTE_NODE:
				Attr atr = (Attr)node;
				Element parent = atr.getOwnerElement();
				// Namespace declarations become namespace-axis steps: "xmlns:p" becomes
				// namespace::p, and the default "xmlns" binds the empty prefix, so it is selected
				// with *[name()=""].
				if (atr.getName().startsWith("xmlns:") || atr.getName().equals("xmlns")) {
					ret = makeXPath(parent) + "/namespace::"
						+ (atr.getName().equals("xmlns") ? "*[name()=\"\"]" : removePrefix(atr.getName()));
				} else {
					ret = makeXPath(parent) + "/@" + atr.getName();
				}
			break;
				
			default:
				System.out.println("Warning: You tried to make XPath for a node which is neither an element nor an attribute.");
				return null;
		} // switch

		return ret;
	} // makeXPath

	/**
	 * Find the specified token and replace it by a string.
	 */
	public static String replace(String body, char token, String replacement) {
		// Returns body itself when the token is absent; otherwise it builds a new string char by
		// char, so an empty replacement deletes every occurrence.
		String ret = "";

		if (body.indexOf(token) < 0)
			return body;

		for (int i = 0; i < body.length(); i++) {
			char ch = body.charAt(i);
			if (ch == token) {
				ret += replacement;
			} else
				ret += ch;
		}
		return ret;
	}

	/**
	 * Concatenate the text children of an Element into a String.
	 */
	public static String getTextNodeValue(Element e) {
		String ret = "";
		NodeList list = e.getChildNodes();

		// Only direct TEXT_NODE children count, so text inside nested elements, comments and CDATA
		// sections is left out.
		for (int i = 0; i < list.getLength(); i++) {
			Node cur = list.item(i);
			if (cur.getNodeType() == Node.TEXT_NODE)
				ret += list.item(i).getNodeValue();
		}

		// Newlines are deleted rather than turned into spaces, and trim then strips outer
		// whitespace, so "\n  abc\n" becomes "abc" and "a\nb" becomes "ab".
		ret = replace(ret, '\n', "");
		return ret.trim();
	}

	/**
	 * Convert an array of Nodes into a String.
	 */
	public static String getText(Node[] nodes) {
		// Applies the same newline removal and trimming as getTextNodeValue to the given nodes'
		// values, in array order.
		String ret = "";
		for (int i = 0; i < nodes.length; i++) {
			ret += nodes[i].getNodeValue();
		}
		ret = replace(ret, '\n', "");
		return ret.trim();
	}

	/**
	 * Clones a Node and makes importNode on the given document.
	 */
	public static Node clone(Document doc, Node src) {
		// Deep import: the copy and all its descendants belong to doc and have no parent until the
		// caller appends the copy.
		return doc.importNode(src, true);
	}

	/**
	 * Convert an Element to a ByteArray.
	 *
	 * @throws IOException
	 */
	public static byte[] Element2ByteArray(Element n, String doctypeName, String systemID,
						String encoding, boolean xmlDecl, boolean doctypeDecl, boolean spaceRetain)
		throws IOException {

		// A null or empty encoding becomes UTF-8; the MIME name goes into the output format, and
		// MIME2Java's Java charset name drives the writer.
		if (encoding == null || encoding.equals("")) {
			encoding = "UTF-8";
		}

		String javaEncoding = org.apache.xerces.readers.MIME2Java.convert(encoding);

		ByteArrayOutputStream bytearrayoutput = new ByteArrayOutputStream();
		OutputStreamWriter outputwriter = new OutputStreamWriter(bytearrayoutput, javaEncoding);
		OutputFormat of = new OutputFormat();
		of.setDoctype(doctypeName, systemID);
		of.setEncoding(encoding);
		// The flags are inverted because OutputFormat takes settings to omit the declaration and
		// doctype.
		of.setOmitXMLDeclaration(!xmlDecl);
		of.setOmitDocumentType(!doctypeDecl);
		of.setPreserveSpace(spaceRetain);
		XMLSerializer serializer = new XMLSerializer(outputwriter, of);
		serializer.serialize(n);

		// Flushing before toByteArray pushes characters still buffered in the writer into the byte
		// stream; closing a ByteArrayOutputStream keeps its contents readable.
		outputwriter.flush();
		bytearrayoutput.flush();
		outputwriter.close();
		bytearrayoutput.close();

		return bytearrayoutput.toByteArray();
	}

	/**
	 * Convert a Document to a ByteArray.
	 *
	 * @throws IOException
	 */
	public static byte[] Document2ByteArray(Document n, String doctypeName, String systemID,
						 String encoding, boolean xmlDecl, boolean doctypeDecl, boolean spaceRetain)
		throws IOException {

		// Same steps as Element2ByteArray, applied to a whole document.
		if (encoding == null || encoding.equals("")) {
			encoding = "UTF-8";
		}

		String javaEncoding = org.apache.xerces.readers.MIME2Java.convert(encoding);

		ByteArrayOutputStream bytearrayoutput = new ByteArrayOutputStream();
		OutputStreamWriter outputwriter = new OutputStreamWriter(bytearrayoutput, javaEncoding);
		OutputFormat of = new OutputFormat();
		of.setDoctype(doctypeName, systemID);
		of.setEncoding(encoding);
		of.setOmitXMLDeclaration(!xmlDecl);
		of.setOmitDocumentType(!doctypeDecl);
		of.setPreserveSpace(spaceRetain);

		XMLSerializer serializer = new XMLSerializer(outputwriter, of);
		serializer.serialize(n);

		outputwriter.flush();
		bytearrayoutput.flush();
		outputwriter.close();
		bytearrayoutput.close();

		return bytearrayoutput.toByteArray();
	}

	/**
	 * Convert an Element to a String.
	 *
	 * @throws IOException
	 */
	public static String Element2String(Element e, String doctypeName, String systemID,
						String encoding, boolean xmlDecl, boolean doctypeDecl, boolean spaceRetain)
		throws IOException {

		// Element2ByteArray defaults only its own copy of the argument, so the default is repeated
		// here to decode with the same charset that wrote the bytes.
		byte[] bytearray = Element2ByteArray(e, doctypeName, systemID, encoding, xmlDecl, doctypeDecl, spaceRetain);

		if (encoding == null || encoding.equals("")) {
			encoding = "UTF-8";
		}

		String javaEncoding = org.apache.xerces.readers.MIME2Java.convert(encoding);
		return new String(bytearray, javaEncoding);
	}

	/**
	 * Porvides a wrapper to getElementsByTagNameNS() to remove elements which are
	 * in a lower level in the tree.
	 */
	public static Vector getElementsByTagNameNS(Element e, String ns, String tag) {
		// Keeps only matches whose parent is e, in document order, turning a descendant search
		// into a direct-child search; the Vector is empty when none match.
		Vector vector = new Vector();
		NodeList list = (NodeList)(e.getElementsByTagNameNS(ns, tag));

		int cSize = list.getLength();
		for (int n = 0; n < cSize; n++)
			if (list.item(n).getParentNode() == e)
				vector.addElement(list.item(n));

		return vector;
	}

	/**
	 * Provides a wrapper to getElementsByTagName() to remove elements which are
	 * in a lower level in the tree.
	 */
	public static Vector getElementsByTagName(Element e, String tag) {
		// Same filtering; DOM matches tag against the full tag name, prefix included.
		Vector vector = new Vector();
		NodeList list = (NodeList)e.getElementsByTagName(tag);

		int cSize = list.getLength();
		for (int n = 0; n < cSize; n++)
			if (list.item(n).getParentNode() == e)
				vector.addElement(list.item(n));

		return vector;
	}
}
