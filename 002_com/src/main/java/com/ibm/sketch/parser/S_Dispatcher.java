package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl;

import java.util.Enumeration;
import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * A <A HREF="http://www.saxproject.org/">SAX 2.0</A> 
 * <code>ContentHandler</code> for the 
 * top level components of a schema document. 
 */
public abstract class S_Dispatcher implements ContentHandler
{
  public final static String copyright =
    "Licensed Materials - Property of Acme (C) Copyright Acme Ltd. 2000, " +
    "2001, 2002    All Rights Reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Ltd.";
  
  /**
   * The current element nesting depth within the document.
   * Elements started at depth 1 are top level components.
   */
  protected int level = 0;
  /**
   * Handler of the top component element now open; null at document level or while an invalid top
   * element is skipped.
   */
  private SchemaComponent_ElementHandler currentTopElementElementHandler = null;
  /**
   * Handler of the last finished top component. SAX delivers endPrefixMapping after endElement,
   * when the current handler is already cleared, so those calls are routed here.
   */
  private SchemaComponent_ElementHandler prevCurrentTopElementElementHandler = null;
  
  /**
   * Prefix mappings seen since the last startElement. SAX reports them before the element, but the
   * handler that should get them is only known once startElement picks it. Created lazily; a
   * repeated prefix keeps the last URI.
   */
  private Hashtable namespaceDeclarations;
  /**
   * True from the start of a top element that has no handler until that element ends; every event
   * inside it is dropped.
   */
  private boolean error_InvalidTag = false;
  
  /**
   * Depth at which top component elements start; the outer-most element starts at 0.
   */
  protected final static int TOPLEVELCOMPONENT = 1;
  
  /**
   * The SAX locator for the document being parsed. 
   */
  protected Locator locator;
 
  //-------------------------------------------------------
  // static variables
  //-------------------------------------------------------
  private static boolean DEBUG = false;
  /**
   * Shared by all instances and used only for debug output; raised here and lowered in finalize.
   */
  private static int numberOfInstances = 0;
  //-------------------------------------------------------

  /**
   * Constructor for this object.
   */
  public S_Dispatcher() {
    numberOfInstances++;
    if (DEBUG || Debug.DEBUG) {
      System.out.println(" In S_Dispatcher() ...");
      System.out.println("new " + this);
      System.out.println("number of instances of S_Dispatcher = " + numberOfInstances);
    }
  }

  /**
   * This method is called when the current top component
   * <code>ContentHandler</code> has finished its element,
   * before it is released.
   *
   * @param rootOfFinishedContentHandler the <code>ContentHandler</code>
   * that has just finished handling a top component element
   * @exception SAXException for any parsing problems
   */
  protected abstract void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler rootOfFinishedContentHandler) throws SAXException;
  
  /**
   * Receives consecutive chunks of <i>character data</i>.
   * Simply passes it to the current top component <code>ContentHandler</code>,
   * or to <code>mainCharacters</code> if there is none.
   *
   * <p>Note: Storage for the characters array might be reused.
   * The value only is valid during the function call. </p>
   *
   * @param ch character array of the characters
   * @param start starting index
   * @param length number of characters in ch starting with index start that
   * are part of this callback
   * @exception SAXException for any parsing problems
   * @OverridesEntireMethod
   */
  public final void characters(char[] ch, int start, int length) throws SAXException {
    // Content of a skipped top element is dropped.
    if (error_InvalidTag) return;
    if (currentTopElementElementHandler == null)
      mainCharacters(ch, start, length);
    else
      currentTopElementElementHandler.characters(ch, start, length);
  }
  
  /**
   * Handles the end of the document; does nothing here.
   *
   */
  public void endDocument() throws SAXException {
    // Do nothing, just a hook provided in case needed
  }

  /**
   * Signals the end of an element.
   * The event is passed to the current top component handler, or to
   * <code>mainEndElement</code> if there is none.  When a top component
   * element ends, its handler is released.
   *
   * @param namespaceURI the URI of the element
   * @param localName the local name of the element
   * @param rawName the name of the element
   * @exception SAXException for any parsing problems
   */
  public final void endElement(String namespaceURI, String localName, String rawName) throws SAXException {
    if (Debug.DEBUG) {
      System.out.println(this + " - End Element : {" + namespaceURI + "}{" + localName + "}");
    }
    
    // Decrement first so level equals the depth at which the ending element started: a top
    // component ends at level 1.
    level--;
    
    // End of the skipped top element itself: clear the flag and return, so neither mainEndElement
    // nor beforeChangingCurrentTopElementElementHandler sees it.
    if (error_InvalidTag && level == TOPLEVELCOMPONENT) {
      error_InvalidTag = false;
      prevCurrentTopElementElementHandler = null;
      return;
    }
    
    if (currentTopElementElementHandler == null) {
      // Descendants of a skipped top element land here and are dropped.
      if (!error_InvalidTag)
        mainEndElement(namespaceURI, localName, rawName);
    }
    else
      currentTopElementElementHandler.endElement(namespaceURI, localName, rawName);
    
    // A top component has just ended. The subclass sees its handler before release, and the
    // handler is kept as the previous one for the endPrefixMapping calls that follow.
    if (level == TOPLEVELCOMPONENT) {
      if (currentTopElementElementHandler != null)
        beforeChangingCurrentTopElementElementHandler(currentTopElementElementHandler);
      prevCurrentTopElementElementHandler = currentTopElementElementHandler;
      currentTopElementElementHandler = null;
    }
  }
  
  /**
   * Passes the end of a prefix mapping on to the appropriate handler.
   *
   * @param prefix the prefix
   * @exception SAXException for any parsing problems
   * @OverridesEntireMethod
   */
  public void endPrefixMapping(String prefix) throws SAXException {
    if (error_InvalidTag) return;
    if (currentTopElementElementHandler == null){
       // Level 0 means the outer-most element has ended, so its mappings go to the main hook.
       if (level==0) 
	  mainEndPrefixMapping(prefix);
       else if (prevCurrentTopElementElementHandler != null)
          prevCurrentTopElementElementHandler.endPrefixMapping(prefix);       
    }
    else {
	currentTopElementElementHandler.endPrefixMapping(prefix);
    }
  }

  /**
   * Decrements the number of instances and finalizes this class.
   */
  protected void finalize() throws Throwable {
    super.finalize();
    numberOfInstances--;
  }

  /**
   * Gets all the top element's handlers for a component to be parsed.
   *
   * @return enumeration of the top element handlers, or null
   */
  protected abstract java.util.Enumeration getAllTopElementElementHandlers();
  
  /**
   * Gets the Sax locator object.
   *
   *@return the locator object.
   */
  public Locator getLocator(){
      return locator;
  }
  
  /**
   * Returns the hashtable associated with the namespace declarations; if namespaceDeclarations is null, it instantiates 
   * a new namespaceDeclarations(hashtable) 
   *
   * @return the hashtable that contain the declared namespaces
   */
  private Hashtable getNamespaceDeclarations() {
    if (namespaceDeclarations == null)
      namespaceDeclarations = new Hashtable();
    return namespaceDeclarations;
  }
  
  /**
   * Returns the <code>ContentHandler</code>-derived object
   * for handling a top component element.
   *
   * @param namespaceURI the URI of the element
   * @param localName the local name of the document tag name
   * @param rawName the fully qualified name
   * @param attrs the current attributes for this element
   * @return the <code>ContentHandler</code> object for handling the element,
   * or null if the element is not a valid top component
   */
  protected abstract SchemaComponent_ElementHandler 
    getTopElementElementHandler(String namespaceURI, String localName, String rawName, Attributes attrs);
  
  /**
   * Receives ignorable whitespace.
   * Simply passes to the current <code>ContentHandler</code> for this
   * <code>ContentHandler</code>.
   *
   * @param ch character array of the ignorable whitespace
   * @param start starting index
   * @param length number of characters in ch starting with index start that
   * are part of this callback
   * @exception SAXException for any parsing problems
   * @OverridesEntireMethod
   */
  public final void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
    if (error_InvalidTag) return;
    if (currentTopElementElementHandler == null)
      mainIgnorableWhitespace(ch, start, length);
    else
      currentTopElementElementHandler.ignorableWhitespace(ch, start, length);
  }
  
  /**
   * Receives character data outside of any top component element.
   *
   * @param ch character array of the characters
   * @param start starting index
   * @param length number of characters in ch starting with index start that
   * are part of this callback
   * @exception SAXException for any parsing problems
   */
  protected abstract void mainCharacters(char[] ch, int start, int length) throws SAXException;
  
  /**
   * Receives the end of an element outside of any top component element.
   *
   * @param namespaceURI the URI of the element
   * @param localName the local name of the element
   * @param rawName the name of the element
   * @exception SAXException for any parsing problems
   * @DefaultImplementationMethod
   */
  protected abstract void mainEndElement(String namespaceURI, String localName, String rawName) throws SAXException;

  /**
   * Receives the end of a prefix mapping when the level is 0.
   *
   * @param prefix the prefix
   * @exception SAXException for any parsing problems
   * @DefaultImplementationMethod
   */
  protected abstract void mainEndPrefixMapping(String prefix) throws SAXException;

  /**
   * Receives ignorable whitespace outside of any top component element.
   *
   * @param ch character array of the ignorable whitespace
   * @param start starting index
   * @param length number of characters in ch starting with index start that
   * are part of this callback
   * @exception SAXException for any parsing problems
   * @DefaultImplementationMethod
   */
  protected abstract void mainIgnorableWhitespace(char[] ch, int start, int length) throws SAXException;

  /**
   * Receives notification of a processing instruction outside of any
   * top component element.
   *
   * @param target the processing instruction target
   * @param data the processing instruction data, or null if none is supplied.
   * @exception SAXException for any parsing problems
   */
  protected abstract void mainProcessingInstruction(String target, String data)  throws SAXException;

  /**
   * Receives notification of a skipped entity outside of any
   * top component element.
   *
   * @param name the name of the skipped entity
   * @exception SAXException for any parsing problems
   */
  protected abstract void mainSkippedEntity(String name) throws SAXException;
  
  /**
   * Receives the start of the outer-most element of the document.
   *
   * @param namespaceURI the URI of the element
   * @param localName the local name of the element
   * @param rawName the name of the element
   * @param attrs the current attributes for this element
   * @exception SAXException for any parsing problems
   * @DefaultImplementationMethod
   */
  protected abstract void mainStartElement(String namespaceURI, String localName, String rawName, Attributes attrs) throws SAXException;
    
  /**
   * Handles namespace prefix mapping when the level is 0.
   *
   * @param prefix the prefix to the namespace
   * @param namespace the URI of the namespace
   * @exception SAXException for any parsing problems
   * @DefaultImplementationMethod
   */
  protected abstract void mainStartPrefixMapping(String prefix, String namespace) throws SAXException;
  
  /**
   * Receives a notification of a processing instruction.
   * Simply passes it to the current <code>ContentHandler</code> for this
   * <code>ContentHandler</code>.
   *
   * @param target the processing instruction target
   * @param data the processing instruction data, or null if none is supplied.
   * @exception SAXException for any parsing problems
   * @OverridesEntireMethod
   */
  public final void processingInstruction(String target, String data) throws SAXException {
    if (error_InvalidTag) return;
    if (currentTopElementElementHandler == null)
      mainProcessingInstruction(target, data);
    else
      currentTopElementElementHandler.processingInstruction(target, data);
  }
  
  /**
   * Resets the fields so this object can be reused.
   *
   * @DefaultImplementationMethod
   */
  public void reset() {
    // Returns the dispatcher to its start state for another document; the namespace table is
    // rebuilt on first use.
    level = 0;
    currentTopElementElementHandler = null;
    prevCurrentTopElementElementHandler = null;
    namespaceDeclarations = null;
    error_InvalidTag = false;
  }
  
  /**
   * Stores the locator object and tells it to all its top level component element handlers.
   *
   * @param locator the sax locator object
   * @DefaultImplementationMethod
   */  
  public void setDocumentLocator(Locator locator){
      this.locator = locator;
      
      // SAX sets the locator before other events. Every top handler gets the same instance so all
      // report positions from this parse. A null enumeration means there are none.
      java.util.Enumeration e = getAllTopElementElementHandlers();
      if (e==null) return;
      for(;e.hasMoreElements();){
	  ((ContentHandler)e.nextElement()).setDocumentLocator(locator);
      }
  }

  /**
   * Receives notification of a skipped entity.
   * Simply passes it to the current <code>ContentHandler</code> for this
   * <code>ContentHandler</code>.
   *
   * @param name the entity name
   * @exception SAXException for any parsing problems
   * @OverridesEntireMethod
   */
  public final void skippedEntity(String name) throws SAXException {
    if (error_InvalidTag) return;
    if (currentTopElementElementHandler == null)
      mainSkippedEntity(name);
    else
      currentTopElementElementHandler.skippedEntity(name);
  }
  
  /**
   * Handles the start of the document; does nothing here.
   *
   * @exception SAXException for any parsing problems
   * @DefaultImplementationMethod
   */
  public void startDocument() throws SAXException {
    // Do nothing, just a hook.
  }
  
  /**
   * Decides which <code>ContentHandler</code> handles an element.
   *
   * The outer-most element goes to <code>mainStartElement</code>.
   * A top component element selects a new top component handler;
   * if there is none for it, the element and its content are skipped.
   * Pending prefix mappings are passed on before the element.
   *
   * @param namespaceURI the URI of the element
   * @param localName the local name of the element
   * @param rawName the name of the element
   * @param attrs the current attributes for this element
   * @exception SAXException for any parsing problems
   * @OverridesEntireMethod
   */
  public void startElement(String namespaceURI,
                           String localName,
                           String rawName,
                           Attributes attrs) throws SAXException {
    if (Debug.DEBUG) {
      System.out.println(this + " - inside start Element : {"+namespaceURI+"}{" + localName + "} Attributes: " + Util.toString(attrs));
    }
    
    // Level 1: the root is open and this element is a top component. A null handler marks it
    // invalid: skip it and drop the mappings buffered for it.
    if (level == TOPLEVELCOMPONENT) {
      currentTopElementElementHandler = getTopElementElementHandler(namespaceURI, localName, rawName, attrs);
      
      if (currentTopElementElementHandler==null){
	  error_InvalidTag = true;
	  getNamespaceDeclarations().clear();
      }
    }
    else if (level == 0) {
      // Level 0: the outer-most element. Buffered mappings reach the main hooks before
      // mainStartElement. level is raised here and the method returns, since the code below would
      // call a null handler.
      Hashtable nsD = getNamespaceDeclarations();
      OpenCloseManagerImpl manager = (OpenCloseManagerImpl)OpenCloseManagerImpl.getInstance();
      if (OpenCloseManagerImpl.getIndicateProgress())
	  System.out.println(locator.getSystemId() + " at line: " + locator.getLineNumber() );
      // Hashtable enumeration order is unspecified, so mappings arrive in no fixed order.
      Enumeration enu = nsD.keys();
      for (;enu.hasMoreElements();){
	  String prefix = (String)enu.nextElement();
	  mainStartPrefixMapping(prefix, (String)nsD.get(prefix));
      }
      nsD.clear();     
      mainStartElement(namespaceURI, localName, rawName, attrs);
      level++;
      return;
    }

    // Mappings go first so the handler knows the prefixes before it reads the element's
    // attributes; clearing them afterwards passes each only once.
    if (!error_InvalidTag) {
      Hashtable nsD = getNamespaceDeclarations();
      Enumeration enu = nsD.keys();
      for (;enu.hasMoreElements();){
	  String prefix = (String)enu.nextElement();
	  (currentTopElementElementHandler).startPrefixMapping(prefix,(String)nsD.get(prefix));
      }
      nsD.clear();
      currentTopElementElementHandler.startElement(namespaceURI, localName, rawName, attrs);
    }
    // level also rises for skipped elements, so the matching endElement decrements stay balanced.
    level++;
  }

  /**
   * Records a prefix mapping, to be passed on to the handler
   * of the next element that starts.
   *
   * @param prefix a logical prefix for this namespace
   * @param namespace URI of the namespace for the given prefix
   * @exception SAXException for any parsing problems
   */
  public final void startPrefixMapping(String prefix, String namespace)
              throws SAXException
  {
      // Mappings declared inside a skipped element are not kept.
      if (error_InvalidTag) return;
      getNamespaceDeclarations().put(prefix, namespace);
  }
  
}
