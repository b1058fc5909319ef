/*
 * Routes the SAX event stream for a schema to handlers chosen per top-level subtree. While no
 * handler is attached, each start tag is offered to the subclass through accept; the handler it
 * returns receives every event of that element's subtree, with the in-scope namespace mappings
 * replayed before the start tag and ended after the end tag. Events outside a claimed subtree are
 * dropped, except namespace mappings, which are tracked in a namespace stack so they can be
 * replayed later. Subclasses decide which elements to claim and may act on a handler just before
 * it is released.
 */
package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;

import java.util.Iterator;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/*
 * This class intends to dispatch events to different handlers. It is used
 * to process events for the top level component nodes that are following 
 * <schema>
 */
public abstract class DispatcherForEmbeddedComponents implements ContentHandler{
    
  public static final String copyright =
                    "Licensed Materials - Property of Acme "+
                    "(C) Copyright Acme Corp. 2000, 2001, 2002"+
                     "    All Rights Reserved."+
                     " US Government Users Restricted Rights"+
                     " - Use, duplication or disclosure restricted by"+
                     " GSA ADP Schedule Contract with Acme Corp.";
    /**
     * Non-null only while a claimed subtree is being read; it is set to null when the claimed
     * element closes.
     */
    private ContentHandler currentHandler = null;
    /**
     * Depth inside the claimed subtree: the claimed element itself counts as one, so the value
     * returns to zero on its own end tag.
     */
    private int schemaLevel = 0;
    private Factory factory = FactoryImpl.instance();
    private NamespaceStack namespaceStack;
    private Locator locator;
    
    private static boolean DEBUG = false;
    
    /**
     * Returns the handler that should own the subtree starting at this element, or null to leave
     * the element unclaimed.
     */
    protected abstract ContentHandler accept(String uri, String localName, String qName, Attributes attribs);    
   
    protected abstract void beforeChangingCurrentContentHandler(ContentHandler currentContentHandler) throws SAXException;

    public final void characters(char[] c, int start, int len) throws SAXException {
	if (currentHandler!= null){
	   currentHandler.characters(c, start, len);
	}
    }
    
    public void endDocument() throws SAXException {
    }
    
    public final void endElement(String uri, String localName, String qName) throws SAXException {
	if (currentHandler != null){
	    currentHandler.endElement(uri, localName, qName);
	    schemaLevel--;
	    //at the end of this part, we should send endPrefixMapping events to children of 
	    //current handler so that they can process correct namespace mappings.
	    if (schemaLevel == 0) {
	        beforeChangingCurrentContentHandler(currentHandler);
	        // Mappings declared on the root element end after its end tag; this handler gets
	        // their end in the loop below.
	    	// The handler got startPrefixMapping for every prefix in scope when attached, so each
	    	// gets a matching end here.
	    	for (Iterator it =  getNamespaceStack().getScope().keySet().iterator(); it.hasNext(); ){
	    	    String prefix = (String)it.next();
	    	    currentHandler.endPrefixMapping(prefix);
	    	}
		currentHandler = null;
	    	
	    } 
            
    
	} else {
	    // An unclaimed element closes, so the namespace frame pushed for it at its start is
	    // discarded.
	    getNamespaceStack().pop();
	}
    }
    
    public final void endPrefixMapping(String prefix) throws SAXException {
	if (currentHandler != null){
	    currentHandler.endPrefixMapping(prefix);
	} else {
	    // Outside a claimed subtree the mapping end goes to the tracked namespace stack instead of
	    // to a handler.
	    getNamespaceStack().endPrefixMapping(prefix);
	}
    }
    
    private NamespaceStack getNamespaceStack(){
	 // Created lazily with one base frame, so mappings seen before the first start tag have a
	 // frame to go into.
	 if (namespaceStack == null){
	     namespaceStack = new NamespaceStack();
	     namespaceStack.push(new NamespaceDeclarations());
	}
	return namespaceStack;
    }
    
    public final void ignorableWhitespace(char[] ch, int start, int len) throws SAXException {
	if (currentHandler != null){
	    currentHandler.ignorableWhitespace(ch, start, len);
	}
    }
    
    public final void processingInstruction(String target, String data) throws SAXException {
	if (currentHandler != null){
	    currentHandler.processingInstruction(target, data);
	}
    }
    
    public void setDocumentLocator(Locator locator) {
	this.locator = locator;
    }
    
    public final void skippedEntity(String name) throws SAXException {
	if (currentHandler != null){
	    currentHandler.skippedEntity(name);
	}
    }
    
    public void startDocument() throws SAXException {
    }

    public final void startElement(String uri,
                             String localName,
                             String qName,
                             Attributes attribs)
			    throws SAXException{ 
	if (Debug.DEBUG){
	    System.out.println(this+" - inside start Element : "+qName+" Attributes: "+Util.toString(attribs));
	}
	if (currentHandler == null){
	    // A newly returned handler also gets the locator and a startPrefixMapping for each prefix
	    // in the current scope, so it sees the namespace context in force at this element.
	    currentHandler = accept(uri,localName, qName, attribs);
	    if (currentHandler != null){
	    	currentHandler.setDocumentLocator(locator);
		Map scope = getNamespaceStack().getScope();
		for (Iterator it = scope.keySet().iterator(); it.hasNext(); ){
		    String prefix = (String)it.next();
		    currentHandler.startPrefixMapping(prefix, (String)scope.get(prefix));
		}
	    } else {
		getNamespaceStack().push(new NamespaceDeclarations());
	    }
	}
	if (currentHandler != null){
	    currentHandler.startElement(uri,localName, qName, attribs); 
	    // Counts the claimed element and each descendant; endElement takes one step back for each.
	    schemaLevel++;
	}
    }
    
    public final void startPrefixMapping(String prefix, String uri) throws SAXException {
	if (currentHandler != null){
	    currentHandler.startPrefixMapping(prefix, uri);
	} else {
	    getNamespaceStack().startPrefixMapping(prefix, uri);
	}
    }
}
