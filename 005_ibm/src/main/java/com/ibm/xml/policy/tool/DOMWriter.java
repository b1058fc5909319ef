/*
 * Renders a DOM tree into a JXMLTextPane as colored XML text, sending each token to the pane with
 * its own color. The node-taking print method walks the tree recursively. A document node writes
 * the XML declaration and a DOCTYPE, then descends into the root element with "\n" as indent, and
 * each nested level adds two spaces. The canonical, pure, encoding and ID settings are read during
 * the walk, so they must be set before printing. With a null pane the tree is still walked but
 * nothing is written.
 */
package com.ibm.xml.policy.tool;

import java.awt.Color;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DOMWriter {

	/**
	 * Color used for element names, attribute names and synthesized xmlns names.
	 */
	private Color node_name_color = new Color ( 160, 0, 0 );

	/** Canonical output. */
	private boolean canonical;
	private boolean PURE = false;
	/**
	 * Cleared after non-empty text is printed so the enclosing closing tag follows that text
	 * directly, and set again when that closing tag is written.
	 */
	private boolean INDENT_NEXT = true;
	private String publicId = null;
	private String systemId = null;
	private String encoding = null;

	// print methods

	/** Normalizes the given string. */
	private String normalize(String s) {
		// Escapes markup characters one by one, and a null input yields "". Example: a<b&"c"
		// becomes a&lt;b&amp;&quot;c&quot;.
		StringBuffer str = new StringBuffer();

		int len = (s != null) ? s.length() : 0;
		for (int i = 0; i < len; i++) {
			char ch = s.charAt(i);
			switch (ch) {
				case '<': {
					str.append("&lt;");
					break;
				}
				case '>': {
					str.append("&gt;");
					break;
				}
				case '&': {
					str.append("&amp;");
					break;
				}
				case '"': {
					str.append("&quot;");
					break;
				}
				// When not canonical, CR and LF fall through to the default case and are kept as
				// is. In canonical mode '\n' becomes "&#10;" and '\r' becomes "&#13;".
				case '\r':
				case '\n': {
					if (canonical) {
						str.append("&#");
						str.append(Integer.toString(ch));
						str.append(';');
						break;
					}
				}
				default: {
					str.append(ch);
				}
			}
		}

		return str.toString();
	}

	public void print(JXMLTextPane jxml , Node node) {
		print(jxml, node,null);
	}

	/** Prints the specified node, recursively. */
	public void print(JXMLTextPane jxml , Node node, String indent) {

		// Null means a top-level call; the document case passes "\n", so every element and comment
		// starts on a new line.
		if (indent == null) {
			indent = "";
		}

		// is there anything to do?
		if (node == null)  return;

		// pure mode prints without indentation
		if (PURE)
			indent = "";

		int type = node.getNodeType();

		switch (type) {
			// document node
			case Node.DOCUMENT_NODE: {
				if(jxml != null){
					jxml.print("<?xml version=\"1.0\"", Color.blue);
					if(encoding != null)
						jxml.print(" encoding=\"" + encoding + '"', Color.blue);
					jxml.print("?>", Color.blue);
				}
				DocumentType dt = ((Document)node).getDoctype();
				if(dt != null) {
					if (jxml != null) {
						// When no ID was set, the doctype's name is stored in the field and is
						// reused by later prints with this writer.
						if (publicId == null)
							publicId = dt.getName();
						jxml.print("\n<!DOCTYPE " + publicId, Color.blue);
						if (systemId != null) {
							jxml.print(" SYSTEM " + "\"" + systemId + '"', Color.blue);
						}
						jxml.print(">", Color.blue);
					}
				} else {
					// Without a DOCTYPE in the tree, one is built from the root element name, so a
					// root named root yields <!DOCTYPE root>.
					Node child = ((Document)node).getDocumentElement();

					if (publicId == null && child != null)
						publicId = child.getNodeName();

					if(child != null && jxml != null) {
						jxml.print("\n<!DOCTYPE " + publicId, Color.blue);
						if (systemId != null) {
							jxml.print(" SYSTEM " + "\"" + systemId + '"', Color.blue);
						}

						jxml.print(">", Color.blue);
					}
				}
				print(jxml, ((Document)node).getDocumentElement(), "\n");
				break;
			}

			// element node
			case Node.ELEMENT_NODE: {
				if (jxml != null) {
					jxml.print(indent, Color.white);
					jxml.print("<", Color.blue);
					jxml.print(node.getNodeName(), node_name_color);
				}
				// Attributes are printed in name order, so the output does not depend on the map's
				// order.
				Attr attrs[] = sortAttributes(node.getAttributes());
				boolean xmlns = false;
				for (int i = 0; i < attrs.length; i++) {
					Attr attr = attrs[i];

					// An explicit xmlns attribute suppresses the namespace declaration synthesized
					// below.
					if(attr.getNodeName().equals("xmlns"))
						xmlns = true;

					if(jxml != null) {
						jxml.print(" ", Color.white);
						jxml.print(attr.getNodeName(), node_name_color);
						jxml.print("=\"", Color.blue);
						// For permission and xmlns attributes, the value "grant" is drawn green
						// and any other value red; all other attributes are drawn black.
						if(attr.getNodeName().equals("permission") || attr.getNodeName().equals("xmlns") ) {
							if(attr.getNodeValue().equals("grant"))
								jxml.print(normalize(attr.getNodeValue()), Color.green.darker());
							else if(attr.getNodeValue().equals("deny"))
								jxml.print(normalize(attr.getNodeValue()), Color.red);
							else
								jxml.print(normalize(attr.getNodeValue()), Color.red);
						}
						else
							jxml.print(normalize(attr.getNodeValue()), Color.black);
						jxml.print("\"", Color.blue);
					}
				}



				// Writes xmlns when the element's namespace differs from its parent's, treating a
				// non-element parent as having none. Example: a root in urn:x under the document
				// gets xmlns="urn:x", and a child also in urn:x gets nothing.
				if(!xmlns) {
					String child_uri = node.getNamespaceURI();
					Node parent = node.getParentNode();
					String parent_uri;
					if(parent.getNodeType() == Node.ELEMENT_NODE)
						parent_uri =parent.getNamespaceURI();
					else
						parent_uri = null;

					if( parent_uri != null || child_uri != null) {

				    // The first two tests catch every case where exactly one URI is null, so
				    // equals is reached only when both are non-null.
				    if((parent_uri == null && child_uri != null) ||
							(parent_uri != null && child_uri ==null) ||
							!parent_uri.equals(child_uri) ) {

							if(parent.getNodeType() == Node.DOCUMENT_NODE && child_uri == null)
								child_uri = null;

							// An empty namespace on the root element counts as none, so no
							// xmlns="" is written.
							if(parent.getNodeType() == Node.DOCUMENT_NODE && child_uri.equals(""))
								child_uri = null;

							if(child_uri != null){
								if(jxml != null) {
									jxml.print(" ", Color.white);
									jxml.print("xmlns", node_name_color);
									jxml.print("=\"", Color.blue);
									jxml.print(normalize(child_uri), Color.red);
									jxml.print("\"", Color.blue);
								}
							}
						}
					}
				}

				// Elements without children self-close; the closing tag for the others is written
				// after the switch.
				if (!node.hasChildNodes()) {
					if(jxml != null)
						jxml.print("/>", Color.blue);
				}
				else {
					if(jxml != null)
						jxml.print(">", Color.blue);

					NodeList children = node.getChildNodes();
					if (children != null) {
						int len = children.getLength();
						for (int i = 0; i < len; i++) {
							print(jxml, children.item(i), indent + "  ");
						}
					}
				}
				break;
			}

			// text node
			case Node.TEXT_NODE: {
				String text = node.getNodeValue();
				// Outside pure mode text is trimmed and escaped, so whitespace-only text between
				// elements disappears and layout comes only from the indent strings.
				if (!PURE)
					text = normalize(text.trim());
				if (text != null && !text.equals("")) {
					if(jxml != null)
						jxml.print(text, Color.black);
					if(jxml != null)
						INDENT_NEXT =false;
				}
				break;
			}

			// cdata section node
			case Node.CDATA_SECTION_NODE: {
				String cdata = node.getNodeValue();
				if (cdata != null && !cdata.equals("")) {
					if(jxml != null) {
						jxml.print(indent, Color.black);
						// CDATA content is written as is, without escaping.
						jxml.print("<![CDATA[" + cdata + "]]>", Color.black);
					}
				}
				break;
			}

			// entity reference node
			case Node.ENTITY_REFERENCE_NODE:{
				// Canonical mode replaces an entity reference with its expanded children;
				// otherwise it is written back as &name;.
				if (canonical) {
					NodeList children = node.getChildNodes();
					if (children != null) {
						int len = children.getLength();
						for (int i = 0; i < len; i++) {
							print(jxml, children.item(i), indent + "  ");
						}
					}
				}
				else {
					if(jxml != null) {
						jxml.print("&", Color.blue);
						jxml.print(node.getNodeName(), Color.blue);
						jxml.print(";", Color.blue);
					}
				}
				break;
			}

			// processing instruction node
			case Node.PROCESSING_INSTRUCTION_NODE: {
				String data = node.getNodeValue();
				if(jxml != null) {
					jxml.print(indent, Color.blue);
					jxml.print("<?", Color.blue);
					jxml.print(node.getNodeName(), Color.blue);
					if (data != null && data.length()> 0) {
						jxml.print(" ", Color.blue);
						jxml.print(data, Color.black);
					}
					jxml.print("?>", Color.blue);
				}

				break;
			}
			case Node.COMMENT_NODE:{
				if(jxml != null) {
					jxml.print(indent, Color.white);
					jxml.print("<!--\n", Color.blue);
					String comment = node.getNodeValue();
					if (comment != null && comment.length()> 0) {
						jxml.print(comment, Color.gray);
					}
					jxml.print("\n-->", Color.blue);
				}
				break;
			}
		}

		// Example: for <a><b/></a> at indent "\n", b is written after "\n  " and the closing tag
		// after "\n", but after text such as <a>hi the closing tag follows on the same line.
		if (type == Node.ELEMENT_NODE && node.hasChildNodes() && jxml != null) {
			if(INDENT_NEXT)
				jxml.print(indent, Color.white);
			else
				INDENT_NEXT = true;
			jxml.print("</", Color.blue);
			jxml.print(node.getNodeName(), node_name_color);
			jxml.print(">", Color.blue);
		}

	}

	/** Sets whether output is canonical. */
	public void setCanonical(boolean canonical) {
		Boolean oldv = this.canonical ? Boolean.TRUE : Boolean.FALSE;
		this.canonical = canonical;
		Boolean newv = this.canonical ? Boolean.TRUE : Boolean.FALSE;
	} // setCanonical(boolean)

	/**
	 * Null leaves the encoding attribute out of the XML declaration.
	 */
	public void setEncoding( String encoding)
	{
		this.encoding = encoding;
	}

	/**
	 * Leave null to have the document's doctype name or root element name used instead.
	 */
	public void setPublicId( String publicId)
	{
		this.publicId = publicId;
	}

	/**
	 * Null leaves the SYSTEM clause out of the DOCTYPE.
	 */
	public void setSystemId(String systemId)
	{
		this.systemId = systemId;
	}

	/**
	 * Pure mode drops all indentation and prints text nodes untrimmed and unescaped.
	 */
	public void setPure(boolean pure) {

		PURE = pure;
	}
	/** Returns a sorted list of attributes. */
	private Attr[] sortAttributes(NamedNodeMap attrs) {

		// A null map yields an empty array; the loops below run a selection sort by
		// String.compareTo order. Example: names z, a, m become a, z, m after the first pass and
		// a, m, z after the second.
		int len = (attrs != null) ? attrs.getLength() : 0;
		Attr array[] = new Attr[len];
		for (int i = 0; i < len; i++) {
			array[i] = (Attr)attrs.item(i);
		}
		for (int i = 0; i < len - 1; i++) {
			String name  = array[i].getNodeName();
			int    index = i;
			for (int j = i + 1; j < len; j++) {
				String curName = array[j].getNodeName();
				if (curName.compareTo(name) < 0) {
					name  = curName;
					index = j;
				}
			}
			if (index != i) {
				Attr temp    = array[i];
				array[i]     = array[index];
				array[index] = temp;
			}
		}

		return (array);

	} // sortAttributes(NamedNodeMap):Attr[]

}
