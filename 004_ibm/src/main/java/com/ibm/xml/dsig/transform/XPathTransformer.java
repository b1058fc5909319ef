/*
 * Filters the context's content through an XPath expression. The input is first turned into a node
 * list, and the expression is then evaluated once per node with that node as context; nodes whose
 * result is true form the new node-set content. The expression comes from the element given to
 * setParameter, which must be called before transform or createTransformElement, and prefixes
 * resolve against that element's namespace scope. The class is also the XPath error listener, and
 * it installs a here() function that returns the node holding the expression text.
 */
package com.ibm.xml.dsig.transform;

import com.ibm.dom.util.DOMDuplicator;
import com.ibm.dom.util.DOMUtil;
import com.ibm.dom.util.XPathCanonicalizer;
import com.ibm.xml.dsig.Transform;
import com.ibm.xml.dsig.TransformContext;
import com.ibm.xml.dsig.TransformException;
import com.ibm.xml.dsig.util.XPathUtil;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

import org.apache.xml.utils.PrefixResolverDefault;
import org.apache.xpath.XPath;
import org.apache.xpath.XPathContext;
import org.apache.xpath.compiler.FunctionTable;
import org.apache.xpath.functions.Function;
import org.apache.xpath.functions.WrongNumberArgsException;
import org.apache.xpath.objects.XNodeSet;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class implements XPath Transform.
 *
 */
public class XPathTransformer extends Transform implements ErrorListener {

    /**
     * Parameter element whose string value is the expression text; null until setParameter is
     * given an element.
     */
    Element xpathExpression;
    public XPathTransformer() {}
    
    public void setParameter(Node node) {
	// Null is accepted and clears the expression, after which transform fails.
	if(node != null && node.getNodeType() != Node.ELEMENT_NODE)
	    throw new IllegalArgumentException("The parameter must be ELEMENT_NODE.");
	xpathExpression = (Element)node;
    }

    public String getURI() {
	return "http://www.w3.org/TR/1999/REC-xpath-19991116";
    }

    public void transform(TransformContext context) throws TransformException {
	final boolean includeComment = true;
	// Convert to a canonicalized nodeset.
	NodeList nodeset;
	switch(context.getType()) {
	case TransformContext.TYPE_NODE: {
            Node node = context.getNode();
            // Same-document content (URI="") has no comment nodes.
            if(node.getNodeType() == Node.DOCUMENT_NODE)
		nodeset = XPathCanonicalizer.toNodeset(node, null, false);
	    else
		nodeset = XPathCanonicalizer.toNodeset(node, null, false);
	    break;
	}
	case TransformContext.TYPE_NODESET: {
	    nodeset = context.getNodeset();
	    break;
	}
	case TransformContext.TYPE_BINARY:
	case TransformContext.TYPE_URI:  {
	    Document doc = context.getDocument();
	    // Binary or URI content is parsed into a document, and includeComment keeps its comment
	    // nodes among the candidates.
	    nodeset = XPathCanonicalizer.toNodeset(doc, null, includeComment);
	    break;
	}
	default:
	  throw new RuntimeException("Internal Error: Unknown type: " + context.getType());
	}

	if(xpathExpression == null)
	    throw new TransformException("An XPath transform requires an XPath element.");
	// here() must refer to the node holding the expression, so the context owner is the element's
	// first child, or the element itself when it is empty.
	Node here = xpathExpression.getFirstChild();
	if(here == null)
	    here = xpathExpression;
	XPathContext xcontext = new XPathContext(here);
	xcontext.setDOMHelper(new XPathUtil.DOM2HelperWithIR(context.getIDResolver()));

	// Prefixes in the expression resolve against declarations in scope at the parameter element,
	// not at the nodes being evaluated.
	PrefixResolverDefault presolver = new PrefixResolverDefault(xpathExpression);
	// Sized to the input length, which is the most nodes the filter can keep.
	XPathCanonicalizer.NodeListImpl resultNodeset = new XPathCanonicalizer.NodeListImpl(nodeset.getLength());
	try {
	  // Create XPath object.
	  XPath xpath = new XPath(DOMUtil.getStringValue(xpathExpression),null,
				  presolver,
				  XPath.SELECT, this);
	  // Registered in a shared static function table rather than on this XPath object.
	  FunctionTable.installFunction("here", new FuncHere());
	  // Evaluate each node in nodeset.
	  for(int i = 0; i < nodeset.getLength(); i++) {
	    Node node = nodeset.item(i);
	    // Each node is the context node, so an expression like "ancestor-or-self::Foo" keeps
	    // exactly the nodes inside a Foo element. A non-empty node-set, a non-zero number or a
	    // non-empty string counts as true.
	    XObject xobj = xpath.execute(xcontext, node, presolver);
	    if(xobj.bool()) // Node remains.
	      resultNodeset.add(node);
	  }
	  context.setContent(resultNodeset);
	} catch(TransformerException tre) {
	  throw new TransformException("Error occured in an XPath transform: " + tre.getMessage());
	} catch(RuntimeException re) {
	  throw new TransformException("Error occured in an XPath transform: " + re.getMessage());
	}
    }

    public void error(TransformerException ex) {
	throw new RuntimeException(ex.getMessage(), ex);
    }
    public void fatalError(TransformerException ex) {
	throw new RuntimeException(ex.getMessage(), ex);
    }
    /**
     * Warnings are ignored and evaluation continues.
     */
    public void warning(TransformerException ex) {}
    
    public Element createTransformElement(Document factory) {
	Element xpathElement;
	// An expression element from another document is cloned into factory. Otherwise the same
	// element is moved under the new Transform element, because appendChild detaches it from any
	// current parent.
	if(xpathExpression.getOwnerDocument() != factory)
	    xpathElement = (Element)DOMDuplicator.cloneNode(factory, xpathExpression);
	else
	    xpathElement = xpathExpression;
	Element trElement = super.createTransformElement(factory);
	// These whitespace text nodes indent the child and become part of the element's content.
	trElement.appendChild(factory.createTextNode("\n          "));
	trElement.appendChild(xpathElement);
	trElement.appendChild(factory.createTextNode("\n        "));
	return trElement;
    }


  /**
   * Implements here() with no arguments, returning a one-node set that holds the XPath context's
   * owner object, which transform sets to the expression's node.
   */
  public static class FuncHere extends Function {
    public XObject execute(XPathContext xcontext) throws TransformerException {
      try {
        return new XNodeSet((Node)xcontext.getOwnerObject());
      } catch(Exception ex) {
        throw new TransformerException("here(): " + ex.getMessage());
      }
    }

    public void checkNumberArgs(int argc) throws WrongNumberArgsException {
      // Any argument count other than zero is rejected.
      if (argc != 0) {
        throw new WrongNumberArgsException("here() requires no parameter.");
      }
    }
  }
}
