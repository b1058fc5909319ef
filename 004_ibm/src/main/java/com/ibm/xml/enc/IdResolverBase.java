/*
 * Resolves XML ID values to elements in two ways: by searching a DOM document, or, when no
 * document is given, by looking up subtrees captured while an XNI parse passed through this
 * handler. During parsing, startElement watches for an element that has an attribute declared of
 * type ID. It then forwards that element and everything inside it to an XNI2DOM builder until the
 * matching endElement, and stores the built node under the ID value. reset must run before a
 * parse, because it clears the map and creates the document the builder writes into; fDocument
 * stays null until then.
 */
package com.ibm.xml.enc;

import java.util.HashMap;
import java.util.Map;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.apache.xerces.xni.XMLLocator;
import org.apache.xerces.xni.XMLString;
import org.apache.xerces.xni.XNIException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IdResolverBase extends XNIIdResolver
{
  /**
   * Maps each captured ID value to the first node built for it; a later element with the same ID
   * replaces the earlier entry.
   */
  private Map fElements;
  private XNI2DOM fXNI2DOM;
  private Document fDocument;
  /**
   * Counts open elements inside the subtree being captured; the capture ends when the count falls
   * below one.
   */
  private int fDepthOfNest;
  /**
   * True while events belong to a subtree being captured; each event handler forwards to the
   * builder only while this is set.
   */
  private boolean fInScope;
  private String fId;
  
  public IdResolverBase()
  {
    super();
    fElements = new HashMap();
    fXNI2DOM = new XNI2DOM();
  }
  
  /**
   * Returns null here, so the DOM tree walk in _resolveID finds no match unless a subclass
   * supplies IDs for DOM elements.
   */
  protected String getId(Element element)
  {
    return null;
  }
  
  /**
   * Scans attributes in order and stops at the first whose declared type is ID; for example,
   * attributes (name CDATA, key ID, ref ID) yield the value of key. Returns null when no attribute
   * is typed ID, such as when no DTD declared the types.
   */
  protected String getId(QName element, XMLAttributes attributes)
  {
    String id=null;
    for (int i=0,n=attributes.getLength();id==null&&i<n;++i)
    {
      String type=attributes.getType(i);
      if (type!=null&&type.equals("ID"))
      {
        id=attributes.getValue(i);
      }
    }
    return id;
  }
  
  /**
   * Searches depth-first in pre-order: the node itself is tested before its children, and children
   * are visited left to right, so the first match in document order is returned, or null.
   */
  private Element _resolveID(Node node, String id)
  {
    Element element=null;
    if (node.getNodeType()==Node.ELEMENT_NODE)
    {
      Element candidate=(Element)node;
      String candidateId=getId(candidate);
      if (candidateId!=null&&candidateId.equals(id))
        element=candidate;
    }
    if (element==null)
    {
      for (Node child=node.getFirstChild();element==null&&child!=null;child=child.getNextSibling())
        element=_resolveID(child,id);
    }
    return element;
  }
  
  public Element resolveID(Document document, String id)
  {
    Element element=null;
    Element docElement;
    // With a document that has a root element, the DOM's own ID lookup is tried first and the tree
    // walk is the fallback; otherwise only IDs captured during parsing are consulted.
    if (document!=null&&(docElement=document.getDocumentElement())!=null)
    {
      element=document.getElementById(id);
      if (element==null)
        element=_resolveID(docElement,id);
    }
    else
      element=(Element)fElements.get(id);
    return element;
  }
    
  public void reset()
  {
    fElements.clear();
    fDocument=new DocumentImpl();
    fInScope=false;
  }

  public void startDocument(XMLLocator locator, String s) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.startDocument(locator,s);
  }
  public void xmlDecl(String version, String encoding, String standalone) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.xmlDecl(version,encoding,standalone);
  }
  public void doctypeDecl(String rootElement, String publicId, String systemId) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.doctypeDecl(rootElement,publicId,systemId);
  }
  public void comment(XMLString text) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.comment(text);
  }
  public void processingInstruction(String target, XMLString data) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.processingInstruction(target,data);
  }
  public void startPrefixMapping(String prefix, String uri) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.startPrefixMapping(prefix,uri);
  }
  public void startElement(QName element, XMLAttributes attributes) throws XNIException
  {
    if (fInScope)
    {
      fXNI2DOM.startElement(element,attributes);
      ++fDepthOfNest;
    }
    else
    {
      // An ID element nested inside a subtree already being captured is not registered on its own,
      // because this branch is reached only out of scope.
      String id=getId(element,attributes);
      if (id!=null)
      {
        fInScope=true;
        fId=id;
        fXNI2DOM.reset(fDocument);
        fDepthOfNest=0;
        // Re-entering with fInScope now true forwards the opening element and raises the depth to
        // 1.
        startElement(element,attributes);
      }
    }
  }
  /**
   * Expands to a start and end pair so the capture bookkeeping stays the same; an empty element
   * with an ID is captured and stored at once as the depth goes to 1 and then 0.
   */
  public void emptyElement(QName element, XMLAttributes attributes) throws XNIException
  {
    startElement(element,attributes);
    endElement(element);
  }
  public void startEntity(String name, String publicId, String systemId, String baseURI, String encoding) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.startEntity(name,publicId,systemId,baseURI,encoding);
  }
  public void textDecl(String version, String encoding) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.textDecl(version,encoding);
  }
  public void endEntity(String name) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.endEntity(name);
  }
  public void characters(XMLString text) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.characters(text);
  }
  public void ignorableWhitespace(XMLString text) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.ignorableWhitespace(text);
  }
  public void endElement(QName element) throws XNIException
  {
    if (fInScope)
    {
      fXNI2DOM.endElement(element);
      --fDepthOfNest;
      // For <E id="a"><F/></E> the depth goes to 1 at E, to 2 and back to 1 across F, and to 0 at
      // E's end, so the subtree is stored under "a" only at that point.
      if (fDepthOfNest<1)
      {
        fElements.put(fId,fXNI2DOM.getNodeList().item(0));
        fInScope=false;
      }
    }
  }
  public void endPrefixMapping(String prefix) throws XNIException
  {
    if (fInScope)
      fXNI2DOM.endPrefixMapping(prefix);
  }
  public void startCDATA() throws XNIException
  {
    if (fInScope)
      fXNI2DOM.startCDATA();
  }
  public void endCDATA() throws XNIException
  {
    if (fInScope)
      fXNI2DOM.endCDATA();
  }
  public void endDocument() throws XNIException
  {
    if (fInScope)
      fXNI2DOM.endDocument();
  }
}
