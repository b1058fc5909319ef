/*
 * Routes SAX events for a schema document to element handlers registered under a
 * "namespace:localName" key, using one table for complete parsing and one for partial parsing.
 * When no handler is active, startElement picks one for the element through accept according to
 * the mode, tells it which target namespaces were already read, and passes it the buffered prefix
 * mappings and then the element. From then on every event goes to that handler while schemaLevel
 * counts open elements; when the count drops back to zero its Schema is collected and the handler
 * is released. Callers change the mode through setTargetNamespaceToLookFor or
 * setTopComponentToLookFor, and init or reset return to parsing everything.
 */
package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
* The root of all the handlers for a schema xml document.
*/
public class XMLSchemaDocumentHandler implements ContentHandler {

   public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

   /**
    * Supplies schemas read through other means, whose target namespaces are forbidden to each
    * newly chosen handler; while null, no namespace is forbidden.
    */
   private LocationParseState locationParseState;

   /**
    * Maps uri.toString() + ":" + local tag name to the handler that parses a whole schema
    * document; the partial table below uses the same key form.
    */
   private Hashtable tagFullName_docHandlerForCompleteParse = new Hashtable();
   private Hashtable tagFullName_docHandlerForPartialParse = new Hashtable();
   /**
    * currentHandler receives every event from its root start tag to the matching end tag;
    * prevCurrentHandler keeps the last finished handler so that prefix mappings ended after its
    * root still reach it.
    */
   private Schema_ElementHandler currentHandler = null,
                                 prevCurrentHandler = null;

   public final static int MODE_PARSEALL = 0,
                           MODE_PARSE_ONLY_A_SCHEMA = 1,
                           MODE_PARSE_ONLY_A_TOPCOMPONENT = 2;

   /**
    * Chooses which table accept consults; MODE_PARSEALL and MODE_PARSE_ONLY_A_SCHEMA both use the
    * complete-parse table.
    */
   private int mode = MODE_PARSEALL;

   /**
    * Depth of open elements inside the current handler, counting its root element as 1; reaching 0
    * in endElement ends that handler's schema.
    */
   private int schemaLevel = 0;

   private Vector schemasRead = new Vector();

   /**
    * Used here only to build the URI objects that accept looks up.
    */
   private com.ibm.xml.ecm.schema.Factory factory = FactoryImpl.instance();

   /*
    * Namespace declarations (prefix -> namespace) received through
    * startPrefixMapping and not yet passed on by startElement.
    */
   private Hashtable namespaceDeclarations;


   /**
    * SAX reports prefix mappings before the start tag they belong to, when no handler may be
    * chosen yet, so they are held until startElement passes them on.
    */
   public final void startPrefixMapping(String prefix, String uri) throws SAXException {
      Hashtable decls = getNamespaceDeclarations();
      decls.put(prefix, uri);
   }


   /**
    * Live instance count, raised by the constructor and lowered in finalize; only printed in debug
    * output.
    */
   private static int numberOfInstances = 0;


   private static boolean DEBUG = false;


   public XMLSchemaDocumentHandler() {
      numberOfInstances++;
      if(DEBUG || Debug.DEBUG) {
         System.out.println(" In XMLSchemaDocumentHandler() ...");
         System.out.println("new " + this);
         System.out.println("number of instances of XMLSchemaDocumentHandler = " + numberOfInstances);
      }
      // Runs the overridable hook, which does nothing in this class, so subclasses can register
      // their handlers at construction.
      setDefaultSchema_ElementHandler();
   }


   private Schema_ElementHandler accept(String uri, String localName,
                                        String fullName) {

      URI uriObj = factory.createURI();
      uriObj.setValue(uri);

      Schema_ElementHandler docHandler = null;

      // With MODE_PARSEALL the following if and else-if both fail, so this result stands; any mode
      // value outside the three constants yields null.
      if (mode == MODE_PARSEALL) {
         docHandler = getSchema_ElementHandlerForCompleteParse(uriObj,
                                                               localName);
      }

      if (mode == MODE_PARSE_ONLY_A_SCHEMA) {
         docHandler = getSchema_ElementHandlerForCompleteParse(uriObj,
                                                                localName);
      }
      else if (mode == MODE_PARSE_ONLY_A_TOPCOMPONENT) {
         docHandler = getSchema_ElementHandlerForPartialParse(uriObj, 
                                                              localName);
      }

      return docHandler;

   }


   public void characters(char[] ch, int start, int length) throws SAXException {
      // Text outside a handled element has no receiver and is dropped.
      if(currentHandler != null) {
         currentHandler.characters(ch, start, length);
      }
   }


   /**
    * Besides resetting the mode, every handler in both tables is told to process any namespace;
    * the lookups set through setTargetNamespaceToLookFor or setTopComponentToLookFor are not
    * cleared here.
    */
   public void enableParseAllMode() {
      mode = MODE_PARSEALL;
      Enumeration elements = tagFullName_docHandlerForPartialParse.elements();
      Schema_ElementHandler docHandler;
      while(elements.hasMoreElements()) {
         docHandler = (Schema_ElementHandler)elements.nextElement();
         docHandler.processAnyNamespace(true);
      }
      elements = tagFullName_docHandlerForCompleteParse.elements();
      while(elements.hasMoreElements()) {
         docHandler = (Schema_ElementHandler)elements.nextElement();
         docHandler.processAnyNamespace(true);
      }
   }


   public void endDocument() throws SAXException {}


   public void endElement(String uri, String localName, String fullName) throws SAXException {
      if(currentHandler != null) {
         currentHandler.endElement(uri, localName, fullName);
         // Example: root start sets the level to 1, a child start to 2, the child end back to 1,
         // and the root end to 0, which collects the schema.
         schemaLevel--;
         if(schemaLevel == 0) {
            Schema schema = currentHandler.getSchema();
            if(schema != null) {
               schemasRead.add(schema);
            }
            // The handler is kept because SAX sends the endPrefixMapping events of the root after
            // its endElement.
            prevCurrentHandler = currentHandler;
            currentHandler = null;
         }
      }
      else {
         // An end tag outside any handled element drops the remembered handler, so later prefix
         // endings go nowhere.
         prevCurrentHandler = null;
      }
   }
   

   public void endPrefixMapping(String prefix) throws SAXException {
      if(currentHandler != null) {
         currentHandler.endPrefixMapping(prefix);
      }
      else if(prevCurrentHandler != null) {
         prevCurrentHandler.endPrefixMapping(prefix);
      }
   }


   protected void finalize() throws Throwable {
      super.finalize();
      numberOfInstances--;
   }


   /**
    * Tells the given handler the target namespaces of the schemas
    * already read, so that they are not read again.
    */
   private void forbidAlreadyReadNamespaces(Schema_ElementHandler eh) {
      // Without a location parse state nothing is forbidden, even if this object has already read
      // schemas.
      if(locationParseState != null) {
         Schema[] prevHandledSchemas = locationParseState.getSchemasRead();
         Vector forbiddenNamespaces = new Vector();

         // Namespaces of the schemas read through the location parse state.
         if(prevHandledSchemas != null && prevHandledSchemas.length > 0) {
            for(int i = 0; i < prevHandledSchemas.length; i++) {
               forbiddenNamespaces.add(prevHandledSchemas[i].getTargetNamespace());
            }
         }

         // Also forbids the namespaces of the schemas read by this handler.
         for(int i = 0; i < schemasRead.size(); i++) {
            forbiddenNamespaces.add(((Schema)schemasRead.elementAt(i)).getTargetNamespace());
         }

         URI[] forbiddens = new URI[forbiddenNamespaces.size()];
         forbiddenNamespaces.copyInto(forbiddens);

         eh.setForbiddenTargetNamespace(forbiddens);
      }
   }


   public LocationParseState getLocationParseState() {
      return locationParseState;
   }


   /**
    * Returns the table of pending namespace declarations by prefix,
    * creating it when needed.
    */
   private Hashtable getNamespaceDeclarations() {
      // Created lazily because reset sets the table to null.
      if (namespaceDeclarations == null)
         namespaceDeclarations = new Hashtable();
      return namespaceDeclarations;
   }


   /**
    * For the given namespace and local tag, returns the handler which is
    * able to fully parse an XML Schema document.
    */
   public Schema_ElementHandler getSchema_ElementHandlerForCompleteParse(URI uri, String tagName) {
      // Returns null when no handler is registered for that namespace and tag.
      return (Schema_ElementHandler)tagFullName_docHandlerForCompleteParse.get(uri.toString()+":"+tagName);
   }


   /**
    * For the given namespace and local tag, returns the handler which is
    * able to parse a top component of an XML Schema document.
    */
   public SchemaPartiallyParsed_ElementHandler getSchema_ElementHandlerForPartialParse(URI uri, String tagName) {
      // The cast holds because the matching setter only stores
      // SchemaPartiallyParsed_ElementHandler values.
      return (SchemaPartiallyParsed_ElementHandler)tagFullName_docHandlerForPartialParse.get(uri.toString()+":"+tagName);
   }


   /**
    * Returns the schemas read so far, or null if none has been read.
    */
   public Schema[] getSchemas() {
      // Returns null rather than an empty array when nothing has been read; otherwise the schemas
      // appear in the order their root elements ended.
      Schema[] schemas = null;
      if(schemasRead.size() > 0) {
         schemas = new Schema[schemasRead.size()];
         schemasRead.copyInto(schemas);
      }
      return schemas;
   }


   public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
      if(currentHandler != null) {
         currentHandler.ignorableWhitespace(ch, start, length);
      }
   }


   /**
    * Resets the states of this object.
    */
   public void init() {
      // Unlike reset, init runs the subclass hook and enableParseAllMode but keeps
      // prevCurrentHandler, the pending prefix mappings and the handlers' own state.
      setDefaultSchema_ElementHandler();
      schemasRead.clear();
      enableParseAllMode(); 
      // Back to MODE_PARSEALL.

      currentHandler = null;
      schemaLevel = 0;
   }


   public void processingInstruction(String target, String data) throws SAXException {
      if(currentHandler != null) {
         currentHandler.processingInstruction(target, data);
      }
   }


   /**
    * Clears all state of this object, including pending prefix mappings, and resets every
    * registered handler, but does not call processAnyNamespace as enableParseAllMode does.
    */
   public void reset() {
      currentHandler = null;
      prevCurrentHandler = null;
      mode = MODE_PARSEALL;
      schemaLevel = 0;
      schemasRead.clear();
      namespaceDeclarations = null;
   
      Enumeration elements = tagFullName_docHandlerForPartialParse.elements();
      Schema_ElementHandler docHandler;
      while(elements.hasMoreElements()) {
         docHandler = (Schema_ElementHandler)elements.nextElement();
         docHandler.reset();
      }
      elements = tagFullName_docHandlerForCompleteParse.elements();
      Schema_ElementHandler docHandler2;
      while(elements.hasMoreElements()) {
         docHandler2 = (Schema_ElementHandler)elements.nextElement();
         docHandler2.reset();
      }
   }


   /**
    * This method is to be invoked only by the constructor and by
    * init() methods.
    */
   protected void setDefaultSchema_ElementHandler() {}


   public void setDocumentLocator(Locator locator) {
      // The locator goes to every registered handler because the one that will handle the document
      // is not known yet; handlers registered after this call do not receive it.
      Enumeration elements = tagFullName_docHandlerForPartialParse.elements();
      Schema_ElementHandler docHandler;
      while(elements.hasMoreElements()) {
         docHandler = (Schema_ElementHandler)elements.nextElement();
         docHandler.setDocumentLocator(locator);
      }
      elements = tagFullName_docHandlerForCompleteParse.elements();
      while(elements.hasMoreElements()) {
         docHandler = (Schema_ElementHandler)elements.nextElement();
         docHandler.setDocumentLocator(locator);
      }
   }


   public void setLocationParseState(LocationParseState parseState) {
      this.locationParseState = parseState;
   }


   public void setSchema_ElementHandlerForCompleteParse(URI uri, String tagName, Schema_ElementHandler docHandler) {
      tagFullName_docHandlerForCompleteParse.put(uri.toString()+":"+tagName, docHandler);
   }


   public void setSchema_ElementHandlerForPartialParse(URI uri, String tagName, SchemaPartiallyParsed_ElementHandler docHandler) {
      tagFullName_docHandlerForPartialParse.put(uri.toString()+":"+tagName, docHandler);
   }


   /**
    * To fully parse a schema document, identified through the given namespace.
    */
   public void setTargetNamespaceToLookFor(URI namespace) {
      // The mode switches only inside the loop, so with an empty complete-parse table the mode
      // stays unchanged.
      Enumeration elements = tagFullName_docHandlerForCompleteParse.elements();
      while(elements.hasMoreElements()) {
         ((Schema_ElementHandler)elements.nextElement()).setTargetNamespaceToLookFor(namespace);
         mode = MODE_PARSE_ONLY_A_SCHEMA;
      }
   }


   /**
    * To parse only the indicated top component of the schema document
    * identified by the given namespace.
    */
   public void setTopComponentToLookFor(URI namespace, int type, String ncName) {
      // Each partial-parse handler gets both the namespace and the component type and name; as
      // above, the mode changes only if at least one handler is registered.
      Enumeration elements = tagFullName_docHandlerForPartialParse.elements();
      SchemaPartiallyParsed_ElementHandler docHandler;
      while(elements.hasMoreElements()) {
         docHandler = (SchemaPartiallyParsed_ElementHandler)elements.nextElement();
         docHandler.setTargetNamespaceToLookFor(namespace);
         docHandler.setTopComponentToLookFor(type, ncName);
         mode = MODE_PARSE_ONLY_A_TOPCOMPONENT;
      }
   }


   public void skippedEntity(String name) {}


   public void startDocument() throws SAXException {}


   public void startElement(String uri, String localName, String fullName,
                            Attributes attrs) throws SAXException {

      if(Debug.DEBUG) {
         System.out.println(this + " - inside start Element : " + fullName + " Attributes: " + Util.toString(attrs));
      }

      // A handler is chosen only at the outermost handled element; nested elements go straight to
      // the active handler.
      if(currentHandler == null) {
         currentHandler = accept(uri, localName, fullName);
         if (currentHandler != null ) {
            forbidAlreadyReadNamespaces(currentHandler);
         }
      }
      if(currentHandler != null) {
         Hashtable pMapping = getNamespaceDeclarations();
         // The buffered mappings are replayed before the element so the handler can resolve
         // prefixes used on that tag; Hashtable gives them in no set order.
         for (Enumeration e = pMapping.keys(); e.hasMoreElements(); ) {
            String prefix = (String)e.nextElement();
            String theUri = (String)pMapping.get(prefix);
            currentHandler.startPrefixMapping(prefix, theUri);
         }
         currentHandler.startElement(uri, localName, fullName, attrs);
         ++schemaLevel;
      }
     
      // Cleared in every case, so declarations on an element that no handler accepts are
      // discarded.
      getNamespaceDeclarations().clear();
   }


}
