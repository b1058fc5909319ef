/*
 * Applies write, delete and create changes to nodes of the DOM document given at construction.
 * Each method branches on the node type, and create imports nodes into that document before
 * appending them.
 */
package com.ibm.xml.policy.xacl;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOMHandler
 * Applies write, delete and create operations to nodes of a DOM document.
 */ 
public class DOMHandler{

  private Document m_Document=null;
 
  public DOMHandler(Document doc){
    m_Document = doc;
  }

  public Document getDocument(){
    return m_Document;
  }

  public void write(Node target,String value)
  {
    int i;
    // A null value leaves the target untouched.
    if(value==null)
      return ;
    switch(target.getNodeType()){
    case Node.ELEMENT_NODE:
      // For an element, every direct text child is removed and one new text node holding value is
      // appended, so write replaces the text but keeps child elements and comments.
      NodeList cl = target.getChildNodes();
      int cl_length = cl.getLength();
      // walk backwards since removing shifts the live child list
      for(i=cl_length-1;i>=0;i--){
        if(cl.item(i).getNodeType()==Node.TEXT_NODE)
          target.removeChild(cl.item(i));
      }
      if(value!=null)
        target.appendChild(m_Document.createTextNode(value));
      break;
    case Node.ATTRIBUTE_NODE:
      ((Attr)target).setNodeValue(value);
      break;
    // Node types other than element and attribute are ignored.
    default:
      break;
    }
  }
  
  public void delete(Node target)
  {
    // Elements are detached from their parent, if they have one; attributes are removed from their
    // owner element; other node types are ignored.
    switch(target.getNodeType()){
    case Node.ELEMENT_NODE:
      Node p = target.getParentNode();
      if(p!=null) p.removeChild(target);
      break;
    case Node.ATTRIBUTE_NODE:
      ((Attr)target).getOwnerElement().removeAttributeNode((Attr)target);
      break;
    default:
      break;
    }
  }

  public void create(Node target,Node[] element)
  {
    if(element == null) return;
    int i;
    for(i=0;i<element.length;i++){
      // importNode deep-copies each node into m_Document, so nodes from another document can be
      // appended; target must itself belong to m_Document.
      target.appendChild(m_Document.importNode(element[i],true));
    }
  }

}
