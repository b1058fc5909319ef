/*
 * Runs an XSLT stylesheet over the context's document and stores the serialized output as octets
 * with no charset. setParameter accepts a stylesheet document or a node. A node that is already a
 * document's root is used through that document. Any other node is imported into a new document,
 * after any XSLT wrapper element is unwrapped, and that document carries the namespace
 * declarations in scope at the original node. transform then prepares both trees and applies the
 * stylesheet with secure processing enabled.
 */
package com.ibm.xml.dsig.transform;

import com.ibm.dom.util.DOMUtil;
import com.ibm.dom.util.XPathCanonicalizer;
import com.ibm.xml.dsig.Transform;
import com.ibm.xml.dsig.TransformContext;
import com.ibm.xml.dsig.TransformException;

import java.io.ByteArrayOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class implements XSLT Transform.
 *
 */
public class XSLTTransformer extends Transform {

  private static final boolean DEBUG = false;

  public static final String URI = "http://www.w3.org/TR/1999/REC-xslt-19991116";
  /**
   * Holds the stylesheet; it is null until a setParameter call supplies one, and transform refuses
   * to run while it is null.
   */
  Document styledoc = null;
  public XSLTTransformer() {}

  public void setParameter(Node node) {
    if(node == null)
      return;
    Node parent = node.getParentNode();
    // A node that is already a document's root element is used through its document, without
    // copying.
    if(parent != null && parent.getNodeType() == Node.DOCUMENT_NODE) {
      styledoc = (Document)parent;
      return;
    }
    Document doc = new DocumentImpl();
    // A dsig-namespace XSLT element is a wrapper, so the stylesheet is its first child element; if
    // there is no such child, the parameter is ignored.
    if(node.getNodeType() == Node.ELEMENT_NODE &&
       "http://www.w3.org/2000/09/xmldsig#".equals(node.getNamespaceURI()) &&
       "XSLT".equals(node.getLocalName()))
      node = DOMUtil.getFirstChildElement(node);
    if(node == null)
      return;
    Element newRoot = (Element)doc.importNode(node, true);
    // Importing cuts the node off from its ancestors, so inherited declarations are copied onto
    // the new root to keep prefixes resolvable; xmlns:xml is skipped because it is implicit.
    Hashtable namespaces = XPathCanonicalizer.collectNamespaceNodesInAncestors(node, false);
    for(Enumeration enumeration = namespaces.elements();
        enumeration.hasMoreElements();) {
      Attr attr = (Attr)enumeration.nextElement();
      if(attr.getNodeName().equals("xmlns:xml"))
        continue;
      newRoot.setAttribute(attr.getNodeName(), attr.getNodeValue());
    }
    doc.appendChild(newRoot);
    styledoc = doc;
  }

  private static void print(Node node) {
  }

  public void setParameter(Document doc) {
    styledoc = doc;
  }

    public String getURI() {
	return URI;
    }

  public void transform(TransformContext context) throws TransformException {
    if(styledoc == null)
      throw new TransformException("No prameter element.");
    try {
    Node node = context.getDocument();
    XPathCanonicalizer.copyNamespaceNodesInAncestorsRecursively(node);
    XPathCanonicalizer.copyNamespaceNodesInAncestorsRecursively(styledoc);
    print(styledoc);
    TransformerFactory trf = TransformerFactory.newInstance();
    // Secure processing limits what the stylesheet may do, such as calling external extension
    // functions.
    trf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
    Transformer tr = trf.newTransformer(
      new DOMSource(styledoc));
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    tr.transform(new DOMSource(node), new StreamResult(baos));
    // Any output encoding comes from the stylesheet's output settings, so no charset is recorded.
    context.setContent(baos.toByteArray(), null);

    } catch (TransformerException tre) {
      throw TransformException.create(tre);
    }
  }

    public Element createTransformElement(Document factory) {
      Element trElement = super.createTransformElement(factory);
      trElement.appendChild(factory.createTextNode("\n"));
      // Copy XSLT document element.
      trElement.appendChild(factory.importNode(styledoc.getDocumentElement(), true));
      trElement.appendChild(factory.createTextNode("\n        "));
      return trElement;
    }
}
