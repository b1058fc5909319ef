/*
 * Builds an in-memory schema model from a W3C XML Schema document as SAX events arrive.
 * mainStartPrefixMapping collects namespace declarations first, then mainStartElement checks the
 * schema root, filters it by target namespace, creates the schema, and configures the per-tag
 * handlers. getTopElementElementHandler then picks the handler for each top-level child. Along the
 * way it handles include, redefine and import, pre-parsing each referenced document to check that
 * it exists and declares a fitting namespace. mainEndElement warns about imports that lack a
 * namespace prefix and marks parsing complete. The error_Schema_Not_Built flag gates every step,
 * so nothing is built unless the root was accepted.
 */
package com.ibm.sketch.schemaparser;

import com.ibm.sketch.connection.ParserConnectionPool;
import com.ibm.sketch.parser.ElementItemHeader;
import com.ibm.sketch.parser.FactoryForParser;
import com.ibm.sketch.parser.LocationParseState;
import com.ibm.sketch.parser.NameWithPrefix;
import com.ibm.sketch.parser.S_Dispatcher;
import com.ibm.sketch.parser.SchemaComponent_ElementHandler;
import com.ibm.sketch.parser.SchemaForParser;
import com.ibm.sketch.parser.Schema_ElementHandler;
import com.ibm.sketch.parser.SketchErrorHandler;
import com.ibm.sketch.parser.SketchSAXParseException;
import com.ibm.sketch.parser.XMLSchemaData;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xml.ecm.schema.Annotation;
import com.ibm.xml.ecm.schema.CompositionInfiniteLoopException;
import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.ImportWithoutPrefixException;
import com.ibm.xml.ecm.schema.NoSchemaDeclarationFoundException;
import com.ibm.xml.ecm.schema.NoSchemaOfAGivenNamespaceFoundException;
import com.ibm.xml.ecm.schema.ProgressMonitor;
import com.ibm.xml.ecm.schema.PropertyNotFoundException;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.DocumentGen;
import com.ibm.xml.ecm.schema.gen.URIGen;
import com.ibm.xml.ecm.schema.impl.MissingSchemaLocation_Checker;
import com.ibm.xml.ecm.schema.impl.OpenCloseManagerImpl;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * mainStartElement only builds a schema when the element it receives is in the schema namespace,
 * and the handlers stored in tagName_TopComponentElementHandler then fill that schema.
 */
public class SchemaDocumentHandler extends S_Dispatcher
  implements Schema_ElementHandler {

  public static final String copyright="Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  /**
   * Maps a top-level local tag name such as "complexType" to its handler; initElementHandlers
   * fills it once, and later schemas reuse the same handler instances after reconfiguring them.
   */
  protected Hashtable tagName_TopComponentElementHandler = new Hashtable();

  /**
   * Starts true, so getTopElementElementHandler and mainEndElement do nothing until
   * mainStartElement has built an accepted schema; it is set true again when the root is not in
   * the schema namespace or its target namespace is rejected.
   */
  protected boolean error_Schema_Not_Built = true;

  /**
   * schema is the instance built by this handler, while schemaToReturn is what locState hands back
   * after merging; schemaToReturn stays null when locState is null, so getSchema then returns
   * null.
   */
  protected SchemaForParser schema;
  private SchemaForParser schemaToReturn;
  protected FactoryForParser factory;   
  
  /**
   * Saved in mainStartElement before anything can fail and restored in mainEndElement, so the
   * factory's current document is put back once this schema is done.
   */
  protected IBMXMIDocument prevXMIDocument;

  /**
   * Target namespaces that accept always rejects, checked before processAnyNamespace; entries are
   * compared to a freshly created URI with Vector.contains, so the match relies on URI.equals.
   */
  private Vector fordibbenNS = new Vector();
  /**
   * Only consulted when processAnyNamespace is false; a null value matches only a schema with no
   * targetNamespace attribute.
   */
  private URI NSToLookFor;
  private boolean processAnyNamespace = true;
  
  protected XMLSchemaData schemaData;
  /**
   * Derived from the system id of schemaData in mainStartElement; it is the base for relative
   * schemaLocation values and is compared with referenced locations to detect a document composing
   * itself.
   */
  protected URL schemaLocationURL;

  //for error handling
  protected SketchErrorHandler errHandler;
  /**
   * Path part of the locator system id; mainStartElement appends ".xmi" to it to name the model
   * document.
   */
  private String schemaFileLocation;
  /**
   * Prefix to namespace string, filled by mainStartPrefixMapping; nothing in this class removes
   * entries, so a reused handler keeps declarations from earlier documents.
   */
  private Hashtable namespaceDeclarations;
  
  // passes the composition without checking as back door
  private boolean passWithoutErrorChecking=false;
  /**
   * Chooses which target-namespace finder checkComposition and checkRedefineComposition use when
   * pre-parsing a referenced document.
   */
  private boolean embeddedSchemas = false;
  
  protected LocationParseState locState;
    //keeps track of the last redefine statement created
  protected RedefineStatement lastRedefinedCreated;
  //redefineHandler for the redefine statement
  protected RedefineDocumentHandler redefineHandler; 
  /**
   * Line already counted toward the progress monitor, so updateProgress reports only the new lines
   * since the last call.
   */
  private int previousLineNumber;
 
  /**
   * Shared singleton; its progress monitor lets getTopElementElementHandler stop returning
   * handlers once the user cancels.
   */
  protected OpenCloseManagerImpl OCM = (OpenCloseManagerImpl)OpenCloseManagerImpl.getInstance();
  
   /**
    * errHandler is taken from data only when data is non-null; checkComposition and
    * mainStartElement call errHandler and schemaData directly, so setXMLSchemaData must supply
    * them before parsing if they were null here.
    */
   public SchemaDocumentHandler(FactoryForParser factory, XMLSchemaData data, LocationParseState locState)
   {
     if (data!=null) {
       this.errHandler = data.getSketchErrorHandler();
     } 
    this.factory = factory;
    this.schemaData = data;
    this.locState = locState;
  } 
 
  public void setEmbeddedSchemas(boolean embeddedSchemas)
  {
    this.embeddedSchemas = embeddedSchemas;
  }

  /**
   * Decides whether a schema with the given targetNamespace is processed. The forbidden list wins
   * over everything, then processAnyNamespace accepts all, and otherwise only an exact match with
   * NSToLookFor passes. For example, with NSToLookFor "urn:a" and processAnyNamespace false, tns
   * "urn:b" gives false and "urn:a" gives true; a missing tns (null) is accepted only when
   * NSToLookFor is also null.
   */
  protected boolean accept(String tns) {
      // No URI object is made for a missing attribute, so the null case is compared as null
      // throughout.
      URIGen uri = (tns == null) ? (null) : factory.createURI();

      if (uri != null)
         uri.setValue(tns);
         
      if (fordibbenNS.contains(uri))
         return false;
    
      if (processAnyNamespace)
          return true;

      if ( (NSToLookFor==null && uri==null) || 
           (NSToLookFor!=null && NSToLookFor.equals(uri)) )
          return true;
    
      return false;
  }

  /**
   * Runs before the dispatcher moves to another top-level handler; when the finished handler
   * parsed an annotation, its Annotation is attached to the schema, and other handler kinds are
   * left alone here.
   */
  protected void beforeChangingCurrentTopElementElementHandler(SchemaComponent_ElementHandler hndr) {
      if (Debug.DEBUG) {
        System.out.println(this + " -inside beforeChangingCurrentTopElementDocHandler  args: " + hndr);
      }

      if (schema != null) {
          if (hndr instanceof Annotation_ElementHandler) {
              Annotation a = (Annotation) hndr.getSchemaComponent();

              if (a != null) {
                  schema.addAnnotation(a);
              }
          }
      }
  }

    /**
     * Checks one include or import target. A location equal to this document's own URL is removed
     * from the imports and includes and reported as a warning, so the document is never composed
     * with itself. Otherwise, unless passWithoutErrorChecking is set, the target is opened and
     * pre-parsed with a namespace finder. An error is raised when the target has no W3C schema, or
     * none in the expected namespace (null also allowed when nullNamespaceAllowed). I/O problems
     * only produce warnings, so parsing of this document continues.
     */
    protected void checkComposition(URI uri, URI namespace, boolean nullNamespaceAllowed) {
        SchemaForParser targetSchema = null;

        try {
            URL urlToCheck = uri.getAbsoluteURL();
            if (urlToCheck != null && urlToCheck.toString() != null
                && schemaLocationURL != null
                && schemaLocationURL.toString() != null
                && urlToCheck.toString().equals(schemaLocationURL.toString())) {

                //Implied circular composition
                //we remove that import statement and produce a warning 
                if (schema != null) {
                    ImportStatement[] imports = schema.listImportStatement();
                    if (imports != null) {
                        for (int i = 0; i < imports.length; i++) {
                            if (imports[i].getLocation() != null
                                && imports[i].getLocation().getAbsoluteURL() != null
                                && imports[i].getLocation().getAbsoluteURL().toString() != null
                                && imports[i].getLocation().getAbsoluteURL().toString().equals(urlToCheck.toString())) {
                                //find the import statement
                                schema.removeImportStatement(imports[i]);
                                // Stops after the first matching import, so only one statement
                                // with that location is removed.
                                break;

                            }
                        }
                    }

                    //in case someone add it in the include list as well
                    schema.removeIncludeLocation(uri);
                }

                // This is a warning rather than an error, and the early return keeps the method
                // from opening and parsing its own document again.
                CompositionInfiniteLoopException ipe =
                    new CompositionInfiniteLoopException(
                        schema,uri);

                errHandler.warning(
                    new SketchSAXParseException(
                        null,
                        locator,
                        ipe,
                        null,
                        null));
                return;
            }
            
            // The self-reference check above still runs in this mode; only the existence and
            // namespace checks are skipped.
            if (passWithoutErrorChecking) {
                return;
			}
			
            // Connecting first makes a missing file or unknown host surface as its own exception
            // type, caught below, instead of arriving wrapped in a SAXException from the parse.
            // file: URLs never reach the URL handler factory, so the location correspondence is applied here.
            URL urlToOpen = ((OpenCloseManagerImpl) OpenCloseManagerImpl.getInstance()).getLocationCorrespondance().getUse(urlToCheck);
            // The stream is opened and closed at once only to probe the location; the parse below
            // opens it again.
            URLConnection con = urlToOpen.openConnection();
            con.connect();  
            con.getInputStream().close();

            XMLReader parser = null;
                // Borrowed from a shared pool, so the finally block below must hand it back.
                parser = ParserConnectionPool.instance().acquireImpl();
                // Namespace processing lets the finder see namespace URIs, which hasASchema
                // compares against.
                parser.setFeature("http://xml.org/sax/features/namespaces", true);
                parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
                // Stops at the first fatal error, which then reaches the SAXException handler
                // below.
                parser.setFeature(
                    "http://apache.org/xml/features/continue-after-fatal-error",
                    false);

                SchemaTargetNamespaceFinder picker = null;
                if (embeddedSchemas) {
                    picker = new TargetNamespaceFinderForEmbeddedSchemas();
                }
                else {
                    picker = new SchemaTargetNamespaceFinderImpl();
                }
                // With external entities and the external DTD off, the pre-parse reads only the
                // document at urlToOpen itself.
                parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                parser.setFeature(
                    "http://apache.org/xml/features/nonvalidating/load-external-dtd",
                    false);
                parser.setContentHandler(picker);

                try {
                    parser.parse(urlToOpen.toString());
                }
                finally {
                    // Released even when parse throws, so an unreadable target does not drain the
                    // pool.
                    ParserConnectionPool.instance().releaseImpl(parser);
                }

                // Three outcomes: a schema in the wanted namespace passes silently, a schema in
                // another namespace raises NoSchemaOfAGivenNamespaceFoundException, and no schema
                // at all raises NoSchemaDeclarationFoundException.
                if (picker.hasAW3CSchema()) {
                    if ((picker.hasASchema(namespace))
                        || (nullNamespaceAllowed && picker.hasASchema(null))) {

                        //Everything is ok
                    }
                    else {
                    	// The mode tells the exception which case failed: 1 when a no-namespace
                    	// schema would also have been accepted (include), 3 when only the given
                    	// namespace counts (import).
                    	int mode = (nullNamespaceAllowed) ? 1 : 3;
                
                        NoSchemaOfAGivenNamespaceFoundException ncf =
                            new NoSchemaOfAGivenNamespaceFoundException(
                                namespace,
                                urlToCheck.toString(),
                                mode);

                        errHandler.error(
                            new SketchSAXParseException(
                                null,
                                locator,
                                ncf,
                                null,
                                null));
                    }

                }
                else {
                    // Stays empty for the embedded-schema finder, which offers no getSchemaNS.
                    String instanceNS = "";
                    if (picker instanceof SchemaTargetNamespaceFinderImpl) {
                    	instanceNS = ((SchemaTargetNamespaceFinderImpl) picker).getSchemaNS();
                    }
                    
                    NoSchemaDeclarationFoundException nsd =
                        new NoSchemaDeclarationFoundException(
                            uri.toString(),instanceNS);

                    errHandler.error(
                        new SketchSAXParseException(
                            null,
                            locator,
                            nsd,
                            null,
                            null));
                }

        }
        catch (MalformedURLException ex) {
            errHandler.warning(
                new SketchSAXParseException(
                    null,
                    locator,
                    ex,
                    null,
                    null));
            if (Debug.DEBUG) {
                ex.printStackTrace(System.err);
            }
        }
        catch (java.io.FileNotFoundException ex) {
            errHandler.warning(
                new SketchSAXParseException(
                    "File not found : " + ex.getMessage(),
                    locator,
                    null,
                    null,
                    null));
            if (Debug.DEBUG) {
                ex.printStackTrace(System.err);
            }
        }

        catch (java.net.UnknownHostException ex) {
            errHandler.warning(
                 new SketchSAXParseException(
                     "Unknown host : " + ex.getMessage(),
                     locator,
                     null,
                     null,
                     null));
            if (Debug.DEBUG) {
                ex.printStackTrace(System.err);
            }
        }

        catch (java.io.IOException ex) {
            errHandler.warning(
                new SketchSAXParseException(
                    "IO Error : " + ex.getMessage(),
                    locator,
                    ex,
                    null,
                    null));
            if (Debug.DEBUG) {
                ex.printStackTrace(System.err);
            }
        }

        catch (org.xml.sax.SAXException ex) {

            //For URL case. the File/io exception is contained to sax exception
            Throwable t = ex.getException();
            if (t != null) {
                if (t instanceof java.io.FileNotFoundException) {
                    errHandler.warning(
                        new SketchSAXParseException(
                            "File not found : " + t.getMessage(),
                            locator,
                            null,
                            null,
                            null));
                }
                else {
                    if (t instanceof java.io.IOException) {
                        errHandler.warning(
                            new SketchSAXParseException(
                                "IO Error : " + ex.getMessage(),
                                locator,
                                ex,
                                null,
                                null));

                    }
                }
            }

            if (Debug.DEBUG) {
                if (ex.getException() != null) {
                    ex.getException().printStackTrace(System.err);
                }
                else {
                    ex.printStackTrace(System.err);
                }
            }
        }
    }
		
    /**
     * Same procedure as checkComposition for a redefine target, except that a schema with no
     * target namespace is always accepted and a failed namespace match is reported with mode 2.
     * For example, redefining "b.xsd" from a schema in "urn:a" passes when b.xsd declares "urn:a"
     * or no namespace, and errors when it declares "urn:c".
     */
    protected void checkRedefineComposition(URI uri, URI namespace) {
        SchemaForParser targetSchema = null;

        try {
            URL urlToCheck = uri.getAbsoluteURL();
            if (urlToCheck != null && urlToCheck.toString() != null
                && schemaLocationURL != null
                && schemaLocationURL.toString() != null
                && urlToCheck.toString().equals(schemaLocationURL.toString())) {

                //Implied circular composition
                //we remove that import statement and produce a warning 
                if (schema != null) {
                    ImportStatement[] imports = schema.listImportStatement();
                    if (imports != null) {
                        for (int i = 0;i < imports.length; i++) {
                            if (imports[i].getLocation() != null
                                && imports[i].getLocation().getAbsoluteURL() != null
                                && imports[i].getLocation().getAbsoluteURL().toString() != null
                                && imports[i].getLocation().getAbsoluteURL().toString().equals(urlToCheck.toString())) {
                                //find the import statement
                                schema.removeImportStatement(imports[i]);
                                // Stops after the first matching import, so only one statement
                                // with that location is removed.
                                break;

                            }
                        }
                    }

                    //in case someone add it in the include list as well
                    schema.removeIncludeLocation(uri);
                }

                // A warning rather than an error; the return keeps the method from re-reading its
                // own document.
                CompositionInfiniteLoopException ipe =
                    new CompositionInfiniteLoopException(
                        schema,uri);

                errHandler.warning(
                    new SketchSAXParseException(
                        null,
                        locator,
                        ipe,
                        null,
                        null));
                return;
            }
            
            // Only the self-reference check above runs in this mode.
            if (passWithoutErrorChecking)
                return;
                
            // file: URLs never reach the URL handler factory, so the location correspondence is applied here.
            URL urlToOpen = ((OpenCloseManagerImpl) OpenCloseManagerImpl.getInstance()).getLocationCorrespondance().getUse(urlToCheck);
            URLConnection con = urlToOpen.openConnection();
            con.connect();  
            // The stream is closed at once; it only probes the location before the parse opens it
            // again.
            con.getInputStream().close();

            XMLReader parser = null;
                // Borrowed from a shared pool; the finally block below returns it.
                parser = ParserConnectionPool.instance().acquireImpl();
                parser.setFeature("http://xml.org/sax/features/namespaces", true);
                parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
                parser.setFeature(
                    "http://apache.org/xml/features/continue-after-fatal-error",
                    false);

                SchemaTargetNamespaceFinder picker = null;
                if (embeddedSchemas) {
                    picker = new TargetNamespaceFinderForEmbeddedSchemas();
                }
                else {
                    picker = new SchemaTargetNamespaceFinderImpl();
                }
                // With external entities and the external DTD off, only the target document itself
                // is read.
                parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                parser.setFeature(
                    "http://apache.org/xml/features/nonvalidating/load-external-dtd",
                    false);
                parser.setContentHandler(picker);

                try {
                    parser.parse(urlToOpen.toString());
                }
                finally {
                    // Returned to the pool even if parse throws.
                    ParserConnectionPool.instance().releaseImpl(parser);
                }

                // Mode 2 marks the redefine case for the exception; a no-namespace target counts
                // as a match.
                if (picker.hasAW3CSchema()) {
                    if ((picker.hasASchema(namespace))
                        || picker.hasASchema(null)) {

                        //Everything is ok
                    }
                    else {
                            NoSchemaOfAGivenNamespaceFoundException ncf =
                                new NoSchemaOfAGivenNamespaceFoundException(
                            namespace,
                            urlToCheck.toString(),
                            2);

                        errHandler.error(
                            new SketchSAXParseException(
                                null,
                                locator,
                                ncf,
                                null,
                                null));
                    }

                }
                else {
                    String instanceNS = "";
                    if (picker instanceof SchemaTargetNamespaceFinderImpl) {
                    	instanceNS = ((SchemaTargetNamespaceFinderImpl) picker).getSchemaNS();
                    }
                    
                    NoSchemaDeclarationFoundException nsd =
                        new NoSchemaDeclarationFoundException(
                            uri.toString(),instanceNS);

                    errHandler.error(
                        new SketchSAXParseException(
                            null,
                            locator,
                            nsd,
                            null,
                            null));
                }

        }
        catch (MalformedURLException ex) {
            errHandler.warning(
                new SketchSAXParseException(
                    null,
                    locator,
                    ex,
                    null,
                    null));
            if (Debug.DEBUG) {
                ex.printStackTrace(System.err);
            }
        }
        catch (java.io.FileNotFoundException ex) {
            errHandler.warning(
                new SketchSAXParseException(
                    "File not found : " + ex.getMessage(),
                    locator,
                    null,
                    null,
                    null));
            if (Debug.DEBUG) {
                ex.printStackTrace(System.err);
            }
        }

        catch (java.net.UnknownHostException ex) {
            errHandler.warning(
                new SketchSAXParseException(
                    "Unknown host : " + ex.getMessage(),
                    locator,
                    null,
                    null,
                    null));
            if (Debug.DEBUG) {
                ex.printStackTrace(System.err);
            }
        }

        catch (java.io.IOException ex) {
            errHandler.warning(
                new SketchSAXParseException(
                    "IO Error : " + ex.getMessage(),
                    locator,
                    ex,
                    null,
                    null));
            if (Debug.DEBUG) {
                ex.printStackTrace(System.err);
            }
        }

        catch (org.xml.sax.SAXException ex) {

            //For URL case. the File/io exception is contained to sax exception
            Throwable t = ex.getException();
            if (t != null) {
                if (t instanceof java.io.FileNotFoundException) {
                    errHandler.warning(
                        new SketchSAXParseException(
                            "File not found : " + t.getMessage(),
                            locator,
                            null,
                            null,
                            null));
                }
                else {
                    if (t instanceof java.io.IOException) {
                        errHandler.warning(
                            new SketchSAXParseException(
                                "IO Error : " + ex.getMessage(),
                                locator,
                                ex,
                                null,
                                null));

                    }
                }
            }

            if (Debug.DEBUG) {
                if (ex.getException() != null) {
                    ex.getException().printStackTrace(System.err);
                }
                else {
                    ex.printStackTrace(System.err);
                }
            }
        }
    }

	
    /**
     * Gives a handler the current schema, locator, error handler and factory, and points the
     * schema at the same locator; it must run again for each new schema, because the handlers are
     * reused and would otherwise fill the previous one.
     */
    private void configure(SchemaComponent_ElementHandler handler) {
	if (schema != null) {
		schema.setLocator(locator);
	}
	
	  handler.setSchema(schema);
	  handler.setSketchErrorHandler(errHandler);
	  handler.setDocumentLocator(locator);
	  handler.setFactory(factory); 
	}

    /**
     * Reconfigures every stored handler, which initElementHandlers uses when the map already
     * exists.
     */
    protected final void configureAll() {
	for(Enumeration e = getAllTopElementElementHandlers();
	    e.hasMoreElements();) {
	       configure((SchemaComponent_ElementHandler)e.nextElement());
	    }
    }

    /**
     * Hashtable.put replaces any earlier handler stored under the same tag name.
     */
    protected void configureAndStore(String tagName, SchemaComponent_ElementHandler elementHandler) { 
	configure(elementHandler);
	tagName_TopComponentElementHandler.put(tagName, elementHandler);
    }
   

    /**
     * Registers the seven top-level component tags; "annotation" and "redefine" are added
     * separately by initElementHandlers.
     */
    protected void configureAndStore_TOPComponent_ElementHandler() {
	configureAndStore("simpleType", new DATATYPEDEF_ElementHandler());
	configureAndStore("complexType", new COMPLEXTYPEDEF_ElementHandler());
	configureAndStore("element", new GLOBALELEMENTDECL_ElementHandler());
	configureAndStore("attributeGroup", new ATTRIBUTEGROUPDEF_ElementHandler());
	configureAndStore("group", new MODELGROUPDEF_ElementHandler());
	configureAndStore("attribute", new GLOBALATTRIBUTEDECL_ElementHandler());
	configureAndStore("notation", new NOTATIONDECL_ElementHandler());
    }

  public void endDocument() throws SAXException {}

    /**
     * Returns only the handlers stored in the map.
     */
    protected Enumeration getAllTopElementElementHandlers() {
		return tagName_TopComponentElementHandler.elements();
    }

  public FactoryForParser getFactory() {
    return factory;
  }

  /**
   * Created on first use so mainStartPrefixMapping and mainStartElement share one table.
   */
  private Hashtable getNamespaceDeclarations() {
      if (namespaceDeclarations == null)
          namespaceDeclarations = new Hashtable();

      return namespaceDeclarations;
    }

  /**
   * Returns the merged result from locState rather than the instance built here.
   */
  public Schema getSchema() {
    return schemaToReturn;
  }


  /**
   * Turns a URL system id into its path, for example "file:/tmp/a.xsd" into "/tmp/a.xsd"; when the
   * system id is not a valid URL the raw system id is kept, because the field was assigned before
   * the URL was built.
   */
  private String getSchemaFileLocation() {      
      try {
       
          schemaFileLocation = locator.getSystemId();
          schemaFileLocation = (new URL(schemaFileLocation)).getFile();

      }
      catch (MalformedURLException e) {
          if (Debug.DEBUG) {
              e.printStackTrace();
          }
      }
      return schemaFileLocation;
  }
 
    /**
     * Returns the handler for a top-level child, or null to skip it. Null comes back when the user
     * cancelled, no schema was built, the element is outside the schema namespace, or the same
     * component was already read. It also comes back after include or import, which
     * handleComposition finishes itself. A tag with no entry in the map also yields null.
     */
    protected SchemaComponent_ElementHandler getTopElementElementHandler(String namespaceURI, 
								       String localName,
								       String qName, 
								       Attributes attrs)
    {
      ProgressMonitor jMon = OCM.getProgressMonitor();
      if (jMon!=null && jMon.isCanceled())
        return null;
        
      if (error_Schema_Not_Built) {
        return null;
      }
    
      if (!com.ibm.sketch.parser.Util.isSchemaNS(namespaceURI)) {
        return null;
      }
      
	// The identity combines the qualified tag, the name attribute and the locator; isAlreadyRead
	// then decides whether this component was seen before.
	ElementItemHeader id = new ElementItemHeader(qName,
						     attrs.getValue("name"),
	
						     locator);

	// Checked before addElementItem below, so the first occurrence is processed and later ones are
	// skipped.
	if (schema.isAlreadyRead(id))
	{
	    return null;
	}

	// For a redefine with a location, lastRedefinedCreated was just set by handleComposition, so
	// the redefine handler receives that statement and goes on to parse the redefine's children.
	if( this.handleComposition( namespaceURI, localName, qName, attrs ) )
	{
      //right before leaving,
      //see if this was a redefine that created a redefine statement
      if (localName.equals("redefine") && lastRedefinedCreated!=null)
      {
        //assuming that the handleComposition never encounters that the redefineDocumentHandler 
        // is passed without errorchecking
        redefineHandler.setRedefineStatement(lastRedefinedCreated);
        return redefineHandler;
      }
      return null;
	}
    else if (localName.equals("redefine")) {
    	if (com.ibm.sketch.parser.Util.isSchemaNS(namespaceURI))
          return null;
    }
    
	// Recorded before the handler is returned, so a later element with the same identity is caught
	// by isAlreadyRead.
	schema.addElementItem(id);
	
	// Unknown tags get null from the map and are therefore ignored.
	return (SchemaComponent_ElementHandler) tagName_TopComponentElementHandler.get(localName);
  
    }

    /**
     * Handles the composition tags and returns true when the element was consumed. That covers
     * include and redefine only when schemaLocation is present, and import in every case, with or
     * without location or namespace. Every other tag returns false. lastRedefinedCreated is reset
     * first so a stale statement from an earlier redefine is never handed out.
     */
    protected boolean handleComposition(   String namespaceURI, 
					 		       				   String localName,
							       				  	 String qName,
						 		      				 	Attributes attrs)
    {
      //initialize that it wasn't a redefine document
      lastRedefinedCreated = null;
      
  		if (!com.ibm.sketch.parser.Util.isSchemaNS(namespaceURI))
  			return false;
  			
		String schemaLocation = attrs.getValue("schemaLocation");
		URI uri = null;
		// A relative schemaLocation such as "b.xsd" is resolved against this document's URL
		// through setContext; without a base URL it stays as written.
		if (schemaLocation!=null)
		{
    			uri = factory.createURI();
    			uri.setValue(schemaLocation);
    			if (schemaLocationURL!=null)
    				uri.setContext(schemaLocationURL);
		}
	 	//The parser should check if the value of
	//namespace is a valid schema identifier so
	//we just assume that it is valid and do not
	//perform any check
	if (localName.equals("include") && schemaLocation!=null) {
	    // The include is recorded before checking, so a self-include is still removed again by
	    // checkComposition.
	    schema.addIncludeLocation(uri);
	    		//A null namespace is applied for this check
    			checkComposition(uri, schema.getTargetNamespace(), true);         
	    return true;
	}
    	else if (localName.equals("redefine") && schemaLocation!=null) {
    	  lastRedefinedCreated = factory.createRedefineStatement();
    		lastRedefinedCreated.setLocation(uri);
    		schema.addRedefineStatement(lastRedefinedCreated);
        checkRedefineComposition(uri, schema.getTargetNamespace());
    		return true;
    	}
    	else if (localName.equals("import")) {
    		        // A missing namespace attribute leaves uriNamespace null, meaning an import of
    		        // no-namespace components.
    		        String namespace = attrs.getValue("namespace");
    		
				URI uriNamespace = null;
				if (namespace!=null)
				{
    		    		uriNamespace = factory.createURI();
	 			uriNamespace.setValue(namespace);
				}
    		
    		try 
    		{
    		    // When setImportLocation throws, the composition check and the checker below are
    		    // skipped and only an error is reported.
    		    ImportStatement is = schema.setImportLocation(uriNamespace,uri);
    		    // An import without schemaLocation is not checked, since there is nothing to open.
    		    if (uri!=null)
	    			        checkComposition(uri,uriNamespace,false);
    			        
	    if (is!=null)
	    		//attach a import checker here
	    		com.ibm.sketch.parser.Util.runChecker(
	    					is, 
	    					new MissingSchemaLocation_Checker(is));
    		}
    		catch (PropertyNotFoundException propNF)
    		{
    			if (errHandler!=null)
    			{
    				errHandler.error(
    					new SketchSAXParseException(
    						propNF.getMessage(),
    						locator,
                            propNF, 
                            null,
                            null));
                	}
                	
    		}
    		
    		// Returns true even after an error, so the import element is never treated as a
    		// component.
    		return true;
    	}
    	
      return false;
  	
  }

    /**
     * On the first call it creates and registers the nine handlers, including one shared redefine
     * handler. Later calls only reconfigure them for the new schema and copy the current
     * passWithoutErrorChecking into the redefine handler.
     */
    protected void initElementHandlers() {
	if (tagName_TopComponentElementHandler.size() <= 0) {
	    configureAndStore_TOPComponent_ElementHandler();
	    configureAndStore("annotation", new Annotation_ElementHandler());
	    //instance of the redefine handler 
        //assume to always inherit the setting of errorChecking
        redefineHandler = new RedefineDocumentHandler();
        // Also stored in the map, so configureAll reconfigures it together with the others.
        configureAndStore("redefine",redefineHandler);
        redefineHandler.setPassWithoutErrorChecking(passWithoutErrorChecking);

	}
	else {
	    configureAll();
      //reconfigure the setting at least once
      redefineHandler.setPassWithoutErrorChecking(passWithoutErrorChecking);

	}
    }

  public boolean isPassWithoutErrorChecking() {
    return passWithoutErrorChecking;
  }

  public static void main(String[] args) throws Exception {
  }

  protected void mainCharacters(char[] ch,int start,int length) throws SAXException {
  }

	/**
	 * The previous document is restored before the built check, because mainStartElement saves it
	 * even when the schema is rejected.
	 */
	protected void mainEndElement(String namespaceURI,String localName,String qName) throws SAXException {	
	    factory.setCurrentDocument(prevXMIDocument);
	    if (error_Schema_Not_Built) {
		return;
	    }
       
      // Only a SchemaForParserImpl tracks imports written without a namespace prefix; other
      // implementations skip this warning pass.
      if (schema instanceof SchemaForParserImpl) {
          SchemaForParserImpl.ImportStatement_Locator_Pair[] impsPair = 
          	((SchemaForParserImpl)schema).getImportWithoutNamespacePrefix();
          
        URIGen uri= factory.createURI();
        OpenCloseManagerImpl OCMImpl = (OpenCloseManagerImpl)
                  factory.getOpenCloseManager();
           
        //initialize the namespace value for "xml" and prepare to find the
        //namespace of the Imports
        uri.setValue("http://www.w3.org/XML/1998/namespace");
        
        if (impsPair != null) {        
           // Each such import warns unless its explicit target namespace is the XML namespace set
           // above, so importing that namespace without a prefix is tolerated.
           for (int i=0; i<impsPair.length; i++) {
             //do a equals check on each namespace in the import statment
              if (!uri.equals(impsPair[i].getImport().
                      getExplicitTargetNamespace())) {
                          //send a warning
                  ImportWithoutPrefixException ipe = 
                    new ImportWithoutPrefixException(
                                impsPair[i].getImport());
                  
                  errHandler.warning(
                      new SketchSAXParseException(null,
                      impsPair[i].getLocator(), ipe, null, null));
              }
          }       
        }
      }
      //mark the parsing of this schema as completed
  	  schema.makeParsingCompleted(true);
	    schema.setLocator(null);
	}

    protected void mainEndPrefixMapping(String prefix) {
    }

  protected void mainIgnorableWhitespace(char[] ch,int start,int length) throws SAXException {
  }

  protected void mainProcessingInstruction(String target, String data) throws SAXException {
  }

  protected void mainSkippedEntity(String name) {
  }

 	/**
 	 * Builds the schema from the root element. The order matters: the previous document is saved,
 	 * the namespace and target namespace are checked, and then the schema is created and filled
 	 * from the collected namespace declarations and root attributes. Handlers are configured only
 	 * after the schema exists, and the built flag is cleared last. Any early return leaves
 	 * error_Schema_Not_Built true, so the rest of the document is ignored.
 	 */
 	protected void mainStartElement(String uri, String localName,                  
			String qName,                  
           	Attributes atts) throws SAXException 
 	{
		if (Debug.DEBUG) {
		  System.out.println("SchemaDocumentHandler - inside main start Element : " + qName);
		}
		// Resets the progress baseline so updateProgress counts lines from the start of this
		// document.
		previousLineNumber = 0;
    this.prevXMIDocument = factory.getCurrentDocument();
		// The model document is created before the namespace checks, so it exists even when the
		// root is rejected.
		DocumentGen xmiDocument = factory.createDocument(getSchemaFileLocation()+".xmi");
    
		if (!com.ibm.sketch.parser.Util.isSchemaNS(uri))
		{
			error_Schema_Not_Built = true;
			return;
		}
		
	Hashtable nameSpaceDecl = getNamespaceDeclarations();

	if (Debug.DEBUG)
	    System.out.println("NAMESPACE DECL = " + nameSpaceDecl);
		
	// For example, a root with targetNamespace "urn:b" while looking for "urn:a" sets the flag and
	// stops here.
	error_Schema_Not_Built = !accept(atts.getValue("targetNamespace"));
	
	if (error_Schema_Not_Built)
	{
	    return;
	}
	
	// The prefix of the root's qualified name, for example "xsd" from "xsd:schema", is taken as
	// the schema namespace prefix.
	String xmlNSPrefix = NameWithPrefix.toNameWithPrefix(qName).getPrefix(); 

	// The parser should validate that this prefix is 
	// mapped to the NS for xml Schema namespace.
	// So we just assume that it is and don't perform
	// any check
        schema = factory.createSchemaForParser();
	    schema.setSchemaXMLNSPrefix(xmlNSPrefix);
	
        String targetNamespaceValue = atts.getValue("targetNamespace");
        String targetNamespacePrefix = null;
        // The first prefix found whose value equals targetNamespace becomes the target prefix, and
        // every other prefix except the schema prefix becomes a namespace declaration. For
        // example, xmlns:tns="urn:a" with targetNamespace "urn:a" yields target prefix "tns". If
        // two prefixes map to "urn:a", Hashtable order decides which one wins, and the other is
        // added as a plain declaration.
        for (Enumeration enumeration = nameSpaceDecl.keys(); enumeration.hasMoreElements() ;) {
	    String prefix = (String) enumeration.nextElement();
            
	    URI qUri = factory.createURI();
	    String value = (String) nameSpaceDecl.get(prefix);
	    qUri.setValue(value);
	
      		if (targetNamespacePrefix == null && value.equals(targetNamespaceValue)) {
	        targetNamespacePrefix = prefix;
            	schema.setTargetNamespace(prefix, qUri);
	    	}
	    	else {
			if (!prefix.equals(xmlNSPrefix)) {
	        	    schema.addNamespaceDeclaration(prefix, qUri);
		}
	    }        
        }	
        // No declared prefix maps to the target namespace, so it is recorded with a null prefix.
        if ((targetNamespacePrefix == null) && (targetNamespaceValue!=null)) {
          URI qUri = factory.createURI();
	      String value = targetNamespaceValue;
	  	  qUri.setValue(value);
          schema.setTargetNamespace(null, qUri);
    	  }
      	
        String version = atts.getValue("version");
	if (version != null)	    
	    schema.setVersion(version);
	    
	//Attach the reference to source data
	
	schema.setXMLSchemaData(schemaData);

	try
	{
	    // A system id that is not a URL leaves schemaLocationURL null with a warning; relative
	    // composition locations then get no base and self-reference detection cannot match.
	    if (schemaData.getSystemId()!=null)	
	    	schemaLocationURL = new URL(schemaData.getSystemId());
	}
	catch (MalformedURLException mue)
	{
			schemaLocationURL = null;
	    errHandler.warning(new SketchSAXParseException(
			 	null,
				locator,
				mue, 
				null,
				null));
	}

	// Runs after the schema is created, so configure hands every handler this schema rather than
	// the previous one.
	initElementHandlers();
	error_Schema_Not_Built = false;
	xmiDocument.addSchema(schema);
        String attributeFormDefault = atts.getValue("attributeFormDefault");
        String elementFormDefault = atts.getValue("elementFormDefault");
        // Any value other than exactly "qualified", including a missing attribute, gives
        // unqualified.
        if (attributeFormDefault!=null &&
	   	attributeFormDefault.equals("qualified"))
        {
	   	schema.setLocalAttributeDeclQualified(true);
	}
        else
	{
		schema.setLocalAttributeDeclQualified(false);
	}
        if (elementFormDefault!=null &&
	  	 elementFormDefault.equals("qualified"))
        {
	   	schema.setLocalElementDeclQualified(true);
	}
        else
	{
	    schema.setLocalElementDeclQualified(false);
	}
	
	if (Debug.DEBUG)
	    System.out.println("SCHEMA =" + schema.toXMLString());
		
    String finals = atts.getValue("finalDefault");
        
    if (finals != null) {
     	// "#all" sets every final flag at once; otherwise the value is split on whitespace, so
     	// "extension restriction" makes two addFinal calls.
     	if (!finals.equals("#all")) {
     		StringTokenizer stk = new StringTokenizer(finals);       
   			 while (stk.hasMoreTokens()) {
	      			schema.addFinal(stk.nextToken());
	    		}
    		 }
    		 else {
		     	schema.allFinal();
    		}			
    	}
    	
    String block = atts.getValue("blockDefault");
    
    if (block != null) {
      // Same rule as finalDefault: "#all" blocks all, otherwise each whitespace-separated token is
      // added.
      if (!block.equals("#all")) {
	      StringTokenizer stk = new StringTokenizer(block);       
	      while (stk.hasMoreTokens()) {
	        schema.addBlock(stk.nextToken());
	      }
	    }
	    else {
	        	schema.allBlock();
	    }
	  }
    // The location state may merge this schema with one already read from the same location and
    // return that instance instead.
    if (locState!=null)
        schemaToReturn = ((SchemaForParser) locState.addOrMergeSchemaRead(schema));
  }

    protected void mainStartPrefixMapping(String prefix, String uri) throws SAXException {
    	// Declarations arrive before the element that carries them, which is how mainStartElement
    	// finds them in the table.
    	getNamespaceDeclarations().put(prefix, uri);
    }

  /**
   * Passing true makes accept ignore NSToLookFor; forbidden namespaces are still rejected.
   */
  public void processAnyNamespace(boolean flag) {
    this.processAnyNamespace = flag;
  }  
  
  /**
   * Replaces the previous list; an empty array forbids nothing.
   */
  public void setForbiddenTargetNamespace(URI[] uris) {
    fordibbenNS.clear();

    for (int i = 0; i < uris.length; i++) {
       fordibbenNS.add(uris[i]);
    }
  }
  
  /**
   * The redefine handler gets the flag now if it exists, and initElementHandlers copies it again
   * whenever handlers are set up or reconfigured.
   */
  public void setPassWithoutErrorChecking(boolean flag) {
    this.passWithoutErrorChecking=flag;
    if (redefineHandler!=null)
       redefineHandler.setPassWithoutErrorChecking(flag);
  }
  
  /**
   * Turning off processAnyNamespace here is what makes accept compare against ns.
   */
  public void setTargetNamespaceToLookFor(URI ns) {
    NSToLookFor = ns;
    processAnyNamespace = false;    
  }
  
  public void setXMLSchemaData(XMLSchemaData data) {
    this.schemaData = data;
    if (data!=null)
    	this.errHandler = data.getSketchErrorHandler();
  }

  public void startDocument() throws SAXException {
  }
  
  //Added for progress monitoring
  public void startElement(String uri, String localName,                  
			String qName,                  
           	Attributes atts) throws SAXException
   {
   		// Progress is reported before dispatch, so it advances even for elements that are later
   		// skipped.
   		updateProgress();
   		super.startElement(uri, localName, qName, atts);
   }
   
  private void updateProgress()
  {
  	ProgressMonitor jMon = ((OpenCloseManagerImpl) OpenCloseManagerImpl.getInstance()).getProgressMonitor();
  	if (jMon!=null) {
  		if (locator.getLineNumber() - previousLineNumber > 0) {
  			if (passWithoutErrorChecking)
  				jMon.worked((locator.getLineNumber() - previousLineNumber)*1);
  			else
  				jMon.worked((locator.getLineNumber() - previousLineNumber)*100);
  		}
  		previousLineNumber = locator.getLineNumber();
  	}
  }
  
}
