/*
 * Keeps one shared manager that maps namespaces to schema locations, parses schemas on demand with
 * a parser chosen by file extension, and caches the results per location and namespace. Callers
 * register locations through addLocationForNamespace or addTemporaryLocationForNamespace.
 * getSchemas, getSchemasLocatedAt and the getTopComponent family then look in the location cache
 * first, and only when it has nothing do they parse and record into a LocationParseStateImpl.
 * References and key references are resolved against the referencing schema, then its imports and
 * redefines, then every location registered for the namespace; key references use a depth-first
 * schema traversal driven by KeyRefResolver. close, saveAs and removeFromCache keep the location
 * cache in step with each schema's save location.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.sketch.graph.DefaultGraphVisitor;
import com.ibm.sketch.graph.DepthFirstTraversal;
import com.ibm.sketch.graph.EdgeEnd;
import com.ibm.sketch.graph.GraphVisitor;
import com.ibm.sketch.graph.TraverseEdgeCondition;
import com.ibm.sketch.graph.Vertex;
import com.ibm.sketch.parser.LocationParseState;
import com.ibm.sketch.parser.ParseException;
import com.ibm.sketch.parser.Parser;
import com.ibm.sketch.parser.XMIParserImpl;
import com.ibm.sketch.schemaparser.SchemaForParserImpl;
import com.ibm.sketch.schemaparser.XSDParserImpl;
import com.ibm.sketch.util.CollectionWithDuplications;
import com.ibm.sketch.util.IdentityConstraintIdentifier;
import com.ibm.sketch.util.urlRedirection.LocationCorrespondance;
import com.ibm.sketch.util.urlRedirection.RedirectionURLHandlerFactory;
import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.CompositionStatement;
import com.ibm.xml.ecm.schema.EncodingInvalidValueException;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.IdentityConstraintNotFoundException;
import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.InvalidOrNotExistingSchemaException;
import com.ibm.xml.ecm.schema.LocationNotFoundException;
import com.ibm.xml.ecm.schema.NamespaceDeclaration;
import com.ibm.xml.ecm.schema.NoLocationAssociatedWithNamespaceException;
import com.ibm.xml.ecm.schema.NotImplementedYetException;
import com.ibm.xml.ecm.schema.OpenCloseManager;
import com.ibm.xml.ecm.schema.OpenCloseManagerException;
import com.ibm.xml.ecm.schema.ProgressMonitor;
import com.ibm.xml.ecm.schema.RedefineStatement;
import com.ibm.xml.ecm.schema.Reference;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.ReferenceResolutionToARedefinedTopComponentException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.TopComponentNotFoundButIsInSchemaException;
import com.ibm.xml.ecm.schema.TopComponentNotFoundException;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.UnknownPrefixException;
import com.ibm.xml.ecm.schema.gen.FactoryGen;
import com.ibm.xml.ecm.schema.gen.TopComponentGen;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import sun.io.MalformedInputException;

/**
 * Class that manages the open and close XML Schemas tasks and keeps the
 * associations between namespaces and locations
 */

public class OpenCloseManagerImpl implements com.ibm.xml.ecm.schema.OpenCloseManager{
	public static final String copyright =
        "Licensed Materials - Property of Example Vendor " +
        "(C) Copyright Example Vendor 2000, 2001, 2002" +
        "    All Rights Reserved." + 
        " US Government Users Restricted Rights - Use, duplication or" +
        " disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    //----------------------------------------------------------------------------------
    //------------------- begin location correpsondance stuff --------------------------
    //----------------------------------------------------------------------------------    

    /** Object that deals with location substitution */
    private static LocationCorrespondance locationCorrespondance = new LocationCorrespondance();
    
    /**
     * A static constructor that establishes a protocol handler
     * for deals with the location correspondance.
     **/
    static {
    	// URL.setURLStreamHandlerFactory can succeed only once per JVM, and any later call throws
    	// an Error. That is why Error is caught below and only reported: URLs then open through
    	// the default handlers, without the redirection that locationCorrespondance provides.
    	try {  
	    	URL.setURLStreamHandlerFactory(new RedirectionURLHandlerFactory(locationCorrespondance));
    	}catch (SecurityException se){
    		// A security manager may refuse to install the factory. The manager still loads and
    		// works, but location substitution is not applied when URLs are opened.
    		System.out.println("Location Correspondance association cannot be performed.");
    		System.out.println("The following error indicates that you don't have " +
    					" RuntimePermission(\"setFactory\")" +
    					"or java.net.NetPermission(\"specifyStreamHandler\")");
    		System.out.println(se.getMessage());
    	}
        catch (Error e){
            System.out.println("warning: Location correspondence disabled");
        }
    }
    
    //----------------------------------------------------------------------------------
    //----------------- begin progress stuff -------------------
    //----------------------------------------------------------------------------------

	private static boolean indicateProgress=false;

	/**
	 * @param indicateProgress if true, indicates how much of the schema has
	 * been read in a textual form (using dots for example).
	 **/
	public static void setIndicateProgress(boolean indicateProgress){
		OpenCloseManagerImpl.indicateProgress=indicateProgress;
	}

	/**
	 * @return true if progress is currently indicated. False otherwise.
	 **/
	public static boolean getIndicateProgress(){
		return indicateProgress;
	}
    
    //----------------------------------------------------------------------------------
    //------------------- begin OCM stuff ----------------------------------------------
    //----------------------------------------------------------------------------------
	
    /** singleton mechanism */
    private static OpenCloseManagerImpl theOpenCloseManager = null;
    
    /** Map namespace -> locations */
    private Hashtable flocations = new Hashtable();

    /** Map location -> LocationParseState */
    private Hashtable location_locationParseState = new Hashtable();
        
    /** Registering all the known parsers*/
    private Hashtable parsers = new Hashtable();

    /** Default parser */
    private Parser defaultParser;
    
	/**
	 * Key under which locations for a null namespace are stored in flocations and
	 * fTemporarylocations, because Hashtable rejects null keys. removeAllTemporarySchemaLocations
	 * recognises it by identity.
	 */
	private static final String nullURI = "nullURI";

	public static final int VALIDATION_TIME_PER_LINE=100;
	
    /**
     * This location and the one below are registered by addStandardSchemaLocations against the XML
     * namespace and the XML Schema datatypes namespace.
     */
    private static final String XML_namespace_SchemaLocation = Resources.NAMESPACE_SCHEMA_LOCATION.toString();

    private String XMLSchema_datatypes_SchemaLocation = Resources.XMLSCHEMA_DATATYPES_LOCATION.toString();
    
    /**
     * These namespace strings are used by addStandardSchemaLocations and by the xml-prefix
     * branches of reference and key reference resolution.
     */
    public static final String XMLSchema_datatypes_namespace = "http://www.w3.org/2001/XMLSchema-datatypes";

    public static final String XML_namespace = "http://www.w3.org/XML/1998/namespace";

    /**
     * Holds locations added through addTemporaryLocationForNamespace, keyed like flocations. Each
     * one is also present in flocations, so removeAllTemporarySchemaLocations can withdraw exactly
     * these. A later permanent add of the same pair removes the pair from here.
     */
    private Hashtable fTemporarylocations = new Hashtable(); 

    /** number of top level components contained in all the known schemas*/
    protected long componentCount = 0;
    
    /**
	 * Number of components at which free memory is checked.
	 */
	public static long maxComponents = 10000;

    //If the fraction of free memory falls below this amount, a warning is printed.
	private static double percentFreeMemoryThatTriggersCachePurge=.25;
	
	private static boolean DEBUG=false;
	
    /**
     * Exposed through isDisableDuplicationChecker. close and unlinkReferences set it to true only
     * while they run and then reset it to false, so a true value set earlier through
     * setDisableDuplicationChecker does not survive them.
     */
    private boolean disableDuplicationChecker = false;
    
    /**
     * When false, getTopComponent(ReferenceImpl, boolean) and getReferencedIdentityConstraint
     * throw their not-found exceptions without searching anything.
     */
    private boolean enableReferenceResolution = true;
    
    /**
     * Replaced by the three-argument getSchemasLocatedAt and by setProgressMonitor; this class
     * only stores it and hands it back.
     */
    private ProgressMonitor progressMonitor;

    /**
    * Constructor for initializing vars.
    **/
	protected OpenCloseManagerImpl(){
        super();
        // known before the parsers are made, so that they can reach this manager
        theOpenCloseManager = this;
        initParsers();        	
        componentCount = 0;
        // The count is reset once the parsers exist. Then the two standard namespace-to-location
        // pairs are registered, so the XML and datatypes namespaces resolve without any setup by
        // the caller.
        addStandardSchemaLocations();
	}
    
    /**
     * Wraps the single location in an array and delegates.
     */
    public void addLocationForNamespace(URI namespace, URI location) {
        addLocationForNamespace(namespace, new URI[] {location}) ; 
    }

    /**
     * Appends each location that is not already listed for the namespace, keeping insertion order;
     * getLocations and the lookup loops try locations in that order. A location that had been
     * registered as temporary is promoted: it is dropped from fTemporarylocations, and the
     * namespace entry there disappears once empty, so removeAllTemporarySchemaLocations no longer
     * removes it.
     */
    public void addLocationForNamespace(URI namespace, URI[] locations) {
        Object key = namespace;
        // A null namespace is filed under nullURI because Hashtable keys cannot be null.
        if (key == null) {
            key = nullURI;
        }
        Vector v = (Vector)this.flocations.get(key);
        if ( v == null ) {
            v = new Vector();
            this.flocations.put(key, v);
        }
        for ( int j=0; j<locations.length; j++ ) {
            URI location = locations[j];
            if (!v.contains(location))
                v.addElement(location);
        }
        v = (Vector) fTemporarylocations.get(key);
        if(v!=null){
            for ( int j=0; j<locations.length; j++ ) {
                URI location = locations[j];
                v.remove(location);
            }
            if(v.isEmpty())
                fTemporarylocations.remove(key);
        }
    }
    
    /**
     * Registers a location that removeAllTemporarySchemaLocations can later withdraw. It is
     * written to fTemporarylocations and also to flocations, so getLocations and every lookup see
     * it at once.
     */
    public void addTemporaryLocationForNamespace(URI namespace, URI location) {
        Object key = namespace;
        if (key == null) {
            key = nullURI;
        }
        
        // if it is already in permanentLocs, return
        Vector permLocs = (Vector)this.flocations.get(key);
        // A pair that is already permanent stays permanent. If it were recorded as temporary,
        // removeAllTemporarySchemaLocations would later delete the permanent registration.
        if(permLocs!=null && permLocs.contains(location)){
            return;
        }
        
        Vector v = (Vector) fTemporarylocations.get(key);
        if (v == null){
            v = new Vector();
            fTemporarylocations.put(key, v);
        }
        if (!v.contains(location))
            v.addElement(location);
        
        // update the real location too
        v = (Vector) this.flocations.get(key);
        if ( v == null ) {
            v = new Vector();
            this.flocations.put(key, v);
        }
        if (!v.contains(location))
            v.addElement(location);
        
    }

    public void addSchemaIntoListOfSchema(Schema schema) {
    	throw new NotImplementedYetException();
    }
    
    /**
     * Registers the XML Schema datatypes namespace and the XML namespace with the locations taken
     * from Resources. removeAllSchemaLocations and removeAllTemporarySchemaLocations call it
     * again, so these two pairs come back after a reset.
     */
    private void addStandardSchemaLocations(){
        FactoryGen factory = FactoryImpl.instance();
    	URI location =  factory.createURI();
    	location.setValue(XMLSchema_datatypes_SchemaLocation);
    	URI namespace = factory.createURI();
		namespace.setValue(XMLSchema_datatypes_namespace);
    	addLocationForNamespace(namespace, location);
        location  =  factory.createURI();
    	location.setValue(XML_namespace_SchemaLocation);
    	namespace = factory.createURI();
		namespace.setValue(XML_namespace);
    	addLocationForNamespace(namespace, location);
    }
    
    /**
     * Removes the schema from the location cache first, then detaches references to its top
     * components. The duplication checker is off around the finalization and collection request
     * and is set back to false afterwards.
     */
    public void close(Schema schema) {
        removeFromCache(schema);
        unlinkReferences(schema);

        // Perform GC.  This may not perform as expected.
        disableDuplicationChecker = true ;
        Runtime thisRuntime = Runtime.getRuntime() ;
        thisRuntime.runFinalization();
        thisRuntime.gc();
        disableDuplicationChecker = false ;
    }
    
    /**
     * getAllSchemas returns a snapshot Vector. Closing a schema removes entries from
     * location_locationParseState, but that does not disturb this loop.
     */
    public void closeAllOpenedSchemas(){
        Enumeration e = this.getAllSchemas();
        while(e.hasMoreElements())
            close((Schema)e.nextElement());
        
        // Built-in datatypes are shared through BuiltInDatatypeFactory, so the references they
        // hold are pruned separately. The array holds every registered built-in datatype plus
        // anyType in the last slot; for example, a registry of 44 entries gives 45 slots with
        // anyType at index 44.
        BuiltInDatatypeFactory factory = BuiltInDatatypeFactory.getInstance();
        Hashtable ht = factory.getRegistry();
        TopComponent[] tcs = new TopComponent[ht.size()+1];
        tcs[tcs.length-1] = factory.getAnyType();
        Enumeration enumeration = ht.elements();
        int counter = 0;
        while(enumeration.hasMoreElements()){
            tcs[counter++] = (BuiltInDatatypeDef)enumeration.nextElement();
        }
        for(int i=0;i<tcs.length;i++){
            TopComponentGen tc =  tcs[i];
            Reference[] references =tc.listReference();
            if(references!=null){
                // The loop walks a copy of the reference array, so the removals act on the
                // component while iteration runs over a fixed array.
                Reference[] tmpReferences = new Reference[references.length];
                System.arraycopy(references,0,tmpReferences,0,references.length);
                for(int j=0;j<tmpReferences.length;j++){
                    // A reference is dropped when it has no owning top component, or when its
                    // owner belongs to a different schema from the built-in. Only references owned
                    // from within the built-in's own schema are kept.
                    TopComponentGen tc2 = tmpReferences[j].getTopComponentAncestor();
                    if (tc2 == null){
                        tc.removeReference(tmpReferences[j]);
                    }
                    else if (tc2.getSchema()!=tc.getSchema()){
                        tc.removeReference(tmpReferences[j]);
                    }
                }
                    
            }
        }
    }
    

    public void enableReferenceResolution(boolean enable){
    	enableReferenceResolution=enable;
    }
    
    /**
     * Flattens the schemas of every cached location into a new Vector. A location whose state
     * holds no schema adds nothing, because getSchemasRead returns null rather than an empty
     * array.
     */
    public Enumeration getAllSchemas() {
        Enumeration enumeration = location_locationParseState.elements() ;
        Vector vector = new Vector() ;
        while (enumeration.hasMoreElements()) {
            LocationParseStateImpl locationParseState =
                            (LocationParseStateImpl)enumeration.nextElement() ;
            Schema[] tmp_schemas = locationParseState.getSchemasRead() ;
            if (tmp_schemas != null) vector.addAll(Arrays.asList(tmp_schemas)) ;
        }
        return vector.elements() ;
    }
    
    /**
     * Only the XML Schema namespace has built-ins. Type code 1 looks up a built-in datatype by
     * name, and type code 2 matches only the name anyType. Any other type code, name or namespace,
     * including a null namespace, yields null.
     */
    public TopComponent getBuiltInComponent(URI namespace, String ncname, int topComponentType){
        if (namespace!=null&&namespace.equals(SchemaImpl.schemaNS)){
            if (topComponentType==1){
                BuiltInDatatypeDef bi = BuiltInDatatypeFactory.getInstance().getBuiltInDatatype(ncname);
                if (bi!=null)
                    return bi;
            }
            else if (topComponentType==2)
                if("anyType".equals(ncname))
                    return BuiltInDatatypeFactory.getInstance().getAnyType();
        }
        return null;
    }

    public long getComponentCount(){
        return componentCount;
    }

	public Parser getDefaultParser(){
		return defaultParser;
	}

    private String getExtension(URI location) {
    	return getExtension(location.toString());
    }
    
    private String getExtension(String location) {
        int pos = location.lastIndexOf(".");
        if (pos != -1 && pos != location.length() - 1)
            return location.substring(pos+1).toLowerCase() ;
        return "";
    }
    
    
    /**
     * Get the instance. If the instance doesn't exists, it
     * is created.
     */
    public static OpenCloseManager getInstance(){
        // Creates the single instance lazily. The constructor itself already assigns
        // theOpenCloseManager, so the assignment here stores the same object again.
        return (theOpenCloseManager==null)?
                    theOpenCloseManager=new OpenCloseManagerImpl(): 
                    theOpenCloseManager; 
    }
									
    /**
     * Resolves a key reference to an identity constraint. A prefix with no matching declaration is
     * handled first: xml searches the first schema registered for the XML namespace, a blank
     * prefix falls through, and any other prefix raises UnknownPrefixException. With no
     * declaration, only no-namespace imports are searched. With a declaration, the keyref's own
     * schema, then matching imports, then every registered location for the namespace are tried in
     * that order, and the first hit wins.
     */
    synchronized IdentityConstraint getReferencedIdentityConstraint(KeyRefImpl keyref, boolean fetch)
                                                                throws UnknownPrefixException ,
                                                                       IdentityConstraintNotFoundException {
    	if (Debug.DEBUG){
    		System.out.println("in OCM.getReferencedIdentityConstraint "+keyref.getTargetNamespace() + " : "+ keyref.getReferNCName());
    	}
		if (enableReferenceResolution&&keyref.getReferNCName()!=null){
			IdentityConstraint ic=null;
			NamespaceDeclaration namespacedcl=null;
			if (keyref.getPrefix()!=null){
				namespacedcl = keyref.getNamespaceDeclaration(keyref.getPrefix());
				if (namespacedcl==null){
					if (keyref.getPrefix().trim().toLowerCase().equals("xml")){
						try{
							URI tnsXML=FactoryImpl.instance().createURI();
							tnsXML.setValue(XML_namespace);
							// fetch is passed to getSchemas, which parses the XML namespace schema
							// if it is not cached yet. A missing registration is swallowed, so the
							// method ends in IdentityConstraintNotFoundException instead.
							Schema[] lxml=this.getSchemasForNamespace(tnsXML, fetch);
							if (lxml!=null&&lxml.length>0){
								// The traversal starts at the schema vertex and visits connected
								// schemas depth-first. KeyRefResolver records the first constraint
								// of type code 0 or 1 registered under the namespace and name, and
								// ignores later vertices once it has one.
								KeyRefResolver kr = new KeyRefResolver(new IdentityConstraintIdentifier(tnsXML, keyref.getReferNCName()));
								DepthFirstTraversal dft = new DepthFirstTraversal() ;
								dft.setCondition(kr.getCondition()) ;
								dft.traverse(new SchemaVertex(lxml[0]), kr);
								ic = kr.getReferencedIdentityConstraint();
								if (ic!=null) return ic;
							}
						}catch(NoLocationAssociatedWithNamespaceException nla){
						}
						throw new IdentityConstraintNotFoundException(keyref);

					}
					else if (!keyref.getPrefix().trim().equals("")) throw new UnknownPrefixException(keyref.getPrefix(), keyref.getReferNCName());
				}
			}
			// Reached when there is no prefix or the prefix is blank. Only imports whose effective
			// target namespace is null are searched, and the lookup uses a null namespace in the
			// identifier.
			if (namespacedcl==null){
				if ((keyref.getSchema())!=null){
					ImportStatement[] is=keyref.getSchema().listImportStatement();
					if (is!=null){
						for (int i=0; i<is.length;i++){
							if (is[i].getEffectiveTargetNamespace()==null){
								Schema s=is[i].getReferencedSchema();
								if (s!=null) {
									KeyRefResolver kr = new KeyRefResolver(new IdentityConstraintIdentifier(null, keyref.getReferNCName()));
									DepthFirstTraversal dft = new DepthFirstTraversal() ;
									dft.setCondition(kr.getCondition()) ;
									dft.traverse(new SchemaVertex(s), kr);
									ic = kr.getReferencedIdentityConstraint();
									if (ic!=null) return ic;
								}
							}
						}
					}
				}
				throw new IdentityConstraintNotFoundException(keyref);
			}
			else{
				URI[] locations = null;
				if (namespacedcl!=null&&keyref.getSchema()!=null){
					// When the declared namespace equals the target or default target namespace of
					// the keyref's own schema, the search starts in that schema. A match found
					// here skips the import search but not the location search below, which runs
					// only while ic is null.
					if (namespacedcl.getTargetNamespace().equals(((SchemaImpl)(keyref.getSchema())).getTargetNamespaceOrDefaultTargetNamespace())){	
						Schema schema = keyref.getSchema();
						if (schema instanceof SchemaForParserImpl){
							SchemaForParserImpl schemaForParserImpl = (SchemaForParserImpl) schema;
							// A parser schema may name another schema for reference resolution;
							// when it does, that schema is traversed instead.
							Schema schemaUsed = schemaForParserImpl.getSchemaUsedForReferenceResolution();
							if(schemaUsed!=null) schema=schemaUsed;
							else schema = schemaForParserImpl;
						}
						KeyRefResolver kr = new KeyRefResolver(new IdentityConstraintIdentifier(schema.getTargetNamespace(), keyref.getReferNCName()));
						DepthFirstTraversal dft = new DepthFirstTraversal() ;
						dft.setCondition(kr.getCondition()) ;
						dft.traverse(new SchemaVertex(schema), kr);
						ic = kr.getReferencedIdentityConstraint();
					}
					else{
						ImportStatement[] is=keyref.getSchema().listImportStatement();
						if (is!=null){
							for (int i=0; i<is.length;i++){
								// Only imports whose effective target namespace equals the
								// declared one are searched, and the first one that yields a
								// constraint ends the method.
								if (is[i].getEffectiveTargetNamespace()!=null&&is[i].getEffectiveTargetNamespace().equals(namespacedcl.getTargetNamespace())){
									Schema schema=is[i].getReferencedSchema();
									if (schema!=null) {
										KeyRefResolver kr = new KeyRefResolver(new IdentityConstraintIdentifier(namespacedcl.getTargetNamespace(), keyref.getReferNCName()));
										DepthFirstTraversal dft = new DepthFirstTraversal() ;
										dft.setCondition(kr.getCondition()) ;
										dft.traverse(new SchemaVertex(schema), kr);
										ic = kr.getReferencedIdentityConstraint();
									}
									if (ic!=null) return ic;
								}
							}
						}
					}
				}
				// Locations for no-namespace schemas are registered under the null key, so the
				// default target namespace is mapped to null before looking them up.
				URI tns=namespacedcl.getTargetNamespace();
				if (tns!=null&&tns.equals(SchemaImpl.defaultTargetNamespace)) {
					tns=null;
				}
				if(ic==null) locations = this.getLocations(tns);
				if (ic==null&&locations!=null){
					for (int j=0;j<locations.length;j++){
						// Each registered location is loaded on its own, and parsed if not cached,
						// and only the first schema returned is traversed. An unreadable location
						// yields nothing here, because getSchemas drops parse and I/O errors.
						Schema[] s=getSchemas(tns, new URI[]{locations[j]}, fetch);
						if (s!=null&&s.length>0){
							KeyRefResolver kr = new KeyRefResolver(new IdentityConstraintIdentifier(tns, keyref.getReferNCName()));
							DepthFirstTraversal dft = new DepthFirstTraversal() ;
							dft.setCondition(kr.getCondition()) ;
							dft.traverse(new SchemaVertex(s[0]), kr);
							ic = kr.getReferencedIdentityConstraint();
							if (ic!=null) return ic;
						}
					}
				}
				if (ic!=null) return ic;
				throw new IdentityConstraintNotFoundException(keyref);
			}
		}
		// Reached when resolution is disabled or the keyref has no referenced name.
		throw new IdentityConstraintNotFoundException(keyref);

	}

	/**
	 * This is the object the URL handler factory was built with in the static initializer. Changes
	 * to it affect how later URL openings are redirected, provided that factory was installed.
	 */
	public LocationCorrespondance getLocationCorrespondance(){
		return locationCorrespondance;
	}
	
    /**
     * Returns a copy, so callers may change the array without touching the registry. A null
     * result, not an empty array, means no location is registered for the namespace.
     */
    public URI[] getLocations(URI namespace) {
        Object key = namespace;
        if (key == null) {
            key = nullURI;
        }
        Vector v = (Vector)this.flocations.get(key);
        URI uris[] = null;
        if ( v != null ) {
            uris= new URI[v.size()];
            v.copyInto(uris);
        }
        return uris;
    }
	
	public static final long getMaxComponents() {
		return maxComponents;
	}

	/** get the parser implementation for a specific file extension.
	 */
	public Parser getParser(String extension){
		// An unknown or unregistered extension, including the empty string from getExtension,
		// falls back to defaultParser.
		Parser parser = (Parser)parsers.get(extension);
		return parser==null?defaultParser:parser;
	}

	//----------------------------------------------------------------------------------
    //----------------- begin cache purge stuff ----------------------------------------
    //----------------------------------------------------------------------------------
	
	public static double getPercentFreeMemoryThatTriggersCachePurge(){
		return percentFreeMemoryThatTriggersCachePurge;
	}
	
	public ProgressMonitor getProgressMonitor() {
		return progressMonitor;
	}
	
	/**
    * Get the Schema object corresponding to given namespace and locations. If not 
    * available yet, create a new stream reader for the given schema locations and parse the schema 
    * for the execution. If the schema file contains an import to other Schemas, user should have registered the 
    * Schemas using Schema.addLocation(...) API. The parsing of the main schema file may happen in similar manner. 
    * The parsed schemas also will be saved in the list.
    * @param namespace The interested namespace
    * @param locations One or more locations to access Schema with specified namespace
	* @param reload not used
    * @return One or more Schema objects corresponding to namespace and locations 
    */
    public Schema[] getSchemas(URI namespace, URI[] locations, boolean reload) {
        // Tries the locations one by one, in order. A schema already cached for that location and
        // namespace is reused; otherwise the location is parsed with the parser chosen by its
        // extension, and completeParsing runs on the result. Parse and I/O failures are printed
        // only in debug mode and skip that location, so the result lists just the schemas
        // obtained. It is null when no schema was obtained or no locations were given.
        if ( locations != null && locations.length > 0) {
			Vector V = new Vector() ;
			Schema[] abc = null ;
			for (int i=0; i<locations.length; i++) {
				try {
					Schema schema = searchSchemaByLocation(locations[i], namespace);
					
					if (schema == null ) {
						Parser parser = getParser(getExtension(locations[i]));
						// The parse state for a location is created once and kept under a clone of
						// the location. Later lookups with an equal URI find the same state
						// through Hashtable's equals and hashCode.
						LocationParseStateImpl lpsImpl = (LocationParseStateImpl) location_locationParseState.get(locations[i]);
						if(lpsImpl==null){
							lpsImpl=new LocationParseStateImpl(locations[i]);
							location_locationParseState.put(locations[i].clone(), lpsImpl);
						}
						
						schema = parser.parse(new InputSource(
								locations[i]
										.getAbsoluteURL().toString()),
								namespace, lpsImpl);
						
						if (schema != null) {
							if (DEBUG){
								System.out.println("In getSchemas()");
								System.out.println("New schema cached : TNS= "+schema.getTargetNamespace());
								System.out.println("Opened locations : "+"\n"+location_locationParseState);
								System.out.println();
								System.out.println();
							}
							// completeParsing runs only on a freshly parsed schema, never on one
							// taken from the cache.
							parser.completeParsing(schema) ;
						}
					}
					if(schema!=null)V.addElement(schema);
				
				} catch (ParseException pex) {
					if (Debug.DEBUG) {
						if (pex.getException() != null)
							pex.getException().printStackTrace(System.err);
						else pex.printStackTrace(System.err);
					}
				} 
                catch (IOException ioex) {
					if (Debug.DEBUG)
						ioex.printStackTrace(System.err);
                }
            }
    		if ( V.size() > 0 ) {
    			abc = new Schema[V.size()];
    			V.copyInto(abc);
    		}
            return abc;
        }
        else {
            return null;
        }
	}
	
	/**
    * Get the Schema object corresponding to given namespace and locations. If not 
    * available yet, create a new stream reader for the given schema locations and parse the schema 
    * for the execution. If the schema file contains an import to other Schemas, user should have registered the 
    * Schemas using Schema.addLocation(...) API. The parsing of the main schema file may happen in similar manner. 
    * The parsed schemas also will be saved in the list.
    * @param namespace The interested namespace
    * @param fetch passed on to getSchemas
    * @return One or more Schema objects corresponding to namespace and locations.  
    * @throws NoLocationAssociatedWithNamespaceException if the given namespace has not been registered with any location.
    */
	public Schema[] getSchemas(URI namespace, boolean fetch) throws NoLocationAssociatedWithNamespaceException {
    	URI[] URIs = this.getLocations(namespace);
    	// A namespace with no registered locations raises
    	// NoLocationAssociatedWithNamespaceException rather than returning null.
    	if (URIs != null && URIs.length > 0) {
            return getSchemas(namespace, URIs, fetch);
        }
    	else throw new NoLocationAssociatedWithNamespaceException(namespace);
    }
	
    public Schema[] getSchemasForNamespace(URI namespace, boolean fetch) throws NoLocationAssociatedWithNamespaceException {
    	return this.getSchemas(namespace, fetch);
    }
    
    /**
     * Loads every schema a location holds, whatever their namespaces. fetch set to true discards
     * any cached state for the location and starts a fresh one, which forces a reparse. Otherwise
     * a state whose allSchemasRead flag is set is answered from the cache without parsing.
     */
    public Schema[] getSchemasLocatedAt(URI location, boolean fetch)
														throws ReferenceResolutionException {
		//should disallow the sending of a null URI.
    	//clean cache
    	LocationParseStateImpl lpsImpl = (LocationParseStateImpl) location_locationParseState.get(location);
    	if(lpsImpl==null || fetch){
    		lpsImpl=new LocationParseStateImpl(location);
    		location_locationParseState.put(location.clone(), lpsImpl);    	
    	}
		try {
        	// The flag is set only after a non-null parse result. A failed or empty parse leaves
        	// it false, so the next call parses again.
        	if(!lpsImpl.areAllSchemasRead()){
				Parser parser = getParser(getExtension(location));
				
				Schema[] schemas = parser.parse(new InputSource(
						location.getAbsoluteURL().toString()), lpsImpl);
				if (schemas != null) {
					lpsImpl.setAllSchemasRead(true) ;
					if (DEBUG){
						System.out.println("In getSchemasLocatedAt()");
					if(schemas!=null)System.out.println("New schema cached : TNS= "+schemas[0].getTargetNamespace());
						System.out.println("Opened locations : "+"\n"+location_locationParseState);
						System.out.println();
						System.out.println();
					}
					for (int i = 0; i < schemas.length; i++) {
						// For the XSD parser, the error handler is cleared before each
						// completeParsing call.
						if (parser instanceof XSDParserImpl){
							((XSDParserImpl)parser).setErrorHandler(null);
					   	}
						parser.completeParsing(schemas[i]) ;
					} 
				}
			}
			// The result is read back from the parse state, not taken from the parse return value.
			// A state holding no schema makes the result null.
			Schema[] result = lpsImpl.getSchemasRead() ;
			if (Debug.DEBUG) System.out.println("opened schemas\n"+location_locationParseState);
			return result;
		}
        catch (ParseException pex) {
			if (Debug.DEBUG) {
                if (pex.getException() != null)
                    pex.getException().printStackTrace(System.err);
                else pex.printStackTrace(System.err);
            }
            //The validation exception is embedded in the ParseException.
            if ( pex.getException() != null )
                throw new InvalidOrNotExistingSchemaException(location, pex.getException());
            else throw new InvalidOrNotExistingSchemaException(location, pex);
        }
        catch (MalformedInputException mie){
		    // This clause must come before the IOException one because MalformedInputException is
		    // a subclass of IOException. Input with a bad character encoding is therefore reported
		    // as an invalid schema, not as a missing location.
		    if (Debug.DEBUG) mie.printStackTrace(System.err);
		    throw new InvalidOrNotExistingSchemaException(location, new EncodingInvalidValueException());
        }
        catch (IOException ioex) {
            if (Debug.DEBUG)
                ioex.printStackTrace(System.err);
            // A read failure is reported as a missing location, with a null namespace and the
            // single location that was tried.
            throw new LocationNotFoundException((URI)null, ioex, new URI[] {location});
        }
        catch (ClassCastException ex){
        	if (Debug.DEBUG)
        		ex.printStackTrace();
        	// Rethrown unchanged; only the debug trace is added.
        	throw ex;
        }
    }   

    /**
     * Same steps as the two-argument form, after storing the monitor so that getProgressMonitor
     * returns it. The monitor stays stored even when the parse fails.
     */
    public Schema[] getSchemasLocatedAt(URI location, boolean fetch, ProgressMonitor pm)
                                                                        throws ReferenceResolutionException {
		//should disallow the sending of a null URI.
	    this.progressMonitor = pm;
    	//clean cache
    	LocationParseStateImpl lpsImpl = (LocationParseStateImpl) location_locationParseState.get(location);
    	if(lpsImpl==null || fetch){
    		lpsImpl=new LocationParseStateImpl(location);
    		location_locationParseState.put(location.clone(), lpsImpl);    	
    	}
		try {
        	if(!lpsImpl.areAllSchemasRead()){
				Parser parser = getParser(getExtension(location));
				
				Schema[] schemas = parser.parse(new InputSource(
						location.getAbsoluteURL().toString()), lpsImpl);
				if (schemas != null) {
					lpsImpl.setAllSchemasRead(true) ;
					if (DEBUG){
						System.out.println("In getSchemasLocatedAt()");
					if(schemas!=null)System.out.println("New schema cached : TNS= "+schemas[0].getTargetNamespace());
						System.out.println("Opened locations : "+"\n"+location_locationParseState);
						System.out.println();
						System.out.println();
					}
					for (int i = 0; i < schemas.length; i++) {
						if (parser instanceof XSDParserImpl){
							((XSDParserImpl)parser).setErrorHandler(null);
					   	}
						parser.completeParsing(schemas[i]) ;
					} 
				}
			}
			Schema[] result = lpsImpl.getSchemasRead() ;
			if (Debug.DEBUG) System.out.println("opened schemas\n"+location_locationParseState);
			return result;
		}
        catch (ParseException pex) {
			if (Debug.DEBUG) {
                if (pex.getException() != null)
                    pex.getException().printStackTrace(System.err);
                else pex.printStackTrace(System.err);
            }
            //The validation exception is embedded in the ParseException.
            if ( pex.getException() != null )
                throw new InvalidOrNotExistingSchemaException(location, pex.getException());
            else throw new InvalidOrNotExistingSchemaException(location, pex);
        }
        catch (MalformedInputException mie){
		    if (Debug.DEBUG) mie.printStackTrace(System.err);
		    throw new InvalidOrNotExistingSchemaException(location, new EncodingInvalidValueException());
        }
        catch (IOException ioex) {
            if (Debug.DEBUG)
                ioex.printStackTrace(System.err);
            throw new LocationNotFoundException((URI)null, ioex, new URI[] {location});
        }
        catch (ClassCastException ex){
        	if (Debug.DEBUG)
        		ex.printStackTrace();
        	throw ex;
        }
    }   

    /**
     * Lists the registered extensions in Hashtable enumeration order, which is unspecified. The
     * default parser adds no entry.
     */
    public String[] getSupportedFileExtension(){
		String [] temp=new String[parsers.size()];
		int i=0;
		for(Enumeration e=parsers.keys();e.hasMoreElements();i++)
		   temp[i]=(String)e.nextElement();
		return temp;
	}
	
    /**
     * Find the TopComponent using ECM Grammar semantic
    **/
    synchronized TopComponent getTopComponent(ReferenceImpl reference, boolean fetch) throws ReferenceResolutionException{    
    	// Resolves a reference in stages and returns at the first success: XML Schema built-ins,
    	// then the referencing schema itself (with special handling for redefined components),
    	// then its imports, and finally every registered location for the namespace except the
    	// schema's own save location. Every failing path ends in TopComponentNotFoundException or
    	// one of the more specific resolution exceptions.
    	if (Debug.DEBUG){
    		System.out.println("in OCM.getTopComponent "+reference.getTargetNamespace() + " : "+reference.getNCName());
    	}
		if (!enableReferenceResolution){
			throw new TopComponentNotFoundException(reference, null);
		}
		
		TopComponent tc=null;
		try{
			NamespaceDeclaration namespacedcl=reference.getNamespaceDecl();
            // With neither a declaration nor a namespace, only three outcomes exist. Prefix xml
            // resolves against the XML namespace registrations; an empty prefix searches imports
            // for a no-namespace component; anything else, including a null prefix, is not found.
            if (namespacedcl==null&&reference.getTargetNamespace()==null){
					if (reference.getPrefix()!=null&&reference.getPrefix().toLowerCase().equals("xml")){
						URI tnsXML=FactoryImpl.instance().createURI();
						tnsXML.setValue(XML_namespace);
                        tc = getTopComponent(tnsXML, reference.getTopComponentType(), reference.getNCName(), fetch) ;
						if (tc!=null) return tc;
						else throw new TopComponentNotFoundException(reference, null);
				}
					else if (reference.getPrefix()!=null&&reference.getPrefix().trim().equals("")){
						if ((reference.getSchema())!=null){
						ImportStatement[] is=reference.getSchema().listImportStatement();
							if (is!=null){
								for (int i=0; i<is.length;i++){
				                    tc=is[i].getTopComponent(/* importedNS = */null, reference.getTopComponentType(), reference.getNCName(), true);
                                    if (tc!=null) return tc;
								}
							}
						}
						throw new TopComponentNotFoundException(reference, null);						
				}
				else throw new TopComponentNotFoundException(reference, null);						
			}
			else{
                        // A namespace declaration takes precedence over the reference's own target
                        // namespace.
                        URI tns= (namespacedcl==null)?
                                        reference.getTargetNamespace():
                                        namespacedcl.getTargetNamespace();

				// if target namespace is XMLSchema
				if (SchemaImpl.schemaNS.equals(tns)){
					// A built-in match returns at once. Otherwise the search carries on for a
					// schema whose own target namespace is the XML Schema namespace. A
					// no-namespace schema that references, with an empty prefix, a name it defines
					// under any of type codes 1 to 6 gets
					// TopComponentNotFoundButIsInSchemaException. With no schema, the reference is
					// not found. All other cases carry on.
					tc = getBuiltInComponent(tns, reference.getNCName(), reference.getTopComponentType());
					if (tc!=null) return tc;
					else{
						//For Unqualified local name
						if(reference.getSchema()!=null && 
														SchemaImpl.schemaNS.equals(reference.getSchema().getTargetNamespace()))
							;
						//for Built-in components, if we don't find them, we must stop.
						else if (reference.getSchema()!=null&&
															reference.getNCName()!=null&&
															reference.getPrefix()!=null &&
															reference.getPrefix().equals("") &&
							                                    reference.getSchema().getTargetNamespace()==null &&
															(reference.getSchema().getTopComponent(1, reference.getNCName(), false)!=null||
															reference.getSchema().getTopComponent(2, reference.getNCName(), false)!=null||
															reference.getSchema().getTopComponent(4, reference.getNCName(), false)!=null||
															reference.getSchema().getTopComponent(3, reference.getNCName(), false)!=null||
															reference.getSchema().getTopComponent(6, reference.getNCName(), false)!=null||
															reference.getSchema().getTopComponent(5, reference.getNCName(), false)!=null))
								throw new TopComponentNotFoundButIsInSchemaException(reference, null, reference.getNCName());
						else if(reference.getSchema()==null) throw new TopComponentNotFoundException(reference, null);
					}
				}
				
				URI[] uris = null;
				
				if (namespacedcl!=null&&reference.getSchema()!=null){
					// A same-namespace reference is looked up directly in the referencing schema,
					// unless it points to a redefined component.
					if (namespacedcl.getTargetNamespace().equals(((SchemaImpl)(reference.getSchema())).getTargetNamespaceOrDefaultTargetNamespace())) {
						
						// marks the redefined TopComponents with isRedefined=true to avoid duplication
						    if (reference.isAReferenceToARedefinedTopComponent()==false)
							    tc = reference.getSchema().getTopComponent(reference.getTopComponentType(), reference.getNCName());
		            		else {
		            			// For a reference to a redefined component, the redefine statement
		            			// of the enclosing top component leads to the schema being
		            			// redefined. A missing ancestor, redefine or redefine location
		            			// leaves tc null for the fallbacks below.
		            			TopComponentImpl tcImpl=(TopComponentImpl)reference.getTopComponentAncestor();
		                        if(tcImpl!=null){
			            			RedefineStatement redefine = tcImpl.getRedefine();
			            			if(redefine!=null&&redefine.getLocation()!=null){
				            			RedefineStatement oldRedefine=redefine;
		                		    	SchemaImpl redefineSchema = (SchemaImpl)reference.getSchema();
		                		    	Schema currentSchema = reference.getSchema();
                                        SchemaForParserImpl schemaForParserImpl = null ;
		                		    	if(currentSchema instanceof SchemaForParserImpl){
		                		    		schemaForParserImpl = (SchemaForParserImpl)currentSchema;
		                		    	}
		                		    	// When the parser schema resolves references through
		                		    	// another schema, that schema becomes the redefining one.
		                		    	// The matching composition statement inside it, found by
		                		    	// the redefine's location and explicit namespace, replaces
		                		    	// the redefine used below. The reference is marked first,
		                		    	// which sends it into the else branch at the next check.
		                		    	if(schemaForParserImpl!=null&&schemaForParserImpl.getSchemaUsedForReferenceResolution()!=null){
		                        		    reference.referencedRedefinedTopComponentAlreadyMarked(true);
		                		    		redefineSchema = schemaForParserImpl.getSchemaUsedForReferenceResolution();
	                                        CompositionStatement[] cs = 
	                                        									SchemaImpl.getCompositionStatement(redefineSchema, 
	                                        																								redefine.getLocation(), 
	                                        																								redefine.getExplicitTargetNamespace(), 
	                                        																								3.0F);
	                                        if (cs == null || cs.length == 0)
	                                            new RuntimeException("Application fatal error in OCM");
	                                        oldRedefine = (RedefineStatement)cs[0];
		                		    	}
			            				if(!reference.isReferencedRedefinedTopComponentAlreadyMarked()){
			                						// An unmarked reference must resolve to a component
			                						// from a schema other than the redefining one.
			                						// Otherwise it would point back at the redefinition
			                						// itself, which raises
			                						// ReferenceResolutionToARedefinedTopComponentException.
			                						// The component found is flagged as redefined and
			                						// the reference is marked.
			                						tc=redefine.getTopComponent(reference.getTopComponentType(), reference.getNCName(), true);
			                						if (tc == null || tc.getSchema() == redefineSchema) 
			                						    throw new ReferenceResolutionToARedefinedTopComponentException(reference);
			                						((TopComponentImpl)tc).setIsRedefined(true);
			                						reference.referencedRedefinedTopComponentAlreadyMarked(true);
			            				}	
			            				else{
			            					// A marked reference is looked up through the possibly
			            					// replaced redefine, with a fresh stack and both final
			            					// flags set. If that fails or lands in the redefining
			            					// schema, the failure is final when a
			            					// reference-resolution schema exists. Otherwise the
			            					// plain redefine is tried once more under the same
			            					// rules.
			            					tc=((RedefineStatementImpl)oldRedefine).getTopComponent(new Stack(), reference.getTopComponentType(), reference.getNCName(), true, true);
			            					if(tc==null||tc.getSchema()==redefineSchema){
			            							if(schemaForParserImpl!=null&&schemaForParserImpl.getSchemaUsedForReferenceResolution()!=null)
			            									throw new ReferenceResolutionToARedefinedTopComponentException(reference);
					            					tc=redefine.getTopComponent(reference.getTopComponentType(), reference.getNCName(), true);
					            					if(tc==null || tc.getSchema()==redefineSchema) 
					            						throw new ReferenceResolutionToARedefinedTopComponentException(reference);
					            					((TopComponentImpl)tc).setIsRedefined(true);
					            					reference.referencedRedefinedTopComponentAlreadyMarked(true);
			            					}
			            				}
			            			}
		            			}
		            		}
					}
					else{
							// A reference to another namespace is looked up in each import in
							// order, stopping at the first hit.
							ImportStatement[] is=reference.getSchema().listImportStatement();
							if (is!=null){
								for (int i=0; i<is.length;i++){
		                                tc = is[i].getTopComponent(tns, reference.getTopComponentType(), reference.getNCName(), true);
		                                if (tc!=null) break ;
								}
							}
					}
				}
			
				
				// Registered locations are searched only when the reference's namespace matches
				// the schema's own namespace or the explicit namespace of one of its imports, with
				// null matching null. For example, a reference to namespace A from a schema in B
				// that imports only C is never searched by location.
				if (tc==null&&reference.getSchema()!=null){
					boolean pass=false;
					if ((reference.getTargetNamespace()==null&&(reference.getSchema()).getTargetNamespace()==null)
					||(reference.getTargetNamespace()!=null&&reference.getTargetNamespace().equals(reference.getSchema().getTargetNamespace())))
						pass=true;
					else{
						ImportStatement[] is=reference.getSchema().listImportStatement();
						if (is!=null){
							for (int i=0; i<is.length;i++){
								URI inamespace = is[i].getExplicitTargetNamespace();
								if ((inamespace==null&&reference.getTargetNamespace()==null)||(inamespace!=null&&inamespace.equals(reference.getTargetNamespace())))
										pass=true;
							}
						}
					}
					
					
					if (pass){
						if(tc==null){
							// The default target namespace is mapped to null because no-namespace
							// locations are registered under the null key.
							if (tns==SchemaImpl.defaultTargetNamespace) tns=null;
							uris=this.getLocations(tns);
						}
						if (tc==null&&uris!=null){
							Vector vlocations=new Vector(Arrays.asList(uris));
							// The schema's own save location is removed from the candidates, so
							// the search does not reopen the schema that made the reference.
							if (((SchemaImpl)(reference.getSchema())).getSaveAsLocation()!=null){
								vlocations.remove(((SchemaImpl)(reference.getSchema())).getSaveAsLocation());
							}
							tc = getTopComponent(tns, (URI[])vlocations.toArray(new URI[vlocations.size()]),reference.getTopComponentType(), reference.getNCName(), fetch);
						}
					}
				}
			}
		}catch(ReferenceResolutionException rre){
            throw rre;
		}
		// Any path that found nothing without throwing ends here.
		if (tc==null){
			throw new TopComponentNotFoundException(reference, null);
		}
        return tc;        
    }
     
    /**
     * Get the Top Component by namespace and locations
     * @param namespace the namespace of the schema in which look
     * @param locations the locations to search
     * @param topComponentType the kind of the TopComponent
     * @param ncName the name of the TopComponent
     * @return Top Component or null
     */    
     public TopComponent getTopComponent(URI namespace, URI[] locations, int topComponentType, String ncName, boolean fetch) 
                                                           throws NoLocationAssociatedWithNamespaceException{
        // Returns null for a null name. XML Schema built-ins are checked before any location. A
        // null locations array raises NoLocationAssociatedWithNamespaceException. Each location is
        // tried in order, and its resolution, parse or I/O failure is swallowed so the next one is
        // tried. The first non-null component wins, and null means no location had it.
        if (ncName==null) return null;
        
        TopComponent tc = null;
        
        if (SchemaImpl.schemaNS.equals(namespace)){
            tc = getBuiltInComponent(namespace, ncName, topComponentType);
            if (tc!=null) return tc; 
                }
            
            //-------- XSD Schema specific --------
            if(locations==null)throw new NoLocationAssociatedWithNamespaceException(namespace);

            for ( int i=0; i<locations.length; i++) {
                try {
                    tc = getTopComponent(namespace, locations[i], topComponentType, ncName, fetch);
                }
                catch (ReferenceResolutionException are) {
                    if (Debug.DEBUG)
                        are.printStackTrace(System.err);
                }
                catch (ParseException pex) {
                    if (Debug.DEBUG) {
                        if (pex.getException() != null)
                            pex.getException().printStackTrace(System.err);
                        else pex.printStackTrace(System.err);
                    }
                }
                catch (IOException ioex) {
                    if (Debug.DEBUG)
                        ioex.printStackTrace(System.err);
                }
                if (tc != null) return tc;
            }
        return tc;
    }

     /**
     * Get the Top Component by namespace
     * @param namespace the namespace of the schema in which look or null if there is no namespace (XSD specific)
     * @param ECMTopComponentType the kind of the TopComponent
     * @param ncName the name of the TopComponent
     * @return Top Component or null
     */    
     public TopComponent getTopComponent(URI namespace, int ECMTopComponentType, String ncName, boolean fetch) 
                                                                                          throws NoLocationAssociatedWithNamespaceException{
        // An unregistered namespace gives null locations, which the called method turns into
        // NoLocationAssociatedWithNamespaceException.
        return getTopComponent(namespace, this.getLocations(namespace), ECMTopComponentType, ncName, fetch);
     }
 
    /**
     * Get the Top Component by location
     * @param location Schema location
     * @param namespace namespace for the requested schema element, can be null
     * @param ECMTopComponentType the kind of the TopComponent
     * @param ncName the name of the TopComponent
     * @return Top Component or null
     */    
    public TopComponent getTopComponent(URI namespace, URI location, int ECMTopComponentType, String ncName, boolean fetch) 
                                                                    throws ReferenceResolutionException,
                                                                                IOException,
                                                                                ParseException{
    	// Starts with an empty stack, lookup by location on and override off; fetch fills the last
    	// parameter.
    	return getTopComponent(new Stack(), namespace, location, ECMTopComponentType, ncName, true, false, fetch);
    }
    
    /**
     * Finds a named component at one location. A cached schema for the location and namespace is
     * used when present. Otherwise the parser for the location's extension is given the namespace,
     * component type and name, and the result is merged into the location's parse state, so
     * repeated calls for different names build up one schema per namespace. The lookup then runs
     * on the cached or merged schema with the caller's stack and flags.
     */
    TopComponent getTopComponent(Stack stack, URI namespaceURI, URI location, int ECMTopComponentType, String ncName, boolean byLocation, boolean override, boolean overridingSchemasByDefault)
                                                                    throws ReferenceResolutionException,
                                                                                IOException,
                                                                                ParseException{
    	// if name is null, we cannot find the component
    	if (ncName==null) return null;
    	
        TopComponent tc = null;
        if (SchemaImpl.schemaNS.equals(namespaceURI)){
            tc = getBuiltInComponent(namespaceURI, ncName, ECMTopComponentType);
            if (tc!=null) return tc; 
        }

    	Schema schema = searchSchemaByLocation(location, namespaceURI);
    	if (Debug.DEBUG) System.out.println("location = " + location + " : schema = " + schema + " \n opened schemas : "+location_locationParseState);
    	if (schema == null) {
    		Parser parser = getParser(getExtension(location));
    		LocationParseStateImpl lpsImpl = (LocationParseStateImpl) location_locationParseState.get(location);
			if(lpsImpl==null){
				lpsImpl=new LocationParseStateImpl(location);
				location_locationParseState.put(location.clone(), lpsImpl);
			}    		
    		schema = parser.parse(new InputSource(
    				location
    				.getAbsoluteURL().toString()),
    				namespaceURI, ECMTopComponentType,
    				ncName, lpsImpl);
        	if (schema != null) {
        		// addOrMergeSchemaRead returns the schema already cached for the namespace, after
        		// merging the new parse into it, so the component is searched in the merged
        		// schema.
        		schema=lpsImpl.addOrMergeSchemaRead(schema);
        		if (DEBUG){
      				System.out.println("In getTopComponent()");
       				System.out.println("New schema cached : TNS= "+schema.getTargetNamespace());
       				System.out.println("Opened locations : "+"\n"+location_locationParseState);
       				System.out.println();
       				System.out.println();
       			}
			}
		}
		if (schema != null ) {
                tc = ((SchemaImpl)schema).getTopComponent(stack, ECMTopComponentType, ncName, byLocation, override);
		}
        return tc;
    }
    

    /**
     * check free memory if needed and increment counter
	 *
	 * @return the number of components
     */
    public long incrementComponentCount(){
        // The check fires only when the count equals maxComponents exactly. With the defaults it
        // fires at 10000: if at least 25% of total memory is free after collection, the threshold
        // moves to 15000; otherwise the warning is printed and the threshold stays. The count then
        // passes it, and the check is not reached again unless setComponentCount lowers the count.
        // maxComponents is static and shared by every instance.
        if(componentCount==maxComponents){
            Runtime thisRuntime = Runtime.getRuntime() ;
			thisRuntime.runFinalization();
            thisRuntime.gc();
			if(thisRuntime.freeMemory() < thisRuntime.totalMemory()*percentFreeMemoryThatTriggersCachePurge){
			    System.out.println("\nThe number of cached components from all schemas has caused the " +
                        "percentange of memory that is free to fall below "+ (percentFreeMemoryThatTriggersCachePurge*100) +
                        ".  Processing will continue, but may result in a memory exception.\n");
			    if (DEBUG)
		    		System.out.println("Number of instances per class \n"+SchemaObjectImpl.printNumberOfComponentPerClass());
			}
			else
				maxComponents+=5000;
		}
    	return ++componentCount;
	}
    
    /** Initialize the parsers.
	 */    
    protected void initParsers(){
		// The default parser is a separate XSD parser instance from the one registered for xsd, so
		// replacing either one leaves the other in place.
		defaultParser=new XSDParserImpl();
		registerParser("xsd",new XSDParserImpl());
		registerParser("xmi",new XMIParserImpl());
	}	
	
	public boolean isDisableDuplicationChecker() {
        return disableDuplicationChecker ;
    }
	
	public boolean isReferenceResolutionEnabled(){
		return enableReferenceResolution;
	}
	
	public static void main (String [] args) throws Exception {
	}
	
	/**
	 * Register a new parser. If already exists a parser for the same
	 * extension, then the older one is returned.
	 *
	 * @param extension file extension that is served by this parser
	 * @param parser parser to be associated
	 * @return the parser previously associated with this extension, or the default parser if there was none
	 */
	public Parser registerParser(String extension, Parser parser){
		// Hashtable.put returns the previous value for the key. When there was none, the default
		// parser is returned instead of null.
		Parser oldParser=(Parser)parsers.put(extension, parser);
		return (oldParser==null)?defaultParser:oldParser;
	}

    /**
     * Clears every registration, permanent or temporary, then restores the two standard pairs.
     * fTemporarylocations is left as it is.
     */
    public void removeAllSchemaLocations() {
        this.flocations.clear();
        addStandardSchemaLocations();
    }
    
    public void removeAllTemporarySchemaLocations(){
        // Each recorded temporary pair is removed from flocations. The nullURI key is compared by
        // identity, which matches because the same constant is used when pairs are stored, and it
        // is mapped back to a null namespace.
        Iterator iterator = fTemporarylocations.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry entry = (Map.Entry)iterator.next();
            Object key = entry.getKey();
            Vector locations = (Vector)entry.getValue();
            for (int i=0; i<locations.size(); i++){
                if (key==nullURI)
                    removeLocationForNamespace(null, (URI)locations.get(i));
                else removeLocationForNamespace((URI)key, (URI)locations.get(i));
            }
        }
        // The standard pairs are registered again afterwards, in case a removal took one of them
        // out.
        fTemporarylocations.clear();
        addStandardSchemaLocations();
    }
	
	/**
	 * Uses the schema's save location as the cache key, so a schema with no save location is not
	 * removed. If this schema is the only one read from its location, the whole entry goes.
	 * Otherwise only the entry for this schema's namespace goes, and allSchemasRead is cleared so
	 * getSchemasLocatedAt will parse the location again.
	 */
	public void removeFromCache(Schema schema) {
		URI locationURI=((SchemaImpl)schema).getSaveAsLocation();
		
		if(locationURI!=null){
            if ( Debug.DEBUG ) System.out.println("removing from OCM cache : "+schema);
            LocationParseStateImpl locationParseState = (LocationParseStateImpl) this.location_locationParseState.get(locationURI);
			if (locationParseState!=null) {
                Schema[] schemas_read = locationParseState.getSchemasRead() ;
                if (schemas_read != null) {
                    // For example, a location that produced schemas for namespaces A and B keeps B
                    // after A is closed, with the flag reset.
                    if (schemas_read.length == 1 && schemas_read[0] == schema) {
                        this.location_locationParseState.remove(locationURI);
                    } else {
                        locationParseState.remove(schema) ;
                        locationParseState.setAllSchemasRead(false) ;
                    }
                }
            }
		}
	}
    
    /**
     * Drops the namespace key once its last location is gone, so getLocations then returns null.
     * fTemporarylocations is not touched.
     */
    public void removeLocationForNamespace(URI namespace, URI location) {
        Object key = namespace;
        if (key == null) {
            key = nullURI;
        }
        Vector v = (Vector)this.flocations.get(key);
        if ( v != null ) {
            v.removeElement(location);
            if (v.size() == 0 )
            this.flocations.remove(key);
        }
    }
	
	/**
	 * Writes the schema's XML representation to the file named by its save location. An existing
	 * file is first renamed to a backup with the suffix .AAA.bak, after deleting any older backup.
	 * The backup is deleted only after the new file has been written and closed, so a failure
	 * while writing leaves it in place.
	 */
	public void save(Schema schema) throws Exception {
		SchemaImpl schemaImpl = (SchemaImpl)schema;
		if (schemaImpl==null) throw new OpenCloseManagerException("saving null schema: "+this);
		URI saveAsLocation=schemaImpl.getSaveAsLocation();
		if (saveAsLocation==null) throw new OpenCloseManagerException("saving to null schema location: "+this);
		
		String outPath, backupPath=null;
		FileWriter outFile;
		File oldfile=null, newfile=null;
		outPath=saveAsLocation.toString();
		// "file:" alone: java.net.URL writes file:///a/b as file:/a/b
		String file="file:";
		// Everything up to and including the first file: is dropped, so file:/a/b.xsd becomes
		// /a/b.xsd. A location without file: is used as a path unchanged.
		if (outPath.indexOf(file)>=0)
			outPath=outPath.substring(file.length()+outPath.indexOf(file));
		if (outPath==null) throw new OpenCloseManagerException("saving to invalid schema location: "+this);
		
		newfile=new File(outPath);
		if (newfile!=null && newfile.exists()){
			backupPath=outPath+".AAA.bak";
			oldfile=new File(backupPath);
			if (oldfile!=null&&oldfile.exists()){
				if (oldfile.delete()==false){
					throw new OpenCloseManagerException("backup file "+backupPath+" cannot be deleted.");
				}
			}
			if (newfile.renameTo(oldfile)==false) {
				throw new OpenCloseManagerException("file "+outPath+" cannot be renamed to "+backupPath);
			}
			// A new File object is made for the original path after the rename, so the write goes
			// to that path and not to the backup.
			newfile=new File(outPath);
		}
		outFile=new FileWriter(newfile);    
		try{
		org.apache.xerces.dom.DocumentImpl doc=new org.apache.xerces.dom.DocumentImpl();
		Element elt=(Element)schema.toXMLRepresentation(doc);
			OutputFormat outputFormat = new OutputFormat(doc);
			outputFormat.setIndenting(true);
			// Only the element returned by toXMLRepresentation is serialized, with indenting on;
			// the document is passed to that call and to OutputFormat.
			new XMLSerializer(outFile, outputFormat).serialize(elt);
		outFile.flush();
		}finally{
		outFile.close();
		}
		if (oldfile!=null&&oldfile.exists()){
			if (oldfile.delete()==false){
				throw new OpenCloseManagerException("backup file "+backupPath+" cannot be deleted.");
			}
		}
	}

	/**
	 * Points the schema at the new location before calling save and restores the old location if
	 * saving throws, so a failed saveAs leaves the schema and the caches as they were.
	 */
	public void saveAs(Schema schema,URL newLocation) throws Exception {
			   
		SchemaImpl schemaImpl = (SchemaImpl)schema;
		if (schema==null) throw new OpenCloseManagerException("saving null schema: "+this);
		if (newLocation==null) throw new OpenCloseManagerException("saving schema to null location: "+this);
		URI newLocationURI=FactoryImpl.instance().createURI();
		newLocationURI.setValue(newLocation.toString());
		URI saveAsLocation=schemaImpl.getSaveAsLocation();
		schemaImpl.setSaveAsLocation(newLocationURI);
		
		
		try{
			save(schema);
		}
		catch(Exception e){
			schemaImpl.setSaveAsLocation(saveAsLocation);
			throw e;
		}

        // After a successful save, the old location is unregistered for the schema's namespace and
        // its cache entry is dropped. Any other schemas cached under that location are dropped
        // with it.
        if (saveAsLocation!=null) {
            removeLocationForNamespace(schema.getTargetNamespace(), saveAsLocation);
            LocationParseStateImpl locationParseState = (LocationParseStateImpl) location_locationParseState.remove(saveAsLocation);
        }
        
        // The new location gets a fresh parse state holding just this schema and marked fully
        // read. getSchemasLocatedAt on it therefore returns the schema without parsing the file
        // just written.
        LocationParseStateImpl newlocationParseState = new LocationParseStateImpl(newLocationURI) ;
        newlocationParseState.addOrMergeSchemaRead(schema) ;
        newlocationParseState.setAllSchemasRead(true) ;
        location_locationParseState.put(newLocationURI.clone(), newlocationParseState) ;
    }
	
    /**
     * Returns every schema cached for the location, or null when the location is not cached or
     * holds none.
     */
    public Schema[] searchSchemaByLocation(URI location){
        LocationParseStateImpl lpsImpl = (LocationParseStateImpl) this.location_locationParseState.get(location);
        if ( lpsImpl != null)
            return lpsImpl.getSchemasRead();
        else return null ;
    }
    
    /**
     * Looks up the schema parsed from the location for one namespace. Null means either the
     * location or that namespace has not been parsed.
     */
    public Schema searchSchemaByLocation(URI location, URI namespace){
        LocationParseStateImpl lpsImpl = (LocationParseStateImpl) this.location_locationParseState.get(location);
        if ( lpsImpl != null) {
            return lpsImpl.getSchema(namespace);
        }
        else return null ;
    }
	
	/**
	 * Collects the schema recorded under the namespace from every cached location.
	 */
	private Vector searchSchemaByNamespace(URI namespace){
		Vector v = new Vector();
		for (Enumeration e = this.location_locationParseState.elements(); e.hasMoreElements() ;){
			Schema schema ;
			LocationParseStateImpl lpsImpl = (LocationParseStateImpl)e.nextElement() ;
			if ((schema = lpsImpl.getSchema(namespace)) != null){
				v.addElement(schema);
			}
		}		
		return v;
	}
	
    /**
     * incrementComponentCount compares this value with maxComponents for equality, so setting it
     * past the threshold skips the next memory check.
     */
    void setComponentCount(long i){
        componentCount=i;
    }

    /** Registering the default parser for this implementation
    */
	public void setDefaultParser(Parser defaultParser){
		this.defaultParser=defaultParser;
	}
	
    /**
     * close and unlinkReferences overwrite this value and leave it false when they finish.
     */
    public void setDisableDuplicationChecker(boolean flag) {
        disableDuplicationChecker = flag ;
    }

	/**
	 * @param pctFreeTrigger Set the warning trigger for low free memory.  This is a percentage express as a fraction between 0 and 1.
	 */
	public static void setPercentFreeMemoryThatTriggersCachePurge(double pctFreeTrigger){
		percentFreeMemoryThatTriggersCachePurge=pctFreeTrigger;
	}

	/**
	 * @param pctFreeTrigger Set the warning trigger for low free memory.  This is a percentage express as a fraction between 0 and 1.
	 */
	public static void setPercentFreeMemoryThatTriggersCachePurge(float pctFreeTrigger){
		percentFreeMemoryThatTriggersCachePurge=pctFreeTrigger;
	}
	
	public void setProgressMonitor(ProgressMonitor pm){
	    this.progressMonitor = pm;
	}
	
    /**
     * Only SchemaImpl instances have their references unlinked. The duplication checker is reset
     * to false afterwards, whatever its value was before.
     */
    private void unlinkReferences (Schema schema) {
        
        disableDuplicationChecker = true ;
        
        // unlink all references for top components from this schema
        if(schema instanceof SchemaImpl)((SchemaImpl)schema).unlinkReferences();
        
        disableDuplicationChecker = false ;
    }
	
	/**
	 * defaultParser is kept, so afterwards every extension maps to it.
	 */
	public void unregisterAllParsers(){
		this.parsers.clear();
	}
    
	/**
	 * unregisters a parser. Any request for this extension will return the default parser.
	 *
	 * @param extension remove the parser associate to this extension
	 */
	public  void unregisterParser(String extension){
        // Later lookups for this extension go to defaultParser.
        parsers.remove(extension);
	}

    /**
     * Creates and caches an empty parse state on first request, keyed by a clone of the location
     * like the other cache entries, so getSchemas and getSchemasLocatedAt find it later.
     */
    public LocationParseState getLocationParseState(URI location) {
        LocationParseStateImpl locationParseStateImpl=(LocationParseStateImpl)location_locationParseState.get(location);
        if(locationParseStateImpl==null){
            locationParseStateImpl=new LocationParseStateImpl(location);
            location_locationParseState.put(location.clone(),locationParseStateImpl);
        }
        return locationParseStateImpl ;
    }
    
    /**
     * This internal class is used to identify the referenced identity constraint
     */
    private class KeyRefResolver extends DefaultGraphVisitor {
    	
        public static final String copyright =
            "Licensed Materials - Property of Example Vendor " +
            "(C) Copyright Example Vendor 2000, 2001, 2002" +
            "    All Rights Reserved." + 
            " US Government Users Restricted Rights - Use, duplication or" +
            " disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    	/**
    	 * Holds the first matching constraint found. Once it is set, visitVertex returns
    	 * immediately for every later vertex.
    	 */
    	private IdentityConstraint referencedIdConst = null ;
        /**
         * Namespace and name pair used as the lookup key into each schema's identity constraints.
         */
        private IdentityConstraintIdentifier idConstToLookFor ;
        private Condition condition = new Condition() ;
        
        private IdentityConstraint getReferencedIdentityConstraint() {
            return referencedIdConst ;
        }

        private KeyRefResolver(IdentityConstraintIdentifier idConstToLookFor) {
                    this.idConstToLookFor = idConstToLookFor ;
        }

        public TraverseEdgeCondition getCondition() {
            return this.condition ;
        }

        public void visitVertex(Vertex vertex) {

            if (referencedIdConst != null)
                return ;

            // The vertex object is cast to SchemaImpl; every traversal in this class starts from a
            // SchemaVertex.
            SchemaImpl schema = (SchemaImpl) vertex.getObject() ;

            CollectionWithDuplications idConstraints =
                                                 schema.getIdentityConstraints();
            if (idConstraints != null) {
                // Constraints with the same identifier form one equivalence class. Only members of
                // type code 1 or 0 are accepted, and the first in class order wins.
                CollectionWithDuplications.EquivalenceClass eqClass =
                                            idConstraints.get(idConstToLookFor) ;
                if (eqClass != null) {
                    Object[] elementsInEqClass = eqClass.elements() ;
                    if (elementsInEqClass != null) {
                            for (int i=0; i<elementsInEqClass.length; i++) {
                                IdentityConstraint idConst =
                                                  (IdentityConstraint)elementsInEqClass[i] ;
                                if (idConst.getType() == 1 ||
                                     idConst.getType() == 0) {
                                    referencedIdConst = idConst ;
                                    return ;
                                }
                            }
                        }
                    }
                }
            }
        
            /**
             * Clears the result so the same resolver can search again.
             */
            public void initSearch() {
                    referencedIdConst = null ;
            }

        
        private class Condition extends TraverseEdgeCondition {
            public static final String copyright =
                "Licensed Materials - Property of Example Vendor " +
                "(C) Copyright Example Vendor 2000, 2001, 2002" +
                "    All Rights Reserved." + 
                " US Government Users Restricted Rights - Use, duplication or" +
                " disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
            
            /**
             * Apart from the weight rule, an edge is followed whenever no constraint has been
             * found yet or a target identifier is set.
             */
            public boolean traverse(Vertex vertex,
                                    EdgeEnd edgeEnd,
                                    GraphVisitor graphVisitor) {
                /* Edges of weight 5 are not followed */
                
                if (edgeEnd.getWeight() == 5) {
                    return false ;
                }
                
                if (referencedIdConst == null ||
                    idConstToLookFor != null) {
                    return true ;
                } else {
                    return false ;
                }
            }
        }
        
}
    
    /**
     * Keeps the schemas parsed from a specific location, by target namespace.
     */
    private class LocationParseStateImpl implements LocationParseState {
        public static final String copyright =
            "Licensed Materials - Property of Example Vendor " +
            "(C) Copyright Example Vendor 2000, 2001, 2002" +
            "    All Rights Reserved." + 
            " US Government Users Restricted Rights - Use, duplication or" +
            " disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
        /**
         * Maps each target namespace to the schema read from this location. The null namespace is
         * stored under a null key, which HashMap allows.
         */
        private HashMap namespace_schema = new HashMap() ;
        /**
         * Set by callers once the whole location has been parsed. removeFromCache clears it when
         * one of several schemas is removed.
         */
        private boolean allSchemasRead = false ;
        private URI location;
        
        private LocationParseStateImpl(URI location){
            this.location=location;
        }

        public void addOrMergeSchemaRead(Schema schemas[]) {
            for (int i=0; i<schemas.length; i++) {
                addOrMergeSchemaRead(schemas[i]);
            }
        }
        
        /**
         * Removes whatever schema is stored under this schema's target namespace; that is this
         * schema only if it was the one kept when merging.
         */
        public void remove(Schema schema){
        	URI namespace=schema.getTargetNamespace();
        	namespace_schema.remove(namespace);
        }

        /**
         * When a schema for the namespace is already held, the incoming one is merged into it and
         * the held one is returned, so callers keep working with a single schema per namespace.
         * For example, two partial parses of namespace A end as one entry. The incoming schema's
         * save location is set to this location in both branches.
         */
        public Schema addOrMergeSchemaRead(Schema incomingSchema) {
			URI incomingNamespace=incomingSchema.getTargetNamespace();
			
			Schema schemaTmp = (Schema)namespace_schema.get(incomingNamespace);
			if (schemaTmp != null ) {
				SchemaImpl.merge(schemaTmp, incomingSchema);
				((SchemaImpl)incomingSchema).setSaveAsLocation(location);
				return schemaTmp;
			}
			else {
				if(incomingNamespace!=null)
					namespace_schema.put(incomingNamespace.clone(), incomingSchema);
				else namespace_schema.put(null, incomingSchema);
				
				((SchemaImpl)incomingSchema).setSaveAsLocation(this.location);
				return incomingSchema;
			}
		}
		

        public boolean areAllSchemasRead() {
        	return allSchemasRead ;
        }
    
        /**
         * Equality and hashCode depend only on the location, so two states for the same location
         * are equal whatever schemas they hold.
         */
        public boolean equals(Object obj) {
            if (obj instanceof LocationParseState) {
                return location.equals(((LocationParseState)obj).getLocation()) ;
            }
            return false ;
        }

        public URI getLocation() {
            return location ;
        }

        public Schema getSchema(URI namespace){
            return (Schema) namespace_schema.get(namespace);
        }

		/**
		 * Returns null, never an empty array, when no schema is held. The order follows HashMap
		 * iteration.
		 */
		public Schema[] getSchemasRead(){
			Schema[] array=null;
			Collection col=namespace_schema.values();
			if(col.size()>0){
				array=(Schema[])col.toArray(new Schema[col.size()]);
			}
			return array;
		}

        public int hashCode() {
            return location.hashCode() ;
        }
        
        public void setAllSchemasRead(boolean flag) {
        	allSchemasRead = flag ;
        }
    }
}
