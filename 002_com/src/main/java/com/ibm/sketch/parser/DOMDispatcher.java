/*
 * Mirrors SAX events into a DOM Document when DOM building is on; when it is off, the event
 * methods do nothing and the node getters return null. fCurrentNode is the insertion point, and
 * fNodeStack holds the parents of open elements. A start event pushes the current node, appends a
 * new element and descends into it; an end event pops back. When the pop reaches the document
 * node, reset detaches the finished top-level element and keeps it, so the same Document can
 * receive the next one.
 */
package com.ibm.sketch.parser;

import java.util.Stack;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

 public abstract class DOMDispatcher extends S_Dispatcher implements ContentHandler {

  public static final String copyright =
  "Licensed Materials - Property of Example Vendor " +
  "(C) Copyright Example Vendor 2000, 2001, 2002 " + 
  "   All Rights Reserved. " + 
  "US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted " +
  "by GSA ADP Schedule Contract with Example Vendor.";


  
  /**
   * A separate document created for each dispatcher; events are written to fDocument, not to this
   * one.
   */
  protected Document defaultDoc = new DocumentImpl();
  private Node lastComponentRead;
    
  // The Locator interface provides information about where in a document a particular 
  // event originated...

  protected Locator fLocator;

  protected DocumentType fDocumentType = null;

  // The current element being handled (can be Element, Text, CDATASection...)

  private boolean buildDOM;
  protected Node fCurrentNode =null;

  // A stack of all unclosed elements

  protected Stack fNodeStack = new Stack(); // <Node>

  // The document being populated by this DOMDispatcher...

  protected Document fDocument;

  // Are we within an element?  (We might be dealing with an entity reference)

  protected boolean fWithinElement = false;


  
  /**
   * DOM building is on exactly when a document is given.
   */
  public DOMDispatcher(Document targetDocument) {
    this(targetDocument,  targetDocument!=null);
  }

  /**
   * If buildDOM is true the document must be non-null, because every building step appends to
   * fCurrentNode.
   */
  public DOMDispatcher(Document targetDocument, boolean buildDOM) {
    fDocument = targetDocument;
    fCurrentNode = fDocument;
    
    this.buildDOM = buildDOM;
  }
  

  
  public Node getCurrentNode() {
    if (buildDOM) {
      return this.fCurrentNode;
    }
    else return null;
  }

  private Node getLastComponentReadAsNode() {
    if (buildDOM)
      return lastComponentRead;
    else return null;
  }

  
  /**
   * Just after the top-level element closes, reset has removed it, so the document usually has no
   * last child and the removed element is returned instead.
   */
  public Node getPreviousCurrentNode() {
    if (buildDOM)
      return fCurrentNode.getLastChild() == null ? 
      getLastComponentReadAsNode() : fCurrentNode.getLastChild();
    else return null;
  }

  
  /**
   * Builds the element exactly as mainStartElement does, and returns null in every case.
   */
  protected SchemaComponent_ElementHandler getTopElementElementHandler(
                         String namespaceURI, String localName, String qName,
                         Attributes atts) {
    if (buildDOM) {
      fNodeStack.push(fCurrentNode);
      Element element = fDocument.createElementNS(namespaceURI,qName);
      int attrCount = atts.getLength();
      for (int i = 0; i < attrCount; i++) {
        element.setAttributeNS(atts.getURI(i),atts.getQName(i),atts.getValue(i));
      }
      fCurrentNode.appendChild(element);
      fCurrentNode = element;
      fWithinElement = true;
    }
    return null;
  }

  
  
  protected void mainCharacters(char[] ch, int start, int length)
    throws SAXException {
    // Character data is added only while inside an element; text outside any element is dropped.
    if (buildDOM) {

      Text textNode = null;
      // handle character events known to occur within an element...
    
      if (fWithinElement) {
        
        // handle Text nodes...

        // if this is a Text node and the current node is a Text node, 
        // then simply append the character data...
        
        
        if (fCurrentNode.getNodeType() == Node.TEXT_NODE && 
          fCurrentNode.getParentNode().getNodeType() == Node.ELEMENT_NODE) {
          ((Text)fCurrentNode).appendData(new String(ch, start, length));
          return;
        }

        // create the Text node...
      
        if (fWithinElement) {
          textNode = fDocument.createTextNode(new String(ch, start, length));
        }
        // nothing to append
      
        if (textNode == null) {
          return;
        }
        // The new Text node is added under the current element, which stays the insertion point.
        fCurrentNode.appendChild(textNode);
      }
    }
  }

  
  protected void mainEndElement(String uri,String local,String raw) 
    throws SAXException {
    if (buildDOM) {
      // Needs a matching start event, since popping an empty java.util.Stack throws
      // EmptyStackException.
      fCurrentNode = (Node)fNodeStack.pop();        
      fWithinElement = false;

      // check for end of element

      if (fCurrentNode == fDocument) {
        reset();
      }
    }
  }

  
  /**
   * Ignorable whitespace never reaches the tree, even while building.
   */
  protected void mainIgnorableWhitespace(char[] ch, int start, int length)
    throws SAXException { }

  
  protected void mainProcessingInstruction(String target, String data)
    throws SAXException {
    if (buildDOM) {
      ProcessingInstruction pi = 
        fDocument.createProcessingInstruction(target, data);
      // Outside any element this appends to the document node itself.
      fCurrentNode.appendChild(pi);
    }
  }
  
 protected void mainStartElement (String namespaceURI, String localName, String qName,
                         Attributes atts)
    throws SAXException
  {
    if (buildDOM) {
      fNodeStack.push(fCurrentNode);
      Element element = fDocument.createElementNS(namespaceURI,qName);
      int attrCount = atts.getLength();
      for (int i = 0; i < attrCount; i++) {
        // Each attribute is set by namespace URI, qualified name and value; SAX attribute types
        // are not kept.
        element.setAttributeNS(atts.getURI(i),atts.getQName(i),atts.getValue(i));
      }
      fCurrentNode.appendChild(element);
      fCurrentNode = element;
      fWithinElement = true;
    }
  }

 /**
  * Public entry point with the same effect as mainStartElement.
  */
 public void mainStartElt (String namespaceURI, String localName, String qName,
                          Attributes atts)
  throws SAXException
 {
   if (buildDOM) {
     fNodeStack.push(fCurrentNode);
     Element element = fDocument.createElementNS(namespaceURI,qName);
     int attrCount = atts.getLength();
     for (int i = 0; i < attrCount; i++) {
       element.setAttributeNS(atts.getURI(i),atts.getQName(i),atts.getValue(i));
     }
     fCurrentNode.appendChild(element);
     fCurrentNode = element;
     fWithinElement = true;
   }
 }
  
 public void reset() {
   if (!buildDOM)
     return;
   // Kept so getPreviousCurrentNode can still return the detached tree.
   lastComponentRead = fDocument.getDocumentElement();
   // A DOM Document may hold only one element child, so removing this one lets the next top-level
   // element be appended to the same document.
   fDocument.removeChild(fDocument.getDocumentElement());
 }


  
 /**
  * Only the insertion point is reset; fNodeStack and fWithinElement keep their values.
  */
 public void startDocument() throws SAXException {
   // Set Current Node to be the DocNode
   fCurrentNode = fDocument;
 }

}
