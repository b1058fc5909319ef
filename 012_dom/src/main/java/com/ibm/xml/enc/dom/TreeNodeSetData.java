/*
 * Presents a DOM subtree as a flat, document-ordered node set that is built on the first
 * iterator() call and then cached. toList seeds a map of namespace declarations through
 * TransformUtil.initializeDecls and makes sure the xml prefix is bound. nodeToList then walks the
 * tree recursively and emits each element, then its declarations as attribute nodes, then its
 * other attributes, then its children. The omitted node and its whole subtree are skipped, and
 * comment nodes are kept only when the comments flag is set.
 */
package com.ibm.xml.enc.dom;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.xml.crypto.NodeSetData;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
  * Implementation of of <code>NodeSetData</code> which wrapps a DOM node
  * tree and provides <code>NodeSetData</code> porperty.
  *
  */
public class TreeNodeSetData implements NodeSetData {

    /**
     * NS_XMLNS is the namespace given to proxy declaration attributes. NS_XML is bound to
     * xmlns:xml when the seed map has no entry for it.
     */
    public static final String NS_XMLNS = "http://www.w3.org/2000/xmlns/";
    public static final String NS_XML   = "http://www.w3.org/XML/1998/namespace";

    Node top;
    boolean comments;
    Node omitted;
    /**
     * The list stays null until the first iterator() call and then holds the flattened nodes, so
     * later changes to top, comments or omitted have no effect.
     */
    List list;

    private Iterator iter = TransformUtil.EMPTY_ITERATOR;
    private boolean valid = true;

    TreeNodeSetData(Node top, boolean comments, Node omitted) {
	this.top = top;
	this.comments = comments;
	this.omitted = omitted;
	this.list = null;
    } 

    /* returns a root of the subtree */
    public Node getTopNode(){
	return top;
    }

    public boolean isWithComments(){
	return comments;
    }

    public Node getOmittedNode(){
	return omitted;
    }

    /**
     * Returns an <code>Iterator</code> over the set of nodes.
     *
     * @return an <code>Iterator</code> over the set of nodes.
     */
    public Iterator iterator(){
	// The walk runs once, and every later iterator shares the same list, so DOM edits made after
	// the first call are not reflected.
	if (list == null){
	    this.list = toList(top, comments, omitted);
	}
	return new ReadOnlyListIterator(list);
    }

    /*
     * Converts Node tree to Node List omitting the specified node.
     * Both Node tree and Node List share the nodes.
     * The node heirarchy is kept as it is except specified node.
     */
    static List toList(Node top, boolean comments, Node omitted){
	LinkedList list = new LinkedList();
	Map ancestorMap = TransformUtil.initializeDecls(top);

	if (ancestorMap.get("xmlns:xml") == null) {
	    ancestorMap.put("xmlns:xml", NS_XML);
	}

	nodeToList(ancestorMap, top, comments, omitted, list);
	return list;
    }

    private static void nodeToList(Map ancestorMap, Node top, boolean comments, Node omitted, List list){
	// This is an identity comparison, and returning before recursion drops the omitted node
	// together with all of its descendants.
	if (top == omitted) return;

	switch (top.getNodeType()){
	case Node.ELEMENT_NODE:
	{
	    list.add(top);
	    // The returned map is passed down to each child, so every child of this element sees the
	    // declarations in effect here.
	    Map newDecls = TransformUtil.putDecls(ancestorMap, top); 
	    
	    for (Iterator it = newDecls.keySet().iterator(); it.hasNext();){
		String prefix = (String)it.next();
		// The element's own declaration attribute is preferred; when it has none under that name,
		// a proxy Attr is built from the prefix and URI in newDecls, with this element as its
		// owner.
		Attr attr = ((Element) top).getAttributeNode(prefix);
		if (attr == null) {
		    attr = new TransformUtil.AttrProxy(top, top.getOwnerDocument(), NS_XMLNS, prefix,
			    (String)newDecls.get(prefix));
		}
		list.add(attr);
	    }
	    // add attributes except xmlns attributes
	    NamedNodeMap nodeMap = top.getAttributes();
	    for (int i=0;i<nodeMap.getLength();i++){ 
		Node attr = nodeMap.item(i);
		// Declarations are emitted only from newDecls above, so skipping them here keeps them from
		// being listed twice.
		if (!attr.getNodeName().equals("xmlns") && !attr.getNodeName().startsWith("xmlns:")) {
		    list.add(attr);
		}
	    }
	    for(Node child=top.getFirstChild();child!=null;child=child.getNextSibling()){
		nodeToList(newDecls, child, comments, omitted, list);
	    }
	    break;
	}
	case Node.COMMENT_NODE:

	    if (comments) {
		list.add(top);
	    }
	    break;

	case Node.ATTRIBUTE_NODE:
	case Node.TEXT_NODE:
	case Node.CDATA_SECTION_NODE:
	case Node.PROCESSING_INSTRUCTION_NODE:
	    list.add(top);
	    break;

	// A document node adds nothing itself; only its children are walked, with the unchanged map.
	case Node.DOCUMENT_NODE:

	    for (Node child=top.getFirstChild();child!=null;child=child.getNextSibling()){
		nodeToList(ancestorMap, child, comments, omitted, list);
	    }
	    break;

	// An entity reference is transparent in the same way: its expanded children are listed in its
	// place.
	case Node.ENTITY_REFERENCE_NODE:

	    for (Node child=top.getFirstChild();child!=null;child=child.getNextSibling()){
		nodeToList(ancestorMap, child, comments, omitted, list);
	    }
	    break;

	// Reaching one of these types aborts the whole conversion with an unchecked exception.
	case Node.ENTITY_NODE:
	case Node.DOCUMENT_FRAGMENT_NODE:
	case Node.NOTATION_NODE:
	    throw new RuntimeException("Internal Error: Invalid node type: " + top.getNodeType());

	// Other types, such as a document type node, are skipped silently.
	default:
	    break;
	}
    }      

    /**
     * The size is captured at construction, and each next() calls list.get(index); on a LinkedList
     * each of those calls walks the list, so a full pass costs quadratic time.
     */
    static class ReadOnlyListIterator implements Iterator { 
	private int current;
	private int size;
	private List list;
	
	ReadOnlyListIterator(List list){
	    this.list = list;
	    this.size = this.list.size();
	    this.current = 0;
	}
	
	public boolean hasNext() {
	    return current < size;
	}
	
	public Object next() throws NoSuchElementException{
	    if (current >= size) throw new NoSuchElementException("Current index=" + current);
	    return list.get(current++);
	}
	
	/**
	 * Removal is refused so that no caller can change the cached list that other iterators share.
	 */
	public void remove() throws UnsupportedOperationException{
	    throw new UnsupportedOperationException("remove() is not supported.");
	}

    }

}
