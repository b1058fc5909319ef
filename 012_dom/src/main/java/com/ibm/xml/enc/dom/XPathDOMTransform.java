/*
 * Runs the XML Signature XPath filter transform on DOM data. Parameters come either from an
 * XPathFilterParameterSpec or from a single ds:XPath child of a DOMStructure, and both routes end
 * in init(TransformParameterSpec), which must run before transform. transform turns the input into
 * a node set, parsing octet streams first. It evaluates the expression through the
 * org.apache.xpath API with the owning document as context. If that selects nothing, it evaluates
 * the expression again from each remaining input node and returns all nodes collected as a new
 * node set.
 */
package com.ibm.xml.enc.dom;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.crypto.Data;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.NodeSetData;
import javax.xml.crypto.OctetStreamData;
import javax.xml.crypto.URIReferenceException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dsig.TransformException;
import javax.xml.crypto.dsig.TransformService;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.crypto.dsig.spec.XPathFilterParameterSpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xpath.XPath;
import org.apache.xpath.XPathContext;
import org.apache.xpath.XPathException;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class XPathDOMTransform extends TransformService {
    /**
     * This is the parameter element, set only by the DOMStructure form of init.
     */
    private Node node;
    /**
     * transform reads this through a cast to XPathFilterParameterSpec, so one of the init methods
     * must have run first.
     */
    private AlgorithmParameterSpec spec;
    /**
     * The builder is created lazily and reused for every parse done by this instance.
     */
    private DocumentBuilder db;
    private XMLCryptoContext xcontext;
    private static Debug debug = Debug.getInstance("xmlenc");

    public void init(TransformParameterSpec param) throws InvalidAlgorithmParameterException {
		// A null value and any other spec type are both rejected, which keeps the later casts in
		// transform valid.
		if (param == null || !(param instanceof XPathFilterParameterSpec)) {
		    throw new InvalidAlgorithmParameterException("Need an XPathFilterParameterSpec instance");
		}
		this.spec = param;
    }

    public void marshalParams(XMLStructure parent, XMLCryptoContext context) throws MarshalException {
    }
  
    public void init(XMLStructure parent, XMLCryptoContext context) throws InvalidAlgorithmParameterException {
		if (parent == null) throw new NullPointerException("XMLStructure must not be null.");
		if (!(parent instanceof javax.xml.crypto.dom.DOMStructure)) throw new InvalidAlgorithmParameterException("This implementation only supports DOMStructure");
	
		node = ((javax.xml.crypto.dom.DOMStructure)parent).getNode();
		XPathFilterParameterSpec xpathSpec = null;
		try {
		    Element xpathElement = null;
		    // Only one ds:XPath child is allowed; a second one or any other element raises
		    // InvalidAlgorithmParameterException.
		    for (Node child=DOMUtils.getFirstChildElement(node);child!=null;child=DOMUtils.getNextSiblingElement(child)){
			if (child.getNodeType()!=Node.ELEMENT_NODE)
			    throw new InvalidAlgorithmParameterException("XPath Filter does not support specified node: " + child.getNodeName());
			if (!"http://www.w3.org/2000/09/xmldsig#".equals(child.getNamespaceURI()) ||
				!"XPath".equals(child.getLocalName()))
			    throw new InvalidAlgorithmParameterException("XPath Filter does not support specified parameter element: " + child.getNodeName());
			if (xpathElement!=null)
			    throw new InvalidAlgorithmParameterException("<ds:XPath> element is already processed.");
			xpathElement = (Element) child;
		    }
	
			// The prefix map taken from the ds:XPath element is what later resolves prefixes used
			// in the expression.
			xpathSpec = new XPathFilterParameterSpec(TransformUtil.getStringValue(xpathElement),
													 TransformUtil.makePrefixMap(xpathElement) );
		} catch (MarshalException x) {
		    // Only the message of the MarshalException is kept when it is rewrapped.
		    throw new InvalidAlgorithmParameterException(x.getMessage());
		}
		init(xpathSpec);
    }

    public Data transform(Data data, XMLCryptoContext context, OutputStream os) throws TransformException {
		return TransformUtil.transform(this, data, context, os);
	}

    public boolean isFeatureSupported(String feature) {
	if(feature == null) {
	    throw new NullPointerException("feature must not be null.");
	}

	// Every non-null feature is reported as unsupported.
	return false;
    }

    public Data transform(Data input, XMLCryptoContext context) throws TransformException {
	if (debug != null) {
	    debug.entry("XPathDOMTransform", "transform");
	}
	if(input == null) {
	    throw new NullPointerException("The Data parameter is null.");
	}

	NodeSetData ns = null;
	try {
	    if (input instanceof NodeSetData && debug != null) {
		debug.trace("XPathDOMTransform", "transform","is node set data");
	    }
	    // Parse and URI errors from toNodeSet all reach the caller wrapped in TransformException.
	    ns = toNodeSet(input, context);
	} catch (Exception ex) {
	    throw new TransformException(ex);
	}

	Iterator is = ns.iterator();

	// Empty input gives an empty result built over the exhausted iterator.
	if (!is.hasNext()) {
	    return new NodeSetDataImpl(is);
	}

	// The first node alone decides the document: the node itself if it is a Document, otherwise
	// its owner. The rest of the iterator is used only by the fallback loop.
	Node firstNode = (Node) is.next();

	if (debug != null) {
	    debug.trace("XPathDOMTransform", "transform","input.getLocalname=" + firstNode.getLocalName());
	}
	Document doc;
	if (firstNode instanceof Document) {
	    doc = (Document)firstNode;
	}
	else {
	    doc = firstNode.getOwnerDocument();
	}

	XPathContext xc = new XPathContext();
	// doc has Document type, so the condition always picks its document element as the resolver's
	// context.
	PrefixResolverImpl prefixResolver = new PrefixResolverImpl(doc.getNodeType() == Node.DOCUMENT_NODE ?
								   doc.getDocumentElement() : doc);
	Map namespaceMap= ((XPathFilterParameterSpec) this.spec).getNamespaceMap();
	// The spec's map is installed only when it is non-empty.
	if (namespaceMap.size() > 0) {
	    prefixResolver.setNamespaceMap(namespaceMap);
	}

	String XPathExpr = ((XPathFilterParameterSpec) this.spec).getXPath();
	List list = new LinkedList();
	XPath xpathx = null;
	try {
	    XObject xo;
	    if (debug != null) {
		debug.trace("XPathDOMTransform", "transform","XPathDOMTransform, expression " + XPathExpr);
	    }
	    xpathx = new XPath(XPathExpr, null, prefixResolver, XPath.SELECT, null);
	    // The expression is evaluated with the document as context node, so relative paths start
	    // at the root.
	    xo = xpathx.execute(xc, xc.getDTMHandleFromNode(doc), prefixResolver);

	    int nodeCount = xo.nodelist().getLength();
	    if (nodeCount > 0) {
		if (debug != null) {
		    debug.trace("XPathDOMTransform", "transform","get a node " + xo.nodelist().item(0).getLocalName());
		}
		for (int i = 0; i < nodeCount; i++) {
		    list.add(xo.nodelist().item(i));
		}
	    }
	}
	catch (Exception e) {
	    if (debug != null) {
		debug.trace("XPathDOMTransform", "transform",e);
	    }
	    throw new TransformException(e);
	}

	DOMUtils.getFirstChildElement(node);
	if (debug != null) {
	    debug.trace("XPathDOMTransform", "transform","this.node=" + node.getLocalName());
	}
	// The fallback runs only if the document-level evaluation found nothing; the first input node
	// is never retried because it was already consumed. For example, with input [doc, e1, e2]
	// where both elements are item, "self::item" selects nothing from doc, then e1 and e2, giving
	// [e1, e2]. Results from different context nodes are not deduplicated.
	if (list.isEmpty()) {
	    for (; is.hasNext(); ) {
				Node child = (Node) is.next();
				if (debug != null) {
				    debug.trace("XPathDOMTransform", "transform","child " + child);
				}
				XObject xo;
				// Every context node is mapped into the same XPathContext that the first
				// evaluation used.
				int dtm = xc.getDTMHandleFromNode(child);
				try {
				    xo = xpathx.execute(xc, dtm, prefixResolver);
				    int nodeCount = xo.nodelist().getLength();
				    if (nodeCount > 0) {
							if (debug != null) {
							    debug.trace("XPathDOMTransform", "transform","get a node at second time " + xo.nodelist().item(0).getLocalName());
							}
			
							for (int i=0; i<nodeCount; i++) {
							    list.add(xo.nodelist().item(i));
							}
				    } 
				} catch (XPathException xpe) {
				    if (debug != null) {
					debug.trace("XPathDOMTransform", "transform",xpe);
				    }
				    throw new TransformException(xpe);
				} catch (Exception e) {
				    if (debug != null) {
					debug.trace("XPathDOMTransform", "transform",e);
				    }
				    throw new TransformException(e);
				}
	    }
	}
	// The result holds either the document-level matches or the fallback matches grouped by
	// context node in input order.
	return new NodeSetDataImpl(new TransformUtil.ListIterator(list));
    }

    public AlgorithmParameterSpec getParameterSpec() {
	return null;
    }

    /**
     * A NodeSetData is returned unchanged. An octet stream is parsed into a new Document, which is
     * fixed up before it is turned into a node set. Any other Data type raises a RuntimeException.
     */
    protected NodeSetData toNodeSet(Data data, XMLCryptoContext context) throws ParserConfigurationException, SAXException, IOException, URIReferenceException {
	Document doc;
	OctetStreamData osd;
	TransformContext tc = null;

	if (data instanceof NodeSetData){
	    return (NodeSetData)data;
	}else if (data instanceof OctetStreamData){
	    osd = (OctetStreamData)data;
	}else{
	    throw new RuntimeException("Internal Error: Unknown Data: " + data.getClass().getName());
	}

	// The TransformContext is looked up under its class object; when there is none, the tree is
	// fixed through TransformUtil.fixTree instead.
	if (context!=null) tc = (TransformContext)context.get(TransformContext.class);
	if (tc!=null){
	    doc = parse(osd.getOctetStream());
	    tc.mightFixTree(doc);
	}else{
	    doc = parse(osd.getOctetStream());
	    TransformUtil.fixTree(doc);
	}

	return TransformUtil.toNodeSet(doc,true);
    }


	private Document parse(InputStream is)
	    throws ParserConfigurationException, SAXException, IOException {
	return getDocumentBuilder().parse(is);
    }
    private DocumentBuilder getDocumentBuilder()
	throws ParserConfigurationException {
	if(db==null){	    
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    // Namespace awareness is required because init and transform match elements by namespace
	    // URI and local name.
	    factory.setNamespaceAware(true);
	    factory.setExpandEntityReferences(true);
	    // keep internal entities, but never resolve external ones
	    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    db = factory.newDocumentBuilder();
	}
	return db;
    }
}
