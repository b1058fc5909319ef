package com.ibm.sketch.parser;

import com.ibm.xml.ecm.schema.Factory;
import com.ibm.xml.ecm.schema.LocalComponent;
import com.ibm.xml.ecm.schema.SchemaComponent;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
   is a base class for {@link com.ibm.sketch.parser.SchemaComponent_ElementHandler} instances that build a {@link LocalComponent}.  Subclasses need to override the following three methods:
    <ul>
    <li> {@link #getTopElementElementHandler(String, String, String, Attributes)}
        </li>
    <li> {@link #mainStartElement(String, String, String, Attributes)}
        </li>
    <li> {@link #mainEndElement(String, String, String)}
        </li>
    </ul>
    <p>
        This class assumes that a subclass configures child {@link SchemaComponent_ElementHandler}s before any SAX callback method is called.
    </p>
*/

public abstract class LocalComponent_ElementHandler
    extends S_Dispatcher implements SchemaComponent_ElementHandler{

    protected SketchErrorHandler errHandler;
    /**
    the schema that is being built.
    */
    protected SchemaForParser schema;

    /**
     * The enclosing element's handler. getCurrentNode and getPreviousCurrentNode delegate to it,
     * and getPath builds on its path.
     */
    protected SchemaComponent_ElementHandler prevDocHandler;
    /**
      is the factory that a subclass uses to build schema components.
    */
    protected Factory factory;


    /**
      holds on a LocalComponent that was built from the element information item for this class.
    */
    private LocalComponent localComponent;

    /**
     stores a mapping between a child's tag name and a {@link com.ibm.sketch.parser.SchemaComponent_ElementHandler}
    */
    protected Hashtable tagName_DocHandler = new Hashtable();

    

    /**
     creates an instance that is not yet configured.
    */
    public LocalComponent_ElementHandler(){
    }
    /**
     creates an instance with the given schema and previous handler.

     @param schema the schema that is being built.
     @param prevDocHandler the handler of the enclosing element.
    */
    public LocalComponent_ElementHandler(
        SchemaForParser schema,
        SchemaComponent_ElementHandler prevDocHandler
        ){
            // setSchema increments the schema's component count, so each construction with a
            // non-null schema counts once.
            setSchema(schema);
            setPreviousSchemaComponentElementHandler(prevDocHandler);
    }

    /**
      configures an instance of {@link SchemaComponent_ElementHandler}.
    */
    protected final void configure(SchemaComponent_ElementHandler elementHandler){
        // A null handler is skipped. The child gets the values current at this moment, so calling
        // this before the schema, error handler or factory are set leaves the child with nulls.
        // For a child of this class, each call increments the schema's component count again
        // through setSchema.
        if(elementHandler!=null){
            elementHandler.setSchema(schema);
            elementHandler.setPreviousSchemaComponentElementHandler(this);
            elementHandler.setSketchErrorHandler(errHandler);
            elementHandler.setDocumentLocator(locator);
            elementHandler.setFactory(factory);
        }
    }
    /**
      configures all child handlers of this instance.
	*/
    protected final void configureAll(){
        Enumeration eachElementHandler = getAllTopElementElementHandlers();
        // A subclass may override getAllTopElementElementHandlers to return null, which means
        // there is nothing to configure.
        if(eachElementHandler!=null){
            while(eachElementHandler.hasMoreElements()){
                SchemaComponent_ElementHandler elementHandler = (SchemaComponent_ElementHandler) eachElementHandler.nextElement();
                configure(elementHandler);
            }
        }
    }
    /**
      is a utility convenience method for subclasses.  This is used to call both {@link #configure(SchemaComponent_ElementHandler)} and then {@link #tagName_DocHandler}.put().
	*/
    protected final void configureAndStore(String tagName, SchemaComponent_ElementHandler elementHandler){
        // A second call with the same tag name replaces the handler stored earlier.
        configure(elementHandler);
        // store dispatcher
        tagName_DocHandler.put(tagName, elementHandler);
    }
    /**
      a convenience method that gets all instances that may be used as sub-handlers.  This default implementation just returns {@link #tagName_DocHandler}'s enumeration, or null if there is none.
	*/
    protected Enumeration getAllTopElementElementHandlers(){
        // tagName_DocHandler is protected and may be set to null by a subclass.
        return (tagName_DocHandler==null)
            ?   null
            :   tagName_DocHandler.elements();
    }//getAllTop

    public Node getCurrentNode(){
      // Throws NullPointerException when no previous handler is set.
      return prevDocHandler.getCurrentNode();
    }

    /**
     returns the {@link SketchErrorHandler} instance that was set by {@link #setSketchErrorHandler(SketchErrorHandler)}
    */
    public SketchErrorHandler getErrHandler(){
        return errHandler;
    }
    public Factory getFactory(){
      return factory;
    }
    /**
      returns a {@link LocalComponent} intance of which has just been built.
    */
    protected LocalComponent getLocalComponent(){
        return localComponent;
    }
    public SchemaComponent[] getPath(){
        // For example, an enclosing path [A, B] with local component C gives a new array [A, B,
        // C]. Without a local component, the enclosing array itself is returned, not a copy. The
        // result is null only when both are absent.
        SchemaComponent[] result = null;
        SchemaComponent[] path =
            (prevDocHandler==null) ? null : prevDocHandler.getPath();
        if(path==null && localComponent==null){
            return null;
        }
        else if(path==null){
            // create a new array
            result = new SchemaComponent[1];
            result[0] = localComponent;
            return result;
        }
        else if(localComponent!=null){
            // then the return value has an extra component
            result = new SchemaComponent[ path.length + 1 ];
            // Copied into a longer array, so the enclosing handler's path array is left unchanged.
            for(int i=0; i<path.length; i++){
                result[i] = path[i];
            }//for
            result[path.length] = localComponent;
        }
        else{
            // no changes
            result = path;
        }
        return result;
    }
    public Node getPreviousCurrentNode(){
      return prevDocHandler.getPreviousCurrentNode();
    }
    public SchemaComponent_ElementHandler getPreviousSchemaComponentElementHandler(){
        return prevDocHandler;
    }
    public SchemaForParser getSchema(){
        return schema;
    }
    public SchemaComponent getSchemaComponent(){
        return localComponent;
    }
    public SketchErrorHandler getSketchErrorHandler(){
        return errHandler;
    }

    /**
     does nothing.
    */
    protected void mainCharacters(char[] ch, int start, int length) throws SAXException{}

    /**
     prints a debug message when debugging is enabled.
    */
    protected void mainEndElement(
    String namespaceURI, String localName, String qName)
    throws SAXException{
      if(Debug.DEBUG){
        System.out.println("inside "+this+".mainEndElement"
        +" : "+qName);
      }
    }

    /**
     does nothing.
    */
    protected void mainEndPrefixMapping(String prefix){}

    /**
     does nothing.
    */
    protected void mainIgnorableWhitespace(char[] ch, int start, int length) throws SAXException{}

    /**
     does nothing.
    */
    protected void mainProcessingInstruction(String target, String data) throws SAXException{}

    /**
     does nothing.
    */
    protected void mainSkippedEntity(String name){}
    /**
      sets the attribute &quot;factory&quot; with the parameter.
	*/
    public void setFactory(Factory factory){
        this.factory = factory;
    }
    /**
        sets the attribute &quot;localComponent&quot; with the parameter.
	*/
    protected void setLocalComponent(LocalComponent localComponent){
        this.localComponent = localComponent;
    }
    public void setPreviousSchemaComponentElementHandler(SchemaComponent_ElementHandler docHandler){
        prevDocHandler = docHandler;
    }

    public void setSchema(SchemaForParser schema){
      // A null schema is stored without being counted.
      if(schema!=null){
        schema.incrementComponentCount();
      }
      this.schema = schema;
    }
    /**
     sets the {@link SketchErrorHandler} used by this instance.

     @param errHandler a SketchErrorHandler to be used by this class.
    */
    public void setSketchErrorHandler(SketchErrorHandler errHandler){
        this.errHandler = errHandler;
    }

}// abstract class
