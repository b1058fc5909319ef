package com.ibm.sketch.connection;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.xerces.dom.ASModelImpl;
import org.apache.xerces.dom3.as.ASModel;
import org.apache.xerces.parsers.SAXParser;
import org.apache.xerces.parsers.StandardParserConfiguration;
import org.apache.xerces.util.XMLGrammarPoolImpl;
import org.apache.xerces.xni.Augmentations;
import org.apache.xerces.xni.XMLDocumentHandler;
import org.apache.xerces.xni.XNIException;
import org.apache.xerces.xni.grammars.Grammar;
import org.apache.xerces.xni.grammars.XMLGrammarPool;
import org.apache.xerces.xni.parser.XMLParserConfiguration;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * This class implement a parser pool.  Clients acquire XMLReader instances
 * from it instead of creating them directly.
 * <p>Client must acquire a parser of their choice.  Any parser provided by the pool
 * will support namespaces; schema validation is turned off.
 */
public class ParserConnectionPool{
	/**
	* The copyright notice goes here
	*/
	public static final String copyright ="Licensed Materials - Property of IBM "+
	  "(C) Copyright IBM Corp. 2000, 2001, 2002 "+
	  "   All Rights Reserved. US Government Users Restricted "+
	  "Rights - Use, duplication or disclosure restricted by "+
	  "GSA ADP Schedule Contract with IBM Corp.";


	/**
	* The pool
	*/
	protected Hashtable poolDictionary = new Hashtable();

	/**
	* The pool size (!Not used yet!)
	*/
	protected int poolSize = 0;

	
  /**
   * Created on the first call to instance() and reused afterwards.
   */
  private static ParserConnectionPool instance;
	/**
	 * Counts every acquire call and is never decremented; releaseImpl does nothing. It is only
	 * printed when debugging.
	 */
	private int nberOfParsersCreated = 0;
	
	/**
	 * A simple test case
	 * @param args
	 */
	public static void main(String[] args) throws Exception{
		// Features set after acquiring override the pool defaults; this test turns schema
		// validation on, unlike the pool. args[0] is the document to parse.
		XMLReader parser = new ParserConnectionPool().acquireImpl();
		parser.setFeature("http://xml.org/sax/features/namespaces", true);
		parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
		parser.setFeature("http://xml.org/sax/features/validation", false);
		parser.setFeature("http://apache.org/xml/features/validation/schema", true);
		parser.setFeature("http://apache.org/xml/features/continue-after-fatal-error", false);
		parser.parse(args[0]);
	}


	/**
	 * Prevents to have instances of this class
	 */
	protected ParserConnectionPool(){
	}


	/**
	 * Releases a parser (XMLReader); currently does nothing.
	 * @param parser the parser
	 */
	public synchronized void releaseImpl(XMLReader parser){
	}

	
	/**
	 * Acquire a new SAXParserImpl with namespace support and without
	 * validation. Unsupported features are ignored.
	 * @return an instance of XML
	 */
	public synchronized XMLReader acquireImpl(){
		// Every call builds a new parser; poolDictionary is only printed, never read or filled.
		if (Debug.DEBUG) System.out.println("pool= "+ poolDictionary);
		if (Debug.DEBUG) System.out.println("creation = "+nberOfParsersCreated);
		nberOfParsersCreated++;
		XMLReader parser = null;
		try{
			parser = new SAXParserImpl();
      // An unrecognized or unsupported feature below stops configuration at that point, and the
      // parser is still returned with only the earlier features applied.
      disableExternalEntities(parser);
      parser.setFeature("http://xml.org/sax/features/namespaces", true);
      parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
      parser.setFeature("http://xml.org/sax/features/validation", false);
      parser.setFeature("http://apache.org/xml/features/validation/schema", false);
      parser.setFeature("http://apache.org/xml/features/continue-after-fatal-error", false);
			
		} catch (SAXNotRecognizedException e) {
			if (Debug.DEBUG) e.printStackTrace(System.err);
		} catch ( SAXNotSupportedException ee ){
			if (Debug.DEBUG) ee.printStackTrace(System.err);
		} catch (Exception except){
			// Any other failure becomes an unchecked exception that keeps only the message, not
			// the cause.
			except.printStackTrace(System.err);
			throw new RuntimeException(" Fatal Application Error : "+except.getMessage());
		}
		// Non-null: a failure while constructing the parser is rethrown above.
		return parser;
	}
	
	
	/**
	 * this function allows to create parser which are not defined in the pool.
	 * @param parserClass a XMLReader class
	 * @return an instance of XML
	 */	
	public synchronized XMLReader acquireImpl(Class parserClass) throws SAXException{
		if (Debug.DEBUG) System.out.println("pool= "+ poolDictionary);
		if (Debug.DEBUG) System.out.println("creation = "+nberOfParsersCreated);
		nberOfParsersCreated++;
		// Throws SAXException if no XMLReader can be created from this class name.
		XMLReader parser = XMLReaderFactory.createXMLReader(parserClass.getName());
		disableExternalEntities(parser);
		// Unlike the no-argument variant, a failure on these four features reaches the caller.
		// Only continue-after-fatal-error, a Xerces feature, is optional.
		parser.setFeature("http://xml.org/sax/features/namespaces", true);
		parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
		parser.setFeature("http://xml.org/sax/features/validation", false);
		parser.setFeature("http://apache.org/xml/features/validation/schema", false);
		try{parser.setFeature("http://apache.org/xml/features/continue-after-fatal-error", false);} catch (SAXNotRecognizedException e) {if (Debug.DEBUG)e.printStackTrace(System.err);} catch (SAXNotSupportedException ee) {if (Debug.DEBUG)ee.printStackTrace(System.err);}
		return parser;
	}

	/**
	 * this function allows to create parser which are not defined in the pool.
	 * @param parserClassName a XMLReader class name
	 * @return an instance of XML
	 * @exception SAXException if the reader cannot be created or configured
	 */	
	public synchronized XMLReader acquireImpl(String parserClassName) throws SAXException{
		if (Debug.DEBUG) System.out.println("pool= "+ poolDictionary);
		if (Debug.DEBUG) System.out.println("creation = "+nberOfParsersCreated);
		nberOfParsersCreated++;
		// Same configuration as the Class variant; the name must denote an XMLReader class.
		XMLReader parser = XMLReaderFactory.createXMLReader(parserClassName);
		disableExternalEntities(parser);
		parser.setFeature("http://xml.org/sax/features/namespaces", true);
		parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
		parser.setFeature("http://xml.org/sax/features/validation", false);
		parser.setFeature("http://apache.org/xml/features/validation/schema", false);
		try{parser.setFeature("http://apache.org/xml/features/continue-after-fatal-error", false);} catch (SAXNotRecognizedException e) {if (Debug.DEBUG)e.printStackTrace(System.err);} catch (SAXNotSupportedException ee) {if (Debug.DEBUG)ee.printStackTrace(System.err);}
		return parser;
	}

	
	/**
	 * Turns off resolution of external entities and external DTDs.
	 * @param parser the parser
	 */
	private static void disableExternalEntities(XMLReader parser){
		// Each is optional so that readers lacking a feature can still be returned;
		// load-external-dtd is specific to Xerces.
		setOptionalFeature(parser, "http://xml.org/sax/features/external-general-entities", false);
		setOptionalFeature(parser, "http://xml.org/sax/features/external-parameter-entities", false);
		setOptionalFeature(parser, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	}

	private static void setOptionalFeature(XMLReader parser, String feature, boolean value){
		// Unrecognized and unsupported features are skipped; their traces show only when
		// Debug.DEBUG is set.
		try{parser.setFeature(feature, value);} catch (SAXNotRecognizedException e) {if (Debug.DEBUG)e.printStackTrace(System.err);} catch (SAXNotSupportedException ee) {if (Debug.DEBUG)ee.printStackTrace(System.err);}
	}

	/**
	 * Get an instance of this class
	 * @return the singleton
	 */
	public static ParserConnectionPool getInstance() {
		// Same singleton as instance().
		return instance();
	}
	
  /**
   * Get an instance of this class
   * @return the singleton
   */
  public static synchronized ParserConnectionPool instance() {
    if (instance== null)
      instance = new ParserConnectionPool();
    return instance;
  }
  
  /**
   * SAX parser that records the document encoding and can be given
   * abstract schemas to cache in its grammar pool.
   */
  public static class SAXParserImpl extends SAXParser{
    /**
     * Typed reference kept so the encoding can be read back from the configuration.
     */
    private EncodingFinderParserConfiguration config;
    private String encoding;
    
    public SAXParserImpl(){
      // Each parser gets its own configuration and therefore its own grammar pool.
      this(new EncodingFinderParserConfiguration());
    }
    
    public SAXParserImpl(EncodingFinderParserConfiguration config){
      super(config);
      this.config = config;
    }
    
    public XMLParserConfiguration getConfig(){
      return this.config;
    }
    
    public String getEncoding(){
      // Null when the XML declaration named no encoding or none has been seen since the document
      // handler was last set.
      return config.getEncoding();
    }
    
    public void addAbstractSchema(ASModel grammars){
      // A null model is ignored.
      if (grammars==null) return;
      
      // This is the XMLGrammarPoolImpl given to the configuration's constructor. The model must be
      // an ASModelImpl, or the cast below throws.
      XMLGrammarPool grammarPool =
        (XMLGrammarPool)fConfiguration.getProperty(
          EncodingFinderParserConfiguration.XMLGRAMMAR_POOL);
      
      // register schema with grammar pool
      initGrammarPool((ASModelImpl)grammars, grammarPool);
      
    }
    private void initGrammarPool(ASModelImpl schemaModel, XMLGrammarPool grammarPool){
      Grammar grammar=null;
      // Only a grammar with a description is cached, keyed by its grammar type.
      if (((grammar=schemaModel.getGrammar()) != null) &&
          (grammar.getGrammarDescription() != null)) {
        grammarPool.cacheGrammars(grammar.getGrammarDescription().getGrammarType(), 
                                  new Grammar[] {grammar});
      }
      
      //*** Add each internal model to the grammar pool
      Vector namespaces = null;
      // Nested models are cached depth first into the same pool.
      if ( (namespaces = schemaModel.getInternalASModels()) != null) {
        for (int i=0; i < namespaces.size(); i++) {
          ASModelImpl internalASModel = (ASModelImpl)namespaces.elementAt(i);
          initGrammarPool(internalASModel, grammarPool);
        }
      }
    }
  }
  
  
  private static class EncodingFinderParserConfiguration 
  extends StandardParserConfiguration{
    
    public static final String XMLGRAMMAR_POOL =
      "http://apache.org/xml/properties/internal/grammar-pool";
    
    EncodingFinderXMLDocumentHandler handler;
    
    public void setDocumentHandler(XMLDocumentHandler handler) {
      // Each call installs a fresh wrapper in front of the given handler, so the recorded encoding
      // starts again at null.
      this.handler = new EncodingFinderXMLDocumentHandler();
      this.handler.setDocumentHandler(handler);
      super.setDocumentHandler(this.handler);
    }
    
    public String getEncoding(){
      // Throws NullPointerException if no document handler has been set yet.
      return handler.getEncoding();
    }
    
    public EncodingFinderParserConfiguration() {
      // The grammar pool given here is what addAbstractSchema reads back through XMLGRAMMAR_POOL.
      super(null, new XMLGrammarPoolImpl(), null);
    }
  }
  
  private static class EncodingFinderXMLDocumentHandler 
  extends PassThroughFilter{
    
    private String encoding;
    
    public void xmlDecl(String version, String encoding, String standalone,
                        Augmentations augs)
    throws XNIException {
      // The encoding argument is null when the declaration has no encoding.
      this.encoding = encoding;
      // Forwarded so the wrapped handler still receives the declaration.
      super.xmlDecl(version, encoding, standalone, augs);
    }
    
    public String getEncoding(){
      return this.encoding;
    }
  }
  
	
}
