package com.ibm.sketch.parser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
   this is the default implementation of {@link com.ibm.sketch.parser.ElementHandler} which is used by {@link com.ibm.sketch.parser.FirstPassSchemaParser} to parse an entire XML schema document.  This class dispatches the parsing responsibility to {@link com.ibm.sketch.parser.FirstPassChildOfSchema} once a &lt;schema&gt; element in the schema namespace has been found.
*/

public class FirstPassDocumentHandler extends S_Dispatcher{
    public static final String copyright =
      "Licensed Materials - Property of Examplesoft "
    + "(C) Copyright Examplesoft 2000, 2001, 2002  "
    + "  All Rights Reserved. US Government Users Restricted "
    + "Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with Examplesoft.";
    /**
    stores a parsed DOCTYPE declaration.
	*/
    private DoctypeDecl doctypeDecl = new DoctypeDecl();

    /**
     * Updated on every start element, so after a parse these hold the locator position of the last
     * start tag seen, not only the first. Both are 0 before any start tag and after reset.
     */
    private int firstElementLine = 0;
    private int firstElementColumn = 0;

    /**
     * Filled lazily by initElementHandlers with a single FirstPassChildOfSchema stored under the
     * key held in elementInfoItem.
     */
    private Hashtable tagName_DocHandler = new Hashtable();
    private String elementInfoItem = "an element information item";

    /**
      the handler to which element information items are dispatched once an {@code <xs:schema>} has been found.

	@see com.ibm.sketch.parser.FirstPassChildOfSchema
    */
    private SchemaComponent_ElementHandler childHandler;

    /**
     true once a &lt;schema&gt; element in the schema namespace has been found.
	*/
    private boolean W3CSchemaFound = false;


    /**
     * SAX reports prefix mappings just before the start element they are declared on, so this
     * holds the prefixes for the next element only. mainStartElement reads it and then empties it.
     */
    private Vector namespacePrefixes = new Vector();

    /**
     holds the namespace name of the &lt;schema&gt; element.
	*/
    private String schemaNS;

    protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler elementHandler) throws SAXException{}
    protected final void configure(SchemaComponent_ElementHandler elementHandler){
        // does nothing
    }
    protected final void configureAll(){
        Enumeration eachElementHandler = getAllTopElementElementHandlers();
        while(eachElementHandler.hasMoreElements()){
            SchemaComponent_ElementHandler elementHandler = (SchemaComponent_ElementHandler) eachElementHandler.nextElement();
            configure(elementHandler);
        }
    }
    protected final void configureAndStore(String tagName, SchemaComponent_ElementHandler elementHandler){
        configure(elementHandler);
        // store dispatcher
        tagName_DocHandler.put(tagName, elementHandler);
    }
    protected Enumeration getAllTopElementElementHandlers(){
        return tagName_DocHandler.elements();
    }
    /**
      returns a parsed DOCTYPE declaration.
	*/
    public DoctypeDecl getDoctypeDecl(){
      return doctypeDecl;
    }

    /**
      returns the column number of the point where the last processed start tag ends.
	*/
    public int getFirstElementColumn(){
        return firstElementColumn;
    }

    /**
      returns the line number of the point where the last processed start tag ends.
	*/
    public int getFirstElementLine(){
        return firstElementLine;
    }

    /**
      returns the namespace name of the &lt;schema&gt; element, or null if no such element has been found.
	*/

    public String getSchemaNS(){
        return schemaNS;
    }

    /**
     * Returns null until a schema element in the schema namespace has been seen, so elements
     * before it get no handler. After that, every element goes to childHandler.
     */
    protected SchemaComponent_ElementHandler getTopElementElementHandler(
    String namespaceURI,
    String localName,
    String qName,
    Attributes atts){
        if(W3CSchemaFound){
            return childHandler;
        }
        else{
            // not a W3C schema document
            return null;
        }
    }

    /**
     * Called on every start element. Only the first call, with an empty map, creates the child
     * handler. Later calls run configureAll, whose configure does nothing here.
     */
    protected void initElementHandlers(){
        if(tagName_DocHandler.size()<=0){
            // add the default implementation
            childHandler = new FirstPassChildOfSchema(doctypeDecl);
            configureAndStore(elementInfoItem, childHandler);
        }
        else{
            configureAll();
        }
    }//init()

    private boolean isSchemaNS(String uri){
        return Util.isSchemaNS(uri);
    }
    protected void mainCharacters(char[] ch, int start, int length) throws SAXException{}
    protected void mainEndElement(
        String namespaceURI,
        String localName,
        String qName)
        throws SAXException{}
    protected void mainEndPrefixMapping(String prefix){}
    protected void mainIgnorableWhitespace(char[] ch, int start, int length) throws SAXException{}
    protected void mainProcessingInstruction(String target, String data) throws SAXException{}
    protected void mainSkippedEntity(String name){}
    protected void mainStartElement(
    String namespaceURI,
    String localName,
    String qName,
    Attributes atts)
    throws SAXException{
        initElementHandlers();


        // Recorded before the schema test, so every start tag moves the position, schema or not.
        firstElementColumn = locator.getColumnNumber();
        firstElementLine = locator.getLineNumber();

        
        // Keeps the namespace of any element whose local name is "schema", even outside the schema
        // namespace. The last such element wins.
        if(localName.equals("schema")){
           schemaNS = namespaceURI;
        }
        
        
        if(
            localName.equals("schema") // this is looking for <xs:schema>
            && isSchemaNS(namespaceURI)){
            // the element information item has a namespace on it
            // that is the W3C schema namespace

            W3CSchemaFound = true;

            // create xmlns and xmlns: attrs now
            Enumeration eachPrefix = namespacePrefixes.elements();
            while(eachPrefix.hasMoreElements()){
                String prefix = (String) eachPrefix.nextElement();
                // The default namespace arrives as an empty prefix and becomes a plain "xmlns"
                // attribute. Any other prefix p becomes "xmlns:p".
                if(prefix.equals("")){// default namespace
                    doctypeDecl.addNewAttribute(qName, "xmlns");
                }
                else{
                    doctypeDecl.addNewAttribute(qName, "xmlns:"+prefix);
                }
            }
                // setup the schema prefix
                String schemaPrefix = (NameWithPrefix.toNameWithPrefix(qName)).getPrefix();
                doctypeDecl.setSchemaPrefix(schemaPrefix);
        }// if W3C schema construct is found

        // Cleared after every element, so declarations seen before one element are never applied
        // to a later one.
        namespacePrefixes.clear();
    }
    protected void mainStartPrefixMapping(final String prefix, String namespace){
        namespacePrefixes.add(prefix);
    }

    /**
      discards any parser internal states.
	*/
    public void reset(){
        super.reset();
        // A new instance, so a DoctypeDecl obtained earlier from getDoctypeDecl keeps the previous
        // parse's data. The next child handler is built with this new one because the map is also
        // cleared.
        doctypeDecl = new DoctypeDecl();
        firstElementLine = 0;
        firstElementColumn = 0;

        tagName_DocHandler.clear();
        elementInfoItem = "an element information item";
        childHandler = null;
        W3CSchemaFound = false;


        namespacePrefixes.clear();
    }
}
