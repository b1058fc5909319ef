package com.ibm.xmi.xmi11temp.impl;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.FactoryRegister;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.XMIReference;
import com.ibm.mof.mof13.extn.IAbstractAdaptor;
import com.ibm.mof.mof13.extn.IAdaptable;
import com.ibm.mof.mof13.extn.IAdaptorFactory;
import com.ibm.mof.mof13.extn.MofClassExtn;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.extn.impl.ClassifierExtnImpl;
import com.ibm.mof.mof13.extn.impl.FactoryExtnImpl;
import com.ibm.mof.mof13.extn.impl.MOFAdaptorFactory;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.mof.mof13.extn.impl.XMIReferenceImpl;
import com.ibm.mof.mof13.ref.RefObject;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefBaseObjectExtnImpl;
import com.ibm.mof.mof13.ref.extn.impl.RefBaseObjectGenImpl;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.IBMDocumentImport;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.IBMXMIDocumentRoot;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.XMISerializer;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * An XMI document holding the root element, its objects keyed by id and uuid, and its own adaptor
 * factories. Documents loaded through getDocument or parseDocument are cached in a static table
 * that all instances share.
 */
public class XMIDocumentImpl implements IBMXMIDocument {

	// Default values
	public static final String DefaultDocumentURL = "?defaultDocumentURL?";
	final static String defaultNamespaceName = "";

	/**
	 * Shared cache of loaded documents. Keys are lower-cased URLs, so lookups ignore case.
	 * Hashtable rejects null keys and values.
	 */
	static Hashtable<String, XMIDocument> xmiDocuments =
		new Hashtable<String, XMIDocument>();

	// Attributes

	/**
	 * The document root element, xmi, of the document.
	 *
	 */
	protected XMIDocumentRoot documentRoot = null;

	/**
	 * The URL location of the document. If no url is supplied, a transient
	 * document is assumed. Use isTransient() to make this check.
	 *
	 */
	protected String documentURL = null;

	/**
	 * Factory for document to do things like create object instances.
	 *
	 */
	protected FactoryExtnImpl factory = new FactoryExtnImpl();

	/**
	 * List of factories used to create adaptors of object instances.
	 *
	 */
	protected IAdaptorFactory[] adaptorFactories = new MOFAdaptorFactory[0];

	/**
	 * List of default factories used to create adaptors of object instances.
	 * This is common to all documents.
	 *
	 */
	static IAdaptorFactory[] defaultAdaptorFactories = new MOFAdaptorFactory[0];

	/**
	 * Objects of this document, keyed by both id and uuid. Keys are case sensitive, unlike the
	 * document cache.
	 */
	Hashtable<String,RefObjectExtn> mofObjects = new Hashtable<String,RefObjectExtn>();

	// Constructors
	public XMIDocumentImpl() {
		MOFConstants.initializeNamespaces();
	}

	public XMIDocumentImpl(String url) {
		this.documentURL = url;
		MOFConstants.initializeNamespaces();
	}

	// Implementation methods

	/**
	 * Add factory used to create adaptors of contained xmi objects. The
	 * factories are searched using the isFactoryForType method.
	 * @param adaptor com.ibm.mof.mof13.extn.IAdaptorFactory
	 */
	public void addAdaptorFactory(IAdaptorFactory adaptor){
		// The array grows by exactly one and keeps the order of addition. newAdaptor searches in
		// that order, so earlier factories win.
		int length = adaptorFactories.length;
		IAdaptorFactory[] newFactories = new IAdaptorFactory[length + 1];
		System.arraycopy(adaptorFactories, 0, newFactories, 0, length);
		adaptorFactories = newFactories;
		adaptorFactories[length] = adaptor;
	}

	/**
	 * Add default factory used to create adaptors of contained xmi objects.
	 * The factories are searched using the isFactoryForType method.
	 *
	 */
	public static void addDefaultAdaptorFactory(IAdaptorFactory adaptor) {
		// Shared by every document. These factories are searched only after a document's own
		// factories.
		int length = defaultAdaptorFactories.length;
		IAdaptorFactory[] newFactories = new IAdaptorFactory[length + 1];
		System.arraycopy(defaultAdaptorFactories, 0, newFactories, 0, length);
		defaultAdaptorFactories = newFactories;
		defaultAdaptorFactories[length] = adaptor;
	}

	/**
	 * Add an import to the document.
	 *
	 * @param importAttributeSetting com.ibm.mof.mof13.extn.impl.MOFAttributeSetting
	 */
	public RefObjectExtnImpl addImport(MOFAttributeSetting importAttributeSetting) {
		MOFAttributeSetting xmiImport = importAttributeSetting;
		// Derives the alias from an ID such as "xmlns:uml" (length 9), which gives "uml". An ID of
		// five characters or fewer gives the empty default name.
		URL xmiNamespace = new URL(((RefObjectExtnImpl)xmiImport.getMetaObject()).getID());
		// Strip the "xmlns:" prefix to get the alias
		return addImport(
			xmiNamespace.ID.length() > 5
				? xmiNamespace.ID.substring(6)
				: defaultNamespaceName,
			(String)xmiImport.getObject());
	}

	/**
	 * Add an import to the document.
	 *
	 * @param namespaceName java.lang.String
	 * @param packageURL java.lang.String
	 */
	public RefObjectExtnImpl addImport(String namespaceName, String packageURL) {
		// Creates the import object, sets its alias and a reference to packageURL, and attaches it
		// to the root. createDocumentRoot must run first, or documentRoot is null here.
		RefObjectExtnImpl xmiDocumentImport =
			(RefObjectExtnImpl)XMIConstants.xmiDocumentImport.refCreateInstance(null);
		xmiDocumentImport.setXMIDocument(this);
		xmiDocumentImport.setValue(XMIConstants.xmiImportAliasAttr, namespaceName);

		XMIReference xref = MOFConstants.mofPackage.newReference();
		((RefObjectExtnImpl)xref).setXMIDocument(
			documentRoot.getXMIDocument());
		xref.setURL(packageURL);
		xmiDocumentImport.setValue(XMIConstants.xmiImportedDocumentRole, xref);

		this.documentRoot.setValue(XMIConstants.xmiDocumentImportsRole, xmiDocumentImport);

		return xmiDocumentImport;
	}

	/**
	 * Add the standard imports to the document.
	 *
	 */
	public RefObjectExtnImpl[] addStandardImports() {
		RefObjectExtnImpl importObjects[] = new RefObjectExtnImpl[2];
		importObjects[0] = this.addImport("xmi", "/schemas/xmi.dtd");
		importObjects[1] = this.addImport ("mof", MOFConstants.mofNS);
		return importObjects;
	}

	/**
	 * Add an element to the content of an object.
	 *
	 * @param aContent java.lang.Object
	 */
	public void addToContents(Object aContent) {
		documentRoot.setValue(XMIConstants.xmiDocumentContents, aContent);
	}

	/**
	 * Create the document root element for the XMI Document. This is the XMI
	 * creation routine. If a root aready exits, a run time exception is thrown.
	 *
	 */
	public void createDocumentRoot() {
		// A document has only one root, so a second call throws.
		if (documentRoot != null){
			throw new RuntimeException();
		}
		// No root exists yet, so newInstance records this xmiXMI object as documentRoot.
		newInstance(XMIConstants.xmiXMI);
	}

	/**
	 * Get the "Ans:id" object from the document.
	 * @return Object - the object with matching xmi name and id. If not found, object is null.
	 */
	public RefObjectExtnImpl get (URL ansIdReference) {
		return get(ansIdReference.namespaceName, ansIdReference.ID);
	}

	/**
	 * Get the "Ans:id" object from the document.
	 * @return Object - the object with matching xmi name and id. If not found, object is null.
	 */
	public RefObjectExtnImpl get (String namespace, String id) {
		if ( !MOFConstants.initializedNamespaces )
			MOFConstants.initializeNamespaces();
		// The namespace is treated as a document URL, which is cached or parsed with this document
		// as reference. The result is null when that document cannot be loaded.
		XMIDocument document = getDocument(namespace, this);
		if (document == null)
			return null;
		else
			return ((XMIDocumentImpl) document).getObject(id);
	}

	/**
	 * Get the MOF Class specified by the URL.
	 * @return Object - the class with matching xmi name and id. If not found, object is null.
	 */
	public MofClassExtnImpl getClass(URL ansIdReference) {
		return (MofClassExtnImpl)get(ansIdReference.namespaceName, ansIdReference.ID);
	}

	/**
	 * Get the MOF Class specified by the URL.
	 * @return Object - the class with matching xmi name and id. If not found, object is null.
	 */
	public MofClassExtnImpl getClass(String namespace, String id) {
		return (MofClassExtnImpl)get(namespace, id);
	}

	/**
	 * Get the document specified by url.
	 */
	public static XMIDocument getDocument (String url){
		return getDocument(url, null);
	}

	/**
	 * Get the document specified by url.
	 */
	public static XMIDocument getDocument (String url, XMIDocument referenceDocumentURL){
		// The lookup ignores case. A null url throws NullPointerException.
		XMIDocument document = xmiDocuments.get(url.toLowerCase());
		if (document == null ) {
			// The default URL is never parsed; an empty document is created for it and cached.
			if ( url.equals(DefaultDocumentURL) ) {
				document = (XMIDocument)new XMIDocumentImpl(DefaultDocumentURL);
				xmiDocuments.put(DefaultDocumentURL, document);
			} else {
				// parseDocument caches a successful result itself.
				document = parseDocument(url, referenceDocumentURL);
				if (document == null)
					return null;
			}

		}
		return document;
	}

	public Object getDocumentRoot() {
		return documentRoot;
	}

	public String getDocumentURL() {
		return documentURL;
	}

	public FactoryExtnImpl getFactory() {
		return factory;
	}

	/**
	 * Return the MOF class where uri is the fully qualified uri of the type.
	 * @return MofClassExtnImpl
	 * @param uri java.lang.String
	 */
	public MofClassExtnImpl getMOFClass(String uri) throws XMIClassNotFoundException {
		// Any failure, including a ClassCastException when the object is not a class, surfaces as
		// XMIClassNotFoundException.
		try {
			return (MofClassExtnImpl)getMOFObject(uri);
		}
		catch (Exception e) {
			System.out.println("?????????????????");
			System.out.println(e);
			throw new XMIClassNotFoundException();
		}
	}

	/**
	 * Return the MOF Object specified by the X, Y, Z, ....URL references returned from the serialized dictionaries
	 * @return RefObjectExtn
	 * @param xyzURL java.lang.String
	 */
	public RefObjectExtn getMOFObject(String xyzURL) {
		if ( xyzURL == null )
			return null;
		// The URL gives a namespace, an ID and an optional list of attribute names to follow.
		URL lastURL = new URL(xyzURL);

		RefObjectExtnImpl lastObject;
		// An empty namespace resolves in this document. Any other namespace goes through the
		// document loaded for it.
		if ( lastURL.namespaceName.equals("") || lastURL.namespaceName.equals(DefaultDocumentURL) )
			lastObject = getObject(lastURL.ID);			// Resolve locally
		else
			lastObject = get(lastURL);

		// With no attribute path, the object itself is returned, which may be null.
		if ( lastURL.getAttributeNames() == null ) {
			return lastObject;
		}
		else {
			// Follow each attribute name from the object found so far
			Enumeration i = lastURL.getAttributeNames().elements();
			while ( i.hasMoreElements() ) {
				String attributeName = (String)i.nextElement();
				// Each name is looked up on the current object's meta class. An unknown name
				// throws RuntimeException, and a null value along the path fails on the next step.
				TypedElementExtn feature = ((MofClassExtn)lastObject.getMetaObject()).getTypedElement(attributeName);
				if ( feature == null )
					throw new RuntimeException();
				lastObject = (RefObjectExtnImpl)lastObject.getValue(feature);
			}
			return lastObject;
		}
	}

	/**
	 * Get the namespace name that is to be used in the given document url.
	 */
	public String getNamespaceName (String url){
		// Returns the alias of the import whose URL matches, ignoring case. Returns the empty
		// default name when url is null or nothing matches, and callers read that as "not
		// imported". Requires a document root.
		IBMXMIDocumentRoot root = (IBMXMIDocumentRoot)getDocumentRoot();
		Enumeration elements = root.getImports().elements();
		if ( url == null )
			return defaultNamespaceName;
		while (elements.hasMoreElements()){
			IBMDocumentImport ns = (IBMDocumentImport)elements.nextElement();
			if ( ns.getDocumentURL().toUpperCase().equals(url.toUpperCase()) )
				return ns.getDocumentAlias();
		}
		return defaultNamespaceName;
	}

	private boolean hasImport(String url) {
		if ( url == null )
			return false;
		Enumeration elements = ((IBMXMIDocumentRoot)getDocumentRoot()).getImports().elements();
		while (elements.hasMoreElements()){
			IBMDocumentImport ns = (IBMDocumentImport)elements.nextElement();
			if ( ns.getDocumentURL().toUpperCase().equals(url.toUpperCase()) )
				return true;
		}
		return false;
	}

	/**
	 * Get an object from this document by id.
	 */
	public RefObjectExtnImpl getObject(Object id) {
		// Ids are matched case sensitively.
		return (RefObjectExtnImpl)mofObjects.get(id);
	}

	/**
	 * Return the specific structural feature, name, present on mofClass.
	 * @param mofClass com.ibm.mof.mof13.MofClass
	 * @param name java.lang.String
	 * @return TypedElementExtn
	 */
	public TypedElementExtn getStructuralFeature(MofClass mofClass, String name) {
		return ((MofClassExtn)mofClass).getTypedElement(name);
	}

	/**
	 * Get the document object that owns this object. xmi.
	 */
	public XMIDocument getXMIDocument(Object anObject) {
		return ((RefObjectExtnImpl)anObject).getXMIDocument();
	}

	/**
	 * Get the XMIID of the object. xmi.
	 */
	public String getXMIID(Object anObject) {
		return ((RefObjectExtnImpl)anObject).getID();
	}

	public String getXMITag(Classifier classifier, XMISerializer serializer) {
		return getXMITag((ClassifierExtnImpl)classifier, serializer);
	}

	public String getXMITag(ClassifierExtnImpl classifier, XMISerializer serializer) {

		String namespaceName;
		XMIDocument classifierDocument = classifier.getXMIDocument();
		XMIDocumentImpl serializerDocument = (XMIDocumentImpl)serializer.getXMIDocument();
		String classifierURL = classifierDocument.getDocumentURL();

		// Get namespace name
		namespaceName = serializerDocument.getNamespaceName(classifierURL);

		// When the serializing document has no import, the alias is taken from this document and
		// an import is added there so the prefix gets declared. If this document lacks one too,
		// the alias stays empty.
		if ( namespaceName.length() == 0 ) {
			namespaceName = getNamespaceName(classifierURL);
			// Get imports if they were not defined.
			if ( namespaceName.length() > 0 || !serializerDocument.hasImport(classifierURL) )
				serializerDocument.addImport(namespaceName, classifierURL);
		}

		// For example, alias "mof" and id "Class" give "mof:Class". An empty alias gives the bare
		// id.
		return namespaceName.length() > 0
			? namespaceName + ":" + classifier.getID()
			: classifier.getID();
	}

	/**
	 * Initialize the object after it has been loaded.
	 */
	public void initializeObject(Object anObject) {
		((RefObjectExtnImpl)anObject).initializeAfterLoad();
	}

	/**
	 * Is this only in memory?
	 */
	public boolean isTransient() {
		// A document with no URL exists only in memory.
		return documentURL == null;
	}

	/**
	 * Get the adaptor for the reference object.
	 */
	public IAbstractAdaptor newAdaptor(Object type, IAdaptable adaptable) {
			// Check local documents
		for ( int i=0; i<this.adaptorFactories.length; i++) {
			// This document's factories are searched first, then the defaults. The first factory
			// that accepts the type adapts; null is returned if none does.
			if ( adaptorFactories[i].isFactoryForType(type) )
				return  adaptorFactories[i].adapt(adaptable);
		}
			// Check global default adaptors.
		for ( int i=0; i<defaultAdaptorFactories.length; i++) {
			if ( defaultAdaptorFactories[i].isFactoryForType(type) )
				return  defaultAdaptorFactories[i].adapt(adaptable);
		}
		return null;
	}

	/**
	 * Return an XMIAttributeSetting for the given AttributeClass
	 */
	public MOFAttributeSetting newAttributeSetting(RefObject attributeClass) {
		MOFAttributeSetting setting = getFactory().newAttributeSetting(attributeClass);
		setting.setXMIDocument(this);
		return setting;
	}

	/**
	 * Set the value of an sttributeSetting to the given object (which is normally a property on the attributeClass).
	 */
	public Object newAttributeSetting(Object anObject, TypedElementExtn typedElement, Object anObjectValue) {
		RefObjectExtnImpl xmiDocumentRoot = (RefObjectExtnImpl)anObject;
		MOFAttributeSetting setting = newAttributeSetting(typedElement);
		setting.setSubject(xmiDocumentRoot);

		Object value = null;
		// String values are parsed by the setting against this document. Other values are used as
		// they are.
		if ( anObjectValue instanceof String ) {
			value = setting.parseObjectFromString((String)anObjectValue, this);
		}
		else
			value = anObjectValue;
		setting.setObject(value);
		setting.setXMIDocument(this);
		return setting;
	}

	/**
	 * Set the value of an sttributeSetting to the given object (which is normally a property on the attributeClass).
	 */
	public Object newAttributeSetting(Object anObject, String name, Object anObjectValue)
		throws XMIAttributeNotFoundException {
		RefBaseObjectGenImpl xmiDocumentRoot = (RefObjectExtnImpl)anObject;
		TypedElementExtn typedElement;
		try {
			// Any failure here, including a meta object of the wrong type, surfaces as
			// XMIAttributeNotFoundException.
			typedElement = getStructuralFeature((MofClass)xmiDocumentRoot.getMetaObject(), name);
		}
		catch (Exception caughtException) {
			throw new XMIAttributeNotFoundException(name);
		}
		return newAttributeSetting(anObject, typedElement, anObjectValue);
	}

	public RefObjectExtnImpl newInstance(MofClassExtn classType) {
		return (RefObjectExtnImpl)newInstance(classType, null, (String)null);
	}

	public Object newInstance(MofClassExtn classType, String id, String uuid) {
		// refCreateInstance takes the type wrapped in a one-element collection.
		Collection collType = FactoryRegister.getFactory().createCollection();
		collType.add(classType);
		RefBaseObjectExtnImpl xmiDocumentRoot =
			(RefObjectExtnImpl)this.getFactory().refCreateInstance(collType);
		xmiDocumentRoot.setXMIDocument(this);
		// A null id leaves the id unset.
		if ( id != null ) {
			xmiDocumentRoot.setID(id);
		}
		// Without a given uuid, one is generated only when the factory has generation enabled.
		// XMIDocumentRoot ignores generateUUID.
		if ( uuid == null ) {
			if ( getFactory().doGenerateUUID() )
				xmiDocumentRoot.generateUUID();
		}
		else
			xmiDocumentRoot.setUUID(uuid);
		// If this is the first object created on the new document, the document root.
		if ( documentRoot == null && classType == XMIConstants.xmiXMI)
			this.documentRoot = (XMIDocumentRoot)xmiDocumentRoot;
		return xmiDocumentRoot;
	}

	public Object newInstance(String mofClassName, String id, String uuid) throws XMIClassNotFoundException {
		MofClassExtnImpl classType;
		try {
			classType = getMOFClass(mofClassName);
		}
		catch (Exception caughtException) {
			throw new XMIClassNotFoundException(mofClassName);
		}
		return newInstance(classType, id, uuid);
	}

	/**
	 * Return a reference object with the given id set up as a reference object.
	 */
	public Object newReference(MofClassExtnImpl referenceRole, String id) {
		// The id is kept as the reference URL, to be resolved later.
		XMIReferenceImpl xref = (XMIReferenceImpl)getFactory().newReference(referenceRole);
		xref.setXMIDocument(this);
		xref.setURL(id);
		return xref;
	}

	public Object newReference(String mofClassName, String id) throws XMIClassNotFoundException {
		MofClassExtnImpl classType;
		try {
			classType = getMOFClass(mofClassName);
		}
		catch (Exception caughtException) {
			throw new XMIClassNotFoundException(id);
		}
		return newReference(classType, id);
	}

	public static XMIDocument parseDocument(String documentURL) {
		return parseDocument(documentURL, null);
	}

	public static XMIDocument parseDocument(String documentURL, XMIDocument referenceDocument) {
		// Only successful parses are cached, under the lower-cased URL. A null result is not
		// cached, so the next call tries again.
		XMIDocument xmiDocument = URIParser.parseDocument(documentURL, referenceDocument);
		if (xmiDocument != null)
			xmiDocuments.put(xmiDocument.getDocumentURL().toLowerCase(), xmiDocument);
		return xmiDocument;
	}

	public static void putDocument(String documentURL, XMIDocument document) {
		// The URL is lower-cased to match the lookup in getDocument.
		xmiDocuments.put(documentURL.toLowerCase(), document);
	}

	// Case sensitive version
	public void putMOFObject(String key, RefObjectExtn value) {
		// Overwrites any object already stored under the same key.
		mofObjects.put(key, value);
	}

	/**
	 * Register the MOF object with this document. xmi.
	 */
	public void register(String key, RefObjectExtn value) {
		// Null keys are skipped because Hashtable rejects them.
		if ( key != null )
			putMOFObject(key, value);
	}

	/**
	 * Register the MOF object with this document. xmi.
	 */
	public void registerMOFObject(RefObjectExtn value) {
		// The owner is set before registering. The object is registered under both id and uuid, so
		// either one resolves through getObject.
		value.setXMIDocument(this);
		register(value.getID(), value);
		register(value.getUUID(), value);
	}

	public void removeMOFObject(String key) {
		// Removes one key only. Dropping an object fully means unregistering both its id and its
		// uuid.
		mofObjects.remove(key);
	}

	public void save() throws IOException {

		// A leading slash is stripped, so "/models/a.xmi" is written to "models/a.xmi" relative to
		// the working directory. A transient or empty URL fails here.
		String fn =
			documentURL.charAt(0) == '/'
				? documentURL.substring(1)
				: documentURL;
		FileWriter fileWriter = new FileWriter(fn);
		XMIDOMSerializerImpl serializer = new XMIDOMSerializerImpl();
		serializer.setDocument(this);
		try {
			serializer.createDOM(this).printWithFormat(fileWriter);
		} finally {
			fileWriter.close();
		}
	}

	/**
	 * Something that participating in serialization has deferred its processing till after the object has been serialized.
	 */
	public void serializeDeferredObject(Object object, XMISerializer xmiSerializer, Object linkObject) {
		((RefObjectExtnImpl)object).serializeAsObject(xmiSerializer, linkObject);
	}

	/**
	 * Write out the document.
	 */
	public void serializeDocument(XMISerializer xmiSerializer, Object documentRootObject) {
		((RefObjectExtnImpl)getDocumentRoot()).serializeAsObject(xmiSerializer, documentRootObject);
	}

	/**
	 * Apply the given attribute setting to the object.
	 */
	public void setAttributeValue(Object anObject, Object setting) {
		RefObjectExtnImpl target = (RefObjectExtnImpl)anObject;
		target.apply((MOFAttributeSetting)setting);
	}

	/**
	 * Set the document object url.
	 */
	public void setDocumentURL(String url) {
		// Setting null makes the document transient.
		this.documentURL = url;
	}

	public void setFactory(FactoryExtnImpl factory) {
		this.factory = factory;
	}

	public String toString() {
		return
			this.getClass().getName()
				+ "("
				+ (getDocumentURL() == null ? "" : getDocumentURL())
				+ ")";
	}

	/**
	 * Unregister the MOF object with this document. xmi.
	 */
	public void unregister(String key) {
		if ( key != null )
			removeMOFObject(key);
	}

}
