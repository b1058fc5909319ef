/*
 * Static helpers for transforms over a live DOM tree. They wrap a tree as node-set data, read text
 * content and collect in-scope namespace declarations. fixTree adds every in-scope xmlns attribute
 * to each element and returns the attributes it added; cleanTree must later receive that same
 * vector to remove them. transform runs one Transform and copies octet output to a stream.
 * AttrProxy supplies an attribute bound to a chosen owner, and getAvailablePrefix chooses a prefix
 * free of clashes.
 */
package com.ibm.xml.enc.dom;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.xml.crypto.Data;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.NodeSetData;
import javax.xml.crypto.OctetStreamData;
import javax.xml.crypto.URIReferenceException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.TransformException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;
import org.w3c.dom.UserDataHandler;

/** Utility when transformation on current DOM mode
 * 
 */
public class TransformUtil{
	
	/**
	 * Only static members; no instances are made.
	 */
	private TransformUtil(){}
	
	public static final String PREFIX_XPATH2 = "xf";
	public static final String NS_XMLNS = "http://www.w3.org/2000/xmlns/";
	public static final String NS_XML = "http://www.w3.org/XML/1998/namespace";
	/**
	 * Shared empty iterator: hasNext is always false and next always throws, so sharing it between
	 * callers changes nothing.
	 */
	static final Iterator EMPTY_ITERATOR=new ListIterator(Collections.EMPTY_LIST);
	
	/**
	 * Wrap the tree under a node as a NodeSetData
	 * @param rootNode 
	 * @throws URIReferenceException 
	 */
	public static NodeSetData toNodeSet(Node rootNode, boolean comment) throws URIReferenceException{
		// A Document without a root element is rejected before wrapping; any other node is wrapped
		// as given.
		if(rootNode.getNodeType() == Node.DOCUMENT_NODE)
			if(((Document)rootNode).getDocumentElement()==null)
				throw new URIReferenceException("Invalid document: no root element.");
		return new TreeNodeSetData(rootNode, comment, null);
	}
	
	/**
	 * Get the string content of a node
	 * @param node
	 */
	public static String getStringValue(Node node)throws MarshalException {
		// A single text child is returned as is; a buffer is made only when a second text or CDATA
		// child appears. For example, "ab", a comment, then "cd" gives "abcd". Any element child
		// raises MarshalException, and no text gives "".
		StringBuffer sb = null;
		String s = null;
		Node n=DOMUtils.getFirstChild2(node);
		for (; n != null; n = DOMUtils.getNextSibling2(n)) {
			if ((n.getNodeType() == Node.CDATA_SECTION_NODE)
					|| (n.getNodeType() == Node.TEXT_NODE)) {
				if (s == null) {
					s = n.getNodeValue();
				} else {
					String nodeStr = n.getNodeValue();

					if (sb == null) {
						sb = new StringBuffer(s.length() + nodeStr.length());
						sb.append(s);
					}

					sb.append(nodeStr);
				}
			} else if ((n.getNodeType() == Node.COMMENT_NODE)
					|| (n.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE)) {
				//ignore
			} else {
				throw new MarshalException("Text is expected: " + n.getNodeName());
			}
		}

		if (sb != null) {
			return new String(sb);
		} else if (s != null) {
			return s;
		} else {
			return "";
		}	
	}
	
	/**
	  * Collects the namespace declarations in scope of a node,
	  * keyed by attribute name; the nearest declaration wins.
	  *
	  * @param setNode
	  */
	final static Map initializeDecls(Node setNode) {
		// Walks from the node up to the root, so the nearest declaration wins: inner xmlns:a="u1"
		// under outer xmlns:a="u2" keeps "u1". Keys are full attribute names such as "xmlns:a".
		Map decls=new HashMap();

		Node parent = setNode; // start node
		while(parent!=null){
			NamedNodeMap attrs = parent.getAttributes();
			int attrssize = (attrs == null) ? 0 : attrs.getLength();

			for (int i = 0; i < attrssize; i++) { // walk through attributes for xmlns:
				Node attr = attrs.item(i);
				String name = attr.getNodeName();
				if(name.startsWith("xmlns:") || name.equals("xmlns")) {
					if(!decls.containsKey(name))
						decls.put(name, attr.getNodeValue());
				}
			}

			// navigate to parent
			parent = parent.getParentNode();
		}
		// an empty default namespace means no default namespace
		if(decls.containsKey("xmlns")&&
		 "".equals((String)decls.get("xmlns")))
			decls.remove("xmlns");
		// return it
		return decls;
	}
	
	/**
	 * Copy-on-write: returns the caller's map unchanged when no attribute name starts with
	 * "xmlns". Otherwise it copies the map and applies the declarations from that attribute
	 * onward, so the parent's map is never altered.
	 */
	final static Map putDecls(Map decls, Node ele){
		// may keep same map in next round if no new Attr(XMLNS) defined
		NamedNodeMap attrs=ele.getAttributes();
		int len=attrs.getLength();
		if(0==len) return decls;
		Node at=null;
		String prefix=null;
		int i=0;
		for(; i<len; i++){
			at=attrs.item(i);
			prefix=at.getNodeName();
			if(prefix.startsWith("xmlns")) break;// found first namespace declaration
		}
		if(i==len) return decls;// not found
		
		// namespace declaration found
		decls=new HashMap(decls);///copy-on-write
		for(; ; ){// write into copy decls
			if(prefix.startsWith("xmlns:")){
				decls.put(prefix, at.getNodeValue());
			}else if( prefix.equals("xmlns")){
				// xmlns="" removes the inherited default namespace instead of storing an empty
				// value.
				if(!at.getNodeValue().equals(""))
				decls.put(prefix, at.getNodeValue());
				else decls.remove(prefix);
			}// all other attributes left alone
			// Ends once the last attribute has been applied.
			if(++i==len) return decls;
			at=attrs.item(i); prefix=at.getNodeName();
		} // for()
	}	// method putDecls()
	
	/**
	 * Collects the namespaces in scope of a node, keyed by prefix
	 * ("" for the default namespace); the nearest declaration wins.
	 */
	public final static Map makePrefixMap(Node setNode) {

		// Keys are prefixes, not attribute names: xmlns:ds gives key "ds" through getLocalName,
		// and xmlns gives "". The nearest declaration wins, as in initializeDecls.
		Map prefixMap = new HashMap();// <prefix,namespace>
		Node parent = setNode; // start node
		while(parent!=null){
			NamedNodeMap attrs = parent.getAttributes();
			int attrssize = (attrs == null) ? 0 : attrs.getLength();
			for (int i = 0; i < attrssize; i++) { // walk through attributes for xmlns:
				Node attr = attrs.item(i);
				String prefix = attr.getNodeName();
				String namespace = attr.getNodeValue();
				if(prefix.startsWith("xmlns:")){
					prefix=attr.getLocalName();
				}else if(prefix.equals("xmlns")){
					prefix = "";
				}else continue; //NOT XMLNS
				if(!prefixMap.containsKey(prefix))
					prefixMap.put(prefix,namespace);
			}
			// navigate to parent
			parent = parent.getParentNode();
		}
		if(prefixMap.containsKey("") &&
		 "".equals((String)prefixMap.get("")))// remove default namespace if "" in xmlns=""
			prefixMap.remove("");
		// return it
		return prefixMap;
	}
	
	/**
	 * Accepts only a Document, which is replaced by its root element, or an Element. The "xml"
	 * prefix is always seeded. The returned vector holds each added attribute, in order, for
	 * cleanTree.
	 */
	public static Vector fixTree(Node rootNode){
		if(rootNode.getNodeType() == Node.DOCUMENT_NODE){
			rootNode = ((Document)rootNode).getDocumentElement();
		}else if(rootNode.getNodeType() != Node.ELEMENT_NODE){
			throw new UnsupportedOperationException("Internal Error: fixTree() needs Document or Element");
		}
		
		Map decls=TransformUtil.initializeDecls(rootNode);
		// there is no default namespace, but we have to define prefix for the 'xml' namespace	
		decls.put("xmlns:xml", TransformUtil.NS_XML);//because xml namespace has to always be defined
		
		Vector added = new Vector();
		fixNode(rootNode, decls, added);	
		return added;
	}
	
	/**
	 * For each element, every in-scope declaration missing by name is added as a real xmlns
	 * attribute. The map is then copied and extended with the element's own declarations, so
	 * siblings never see each other's. An empty default declaration is not put in the map.
	 */
	private static void fixNode(Node node, Map decls,Vector added){
		if(node.getNodeType()==Node.ELEMENT_NODE){
			// add missing namespace declarations
			Iterator j=decls.keySet().iterator();
			Element el=(Element)node;
			while(j.hasNext()){
				String key=(String)j.next();
				if(el.getAttributeNode(key)==null){
					// add missing decl
					Attr at=el.getOwnerDocument().createAttributeNS(TransformUtil.NS_XMLNS, key);
					at.setNodeValue((String)decls.get(key));
					el.setAttributeNode(at);
					added.addElement(at);
				}
			}
			// clone namespace stack
			decls=new HashMap(decls);
			// add new declarations
			NamedNodeMap atts=el.getAttributes();
			for(int i=0; i<atts.getLength(); i++){
				// add namespace declarations to namespace stack
				Node d=atts.item(i);
				String key=d.getNodeName();
				if(key.equals("xmlns") || key.startsWith("xmlns:")){
					String value=d.getNodeValue();
					if(!key.equals("xmlns") || value.length()!=0)
						decls.put(key, value);
				}
			}
		}

		// Recurses only into element, entity-reference and document children; text, comments and
		// the like need no declarations.
		for(Node child=node.getFirstChild(); child!=null; child=child.getNextSibling()){
			switch(child.getNodeType()){
				case Node.ELEMENT_NODE:
				case Node.ENTITY_REFERENCE_NODE:
				case Node.DOCUMENT_NODE:
					fixNode(child, decls, added);
					break;
			}
		}
	}
	
	/**
	 * Removes in reverse order of addition and empties the vector. Attributes already detached,
	 * which have no owner, are only dropped from the vector.
	 */
	public static void cleanTree(Vector added){
		for(int i=added.size()-1; i>=0; i--){
			Attr a=(Attr)added.elementAt(i);
			Element el=a.getOwnerElement();
			if(el!=null) el.removeAttributeNode(a);
			added.removeElementAt(i);
		}
	}
	
	/**
	 * An attribute is tested through its owner element. The node itself counts as its own
	 * ancestor, and reaching the root without a match gives false.
	 */
	static boolean isAncestorOrSelf(Node descendant, Node ancestor){
		Node cur=descendant instanceof Attr ? ((Attr)descendant).getOwnerElement() : descendant;
		while(cur!=ancestor){
			cur=cur.getParentNode();
			if(cur==null) return false;
		}
		return true;
	}
	
	/**
	 * Prints one diagnostic line per node to standard error. The element case reads the parent's
	 * name, so the element must have a parent.
	 */
	static void dumpNode(Node node){
		Node parent;
		switch(node.getNodeType()){
			case Node.DOCUMENT_NODE:
				System.err.println("#document");
				break;
			case Node.ATTRIBUTE_NODE:
				System.err.println(node.getNodeName() + "='"
					+ node.getNodeValue() + "'; parent=" +
					((Attr)node).getOwnerElement().getNodeName());
				break;
			case Node.COMMENT_NODE:
				System.err.println("#comment '"
					+ node.getNodeValue().replace('\n', '*') + "'");
				break;
			case Node.ELEMENT_NODE:
				parent = node.getParentNode();
				System.err.println(node.getNodeName()
					+ "; ns='" + node.getNamespaceURI() + "'; parent=" +
					parent.getNodeName());
				if (parent.getNodeType() == Node.DOCUMENT_NODE) {
					System.err.println("   parent-parent=" + parent.getParentNode());

				}
				break;
			case Node.PROCESSING_INSTRUCTION_NODE:
				System.err.println("<?" + node.getNodeName() + "...?>");
				break;
			case Node.TEXT_NODE:
			case Node.CDATA_SECTION_NODE:
				System.err.println("#text '"
					+ node.getNodeValue().replace('\n', '*') + "'");
				break;
			default:
				System.err.println("#others: " + node.getNodeName());
				break;
			}

		}
	
	/**
	 * Iterates by index up to the size recorded at construction; remove is not supported.
	 */
	public static class ListIterator implements Iterator{
		List list;
		int iter, size;
		public ListIterator(List l){
			list=l; size=l.size(); iter=0;
		}
		
		public Object next() {
			if(iter>=size) throw new NoSuchElementException();
			return list.get(iter++);
		}

		public boolean hasNext() {
			return (iter<size);
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}

	}
	
	/**
	 * Octet output is copied into the stream in 2048-byte chunks, and null is returned. Any other
	 * output is returned unchanged, and the stream is not written. The input stream is closed even
	 * on failure, and IOException is wrapped.
	 */
	static Data transform(Transform t, Data data, XMLCryptoContext xc, OutputStream os)throws TransformException{
		if(os==null)
			throw new NullPointerException("OutputStream must not be null.");

		Data xformed=t.transform(data, xc);
		if(xformed instanceof OctetStreamData){
			try{
				InputStream in=((OctetStreamData)xformed).getOctetStream();
				try{
				int res;
				byte[] buf=new byte[2048];
				while( (res=in.read(buf))!=-1){
					os.write(buf,0,res);
				}
				}finally{
				in.close();
				}
			}catch (IOException ioe){
				throw new TransformException(ioe);
			}
			return null;
		}else
			return xformed;
	}

	/**
	 * An attribute created in the given document whose reported owner is the given element,
	 * although it is never attached to it. getSpecified and hasAttributes always return false; all
	 * other calls go to the real attribute.
	 */
	static class AttrProxy implements Attr{
		Attr real;
		Element owner;
		
		AttrProxy(Node ele, Document doc, String namespace, String localName, String value){
			real=doc.createAttributeNS(namespace, localName);
			real.setValue(value);
			owner=(Element)ele;
		}
	
		public Element getOwnerElement(){
			return owner;
		}
		
		public String getName(){
			return real.getName();
		}
		public boolean getSpecified(){
			return false;
		}
		public String getValue(){
			return real.getValue();
		}
		public void setValue(String s){
			real.setValue(s);
		}
		public Node appendChild(Node p1){
			return real.appendChild(p1);
		}
		public Node cloneNode(boolean p1){
			return real.cloneNode(p1);
		}
		public NamedNodeMap getAttributes(){
			return real.getAttributes();
		}
		public NodeList getChildNodes(){
			return real.getChildNodes();
		}
		public Node getFirstChild(){
			return real.getFirstChild();
		}
		public Node getLastChild(){
			return real.getLastChild();
		}
		public String getLocalName(){
			return real.getLocalName();
		}
		public String getNamespaceURI(){
			return real.getNamespaceURI();
		}
		public Node getNextSibling(){
			return real.getNextSibling();
		}
		public String getNodeName(){
			return real.getNodeName();
		}
		public short getNodeType(){
			return real.getNodeType();
		}
		public String getNodeValue(){
			return real.getNodeValue();
		}
		public Document getOwnerDocument(){
			return real.getOwnerDocument();
		}
		public Node getParentNode(){
			return real.getParentNode();
		}
		public String getPrefix(){
			return real.getPrefix();
		}
		public Node getPreviousSibling(){
			return real.getPreviousSibling();
		}
		public boolean hasAttributes(){
			return false;
		}
		public boolean hasChildNodes(){
			return real.hasChildNodes();
		}
		public Node insertBefore(Node p1, Node p2){
			return real.insertBefore(p1, p2);
		}
		public void normalize(){
			real.normalize();
		}
		public Node removeChild(Node p1){
			return real.removeChild(p1);
		}
		public Node replaceChild(Node p1, Node p2){
			return real.replaceChild(p1, p2);
		}
		public void setNodeValue(String s){
			real.setNodeValue(s);
		}
		public void setPrefix(String p){
			real.setPrefix(p);
		}
		public boolean isSupported(String f, String v){
			return real.isSupported(f, v);
		}
		
		// DOM Level 3 methods
		
		public boolean isId() {
			return real.isId();
		}

		public TypeInfo getSchemaTypeInfo() {
			return real.getSchemaTypeInfo();
		}

		public Object getUserData(String key) {
			return real.getUserData(key);
		}

		public Object setUserData(String key, Object data, UserDataHandler handler) {
			return real.setUserData(key, data, handler);
		}

		public Object getFeature(String feature, String version) {
			return real.getFeature(feature, version);
		}

		public boolean isEqualNode(Node arg) {
			return real.isEqualNode(arg);
		}

		public String lookupNamespaceURI(String prefix) {
			return real.lookupNamespaceURI(prefix);
		}

		public boolean isDefaultNamespace(String namespaceURI) {
			return real.isDefaultNamespace(namespaceURI);
		}

		public String lookupPrefix(String namespaceURI) {
			return real.lookupPrefix(namespaceURI);
		}

		public boolean isSameNode(Node other) {
			return real.isSameNode(other);
		}

		public void setTextContent(String textContent) {
			real.setTextContent(textContent);
		}

		public String getTextContent() {
			return real.getTextContent();
		}
		
		public short compareDocumentPosition(Node other) {
			return real.compareDocumentPosition(other);
		}
		public String getBaseURI() {
			return real.getBaseURI();
		}
	}
	// xpath2 new prefix

	public static String getAvailablePrefix(DOMCryptoContext xc, String namespace, String preferred, Map nsmap){
		// Tries the context's prefix for the namespace, then its default prefix, then "xf", "xf0",
		// "xf00" and so on. A context prefix is kept if absent from the map or already bound to
		// the same namespace; && binds tighter than ||. If "xf" and "xf0" are both in the map,
		// "xf00" results. The map must not be null.
		String alias;
		alias=(xc==null) ? null : xc.getNamespacePrefix(namespace, null);//our own table
		if(alias==null || nsmap.containsKey(alias) && !namespace.equals((String)nsmap.get(alias))){// missing or bound to another namespace
			alias=(xc==null) ? null : xc.getDefaultNamespacePrefix();//our own default
			if(alias==null || nsmap.containsKey(alias) && !namespace.equals((String)nsmap.get(alias))){
				// pick a prefix that does not clash with the used ones
				for(alias=TransformUtil.PREFIX_XPATH2; nsmap.containsKey(alias); alias+="0"); 
			}
		}
		return alias;
	}// getAvailablePrefix()

}
