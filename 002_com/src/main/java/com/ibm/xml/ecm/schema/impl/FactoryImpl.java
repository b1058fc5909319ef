/*
 * Builds the objects of the XML Schema model on top of a generated base factory, wrapping its
 * no-argument creators with overloads that call init on each new reference or component and then
 * set a name, URI, facet type, occurrence bounds or namespace. instance() makes one shared factory
 * and at the same time fetches the shared built-in datatype factory, open/close manager and
 * checker manager, which are kept in static fields. Built-in datatype creators return the shared
 * definition from the datatype factory when it has one. While loadDocument runs, a loading flag
 * makes both refCreateInstance forms queue each schema component they create; after the load, each
 * queued component is told the document is loaded and the queue is emptied. Parser-specific schema
 * and location objects are made by briefly swapping the Java class bound to a MOF class.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.mof.mof13.extn.impl.Helpee;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.sketch.parser.FactoryForParser;
import com.ibm.sketch.parser.SchemaForParser;
import com.ibm.sketch.schemaparser.composition.GraphBuilderForEmbeddedSchemas;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentRoot;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.BuiltIn_ANYURI;
import com.ibm.xml.ecm.schema.BuiltIn_BOOLEAN;
import com.ibm.xml.ecm.schema.BuiltIn_DOUBLE;
import com.ibm.xml.ecm.schema.BuiltIn_DURATION;
import com.ibm.xml.ecm.schema.BuiltIn_FLOAT;
import com.ibm.xml.ecm.schema.BuiltIn_STRING;
import com.ibm.xml.ecm.schema.ComplexTypeRef;
import com.ibm.xml.ecm.schema.DatatypeDef;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DefaultInvalidStateHandler;
import com.ibm.xml.ecm.schema.Document;
import com.ibm.xml.ecm.schema.ElementRef;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.Group;
import com.ibm.xml.ecm.schema.InvalidStateHandler;
import com.ibm.xml.ecm.schema.LocalElementDecl;
import com.ibm.xml.ecm.schema.ModelGroupRef;
import com.ibm.xml.ecm.schema.MultipleInheritanceForbiddenException;
import com.ibm.xml.ecm.schema.NotationRef;
import com.ibm.xml.ecm.schema.Occurs;
import com.ibm.xml.ecm.schema.OpenCloseManager;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.SchemaComponent;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.StringContainer;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.URI;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

/**
 * This class is responsible for creating all instances of the XMLSchema model.
 * <p>
 * All XMLSchema model objects must be created using the factory.
 */
public class FactoryImpl extends com.ibm.xml.ecm.schema.gen.impl.FactoryImplGen implements com.ibm.xml.ecm.schema.Factory, FactoryForParser {

      public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

      /**
       * Shared instance, set only by instance() and null until then; factoryForSchemaStatics reads
       * it but never assigns it.
       */
      protected static com.ibm.xml.ecm.schema.Factory fFactory = null;

      // Single BuiltInDatatypeFactory
      protected static BuiltInDatatypeFactory theBuiltInDatatypeFactory;
      
      // Single OpenCloseManager
      private static OpenCloseManager openCloseManager;
      
      // Single CheckerManagerImpl
      private static CheckerManagerImpl checkerManager;

      // Invalid State Handler
      private InvalidStateHandler invalidStateHandler = new DefaultInvalidStateHandler();
      
      // This Vector keeps track of all of the components created during a load of a document.
      // We use this to implement the documentLoaded() method on these components.
      private Vector allLoadedComponents = new Vector();
      
      // Helps us to avoid keeping track of all components if document loading is not in progress.
      private boolean loading = false;

/**
 * Instances are made only through instance() or factoryForSchemaStatics, both in this class.
 */
protected FactoryImpl() {
   super();
}

protected void addAdaptorFactories(com.ibm.xmi.xmi11temp.IBMXMIDocument doc) {
   super.addAdaptorFactories(doc);
}


    /**
     * Returns the shared any-type rather than a new object; theBuiltInDatatypeFactory is set only
     * inside instance(), so that must have run first.
     */
    public com.ibm.xml.ecm.schema.AnyType createAnyType() {
      return theBuiltInDatatypeFactory.getAnyType();
    }

    /**
     * Every reference creator here follows one pattern: make the object with the generated
     * no-argument creator, cast it to its Impl class, and call init with the given identifier, a
     * URI here and a plain name in the String overload.
     */
    public AttributeGroupRef createAttributeGroupRef(URI className){
        AttributeGroupRefImpl attributeGroupRef = (AttributeGroupRefImpl) createAttributeGroupRef();
        attributeGroupRef.init(className);
        return attributeGroupRef;
    }

    public AttributeGroupRef createAttributeGroupRef(String refName) {
        AttributeGroupRefImpl attributeGroupRef = (AttributeGroupRefImpl) createAttributeGroupRef();
        attributeGroupRef.init(refName);
        return attributeGroupRef;
    }

    /**
     * The four-argument form hands init the already known resolved class, resolution key and path,
     * with null as the third argument, so the reference is prepared with resolution data supplied
     * by the caller.
     */
    public AttributeGroupRef createAttributeGroupRef(String refName, URI resolvedClass, String resolutionKey, Vector resolutionPath) {
        AttributeGroupRefImpl attributeGroupRef = (AttributeGroupRefImpl) createAttributeGroupRef();
        attributeGroupRef.init(refName, resolvedClass, null, resolutionKey, resolutionPath);
        return attributeGroupRef;
    }

    /**
     * Unlike the String and four-argument forms, the URI form resolves at once; a failed
     * resolve(false) is not thrown to the caller.
     */
    public AttributeRef createAttributeRef(URI attrRef) {
        AttributeRefImpl attrDecl = (AttributeRefImpl) createAttributeRef();
        attrDecl.init(attrRef);
        try {
            attrDecl.resolve(false);
        } catch (ReferenceResolutionException ranExCaught) {
            // The stack trace is printed only when Debug.DEBUG is on; the exception then goes,
            // wrapped in a one-element array, to the reference's own invalid state handler, and
            // the reference is still returned unresolved.
            if (Debug.DEBUG) ranExCaught.printStackTrace(System.err);
            attrDecl.getInvalidStateHandler().action(attrDecl, new SchemaException[] { ranExCaught });
        }
        return attrDecl;
    }

    public AttributeRef createAttributeRef(String refName) {
        AttributeRefImpl attrDecl = (AttributeRefImpl) createAttributeRef();
        attrDecl.init(refName);
        return attrDecl;
    }

    public AttributeRef createAttributeRef(String refName, URI resolvedClass, String resolutionKey, Vector resolutionPath) {
        AttributeRefImpl attrDecl = (AttributeRefImpl) createAttributeRef();
        attrDecl.init(refName, resolvedClass, null, resolutionKey, resolutionPath);
        return attrDecl;
    }

    /**
     * Looks up the shared built-in by the name "boolean" and makes a fresh generated instance only
     * when that lookup returns null; of these built-in creators only this one sets an ID, and it
     * sets it on whichever object is returned, the shared one included.
     */
    public BuiltIn_BOOLEAN createBuiltIn_BOOLEAN() {
      BuiltIn_BOOLEAN bltin = (BuiltIn_BOOLEAN)theBuiltInDatatypeFactory.getBuiltInDatatype("boolean");
      if (bltin == null) bltin = super.createBuiltIn_BOOLEAN();
      bltin.setID("boolean");
      return bltin;
    }

    /**
     * Same lookup-then-fallback pattern as the boolean creator, but no ID is set.
     */
    public BuiltIn_DOUBLE createBuiltIn_DOUBLE() {
      BuiltIn_DOUBLE bltin = (BuiltIn_DOUBLE)theBuiltInDatatypeFactory.getBuiltInDatatype("double");
      if (bltin == null) bltin = super.createBuiltIn_DOUBLE();
      return bltin;
    }

    public BuiltIn_DURATION createBuiltIn_DURATION() {
      BuiltIn_DURATION bltin = (BuiltIn_DURATION)theBuiltInDatatypeFactory.getBuiltInDatatype("duration");
      if (bltin == null) bltin = super.createBuiltIn_DURATION();
      return bltin;
    }

    public BuiltIn_FLOAT createBuiltIn_FLOAT() {
      BuiltIn_FLOAT bltin =(BuiltIn_FLOAT)theBuiltInDatatypeFactory.getBuiltInDatatype("float");
      if (bltin == null) bltin = super.createBuiltIn_FLOAT();
      return bltin;
    }

    public BuiltIn_STRING createBuiltIn_STRING() {
      BuiltIn_STRING bltin = (BuiltIn_STRING)theBuiltInDatatypeFactory.getBuiltInDatatype("string");
      if (bltin == null) bltin = super.createBuiltIn_STRING();
      return bltin;
    }

    /**
     * Looks up the name "anyURI" and falls back to the generated createBuiltIn_ANYURI, so the
     * result is the shared anyURI built-in when one exists.
     */
    public BuiltIn_ANYURI createBuiltIn_URI() {
      BuiltIn_ANYURI bltin = (BuiltIn_ANYURI)theBuiltInDatatypeFactory.getBuiltInDatatype("anyURI");
      if (bltin == null) bltin = super.createBuiltIn_ANYURI();
      return bltin;
    }

    /**
     * Complex type references are built with the same init pattern as attribute group references,
     * with no resolve step.
     */
    public ComplexTypeRef createComplexTypeRef(URI refClass) {
        ComplexTypeRefImpl cpxTypeRef = (ComplexTypeRefImpl) createComplexTypeRef();
        cpxTypeRef.init(refClass);
        return cpxTypeRef;
    }

    public ComplexTypeRef createComplexTypeRef(String refName) {
        ComplexTypeRefImpl cpxTypeRef = (ComplexTypeRefImpl) createComplexTypeRef();
        cpxTypeRef.init(refName);
        return cpxTypeRef;
    }

    public ComplexTypeRef createComplexTypeRef(String refName, URI resolvedClass, String resolutionKey, Vector resolutionPath) {
        ComplexTypeRefImpl cpxTypeRef = (ComplexTypeRefImpl) createComplexTypeRef();
        cpxTypeRef.init(refName, resolvedClass, null, resolutionKey, resolutionPath);
        return cpxTypeRef;
    }

    /**
     * The name is set before the base type is added as a used type.
     */
    public DatatypeDef createDatatypeDef(String theName, DatatypeRef base) {
        DatatypeDef typeDef  = createDatatypeDef();
        try {
            typeDef.setNCName(theName);
            typeDef.addUsedtype(base);
        } catch (MultipleInheritanceForbiddenException multipleInherEx) {
            // Should Never Happen
            throw new RuntimeException("Implementation Error :"+multipleInherEx);
        }
        return typeDef;
    }

    public DatatypeRef createDatatypeRef(URI refIdentifier) {
        DatatypeRefImpl datatypeRef = (DatatypeRefImpl) createDatatypeRef();
        datatypeRef.init(refIdentifier);
        return datatypeRef;
    }

    public DatatypeRef createDatatypeRef(String simpleIdentifier) {
        DatatypeRefImpl datatypeRef = (DatatypeRefImpl) createDatatypeRef();
        datatypeRef.init(simpleIdentifier);
        return datatypeRef;
    }

    /**
     * Differs from the other four-argument creators only in also calling setTopComponentType(1)
     * after init.
     */
    public DatatypeRef createDatatypeRef(String refName, URI resolvedClass, String resolutionKey, Vector resolutionPath) {
        DatatypeRefImpl typeRef = (DatatypeRefImpl) createDatatypeRef();
        typeRef.init(refName, resolvedClass, null, resolutionKey, resolutionPath);
        typeRef.setTopComponentType(1);
        return typeRef;
    }

    public com.ibm.xml.ecm.schema.Document createDocument(String namespace) {
        return super.createDocument(namespace);
    }

    /**
     * Overrides the generated creator so every ElementRef gets init(), including those made by the
     * URI, String and four-argument overloads, which call this first and then init again with
     * their identifier.
     */
    public ElementRef createElementRef() {
       ElementRefImpl elementRef = (ElementRefImpl) super.createElementRef();
       // Guards against the generated creator returning null; of the overloads, only the String
       // form repeats this null check before its own init.
       if (elementRef != null) elementRef.init();
       return elementRef;
    }

    public ElementRef createElementRef(URI className) {
        ElementRefImpl elementRef = (ElementRefImpl) createElementRef();
        elementRef.init(className);
        return elementRef;
    }

    public ElementRef createElementRef(String refName) {
        ElementRefImpl elementRef = (ElementRefImpl) createElementRef();
        if (elementRef != null) elementRef.init(refName);
        return elementRef;
    }

    public ElementRef createElementRef(String refName, URI resolvedClass, String resolutionKey, Vector resolutionPath) {
        ElementRefImpl elementRef = (ElementRefImpl) createElementRef();
        elementRef.init(refName, resolvedClass, null, resolutionKey, resolutionPath);
        return elementRef;
    }

    /**
     * The int facet type is stored exactly as given; this method does no range check.
     */
    public Facet createFacet(int facetTypeLocal) {
        FacetImpl facet = (FacetImpl) createFacet();
        facet.setFacetType(facetTypeLocal);
        return facet;
    }

   /**
    * Overridden so every group, including those made by the three-argument overload below, is
    * init()ed before any property is set.
    */
   public Group createGroup() {
     GroupImpl grp = (GroupImpl)super.createGroup();
     grp.init();
     return grp;
   }
   /**
    * The compositor is set first; minOccurs and maxOccurs arrive as strings, and a
    * DatatypeFormatException from either setter propagates, so no group is returned in that case.
    */
   public Group createGroup(int compositor, String minOccurs, String maxOccurs) 
   throws DatatypeFormatException 
   {
     Group grp = createGroup();
     grp.setCompositor(compositor);
     grp.setMinOccurs(minOccurs);
     grp.setMaxOccurs(maxOccurs);
     return grp;
   }

    /**
     * Every local element declaration made here is init()ed before it is returned.
     */
    public LocalElementDecl createLocalElementDecl() {
       LocalElementDeclImpl newDecl  = (LocalElementDeclImpl) super.createLocalElementDecl();
       newDecl.init();
       return newDecl;
    }

    /**
     * Like createGroup, overridden so the URI, String and four-argument overloads all start from
     * an init()ed model group reference.
     */
    public ModelGroupRef createModelGroupRef() {
       ModelGroupRefImpl mgr = (ModelGroupRefImpl) super.createModelGroupRef();
       mgr.init();
       return mgr;
    }

    public ModelGroupRef createModelGroupRef(URI className){
        ModelGroupRefImpl modelGroupRef = (ModelGroupRefImpl) createModelGroupRef();
        modelGroupRef.init(className);
        return modelGroupRef;
    }

    public ModelGroupRef createModelGroupRef(String refName) {
        ModelGroupRefImpl modelGroupRef = (ModelGroupRefImpl) createModelGroupRef();
        modelGroupRef.init(refName);
        return modelGroupRef;
    }

    public ModelGroupRef createModelGroupRef(String refName, URI resolvedClass, String resolutionKey, Vector resolutionPath) {
        ModelGroupRefImpl modelGroupRef = (ModelGroupRefImpl) createModelGroupRef();
        modelGroupRef.init(refName, resolvedClass, null, resolutionKey, resolutionPath);
        return modelGroupRef;
    }

    /**
     * As with attribute references, the URI form resolves at once, sends a failure to the
     * reference's invalid state handler, and returns the reference either way.
     */
    public NotationRef createNotationRef(URI refIdentifier) {
        NotationRefImpl notationRef = (NotationRefImpl) createNotationRef();
        notationRef.init(refIdentifier);
        try {
            notationRef.resolve(false);
        } catch (ReferenceResolutionException ranExCaught) {
            if (Debug.DEBUG) ranExCaught.printStackTrace(System.err);
            notationRef.getInvalidStateHandler().action(notationRef, new SchemaException[] { ranExCaught });
        }
        return notationRef;
    }

    public NotationRef createNotationRef(String simpleIdentifier) {
        NotationRefImpl notationRef = (NotationRefImpl) createNotationRef();
        notationRef.init(simpleIdentifier);
        return notationRef;
    }

    public NotationRef createNotationRef(String refName, URI resolvedClass, String resolutionKey, Vector resolutionPath) {
        NotationRefImpl notationRef = (NotationRefImpl) createNotationRef();
        notationRef.init(refName, resolvedClass, null, resolutionKey, resolutionPath);
        return notationRef;
    }

    /**
     * Only narrows the generated result to OccursImpl; nothing else is initialised.
     */
    public Occurs createOccurs() {
      return (OccursImpl)super.createOccurs();
    }
    /**
     * Sets the defaults every other createSchema form starts from: xsd as the prefix of the schema
     * namespace and an empty-prefix namespace declaration bound to
     * SchemaImpl.defaultTargetNamespace.
     */
    public com.ibm.xml.ecm.schema.Schema createSchema() {
      com.ibm.xml.ecm.schema.Schema schema = super.createSchema();
      // by default we'll use xsd: as prefix for non-schema prefixies.
      schema.setSchemaXMLNSPrefix("xsd"); 
      schema.addNamespaceDeclaration("",SchemaImpl.defaultTargetNamespace);
      return schema;
    }

    /**
     * Creates a namespace-unqualified schema with the given version.
     *
     * @return a namespace-unqualified schema with the version attribute set
     * @see #createSchema()
     */
    public com.ibm.xml.ecm.schema.Schema createSchema(String version) {
        // The version is passed straight to setVersion, null included, unlike the three-argument
        // form, which skips a null version.
        com.ibm.xml.ecm.schema.Schema schema = createSchema();
        schema.setVersion(version); //version = the specified version
        return schema;
    }

    /**
     * The method createSchema(namespacePrefix, namespace, version) returns a namespace-qualified
     * schema.
     *
     * <p>A null version means the version attribute will not be set.</p>
     *
     * <p>If the namespace is the XMLSchema namespace, the namespacePrefix is used as the
     * prefix of the schema namespace and the target namespace gets no prefix; otherwise
     * the schema namespace prefix is xsd.</p>
     *
     * @return the namespace qualified schema
     * @see #createSchema()
     * @see #createSchema(String)
     */
    public com.ibm.xml.ecm.schema.Schema createSchema(String namespacePrefix, String namespace, String version) {

        // The namespace string is wrapped in a fresh URI so it can be compared with
        // SchemaImpl.schemaNS through equals.
        com.ibm.xml.ecm.schema.Schema schema = createSchema();
        URI uri = createURI();
        uri.setValue(namespace);

        // For example, prefix "xs" with the schema namespace makes xs the schema prefix and leaves
        // the target namespace unprefixed; prefix "po" with any other namespace keeps xsd for the
        // schema and binds po to the target namespace.
        if (SchemaImpl.schemaNS.equals(uri)) {
            schema.setSchemaXMLNSPrefix(namespacePrefix);
            schema.setTargetNamespace(null, uri); // no prefix for the target namespace
        } else {
            schema.setSchemaXMLNSPrefix("xsd"); // Namespace prefix for XML Schema Namespace
            schema.setTargetNamespace(namespacePrefix, uri);
        }

        if (version != null) schema.setVersion(version);

        return schema;
    }

    /**
     * The schema comes from getSchema with the parser class swapped in, then receives the same
     * defaults as createSchema().
     */
    public SchemaForParser createSchemaForParser() {
        // SchemaForParserImpl is produced through the MOF class swap in getSchema.
        SchemaForParser schema = (SchemaForParser)getSchema(
           com.ibm.sketch.schemaparser.SchemaForParserImpl.class
        );
        schema.setSchemaXMLNSPrefix("xsd"); 
        schema.addNamespaceDeclaration("",SchemaImpl.defaultTargetNamespace);
        return schema;
    }

    /**
     * Uses the same class swap as createSchemaForParser, on the URI MOF class, so the result can
     * be cast to ExtendedLocation.
     */
    public GraphBuilderForEmbeddedSchemas.ExtendedLocation createExtendedLocation() {
      // ExtendedLocation is created through the URI MOF class swap in getURI.
      return (GraphBuilderForEmbeddedSchemas.ExtendedLocation) getURI(
         GraphBuilderForEmbeddedSchemas.ExtendedLocation.class
      );
    }

    /**
     * The method createSchemaForParser(namespacePrefix, namespace, version) returns a
     * namespace-qualified schema for the parser.
     *
     * <p>A null version means the version attribute will not be set.</p>
     *
     * <p>If the namespace is the XMLSchema namespace, the namespacePrefix is also used as the
     * prefix of the schema namespace.</p>
     *
     * @return the namespace qualified schema
     * @see #createSchemaForParser()
     */
    public SchemaForParser createSchemaForParser(String namespacePrefix, String namespace, String version) {

        // Builds on createSchemaForParser, so the xsd prefix and default namespace declaration are
        // already in place before the namespace is examined.
        SchemaForParser schema = createSchemaForParser();
        URI uri = createURI();
        uri.setValue(namespace);

        if (SchemaImpl.schemaNS.equals(uri)) {
            schema.setSchemaXMLNSPrefix(namespacePrefix);
            schema.setTargetNamespace(null, uri);
        }

        // This call runs whatever the branch above did, so for the schema namespace the target
        // namespace is set a second time, now with namespacePrefix.
        schema.setTargetNamespace(namespacePrefix, uri);

        if (version != null) schema.setVersion(version);

        return schema;
    }

    /**
     * Create an instance of StringContainer with the specified value already set
     */
    public StringContainer createStringContainer(String content) {
       // The container is created by the generated no-argument creator and only its value is set
       // here.
       StringContainer sc = createStringContainer();
       sc.setValue(content);
       return sc;
    }

    public TypeRef createTypeRef(URI refIdentifier) {
        // Type references are built with the same init pattern as the other references, with no
        // resolve step.
        TypeRefImpl typeRef = (TypeRefImpl) createTypeRef();
        typeRef.init(refIdentifier);
        return typeRef;
    }

    public TypeRef createTypeRef(String simpleIdentifier) {
        TypeRefImpl typeRef = (TypeRefImpl) createTypeRef();
        typeRef.init(simpleIdentifier);
        return typeRef;
    }

    public TypeRef createTypeRef(String refName, URI resolvedClass, String resolutionKey, Vector resolutionPath) {
        TypeRefImpl typeRef = (TypeRefImpl) createTypeRef();
        typeRef.init(refName, resolvedClass, null, resolutionKey, resolutionPath);
        return typeRef;
    }

    /**
     * The value is set with setValueCA, which can reject it with a DatatypeFormatException.
     */
    public URI createURI(String theValue) throws DatatypeFormatException {
        URI theLocalURI = createURI();
        try {
           ((URIImpl)theLocalURI).setValueCA(theValue);
           // On that exception the new URI is removed from the current document root's contents
           // before the exception is rethrown, so a rejected value leaves no URI in the document.
           return theLocalURI;
        } catch (DatatypeFormatException exc) {
            // The invalid URI is removed again from the document contents.
            ((XMIDocumentRoot)getCurrentDocument().getDocumentRoot()).removeValue(
                com.ibm.xmi.xmi11temp.impl.XMIConstants.xmiDocumentContents,
                 theLocalURI
            );
            throw exc;
        }
    }

    /**
     * Stores value.toString() through setValue rather than setValueCA, and declares no
     * DatatypeFormatException.
     */
    public URI createURI(URL value) {
        URI retVal = createURI();
        retVal.setValue(value.toString());
        return retVal;
    }

    /**
     * This notifies all components that the load of the document has completed.
     */
    private void documentLoaded() {
      // Walks the components queued by refCreateInstance during the current load and tells each
      // one that the load has finished.
      SchemaComponentImpl s;
      for (int i=0; i < allLoadedComponents.size();i++) {
        Object o = allLoadedComponents.elementAt(i);
        if (o instanceof SchemaComponent) {
          s = (SchemaComponentImpl)allLoadedComponents.elementAt(i);
          s.documentLoaded();
        }
      }
      // The queue is emptied afterwards so the next load starts with no components left over from
      // this one.
      allLoadedComponents.removeAllElements();
      
    }

    /**
     * Always false, so the factory asks for no UUIDs.
     */
    public boolean doGenerateUUID() {
       // We don't generate UUID's
       return false;
    }

    public com.ibm.xml.ecm.schema.AnyType getAnyType() {
      return theBuiltInDatatypeFactory.getAnyType();
    }

    public BuiltInDatatypeDef getBuiltInDatatype(String builtInDatatypeName) {
      return theBuiltInDatatypeFactory.getBuiltInDatatype(builtInDatatypeName);
    }

    /**
     * Returns the static manager set by instance(); it is null until instance() has run.
     */
    public CheckerManagerImpl getCheckerController() {
      return checkerManager;
    }
    public Document getDocument(URI uri) throws FileNotFoundException
    {
       // Goes through loadDocument with the URI's string form, so the loading flag and the
       // documentLoaded notifications apply here too.
       return loadDocument(uri.toString());
    }

    /**
     * Return the objects current Invalid State Handler.
     */
    public InvalidStateHandler getInvalidStateHandler() {
      return invalidStateHandler;
    }

    /**
     * Once instance() has stored the manager, that stored manager is returned.
     */
    public OpenCloseManager getOpenCloseManager() {
      // while the manager is being built (its parsers ask for it) the field is not yet set
      return openCloseManager != null ? openCloseManager : OpenCloseManagerImpl.getInstance();
    }

    /**
     * The current document's newInstance builds an object of whatever Java class the MOF class
     * holds, so the Schema MOF class is pointed at useClass for this one call.
     */
    private Schema getSchema(Class useClass) {
      // The factory creates instances of the java class of the MOFClass,
      // so the java class is swapped temporarily to get an instance of useClass.
      MofClassExtnImpl mofClass = Schema_MOFClass;
      Class oldCl = mofClass.getJavaClass(); // save old class
      mofClass.setJavaClass(useClass);
      Schema schema = (Schema)getCurrentDocument().newInstance(mofClass);
      // The old class is restored right after the one instance is made, so later generated
      // createSchema calls again produce the usual class.
      mofClass.setJavaClass(oldCl); //restore
      return schema;
    }

    /**
     * Same save, swap, create and restore sequence as getSchema, applied to the URI MOF class.
     */
    private URI getURI(Class useClass) {
      MofClassExtnImpl mofClass = URI_MOFClass;
      Class oldCl = mofClass.getJavaClass(); // save old class
      mofClass.setJavaClass(useClass);
      URI uri = (URI)getCurrentDocument().newInstance(mofClass);
      mofClass.setJavaClass(oldCl); //restore
      return uri;
    }

    /**
     * The factory that makes SchemaImpl's shared URIs: the started factory, or, when SchemaImpl is
     * the first class loaded (the factory's start makes schemas, which need those URIs), a factory
     * with a document of its own.
     */
    static FactoryImpl factoryForSchemaStatics() {
       // The started factory is reused only when it already has a current document; otherwise a
       // new factory with its own "/SchemaStatics.xmi" document is made and returned without being
       // stored, so each such call makes another one.
       if (fFactory != null && ((FactoryImpl) fFactory).getCurrentDocument() != null)
           return (FactoryImpl) fFactory;
       FactoryImpl f = new FactoryImpl();
       f.createDocument("/SchemaStatics.xmi");
       return f;
    }

    /**
     * Returns the single instance of this Factory.
     */
    public static com.ibm.xml.ecm.schema.Factory instance() {
       // Lazy setup: the checker manager is fetched first, then the factory is stored, then the
       // datatype factory and the open/close manager are fetched. Because fFactory is assigned
       // before those fetches, a nested call to instance() made during them gets the existing
       // factory while openCloseManager is still null, which getOpenCloseManager covers with its
       // fallback.
       if (fFactory == null) {
           checkerManager = CheckerManagerImpl.getInstance();
           fFactory = new FactoryImpl();
           theBuiltInDatatypeFactory = BuiltInDatatypeFactory.getInstance();
           openCloseManager = OpenCloseManagerImpl.getInstance();
           
       }
       return fFactory;
    }

    public boolean isBuiltInDatatype(String datatypeName) {
       return theBuiltInDatatypeFactory.isBuiltInDatatype(datatypeName);
    }

    /**
     * Load a schema
     */
    public synchronized Document loadDocument(String fileName) throws FileNotFoundException {
       // The flag is raised before the base load so refCreateInstance queues each schema component
       // built while the file is read.
       loading = true;
       // The document is made completely loaded before the components are notified; the finally
       // block lowers the flag even when loading throws. The method is synchronized, like
       // refCreateInstance, so one load's flag and queue are not shared with another load.
       try {
          Document d = super.loadDocument(fileName);
          ((DocumentImpl)d).makeCompletelyLoaded();
          documentLoaded();
          return d;
       } finally {
          loading = false;
       }
    }

    public com.ibm.mof.mof13.extn.impl.MOFAttributeSetting newAttributeSetting(com.ibm.mof.mof13.ref.RefObject r) {
       // The helper's Java class is checked; when it is MOFLink it is replaced by XMLSchemaLink
       // before the base class builds the setting, and it stays replaced afterwards. Both branches
       // then delegate to the base class.
       Helpee hr = (Helpee)(r);
       com.ibm.mof.mof13.extn.impl.StructuralFeatureHelperImpl helper = hr.getHelper();
       MOFAttributeSetting result;
       if (helper.getJavaClass() 
          == 
          com.ibm.mof.mof13.extn.impl.MOFLink.class
       ) {
          //If we are creating links, then we will never use these objects as is. We
          // will instead use our own impl's of these objects. 
          helper.setJavaClass(XMLSchemaLink.class);
          result = super.newAttributeSetting(r);
       } else {
          result = super.newAttributeSetting(r);
       }
       return result;
    }

    public synchronized com.ibm.mof.mof13.ref.RefObject refCreateInstance(com.ibm.mof.mof13.extn.MofClassExtn mofClass){
       // While a load runs, each non-null SchemaComponent result is marked not yet loaded and
       // queued for documentLoaded; outside a load, results are returned untouched.
       com.ibm.mof.mof13.ref.RefObject result = super.refCreateInstance(mofClass);
       if (loading && result != null && result instanceof SchemaComponent) {
            ((SchemaComponentImpl)result).makeDocumentLoaded(false);
            allLoadedComponents.addElement(result);
       }
       return result;
    }

    public synchronized com.ibm.mof.mof13.ref.RefObject refCreateInstance(java.util.Collection params) {
       // Applies the same loading bookkeeping to instances created from a parameter collection.
       com.ibm.mof.mof13.ref.RefObject result = super.refCreateInstance(params);
       if (loading && result != null && result instanceof SchemaComponent) {
            ((SchemaComponentImpl)result).makeDocumentLoaded(false);
            allLoadedComponents.addElement(result);
       }
       return result;
    }

    /**
     * Save all open files.
     */
    public void saveAllOpenedDocuments() throws IOException {
      // Nothing to be done. We don't currently open the files.
    }

    /**
     * Replace the invalid state handler
     */
    public void setInvalidStateHandler(InvalidStateHandler handler) {
      // The handler is kept per factory instance, unlike the static managers, and is stored as
      // given with no null check.
      invalidStateHandler = handler;
    }
}
