/*
 * Wraps one DOM Document and provides XPath lookup and edit helpers on it. Queries go through
 * XPAPI, with the document root element used to resolve namespace prefixes, and the element form
 * of the query keeps only element nodes. write, delete and create share one locate step. If a
 * parent XPath is given, it must match exactly one element, and the node XPath is evaluated below
 * that element; otherwise the node XPath is evaluated from the document root. Each of the three
 * acts only when exactly one target element is found and otherwise returns silently.
 */
package com.ibm.xml.policy.xacl;

import com.ibm.xml.policy.util.Util;
import com.ibm.xml.policy.util.XPAPI;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/** This class is for giving convenient access to a DOM tree. It provides a set of functions to extract or modify elements or attributes in a DOM tree.
 *
 */
public class DOMHandler {
    
    private Document m_Document;

    public DOMHandler(Document doc) {
	m_Document = doc;
    }

    public Document getDocument() {
	return m_Document;
    }

    public Element[] getElementsByXPath(String xpath) throws XaclException {   
	return getElementsByXPath(xpath, m_Document.getDocumentElement());
    }

    /**
     * A null start falls back to the document element. Namespace prefixes resolve against the
     * owner document's root. Exceptions from XPAPI are printed, not rethrown, and give null.
     */
    public Element[] getElementsByXPath(String xpath, Node start) 
	throws XaclException {
	
	if (start == null) {
	    start = m_Document.getDocumentElement();
	}
	
	NodeList nl = null;
	try {
	    nl = XPAPI.selectNodeList(start, xpath, start.getOwnerDocument().getDocumentElement());
	} catch (Exception e) {
	    System.out.println( e.getMessage() );
	    System.out.println( "BUG: This exception was thrown by Xalan, "+
				"locating " + xpath);
	    return null;
	}
	
	// count element nodes
	int count = 0;
	
	// Two passes are used: the first counts element nodes so the array has the exact size, and the
	// second copies them in order. For example, a result of element, text, element gives an array
	// of 2.
	for (int i=0; i<nl.getLength(); i++) {
	    if(nl.item(i).getNodeType()==Node.ELEMENT_NODE) {
		count++;
	    }
	}
	
	Element[] ret;
	ret = new Element[count];
	
	int index = 0;
	
	for (int i=0; i<nl.getLength(); i++) {
	    if( nl.item(i).getNodeType()==Node.ELEMENT_NODE) {
		ret[index] = (Element) nl.item(i);
		index++;
	    }
	}
	
	return ret;
    }
    
    public NodeList getNodeListByXPath(String xpath) throws XaclException {   
	return getNodeListByXPath(xpath, m_Document.getDocumentElement());
    }

    /**
     * Unlike the element form, a null start does not fall back to the root, and a query failure
     * becomes a NODE_NOT_FOUND exception instead of a null result.
     */
    public NodeList getNodeListByXPath(String xpath, Node start) 
	throws XaclException {
	NodeList nl = null;
	try {
	    nl = XPAPI.selectNodeList(start, xpath, start.getOwnerDocument().getDocumentElement());
	} catch (Exception e) {
	    throw new XaclException( XaclException.NODE_NOT_FOUND, "(" + xpath + ")" );
	}

	return nl;
    }

    /**
     * Compares the first match of each expression by object identity, not by structure, so two
     * distinct but identical nodes count as different.
     */
    public boolean isXPathEquivalent(String exp1, String exp2) throws XaclException {
	Node res1 = null, res2 = null;
	try {
	    // Unlike the other queries, no namespace node is passed here.
	    res1 = XPAPI.selectSingleNode( m_Document.getDocumentElement(), exp1);
	} catch (Exception e) {
	    throw new XaclException(XaclException.NODE_NOT_FOUND, "(" + exp1 + ")" );
	}
	
	try {
	    res2 = XPAPI.selectSingleNode( m_Document.getDocumentElement(), exp2);
	} catch (Exception e) {
	    throw new XaclException(XaclException.NODE_NOT_FOUND, "(" + exp2 + ")" );
	}

	if (res1==res2) {
	    return true;
	}
	return false;
    }
    
    /**
     * With parentXPath, nodeXPath is evaluated below the single parent match. Several parent
     * matches, or several targets, make this a no-op; so does no parent match or no target.
     */
    public void write(String nodeXPath, String parentXPath, String attrValue) 
	throws XaclException {
	Element[] parents = null;
	Element[] targets = null;
	
	if(parentXPath!=null) {
	    parents = getElementsByXPath(parentXPath);
	}
	else {
	    targets = getElementsByXPath(nodeXPath);
	}

	// Null here means the lookup itself failed, because getElementsByXPath returns null only when
	// XPAPI threw.
	if(parents==null && targets==null) {
	    return;
	}
	if(parents!=null && parents.length!=1) {
	    return;
	}
	if(parentXPath!=null) {
	    targets = getElementsByXPath(nodeXPath, parents[0]);
	}
	if(targets==null) {
	    return;
	}
	if (targets.length != 1) {
	    return;
	}
	
	// Removes every direct text child and then appends the new text, so the element's text content
	// is replaced; a null attrValue just clears it. The loop runs backwards because removing
	// children shifts the indices of a live NodeList.
	NodeList nl = targets[0].getChildNodes();
	int      ll = nl.getLength();
	for(int i=ll-1; i>=0; i--) {
	    Node ci = nl.item(i);
	    if(ci.getNodeType()==Node.TEXT_NODE) {
		targets[0].removeChild(ci);
	    }
	}
	if(attrValue!=null) {
	    Text text = m_Document.createTextNode(attrValue);
	    targets[0].appendChild(text);
	}
    }

    public void delete(String nodeXPath, String parentXPath) 
	throws XaclException {	
	Element[] parents = null;
	Element[] targets = null;
	
	if(parentXPath!=null) {
	    parents = getElementsByXPath(parentXPath);
	}
	else {
	    targets = getElementsByXPath(nodeXPath);
	}

	if (parents==null && targets==null) {
	    return;
	}
	if (parents!=null && parents.length != 1) {
	    return;
	}
	if (parentXPath!=null) {
	    targets = getElementsByXPath(nodeXPath, parents[0]);
	}
	if (targets==null) {
	    return;
	}
	if (targets.length != 1) {
	    return;
	}

	// Actual delete
	Node parent = targets[0].getParentNode();
	// A target that has no parent is left in place.
	if (parent!=null) {
	    parent.removeChild(targets[0]);
	}
    }

    public void create(String nodeXPath, String parentXPath, Node node) 
	throws XaclException {
	
	Element[] parents = null;
	Element[] targets = null;
	
	if(parentXPath!=null) {
	    parents = getElementsByXPath(parentXPath);
	}
	else {
	    targets = getElementsByXPath(nodeXPath);
	}

	if(parents==null && targets==null) {
	    return;
	}
	if(parents!=null && parents.length!=1) {
	    return;
	}
	
	if(parentXPath!=null) {
	    targets = getElementsByXPath(nodeXPath, parents[0]);
	}
	if(targets==null) {
	    return;
	}
	if(targets.length!=1) {
	    return;
	}

	// What gets appended is the result of Util.clone against this document, not the caller's node
	// itself.
	targets[0].appendChild(Util.clone(m_Document, node));
    }


}
