/*
 * Writes an exclusive-canonical form of a DOM node set by first flattening the set into a vector
 * and then walking that vector recursively. The NodeList entry point groups each run of attributes
 * with its owner into an XPathCanonicalizer.Attributes entry placed after the element.
 * makePertinentsList then records on each element's Attributes the namespace declarations that the
 * element and its descendants need, and only after that does the private serializeSubset write the
 * entries. Written entries are set to null in the shared vector, and a stack carries the nearest
 * written ancestor's Attributes down the recursion. The other overloads convert their input to a
 * node list, and the byte-array overloads encode the output as UTF-8.
 */
package com.ibm.dom.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

public class ExclusiveCanonicalizer {
  private static final boolean DEBUG = false;

  /**
   * Private, so the class is used only through its static methods.
   */
  private ExclusiveCanonicalizer() {}

  /**
   *  Canonicalize an arbitrary subset of a document according to
   *  the Exclusive Canonical XML specification.
   *
   * @param prefixList table of namespace prefixes, as built by
   *     <code>parsePrefixList</code>.
   * @param nodes the portion of the document to serialize
   * @param withComments serialize named nodes + any comments
   * @param wr the writer receiving the canonical form
   */
  static public void serializeSubset(Hashtable prefixList,
				     NodeList nodes,
				     boolean withComments,
				     Writer wr) throws IOException {
    // Builds a vector in list order in which every element is immediately followed by one
    // Attributes entry, which may be empty; for example [E, a1(E), a2(E), T] becomes [E,
    // Attributes(E,{a1,a2}), T].
    Vector nodeVector = new Vector(nodes.getLength());
    for (int i = 0; i < nodes.getLength(); ++i) {
      Node node = nodes.item(i);
      // An attribute that is not directly after its owner element starts an orphaned group: the
      // consecutive attributes sharing that owner become one Attributes entry with no element
      // entry before it.
      if (node.getNodeType() == node.ATTRIBUTE_NODE) {
        Node owner = ((Attr)node).getOwnerElement();
        Hashtable attributes = new Hashtable();
        for ( ; i < nodes.getLength(); ++i) {
          Node node2 = nodes.item(i);
          if ((node2.getNodeType() != node2.ATTRIBUTE_NODE) ||
              (owner != ((Attr)node2).getOwnerElement()))
            break;
          // The table is keyed by node name, so a later attribute with the same name replaces an
          // earlier one.
          attributes.put(node2.getNodeName(), node2);
        }        
        nodeVector.addElement(new XPathCanonicalizer.Attributes(owner, attributes));
        // The inner loop stopped on the first item outside the group; stepping back lets the outer
        // ++i land on that item instead of skipping it.
        --i;
      }
      else {
        nodeVector.addElement(node);
        if (node.getNodeType() == node.ELEMENT_NODE) {
          Hashtable attributes = new Hashtable();
          Node node2;
          // Attributes are gathered only when they start at the very next item and belong to this
          // element; otherwise the element still gets an empty Attributes entry.
          if (((i+1) < nodes.getLength()) &&
	      ((node2 = nodes.item(i+1)).getNodeType() == Node.ATTRIBUTE_NODE) &&
	      (((Attr) node2).getOwnerElement() == node)) {
	    ++i;
	    for (; i < nodes.getLength(); ++i) {
	      node2 = nodes.item(i);
	      if ((node2.getNodeType() != node2.ATTRIBUTE_NODE) ||
		  (node != ((Attr)node2).getOwnerElement()))
		break;
	      attributes.put(node2.getNodeName(), node2);
	    }
	    // An empty default-namespace declaration is dropped here; whether xmlns="" appears in the
	    // output is decided later, when the element is written.
	    if (attributes.containsKey("xmlns") &&
		(((Attr)attributes.get("xmlns")).getNodeValue().length() == 0))
	      attributes.remove("xmlns");
	    // Same step back as for orphaned groups.
	    --i;
          } // end if

          nodeVector.addElement(new XPathCanonicalizer.Attributes(node, attributes));
        } // end if
      } // end if
    }

    //  At this point, nodeVector holds the nodes in order,
    //  each element followed by its set of attributes

    //  Collect, for every element, the namespace
    //  declarations it needs

    for (int i = 0; i < nodeVector.size(); )
      i = makePertinentsList(nodeVector, i);

    // Every index is visited, but entries already written inside an enclosing element have been
    // set to null and return at once, so they are not written again.
    Stack stack = new Stack();
    for (int i = 0; i < nodeVector.size(); ++i) {
    serializeSubset(stack, prefixList, nodeVector, i, withComments, wr);}
  }

  /**
   * For a non-element entry this just returns i+1. For an element, whose Attributes entry sits at
   * i+1, it computes the pertinent declarations and returns the first index after the element's
   * descendants. For example, with [A, attrsA, B, attrsB, C, attrsC], where B is under A and C is
   * not, a call at 0 recurses for B at 2, and both calls return 4.
   */
  private static int makePertinentsList(Vector nodeVector, int i) {
    Object obj = nodeVector.elementAt(i);
    if (!(obj instanceof Element))
      return ++i;
    Element elem = (Element)obj;

    XPathCanonicalizer.Attributes attrs = (XPathCanonicalizer.Attributes)nodeVector.elementAt(++i);

    // A prefixed or namespaced element needs a declaration for its own prefix, or for the default
    // namespace when it is unprefixed. When its own attributes lack that declaration, a new xmlns
    // attribute is created carrying the element's namespace URI.
    if ((elem.getPrefix() != null) || (elem.getNamespaceURI() != null)) {
      String declName = (elem.getPrefix() == null) ? "xmlns" : "xmlns:" + elem.getPrefix();
      Attr declAttr = attrs.get(declName);
      if (declAttr == null) { // Inherited Namespace
	String XMLNS_NS = "http://www.w3.org/2000/xmlns/";
	declAttr = elem.getOwnerDocument().createAttributeNS(XMLNS_NS, declName);
	declAttr.setNodeValue(elem.getNamespaceURI());
      }
      attrs.addPertinents(declAttr);
    }

    //  Make list of attributes that the ancestor elements must provide

    for (Enumeration en = attrs.enum_(); en.hasMoreElements(); ) {
      Attr attr = (Attr)en.nextElement();
      // Attributes with a prefix other than xmlns likewise need their prefix declared; namespace
      // declarations themselves are skipped.
      if ((attr.getPrefix() != null) && (!attr.getPrefix().equals("xmlns"))) {
	String declName = "xmlns:" + attr.getPrefix();
        Attr declAttr = attrs.get(declName);
	if (declAttr == null) {
	  String XMLNS_NS = "http://www.w3.org/2000/xmlns/";
	  declAttr = elem.getOwnerDocument().createAttributeNS(XMLNS_NS, declName);
	  declAttr.setNodeValue(attr.getNamespaceURI());
	}
        attrs.addPertinents(declAttr);
      }
    }

    //  Now follow the descendant chain and add the
    //  declarations still needed by each descendant

    for (++i ; i < nodeVector.size(); ) {
      obj = nodeVector.elementAt(i);
      if (!(obj instanceof Element)) {
	++i;
	continue;
      }

      Element nextElem = (Element)obj;
      // The scan stops at the first following element that isAncestor does not place below elem;
      // non-element entries in between are passed over.
      if (!XPathCanonicalizer.isAncestor(nextElem, elem))
        break;

      XPathCanonicalizer.Attributes nextAttrs = (XPathCanonicalizer.Attributes)nodeVector.elementAt(++i);
      // Recursing from the descendant's own index fills in its pertinents first and returns the
      // index past its subtree, so this loop does not revisit the nested entries.
      i = makePertinentsList(nodeVector, i-1);

      // The descendant's pertinent declarations are offered to this element, subject to the check
      // against this element's own attributes.
      for (Enumeration en = nextAttrs.enumPertinents(); en.hasMoreElements(); ) {
        Attr pertinent = (Attr)en.nextElement();
	if (!attrs.contains(pertinent.getNodeName()) || attrs.get(pertinent.getNodeName()).getNodeValue().equals(pertinent.getNodeValue()))
          attrs.addPertinents(pertinent);
      }
    }

    // This is the index of the first entry outside elem's subtree, or the vector size.
    return i;
  }

  /**
   * Writes entry i and, for an element, every following entry in its subtree. The top of the stack
   * serves as the ancestor context for attribute output, and each entry written is set to null in
   * nodeVector.
   */
  private static void serializeSubset(Stack stack,
				      Hashtable prefixList,
				      Vector nodeVector,
				      int i,
				      boolean withComments,
				      Writer wr) throws IOException {
    Object obj = nodeVector.elementAt(i);
    if (obj == null)
      return;

    // The slot is cleared first, and the group is written with a null ancestor context.
    if (obj instanceof XPathCanonicalizer.Attributes) { // We're at an orphaned set of attributes
      nodeVector.setElementAt(null, i);
      ((XPathCanonicalizer.Attributes)obj).serialize(null, prefixList, wr);
      return;
    }

    Node node = (Node)obj;
    int type = node.getNodeType();
    if (type == Node.DOCUMENT_NODE)
    //
    //  Document roots should already
    //  have been removed
    //
    return;

    // Text, comments and other non-element nodes go to XPathCanonicalizer.serializeNode, with
    // withComments passed through.
    if (type != Node.ELEMENT_NODE) {
      XPathCanonicalizer.serializeNode(null, node, null, withComments,
      true, wr);
      return;
    }

    //  If we get here, we're dealing with an Element

    wr.write("<");
    wr.write(node.getNodeName());

    // Attributes of the enclosing element, if any
    XPathCanonicalizer.Attributes ancestorAttrs = stack.empty() ? null : (XPathCanonicalizer.Attributes)stack.peek();
    XPathCanonicalizer.Attributes attrs = null;
    // When an Attributes entry follows the element, it is consumed by advancing i and is cleared
    // after being written.
    if (((i+1) < nodeVector.size()) && !(nodeVector.elementAt(i+1) instanceof Node)) {
      attrs = (XPathCanonicalizer.Attributes)nodeVector.elementAt(++i);
      // If the nearest output ancestor left a non-empty default namespace in effect and this
      // unprefixed element declares none, undeclare it with xmlns="". Children of the document node
      // never get this.
      if (!attrs.contains("xmlns") && node.getPrefix() == null) { // No default namespace -- hack in xmlns=""
	Node parent = node.getParentNode();
	if ((parent.getNodeType() != Node.DOCUMENT_NODE) && (ancestorAttrs != null) && ancestorAttrs.rendersDefault())
	  wr.write(" xmlns=\"\"");
      }
      attrs.serialize(ancestorAttrs, prefixList, wr);
      nodeVector.setElementAt(null, i);
    } else {
      // Without an Attributes entry the same xmlns="" rule applies, checked only on the element's
      // prefix.
      Node parent = node.getParentNode();
      if ((parent.getNodeType() != Node.DOCUMENT_NODE) && (ancestorAttrs != null) && ancestorAttrs.rendersDefault() && node.getPrefix() == null)
	wr.write(" xmlns=\"\"");
    }

    wr.write(">");

    // This is pushed even when null, so the element's children see it as their nearest ancestor
    // context; it is popped before the closing tag.
    stack.push(attrs);
    // Children are written while the following non-null entries are descendants according to
    // isAncestor. Each recursive call clears the child's Attributes entry and subtree, and this
    // loop clears the child's own slot, so skipped nulls mark work already done.
    while (i+1 < nodeVector.size()) {
      if (nodeVector.elementAt(i+1) == null) {
	++i;
	continue;
      }
      if (!XPathCanonicalizer.isAncestor(nodeVector.elementAt(i+1), node))
	break;
      serializeSubset(stack, prefixList, nodeVector, i+1, withComments, wr);
      nodeVector.setElementAt(null, ++i);
    }

    stack.pop();
    wr.write("</");
    wr.write(node.getNodeName());
    wr.write(">");
  }

  static public void serializeAll(Hashtable prefixList,
				  Document doc,
				  boolean withComments,
				  Writer wr) throws IOException {
    // The whole document becomes a node set through XPathCanonicalizer.toNodeset before
    // canonicalization.
    serializeSubset(prefixList, XPathCanonicalizer.toNodeset(doc, null, true), withComments, wr);
  }

  static public void serializeSubset(Hashtable prefixList,
				     Node subset,
				     boolean withComments,
				     Writer wr) throws IOException {
    serializeSubset(prefixList, XPathCanonicalizer.toNodeset(subset, null, true), withComments, wr);
  }

  static public void serializeSubset(Hashtable prefixList,
				     NodeIterator subset,
				     boolean withComments,
				     Writer wr) throws IOException {
    // Drains the iterator into a list in iteration order, which leaves the iterator exhausted.
    XPathCanonicalizer.NodeListImpl list = new XPathCanonicalizer.NodeListImpl();
    Node node;
    while ((node = subset.nextNode()) != null)
      list.add(node);
    serializeSubset(prefixList, list, withComments, wr);
  }

  static public byte[] serializeAll(Hashtable prefixList,
				    Document doc,
				    boolean withComments) {
    try {
      // The writer encodes to UTF-8 in memory; closing it flushes buffered characters into the
      // byte array before it is read. An IOException is printed and rethrown unchecked.
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      Writer wr = new OutputStreamWriter(baos, "UTF-8");
      serializeAll(prefixList, doc, withComments, wr);
      wr.close();
      return baos.toByteArray();
    } catch (IOException ioe) {
      ioe.printStackTrace();
      throw new RuntimeException("Internal Error: " + ioe);
    }
  }

  static public byte[] serializeSubset(Hashtable prefixList,
				       Node subset,
				       boolean withComments) {
    try {
      // Same UTF-8 buffering and close-before-read as the whole-document variant.
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      Writer wr = new OutputStreamWriter(baos, "UTF-8");
      serializeSubset(prefixList, subset, withComments, wr);
      wr.close();
      return baos.toByteArray();
    } catch (IOException ioe) {
      ioe.printStackTrace();
      throw new RuntimeException("Internal Error: " + ioe);
    }
  }

  static public byte[] serializeSubset(Hashtable prefixList,
				       NodeIterator subset,
				       boolean withComments) {
    try {
      // Same UTF-8 buffering and close-before-read as the whole-document variant.
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      Writer wr = new OutputStreamWriter(baos, "UTF-8");
      serializeSubset(prefixList, subset, withComments, wr);
      wr.close();
      return baos.toByteArray();
    } catch (IOException ioe) {
      ioe.printStackTrace();
      throw new RuntimeException("Internal Error: " + ioe);
    }
  }

  static public byte[] serializeSubset(Hashtable prefixList,
				       NodeList subset,
				       boolean withComments) {
    try {
      // Same UTF-8 buffering and close-before-read as the whole-document variant.
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      Writer wr = new OutputStreamWriter(baos, "UTF-8");
      serializeSubset(prefixList, subset, withComments, wr);
      wr.close();
      return baos.toByteArray();
    } catch (IOException ioe) {
      ioe.printStackTrace();
      throw new RuntimeException("Internal Error: " + ioe);
    }
  }

  /**
   * Splits on commas without trimming and maps each piece to itself. For example, "a,b" gives
   * {a=a, b=b}, "a, b" keeps " b" with its space, and a trailing comma or an empty input adds an
   * empty piece.
   */
  static public Hashtable parsePrefixList(String csv) {
    Hashtable hash = new Hashtable();
    int bi = 0, ei;
    while ((ei = csv.indexOf(',', bi)) >= 0) {
      String prefix = csv.substring(bi, ei);
      hash.put(prefix, prefix);
      bi = ei+1;
    }
    String prefix = csv.substring(bi);
    hash.put(prefix, prefix);
    return hash;
  }
}
