package com.ibm.xml.enc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Some DOM utility methods.
 */
public class DOMUtil {

	//
	// Constants
	//

    public static final String  XML_NS        = "http://www.w3.org/XML/1998/namespace";
    public static final String  XML_NS_PREFIX = "xml";


    public static final String  XMLNS_NS        = "http://www.w3.org/2000/xmlns/";
    public static final String  XMLNS_NS_PREFIX = "xmlns";

	//
	// Public methods.
	//

	/**
	 * Return a map containing all relevant namespace declaration
	 * attributes for the specified node.
	 */
	public static Map getNamespaceDeclAttrs( Node node ) {

		// A null node yields null, not an empty map.
		Map attrs = null;

		if ( node != null ) {
			attrs = new HashMap();

			// Always include reserved namespace(s).
            Attr xmlns_xml = ( node.getNodeType() == Node.DOCUMENT_NODE ? (Document)node : node.getOwnerDocument() ).createAttribute( "xmlns:xml" );
            xmlns_xml.setValue( XML_NS );
			// Keyed by qualified name, so an "xmlns:xml" declaration found on an element later
			// replaces this default entry.
			attrs.put( xmlns_xml.getName(), xmlns_xml );

			// Collect namespace declaration attributes.
			_getNamespaceDeclAttrs( node, attrs );
		}

		return attrs;

	} // getNamespaceDeclAttrs(Node):Map

	/** Recursive method for collecting namespace declaration attributes. */
	private static void _getNamespaceDeclAttrs( Node node, Map map ) {

		// Climbing stops at these node types. An Attr collects nothing here because it is not an
		// element and its declarations are never reached.
		switch ( node.getNodeType() ) {
			case Node.ATTRIBUTE_NODE:
			case Node.ENTITY_NODE:
			case Node.DOCUMENT_NODE:
			case Node.DOCUMENT_FRAGMENT_NODE:
			case Node.NOTATION_NODE: break;
			default: {
				Node parent = node.getParentNode();
				if ( parent != null ) {
					// Ancestors are visited before this element's own attributes, so a nearer
					// declaration of the same prefix overwrites a farther one.
					_getNamespaceDeclAttrs( parent, map );
				}
			}
		}

		if ( node.getNodeType() == Node.ELEMENT_NODE ) {
			NamedNodeMap nnmap = node.getAttributes();
			int length = nnmap.getLength();
			for ( int i = 0; i < length; i++ ) {
				Attr attr = (Attr)nnmap.item( i );
				String name = attr.getName();
				// Matches the default declaration "xmlns" and prefixed ones like "xmlns:p". A name
				// such as "xmlnsx" is not a declaration.
				if ( name.equals( "xmlns" ) || name.startsWith( "xmlns:" ) ) {
					map.put( name, attr );
				}
			}
		}

	} // _getNamespaceDeclAttrs(Node,Map)

	/** Returns the root node for the given node. */
	public static Node getRootNode( Node node ) {

		Node root = null;

		if ( node != null ) {
			root = _getRootNode( node );
		}

		return root;

	} // getRootNode(Node):Node

    /** Recursive root node finder. */
	private static Node _getRootNode( Node node ) {

		Node root = node;

		// An attribute, document, fragment, entity or notation node is its own root. For a
		// detached element, the root is its topmost ancestor.
		switch ( node.getNodeType() ) {
			case Node.ATTRIBUTE_NODE:
			case Node.ENTITY_NODE:
			case Node.DOCUMENT_NODE:
			case Node.DOCUMENT_FRAGMENT_NODE:
			case Node.NOTATION_NODE: break;
			default: {
				Node parent = node.getParentNode();
				if ( parent != null ) {
					root = _getRootNode( parent );
				}
			}
		}

		return root;

	} // _getRootNode(Node):Node

	/** Returns true if the specified ancestor node is an ancestor of the given node. */
	public static boolean isAncestorNode( Node ancestor, Node node ) {

		boolean found = false;

		// The search starts at the parent, so a node is never its own ancestor. It returns false
		// for the stop types and for null.
		if ( node != null ) {
			switch ( node.getNodeType() ) {
				case Node.ATTRIBUTE_NODE:
				case Node.ENTITY_NODE:
				case Node.DOCUMENT_NODE:
				case Node.DOCUMENT_FRAGMENT_NODE:
				case Node.NOTATION_NODE: break;
				default: {
					Node parent = node.getParentNode();
					if ( parent != null ) {
						found = _isAncestorNode( ancestor, parent );
					}
				}
			}
		}

		return found;

	} // isAncestorNode(Node,Node):boolean

	/** Recursive ancestor node finder. */
	private static boolean _isAncestorNode( Node ancestor, Node node ) {

		boolean found = false;

		// The match is tested before the stop types, so a Document or DocumentFragment can still
		// be found as the ancestor.
		if ( node.equals( ancestor ) ) {
			found = true;
		} else {
			switch ( node.getNodeType() ) {
				case Node.ATTRIBUTE_NODE:
				case Node.ENTITY_NODE:
				case Node.DOCUMENT_NODE:
				case Node.DOCUMENT_FRAGMENT_NODE:
				case Node.NOTATION_NODE: break;
				default: {
					Node parent = node.getParentNode();
					if ( parent != null ) {
						found = _isAncestorNode( ancestor, parent );
					}
				}
			}
		}

		return found;

	} // _isAncestorNode(Node,Node):boolean

	/**
	 * Returns the first Element in the list of Nodes. If there are no
	 * Elements in the list then <code>null</code> is returned.
	 */
	public static Element getFirstElement( NodeList list ) {
		return (Element)getFirstNodeOfType( list, Node.ELEMENT_NODE );
	}

	/**
	 * Returns the first Node of the specified type in the list of
	 * Nodes. If there are no Nodes of the specified type in the list
	 * then <code>null</code> is returned.
	 */
	public static Node getFirstNodeOfType( NodeList list, short type ) {

		Node node = null;

		// A null or empty list gives null.
		if ( list != null ) {
			int length = list.getLength();
			for ( int i = 0; i < length; i++ ) {
				Node child = list.item( i );
				if ( child.getNodeType() == type ) {
					node = child;
					break;
				}
			}
		}

		return node;

	} // getFirstNodeOfType(NodeList,short):Node

	/**
	 * Returns first child element of the given node. If there are no
	 * child elements then <code>null</code> is returned.
	 */
	public static Element getFirstChildElement( Node node ) {
		return (Element)getFirstChildNodeOfType( node, Node.ELEMENT_NODE );
	}

	/**
	 * Returns first child node of the given node that matches the
	 * specified node type. If there are no matching child nodes
	 * then <code>null</code> is returned.
	 */
	public static Node getFirstChildNodeOfType( Node node, short type ) {

		Node child = null;

		if ( node != null && node.hasChildNodes() ) {
			// The search starts with the first child itself, so that child is returned when it
			// already matches.
			child = getNextSiblingNodeOfType( node.getFirstChild(), type );
		}

		return child;

	} // getFirstChildNodeOfType(Node,short):Node

	/**
	 * Returns next sibling element of the given node. If there are no
	 * next sibling elements then <code>null</code> is returned.
	 */
	public static Element getNextSiblingElement( Node node ) {
		return (Element)getNextSiblingNodeOfType( node, Node.ELEMENT_NODE );
	}

	/**
	 * Returns next sibling node of the given node that matches the
	 * specified node type. If there are no matching sibling nodes
	 * then <code>null</code> is returned.
	 */
	public static Node getNextSiblingNodeOfType( Node node, short type ) {

		Node sibling = null;

		if ( node != null ) {
			// The given node is checked first and is returned if it has the type.
			for ( Node current = node; current != null; current = current.getNextSibling() ) {
				if ( current.getNodeType() == type ) {
					sibling = current;
					break;
				}
			}
		}

		return sibling;

	} // getNextSiblingNodeOfType(Node,short):Node

	/**
	 * Returns last child element of the given node. If there are no
	 * child elements then <code>null</code> is returned.
	 */
	public static Element getLastChildElement( Node node ) {
		return (Element)getLastChildNodeOfType( node, Node.ELEMENT_NODE );
	}

	/**
	 * Returns last child node of the given node that matches the
	 * specified node type. If there are no matching child nodes
	 * then <code>null</code> is returned.
	 */
	public static Node getLastChildNodeOfType( Node node, short type ) {

		Node child = null;

		if ( node != null && node.hasChildNodes() ) {
			// The search starts with the last child itself and walks backwards.
			child = getPreviousSiblingNodeOfType( node.getLastChild(), type );
		}

		return child;

	} // getLastChildNodeOfType(Node,short):Node

	/**
	 * Returns previous sibling element of the given node. If there are no
	 * previous sibling elements then <code>null</code> is returned.
	 */
	public static Node getPreviousSiblingElement( Node node ) {
		return (Element)getPreviousSiblingNodeOfType( node, Node.ELEMENT_NODE );
	}

	/**
	 * Returns previous sibling node of the given node that matches the
	 * specified node type. If there are no matching sibling nodes
	 * then <code>null</code> is returned.
	 */
	public static Node getPreviousSiblingNodeOfType( Node node, short type ) {

		Node sibling = null;

		if ( node != null ) {
			// The given node is checked first, then earlier siblings.
			for ( Node current = node; current != null; current = current.getPreviousSibling() ) {
				if ( current.getNodeType() == type ) {
					sibling = current;
					break;
				}
			}
		}

		return sibling;

	} // getPreviousSiblingNodeOfType(Node,short):Node

	/** Move all children of the specified node to become children of the new node. */
	public static void moveChildNodes( Node oldNode, Node newNode ) {

		if ( oldNode != null && newNode != null ) {
			// appendChild detaches the child from oldNode, so the loop ends once oldNode is empty.
			// Taking the first child each time keeps the original order. Both nodes must share an
			// owner document.
			while ( oldNode.hasChildNodes() ) {
				newNode.appendChild( oldNode.getFirstChild() );
			}
		}

	} // moveChildNodes(Node,Node)

	/** Remove all children of the specified node. */
	public static void removeChildNodes( Node node ) {

		if ( node == null ) {
			return;
		}

		// Each removal shifts the next child to first place until none remain.
		while ( node.hasChildNodes() ) {
			node.removeChild( node.getFirstChild() );
		}

	} // removeChildNodes(Node)

	/** Returns a snapshot list of the children of the specified node. */
	public static NodeList getChildNodes( Node node ) {

		if ( node == null ) {
			return null;
		}

		// These are copied now, unlike a live DOM NodeList, so children can be moved or removed
		// while this list is iterated. item() throws IndexOutOfBoundsException outside
		// 0..getLength()-1.
		final List nodes = new ArrayList();
		for ( Node child = node.getFirstChild(); child != null; child = child.getNextSibling() ) {
			nodes.add( child );
		}

		return new NodeList() {
			public int getLength() {
				return nodes.size();
			}
			public Node item( int index ) {
				return (Node)nodes.get( index );
			}
		};

	} // getChildNodes(Node):NodeList

	/** Replace the old node with the new node. */
	public static void replaceNode( Node oldNode, Node newNode ) {

		if ( oldNode == null || newNode == null ) {
			return;
		}

		Node parent = oldNode.getParentNode();
		// A node with no parent is left as is.
		if ( parent != null ) {
			parent.replaceChild( newNode, oldNode );
		}

	} // replaceNode(Node,Node)

	/** Replace the old node with the list of new nodes. */
	public static void replaceNode( Node oldNode, NodeList newNodes ) {

		if ( oldNode == null || newNodes == null ) {
			return;
		}

		Node parent = oldNode.getParentNode();
		if ( parent != null ) {
			// The length is read once, so the list must not shrink as its nodes are inserted. A
			// snapshot from getChildNodes(Node) does not shrink.
			int length = newNodes.getLength();
			for ( int i = 0; i < length; i++ ) {
				// Inserting each before oldNode keeps the list order. oldNode is removed only
				// afterwards, as the insertion anchor.
				parent.insertBefore( newNodes.item( i ), oldNode );
			}
			parent.removeChild( oldNode );
		}

	} // replaceNode(Node,NodeList)

    /**
     * Results are collected in document order and include root itself when it matches. A null root
     * gives null.
     */
    public static NodeList getElementsByTagNameNS( Node root, String uri, String localpart ) {

        if ( root == null ) {
            return null;
        }

        final List nodes = new ArrayList();
        getElementsByTagName( root, uri, localpart, nodes, true );

        return new NodeList() {

            public int getLength() {
                return nodes.size();
            }

            public Node item( int index ) {
                return (Node)nodes.get( index );
            }
        };

    } // getElementsByTagNameNS(Node,String,String):NodeList

    /**
     * Matches on the qualified tag name, prefix included, e.g. "p:a" does not match "a".
     */
    public static NodeList getElementsByTagName( Node root, String tagname ) {

        if ( root == null ) {
            return null;
        }

        final List nodes = new ArrayList();
        getElementsByTagName( root, null, tagname, nodes, false );

        return new NodeList() {

            public int getLength() {
                return nodes.size();
            }

            public Node item( int index ) {
                return (Node)nodes.get( index );
            }
        };

    } // getElementsByTagName(Node,String):NodeList

    private static void getElementsByTagName( Node node, String uri, String name, List nodes, boolean nss ) {

            // do we have a match?
        if ( node.getNodeType() == Node.ELEMENT_NODE ) {
            if ( nss ) {
                String elemuri = node.getNamespaceURI(); 
                // null or "*" matches any namespace. An element with no namespace matches only
                // those, never a specific URI.
                if ( uri == null || uri.equals( "*" ) ||
                    ( elemuri != null && uri.equals( elemuri ) ) ) {
                    String localname = node.getLocalName();
                    // Nodes created without namespaces have a null local name and match only a
                    // null or "*" localpart.
                    if ( name == null || name.equals( "*" ) ||
                        ( name.equals( localname ) ) ) {
                        nodes.add( node );
                    }
                }
            } else {
                String tagName = ( (Element)node ).getTagName();
                if ( name == null || name.equals( "*" ) ||
                    ( name.equals( tagName ) ) ) {
                    nodes.add( node );
                }
            }
        }

        // now process the children of the node...
        Node child = node.getFirstChild();
        while ( child != null ) {
            // Recursion depth follows tree depth.
            getElementsByTagName( child, uri, name, nodes, nss );
            child = child.getNextSibling();
        }

    } // getElementsByTagName(Node,String,String,List,boolean)

    /**
     * Results are collected in document order, including root. A null root gives null.
     */
    public static NodeList getElementsByAttribute( Node root, String name, String value ) {

        if ( root == null ) {
            return null;
        }

        final List nodes = new ArrayList();
        getElementsByAttribute( root, name, value, nodes );

        return new NodeList() {

            public int getLength() {
                return nodes.size();
            }

            public Node item( int index ) {
                return (Node)nodes.get( index );
            }
        };

    } // getElementsByAttribute(Node,String,String):NodeList

    private static void getElementsByAttribute( Node node, String name, String value, List nodes ) {

            // do we have a match?
        if ( node.getNodeType() == Node.ELEMENT_NODE ) {
            // With any name, an element is added once even when several attributes match. A null
            // or "*" value then needs at least one attribute.
            if ( name == null || name.equals( "*" ) ) {
                NamedNodeMap attrs = node.getAttributes();
                for ( int i = 0, length = attrs.getLength(); i < length; i++ ) {
                    Attr attr = (Attr)attrs.item( i );
                    String avalue = attr.getValue();
                    if ( value == null || value.equals( "*" ) ||
                        ( avalue != null && value.equals( avalue ) ) ) {
                        nodes.add( node );
                        break;
                    }
                }
            } else {
                Element elem = (Element)node;
                // With a specific name, a null or "*" value matches every element that has that
                // attribute.
                if ( elem.hasAttribute( name ) &&
                    ( value == null || value.equals( "*" ) || value.equals( elem.getAttribute( name ) ) ) ) {
                    nodes.add( node );
                }
            }
        }

        // now process the children of the node...
        Node child = node.getFirstChild();
        while ( child != null ) {
            getElementsByAttribute( child, name, value, nodes );
            child = child.getNextSibling();
        }

    } // getElementsByAttribute(Node,String,String,List)

    // debug

    static void printNode( Node node, boolean subtree ) {
        if ( node != null ) {
            printNode( node, "", subtree );
        }
    }
    private static void printNode( Node node, String indent, boolean subtree ) {

        StringBuffer s = new StringBuffer();

        s.append( indent );
        s.append( getString( node.getNodeType() ) );
        s.append( " [" );
        s.append( "namespace="+getString( node.getNamespaceURI() ) );
        s.append( ", " );
        s.append( "localname="+getString( node.getLocalName() ) );
        s.append( ", " );
        s.append( "name="+getString( node.getNodeName() ) );
        s.append( ", " );
        s.append( "value="+getString( node.getNodeValue() ) );
        s.append( "]" );

        // Debug output goes to standard error.
        System.err.println( s.toString() );

        if ( subtree ) {
            for ( Node child = node.getFirstChild(); child != null; child = child.getNextSibling() ) {
                printNode( child, indent+"  ", subtree );
            }
        }

    }
    
    private static String getString( short type ) {
        // Unlisted type codes give null.
        String name = null;
        switch ( type ) {
            case Node.ATTRIBUTE_NODE: name = "ATTRIBUTE"; break;
            case Node.CDATA_SECTION_NODE: name = "CDATA_SECTION"; break;
            case Node.COMMENT_NODE: name = "COMMENT"; break;
            case Node.DOCUMENT_FRAGMENT_NODE: name = "DOCUMENT_FRAGMENT"; break;
            case Node.DOCUMENT_NODE: name = "DOCUMENT"; break;
            case Node.DOCUMENT_TYPE_NODE: name = "DOCUMENT_TYPE"; break;
            case Node.ELEMENT_NODE: name = "ELEMENT"; break;
            case Node.ENTITY_NODE: name = "ENTITY"; break;
            case Node.ENTITY_REFERENCE_NODE: name = "ENTITY_REFERENCE"; break;
            case Node.NOTATION_NODE: name = "NOTATION"; break;
            case Node.PROCESSING_INSTRUCTION_NODE: name = "PROCESSING_INSTRUCTION"; break;
            case Node.TEXT_NODE: name = "TEXT"; break;
        }
        return name;
    }

    private static String getString( String s ) {
        if ( s != null ) {
            // Quotes a non-null value, so a missing value prints as bare null and the text "null"
            // prints as "\"null\"".
            s = "\""+s+"\"";
        }
        return s;
    }

	/**
	 * Returns the namespace URI of the element: its own one, or for an element made without
	 * namespace (createElement) the one its prefix is bound to by an xmlns attribute on it or
	 * on an ancestor; null when unbound.
	 */
	public static String getNamespace( Element elem ) {
		String ns = elem.getNamespaceURI();
		if ( ns != null ) {
			return ns;
		}
		String name = elem.getTagName();
		int colon = name.indexOf( ':' );
		String decl = ( colon < 0 ) ? "xmlns" : "xmlns:" + name.substring( 0, colon );
		for ( Node n = elem; n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode() ) {
			Attr attr = ( (Element)n ).getAttributeNode( decl );
			if ( attr != null ) {
				String value = attr.getValue();
				return ( value.length() > 0 ) ? value : null;
			}
		}
		return null;
	} // getNamespace(Element):String

	/** Returns the local part of the element name (the tag name without its prefix). */
	public static String getLocalPart( Element elem ) {
		String local = elem.getLocalName();
		if ( local != null ) {
			return local;
		}
		String name = elem.getTagName();
		return name.substring( name.indexOf( ':' ) + 1 );
	} // getLocalPart(Element):String

	/** Returns the concatenated text and CDATA content of the element and its descendants. */
	public static String getStringValue( Element elem ) {
		StringBuffer buf = new StringBuffer();
		appendStringValue( elem, buf );
		return buf.toString();
	} // getStringValue(Element):String

	private static void appendStringValue( Node node, StringBuffer buf ) {
		for ( Node child = node.getFirstChild(); child != null; child = child.getNextSibling() ) {
			switch ( child.getNodeType() ) {
				case Node.TEXT_NODE:
				case Node.CDATA_SECTION_NODE: buf.append( child.getNodeValue() ); break;
				case Node.ELEMENT_NODE:
				case Node.ENTITY_REFERENCE_NODE: appendStringValue( child, buf ); break;
			}
		}
	} // appendStringValue(Node,StringBuffer)

} // class DOMUtil
