/*
 * Resolves namespace prefixes for XPath evaluation against a DOM node. The context node's in-scope
 * declarations are tried first; the map given to setNamespaceMap is the fallback. Debug tracing
 * runs only when the "xmlenc" option is on at class load.
 */
package com.ibm.xml.enc.dom;

import java.util.Collections;
import java.util.Map;

import org.apache.xml.utils.PrefixResolver;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class PrefixResolverImpl implements PrefixResolver{
	
	Node m_context;
	Map nsmap;
	private static Debug debug
		= Debug.getInstance(Debug.XMLENC);

	public PrefixResolverImpl(Node context){
		m_context = context;
	}
	public void setNamespaceMap(Map nsmap){
		this.nsmap = Collections.unmodifiableMap(nsmap);
	}
    
	/**
	 * Looks up the prefix from the stored context node first; the map is consulted only when the
	 * tree gives null. If setNamespaceMap was never called, the map lookup throws, and the catch
	 * returns null.
	 */
	public String getNamespaceForPrefix(String prefix) {

		String namespace = this.getNamespaceForPrefix(prefix, m_context);
		
		if(namespace ==null){
			try{
				namespace = (String)nsmap.get(prefix);
			}catch (RuntimeException re){
				namespace = null;
			}
		}
		
		if(debug!=null)
			debug.trace("PrefixResloverImpl", "getNamespaceForPrefix", "getNS:"
					+ namespace);
		
		return namespace;
	}

	
	public String getNamespaceForPrefix(String prefix, Node namespaceContext) {
		
		if(debug!=null)
			debug.trace("PrefixResloveImpl","getNamespaceForPrefix", "getNS for node "
				+ namespaceContext.getLocalName());

		Node parent = namespaceContext;
		String namespace = null;

		if (prefix.equals("xml")) {
			namespace = "http://www.w3.org/XML/1998/namespace";
		} else {
			int type;

			// Walks upward only through element and entity-reference ancestors, stopping at the
			// first match or at a document or other node.
			while ((null != parent) && (null == namespace)
					&& (((type = parent.getNodeType()) == Node.ELEMENT_NODE)
							|| (type == Node.ENTITY_REFERENCE_NODE))) {
				if (type == Node.ELEMENT_NODE) {
					// An element whose own qualified name uses the prefix answers at once with its
					// namespace URI; for example, prefix "ds" on element "ds:Signature".
					if (parent.getNodeName().indexOf(
							prefix + ":") == 0) {
						return parent.getNamespaceURI();
					} else {
						NamedNodeMap nnm = parent.getAttributes();

						for (int i = 0; i < nnm.getLength(); i++) {
							Node attr = nnm.item(i);
							String aname = attr.getNodeName();
							boolean isPrefix = aname.startsWith("xmlns:");

							// A plain "xmlns" attribute is treated as prefix "", so an empty
							// prefix finds the default namespace.
							if (isPrefix || aname.equals("xmlns")) {
								int index = aname.indexOf(':');
								String p = isPrefix
										? aname.substring(index + 1) : "";

								if (p.equals(prefix)) {
									namespace = attr.getNodeValue();

									break;
								}
							}
						}
					}
				}

				parent = parent.getParentNode();
			}
		}

		return namespace;
	}

	@Override
	public String getBaseIdentifier() {
		return null;
	}

	@Override
	public boolean handlesNullPrefixes() {
		return false;
	}

}
