/*
 * Static DOM and string helpers used by the policy classes. They cover joining and character
 * replacement, collecting namespaced child elements, building a positional XPath that locates an
 * element from the document root, reading text content, matching role lists, and serializing a DOM
 * tree with the Xerces serializer. makeXPath calls itself for each ancestor, and text reading
 * relies on replace to drop newlines. Element2String serializes through Element2ByteArray and then
 * decodes with the same encoding mapping, so the bytes and the string agree.
 */
package com.ibm.xml.policy.util;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
	A collection of misc. utility functions
*/
public class Util
{
	/**
	 * Joins the entries with ", " and puts no separator after the last one, so {"a","b","c"} gives
	 * "a, b, c"; null and empty arrays both give "".
	 */
	public static String makeList(String[] in) {
		if(in == null) return "";
		if(in.length == 0) return "";
		String list = "" ;
		int i = 0 ;
		for (i = 0 ; i < in.length ; i++ ) {
			list += in[i] ;
			if (i != (in.length - 1)) list += ", ";
		}
		return list ;
	}

	public static String removePrefix(String n) {
		// Only the first colon counts, so "x:rule" gives "rule"; a name with no colon is returned
		// unchanged.
		int index = n.indexOf(":");
		if (index == -1) return n;
		else return n.substring(index + 1, n.length());
	}

	/**
	 * Builds an absolute path by recursing up the parents until the parent is the document node.
	 * Namespaced elements are matched by local-name() and namespace-uri() predicates instead of a
	 * prefix.
	 */
	public static String makeXPath(Element e) throws SAXException {
		String xpath = "";
		String tagname = removePrefix(e.getTagName());
		String ns = e.getNamespaceURI();
		Node parent = e.getParentNode();
		if (parent.getNodeType() == Node.DOCUMENT_NODE)
			if (ns != null && !ns.equals(""))
				return "/*[local-name()=\"" + tagname + "\"][namespace-uri()=\"" + ns + "\"]";
			else
				return "/" + tagname;
		Element parent_elem = (Element)parent;
		NodeList nl;
		// getElementsByTagName and getElementsByTagNameNS return all descendants, not just
		// children, so the loop below keeps only direct children of the parent.
		if (ns != null && !ns.equals("")) 
			nl = parent_elem.getElementsByTagNameNS(ns, tagname);
		else
			nl = parent_elem.getElementsByTagName(tagname);

		if (nl.getLength() == 0) {
			System.out.println("Failed to make an XPath of " + e.toString());
			throw new SAXException("XACL-specific exception: Failed to interpret an XPathExpression in Util.makeXPath.");
		}
		// idx is e's 1-based position among same-named siblings in document order. For example, if
		// e is the second of three "item" children, cnt ends at 3 and idx at 2, giving
		// ".../item[2]".
		int idx = 1, cnt = 0;
		for (int i = 0 ; i < nl.getLength() ; i++) {
			if (nl.item(i).getParentNode() != parent_elem) continue;
			if (nl.item(i) == e) idx = cnt + 1;
			cnt++;
		}

		if (ns != null && !ns.equals("")) 
			xpath = makeXPath(parent_elem) + "/*[local-name()=\"" + tagname + "\"][namespace-uri()=\"" + ns + "\"]";
		else
			xpath = makeXPath(parent_elem) + "/" + tagname;

		// The position predicate is added only when the name is shared by more than one sibling;
		// an only child gets no index.
		if (cnt > 1) 
			xpath += "[" + idx + "]";
		return xpath;
	}

	public static Element[] getChildElementsByTagName(Element e,
							  String namespace, String tag_name) {
		NodeList t1, t2;
		// t2 is consulted only for the warning below: matches that exist by plain name but not
		// under the namespace mean the elements lack the expected namespace.
		t1 = e.getElementsByTagNameNS(namespace, tag_name);
		t2 = e.getElementsByTagName(tag_name);
		if(t1.getLength() == 0 && t2.getLength() > 0)
		System.out.println("There are XACL elements that do NOT have any associated namespace. In that sense, your XML documents MAY be INVALID.");
		// The first pass counts direct children so the array can be sized exactly; the second pass
		// fills it in the same document order.
		int cnt = 0;
		for(int i = 0 ; i < t1.getLength() ; i++)
		if(e == t1.item(i).getParentNode())
			cnt++;
		Element[] ret = new Element[cnt];
		int idx = 0;
		for(int i = 0 ; i < t1.getLength() ; i++)
		if(e == t1.item(i).getParentNode()) {
			ret[idx] = (Element)t1.item(i);
			idx++;
		}
		return ret;
	}

	public static String replace(String source, char c, String rep) {
		int i ;
		String ret = "" ;
		// When the character is absent, the source is returned as is; otherwise each occurrence is
		// swapped for rep. For example, replace("a\nb", '\n', "") gives "ab".
		if ( source.indexOf(c) < 0 ) return source ;
		else {
			for ( i = 0 ; i < source.length() ; i++) {
				if (source.charAt(i) == c ) {
					ret += rep ;
				}
				else ret += source.charAt(i) ;
			}
		}
		return ret ;
	}

	public static String getAttribute(Element e, String name) {
		return e.getAttribute(name);
	}

	/**
	   Get the text node value of the element.

	   <p>Only the direct text node children are concatenated;
	   newlines are removed and the result is trimmed.
	*/
	public static String getTextNodeValue(Element e) {
		// CDATA sections have their own node type, so only plain text children are joined here.
		NodeList nl = e.getChildNodes();
		String nodevalue = "";
		for (int i = 0 ; i < nl.getLength() ; i++) 
			if(nl.item(i).getNodeType() == Node.TEXT_NODE) 
				nodevalue += nl.item(i).getNodeValue();
		nodevalue = replace(nodevalue, (char)10, "");
		return nodevalue.trim();
	}

	public static String getText(Node[] in) {
		String out = "" ;
		int i = 0 ;
		// Values of all the given nodes are concatenated in array order, then newlines are dropped
		// and the result is trimmed, the same as getTextNodeValue.
		for (i=0; i<in.length;i++) out += in[i].getNodeValue();
		out = replace(out, (char)10, "");
		return out.trim() ;
	}

	/**
	 *	Imports a deep copy of the node into the given document.
	 */
	public static Node clone(Document creator_doc, Node n) {
		return creator_doc.importNode(n, true);
	}
	
	public static boolean roleCheck(String[] passed_roles, String[] policy_roles) {
		int i , j ;
		// A null policy list imposes no restriction and yields true; otherwise the result is true
		// only if some passed role equals some policy role. For example, {"a","b"} against {"b"}
		// gives true, and any roles against an empty policy array give false.
		if(policy_roles == null) return true;
		else if(policy_roles != null && passed_roles == null) return false;
		else if(passed_roles == null || passed_roles == null) return false;
		for(i = 0 ; i < passed_roles.length ; i++)
			for(j = 0 ; j < policy_roles.length ; j++)
				if(passed_roles[i].equals(policy_roles[j])) return true;
		return false;
	}

	public static byte[] Element2ByteArray(Element e, String doctypePublic, String doctypeSystem, String encoding, boolean xmlDeclaration, boolean doctypeEof, boolean spaceAutoAdjust) throws java.io.IOException{
		// The MIME-style name is passed to OutputFormat for the XML declaration, while the
		// converted Java charset name drives the writer that produces the bytes.
		if (encoding==null || encoding.equals("")) encoding = "UTF-8";
		String javaEncoding = org.apache.xerces.readers.MIME2Java.convert(encoding);

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		OutputStreamWriter writer = new OutputStreamWriter(os, javaEncoding);
		org.apache.xml.serialize.OutputFormat format = new org.apache.xml.serialize.OutputFormat();
		format.setDoctype(doctypePublic, doctypeSystem);
		format.setEncoding(encoding);
		// The flags are positive switches, so they are negated for the omit-style setters:
		// xmlDeclaration true writes the declaration and doctypeEof true writes the document type.
		format.setOmitXMLDeclaration(!xmlDeclaration);
		format.setOmitDocumentType(!doctypeEof);
		format.setPreserveSpace(spaceAutoAdjust);
		org.apache.xml.serialize.XMLSerializer ser = new org.apache.xml.serialize.XMLSerializer(writer, format);
		ser.serialize(e);
		// The writer must be flushed before toByteArray is read, or buffered characters would be
		// missing from the result.
		writer.flush();
		os.flush();
		writer.close();
		os.close();
		return os.toByteArray();
	}

	/**
	 * Same as Element2ByteArray except that the whole document is serialized.
	 */
	public static byte[] Document2ByteArray(Document doc, String doctypePublic, String doctypeSystem, String encoding, boolean xmlDeclaration, boolean doctypeEof, boolean spaceAutoAdjust) throws java.io.IOException{
		if (encoding==null || encoding.equals("")) encoding = "UTF-8";
		String javaEncoding = org.apache.xerces.readers.MIME2Java.convert(encoding);

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		OutputStreamWriter writer = new OutputStreamWriter(os, javaEncoding);
		org.apache.xml.serialize.OutputFormat format = new org.apache.xml.serialize.OutputFormat();
		format.setDoctype(doctypePublic, doctypeSystem);
		format.setEncoding(encoding);
		format.setOmitXMLDeclaration(!xmlDeclaration);
		format.setOmitDocumentType(!doctypeEof);
		format.setPreserveSpace(spaceAutoAdjust);
		org.apache.xml.serialize.XMLSerializer ser = new org.apache.xml.serialize.XMLSerializer(writer, format);
		ser.serialize(doc);
		writer.flush();
		os.flush();
		writer.close();
		os.close();
		return os.toByteArray();
	}

	public static String Element2String(Element e, String doctypePublic, String doctypeSystem, String encoding, boolean xmlDeclaration, boolean doctypeEof, boolean spaceAutoAdjust) throws java.io.IOException{
		byte[] b = Util.Element2ByteArray(e, doctypePublic, doctypeSystem, encoding, xmlDeclaration, doctypeEof, spaceAutoAdjust);
		// The encoding is defaulted and converted again so that the bytes are decoded with the
		// same charset they were written in.
		if (encoding==null || encoding.equals("")) encoding = "UTF-8";
		String javaEncoding = org.apache.xerces.readers.MIME2Java.convert(encoding);
		return new String(b, javaEncoding);
	}
};
