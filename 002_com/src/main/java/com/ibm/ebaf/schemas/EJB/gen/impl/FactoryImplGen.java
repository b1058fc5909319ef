/*
 * Builds and loads EJB schema documents in the MOF/XMI model and creates typed model objects
 * inside whichever document is current. Class loading and the first constructor run
 * initializeStatics. It reads the schema document at fSchemaNS and caches, in public static
 * fields, a handle for each schema class and for many of its attributes and association ends.
 * Every instance and the generated model classes share those handles. Each instance keeps one
 * current document, set by createDocument, loadDocument, createDocumentProxyFor or
 * setCurrentDocument, and every create method calls newInstance on that document with a cached
 * class handle, so one of those four must run first.
 */
package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.gen.FactoryGen;
import com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl;
import com.ibm.mof.mof13.extn.impl.AttributeExtnImpl;
import com.ibm.mof.mof13.extn.impl.FactoryExtnImpl;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIDOMParser;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;

/**
 * Instances differ only in their current document; the schema handles are static, so every factory
 * sees the same ones, and a reload during one constructor reassigns them for all.
 */
public class FactoryImplGen extends FactoryExtnImpl implements FactoryGen {
	protected FactoryImplGen() {
		super();
		// initializeStatics returns at once when the flag is set, but the flag's own initializer
		// clears it after the static block, so the first factory constructed loads the schema
		// again; later constructions skip the load unless an earlier one failed, and a failed load
		// throws RuntimeException out of this constructor.
		initializeStatics();
	}

	/**
	 * Empty hook that createDocument and loadDocument both call after attaching the factory and
	 * before the root is built or the file parsed; a subclass can override it to prepare the
	 * document at that point.
	 */
	protected void addAdaptorFactories(IBMXMIDocument doc) {}

	/** 
	 * The Document that I am how currently working on.
	 * This will be set when a document is created, or loaded.
	 */
	private XMIDocumentImpl fCurrentDocument = null;
	
	/* imports (needed by all M3 XMI Document into which objects are read */
	public void addDocumentImports() {
		// add MOF import 
		fCurrentDocument.addImport("mof", MOFConstants.mofNS);
		// Assume that the meta data for this document will be in the same directory
		// and will be named
		String relPath = fSchemaNS.substring(fSchemaNS.lastIndexOf("/") + 1);
		// With fSchemaNS "/schemas/EJB.xmi" the last slash is at index 8, so relPath is "EJB.xmi";
		// its last dot is at index 3, giving the prefix "EJB", which is mapped to the schema
		// namespace. A path without a dot would make lastIndexOf return -1 and substring throw.
		// The method needs fCurrentDocument set first, else the first addImport fails with
		// NullPointerException.
		String pfx = relPath.substring(0, relPath.lastIndexOf("."));
		// add the namespace for where this document metamodel is
		fCurrentDocument.addImport(pfx, fSchemaNS);
	}

	/**
	 * Every create method works the same way: newInstance on the current document with the cached
	 * class handle, then a cast to the interface type. The object is made in whichever document is
	 * current at the time of the call, and before any document has been set the call fails with
	 * NullPointerException.
	 */
	public com.ibm.ebaf.schemas.EJB.AllMethodsPermission createAllMethodsPermission() {
		return (com.ibm.ebaf.schemas.EJB.AllMethodsPermission) fCurrentDocument.newInstance(AllMethodsPermission_MOFClass);
	}

	public com.ibm.ebaf.schemas.EJB.AssemblyDescriptor createAssemblyDescriptor() {
		return (com.ibm.ebaf.schemas.EJB.AssemblyDescriptor) fCurrentDocument.newInstance(AssemblyDescriptor_MOFClass);
	}

	public com.ibm.ebaf.schemas.EJB.ContainerManagedEntity createContainerManagedEntity() {
		return (com.ibm.ebaf.schemas.EJB.ContainerManagedEntity) fCurrentDocument.newInstance(ContainerManagedEntity_MOFClass);
	}

	/**
	 * Each call replaces the current document, so later create calls build objects in this new
	 * document and no longer in the previous one.
	 */
	public com.ibm.ebaf.schemas.EJB.Document createDocument(String docURI) {
		// set current document
		fCurrentDocument = new XMIDocumentImpl();
		fCurrentDocument.setDocumentURL(docURI);
		fCurrentDocument.setFactory(this);
		addAdaptorFactories(fCurrentDocument);
		// The factory is attached and the hook run before the root exists; the root is created
		// before any import is added, and the MOF and schema imports follow the standard ones.
		fCurrentDocument.createDocumentRoot();
		// add needed document level imports
		fCurrentDocument.addStandardImports();
		addDocumentImports();
		return new com.ibm.ebaf.schemas.EJB.impl.DocumentImpl(fCurrentDocument);
	}

    /**
     * Adopts an existing document instead of building one. The cast throws ClassCastException for
     * any IBMXMIDocument that is not an XMIDocumentImpl. Unlike createDocument, it sets no URL or
     * factory, runs no hook and creates no root; it only adds the MOF and schema imports and wraps
     * the document.
     */
    public com.ibm.ebaf.schemas.EJB.Document createDocumentProxyFor(com.ibm.xmi.xmi11temp.IBMXMIDocument doc)
    {
        // set current document instance
        this.fCurrentDocument=(XMIDocumentImpl)doc;

        addDocumentImports();
        return new com.ibm.ebaf.schemas.EJB.impl.DocumentImpl(fCurrentDocument);
    }


	public com.ibm.ebaf.schemas.EJB.EJBBeanClass createEJBBeanClass() {
		return (com.ibm.ebaf.schemas.EJB.EJBBeanClass) fCurrentDocument.newInstance(EJBBeanClass_MOFClass);
	}

	public com.ibm.ebaf.schemas.EJB.EJBHomeInterface createEJBHomeInterface() {
		return (com.ibm.ebaf.schemas.EJB.EJBHomeInterface) fCurrentDocument.newInstance(EJBHomeInterface_MOFClass);
	}

	public com.ibm.ebaf.schemas.EJB.EJBMethodCategory createEJBMethodCategory() {
		return (com.ibm.ebaf.schemas.EJB.EJBMethodCategory) fCurrentDocument.newInstance(EJBMethodCategory_MOFClass);
	}

	public com.ibm.ebaf.schemas.EJB.EJBRemoteInterface createEJBRemoteInterface() {
		return (com.ibm.ebaf.schemas.EJB.EJBRemoteInterface) fCurrentDocument.newInstance(EJBRemoteInterface_MOFClass);
	}

	public com.ibm.ebaf.schemas.EJB.Entity createEntity() {
		return (com.ibm.ebaf.schemas.EJB.Entity) fCurrentDocument.newInstance(Entity_MOFClass);
	}

	public com.ibm.ebaf.schemas.EJB.EnvironmentProperty createEnvironmentProperty() {
		return (com.ibm.ebaf.schemas.EJB.EnvironmentProperty) fCurrentDocument.newInstance(EnvironmentProperty_MOFClass);
	}

	public com.ibm.ebaf.schemas.EJB.MethodPermission createMethodPermission() {
		return (com.ibm.ebaf.schemas.EJB.MethodPermission) fCurrentDocument.newInstance(MethodPermission_MOFClass);
	}

	public com.ibm.ebaf.schemas.EJB.MethodTransaction createMethodTransaction() {
		return (com.ibm.ebaf.schemas.EJB.MethodTransaction) fCurrentDocument.newInstance(MethodTransaction_MOFClass);
	}

	public com.ibm.ebaf.schemas.EJB.PrimaryKey createPrimaryKey() {
		return (com.ibm.ebaf.schemas.EJB.PrimaryKey) fCurrentDocument.newInstance(PrimaryKey_MOFClass);
	}

	public com.ibm.ebaf.schemas.EJB.Resource createResource() {
		return (com.ibm.ebaf.schemas.EJB.Resource) fCurrentDocument.newInstance(Resource_MOFClass);
	}

	public com.ibm.ebaf.schemas.EJB.SecurityRole createSecurityRole() {
		return (com.ibm.ebaf.schemas.EJB.SecurityRole) fCurrentDocument.newInstance(SecurityRole_MOFClass);
	}

	public com.ibm.ebaf.schemas.EJB.Session createSession() {
		return (com.ibm.ebaf.schemas.EJB.Session) fCurrentDocument.newInstance(Session_MOFClass);
	}

	/** 
	 * The Document that I am presently working on.
	 */
	public com.ibm.xmi.xmi11temp.IBMXMIDocument getCurrentDocument() {
		// Null on a new instance until one of the four document-setting methods has run.
		return fCurrentDocument;
	}
	
	/*
	 * Schema namespace associated with this schema
	 */
	public final static String fSchemaNS = "/schemas/EJB.xmi";
	
	/**
	 * Shared schema document; initializeStatics always reassigns it, while getXMISchemaDocument
	 * loads it only when the field is still null.
	 */
	public static IBMXMIDocument xmiSchemaDocument;

		
	/**
	 * Handles for schema classes and their typed elements, named by the strings passed to
	 * getMOFClass and getTypedElement in initializeStatics. They have no initializers, so the flag
	 * reset after the static block leaves the values loaded there in place. The model classes
	 * compare setting meta objects with them by identity.
	 */
	public static MofClassExtnImpl EJBHomeInterface_MOFClass;
	public static MofClassExtnImpl Session_MOFClass;
	public static AttributeExtnImpl  Session_transactionType;
	public static AttributeExtnImpl  Session_sessionType;
	public static MofClassExtnImpl AssemblyDescriptor_MOFClass;
	public static AssociationEndExtnImpl  AssemblyDescriptor_methodPermissions;
	public static AssociationEndExtnImpl  AssemblyDescriptor_methodTransactions;
	public static MofClassExtnImpl EnvironmentProperty_MOFClass;
	public static AttributeExtnImpl  EnvironmentProperty_name;
	public static AttributeExtnImpl  EnvironmentProperty_value;
	public static AttributeExtnImpl  EnvironmentProperty_description;
	public static MofClassExtnImpl PrimaryKey_MOFClass;
	public static MofClassExtnImpl AllMethodsPermission_MOFClass;
	public static MofClassExtnImpl EJBMethodCategory_MOFClass;
	public static MofClassExtnImpl RemoteInterface_MOFClass;
	public static MofClassExtnImpl ContainerManagedEntity_MOFClass;
	public static AssociationEndExtnImpl  ContainerManagedEntity_persistentFields;
	public static MofClassExtnImpl EnterpriseBean_MOFClass;
	public static AttributeExtnImpl  EnterpriseBean_description;
	public static AttributeExtnImpl  EnterpriseBean_name;
	public static AssociationEndExtnImpl  EnterpriseBean_environmentProperties;
	public static AssociationEndExtnImpl  EnterpriseBean_resources;
	public static AssociationEndExtnImpl  EnterpriseBean_securityRoles;
	public static AssociationEndExtnImpl  EnterpriseBean_ejbClass;
	public static AssociationEndExtnImpl  EnterpriseBean_homeInterface;
	public static AssociationEndExtnImpl  EnterpriseBean_remoteInterface;
	public static MofClassExtnImpl EJBBeanClass_MOFClass;
	public static MofClassExtnImpl Entity_MOFClass;
	public static AttributeExtnImpl  Entity_isReentrant;
	public static AssociationEndExtnImpl  Entity_keyFields;
	public static AssociationEndExtnImpl  Entity_primaryKey;
	public static MofClassExtnImpl EJBRemoteInterface_MOFClass;
	public static MofClassExtnImpl MethodTransaction_MOFClass;
	public static AttributeExtnImpl  MethodTransaction_transactionAttribute;
	public static AttributeExtnImpl  MethodTransaction_description;
	public static AssociationEndExtnImpl  MethodTransaction_assemblyDescriptor;
	public static AssociationEndExtnImpl  MethodTransaction_method;
	public static MofClassExtnImpl Resource_MOFClass;
	public static AttributeExtnImpl  Resource_description;
	public static AttributeExtnImpl  Resource_name;
	public static AttributeExtnImpl  Resource_type;
	public static MofClassExtnImpl MethodPermission_MOFClass;
	public static AssociationEndExtnImpl  MethodPermission_roles;
	public static AssociationEndExtnImpl  MethodPermission_assemblyDescriptor;
	public static AssociationEndExtnImpl  MethodPermission_methods;
	public static MofClassExtnImpl SecurityRole_MOFClass;
	public static AttributeExtnImpl  SecurityRole_name;
	public static AttributeExtnImpl  SecurityRole_description;

	
	public static IBMXMIDocument getXMISchemaDocument() {
		// Loads only when the field is null; after a successful initializeStatics it is not, so
		// this returns the document loaded there.
		if (xmiSchemaDocument == null) 
			xmiSchemaDocument = (IBMXMIDocument) com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl.getDocument(fSchemaNS);
		
		return xmiSchemaDocument;
	}
		
	/**
	 * Synchronized on the class so two constructors cannot load at once, and the flag makes later
	 * calls return at once. Each class is fetched by name, then its attributes and association
	 * ends by name, each cast to the expected handle type. If getMOFClass returns null, the next
	 * getTypedElement call throws NullPointerException, and a wrong element kind throws
	 * ClassCastException; both reach the catch below.
	 */
	private static synchronized void initializeStatics() {
		if (hasInitialized)
			return;
			try {
				// The flag is set before loading and cleared again if a lookup throws, so a later
				// call retries the whole load.
				hasInitialized = true;
				// Calls getDocument directly instead of going through getXMISchemaDocument, so a
				// retry after failure, and the reload in the first constructor, look the schema up
				// again.
				xmiSchemaDocument = (IBMXMIDocument) com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl.getDocument(fSchemaNS);
				// Classes with no typed elements fetched, such as this one, get no further call,
				// so a null result for them is stored rather than reported.
				EJBHomeInterface_MOFClass = xmiSchemaDocument.getMOFClass("EJBHomeInterface");

				Session_MOFClass = xmiSchemaDocument.getMOFClass("Session");
				Session_transactionType = (AttributeExtnImpl)  Session_MOFClass.getTypedElement("transactionType");
				Session_sessionType = (AttributeExtnImpl)  Session_MOFClass.getTypedElement("sessionType");

				AssemblyDescriptor_MOFClass = xmiSchemaDocument.getMOFClass("AssemblyDescriptor");
				AssemblyDescriptor_methodPermissions = (AssociationEndExtnImpl)  AssemblyDescriptor_MOFClass.getTypedElement("methodPermissions");
				AssemblyDescriptor_methodTransactions = (AssociationEndExtnImpl)  AssemblyDescriptor_MOFClass.getTypedElement("methodTransactions");

				EnvironmentProperty_MOFClass = xmiSchemaDocument.getMOFClass("EnvironmentProperty");
				EnvironmentProperty_name = (AttributeExtnImpl)  EnvironmentProperty_MOFClass.getTypedElement("name");
				EnvironmentProperty_value = (AttributeExtnImpl)  EnvironmentProperty_MOFClass.getTypedElement("value");
				EnvironmentProperty_description = (AttributeExtnImpl)  EnvironmentProperty_MOFClass.getTypedElement("description");

				PrimaryKey_MOFClass = xmiSchemaDocument.getMOFClass("PrimaryKey");

				AllMethodsPermission_MOFClass = xmiSchemaDocument.getMOFClass("AllMethodsPermission");

				EJBMethodCategory_MOFClass = xmiSchemaDocument.getMOFClass("EJBMethodCategory");

				RemoteInterface_MOFClass = xmiSchemaDocument.getMOFClass("RemoteInterface");

				ContainerManagedEntity_MOFClass = xmiSchemaDocument.getMOFClass("ContainerManagedEntity");
				ContainerManagedEntity_persistentFields = (AssociationEndExtnImpl)  ContainerManagedEntity_MOFClass.getTypedElement("persistentFields");

				EnterpriseBean_MOFClass = xmiSchemaDocument.getMOFClass("EnterpriseBean");
				EnterpriseBean_description = (AttributeExtnImpl)  EnterpriseBean_MOFClass.getTypedElement("description");
				EnterpriseBean_name = (AttributeExtnImpl)  EnterpriseBean_MOFClass.getTypedElement("name");
				EnterpriseBean_environmentProperties = (AssociationEndExtnImpl)  EnterpriseBean_MOFClass.getTypedElement("environmentProperties");
				EnterpriseBean_resources = (AssociationEndExtnImpl)  EnterpriseBean_MOFClass.getTypedElement("resources");
				EnterpriseBean_securityRoles = (AssociationEndExtnImpl)  EnterpriseBean_MOFClass.getTypedElement("securityRoles");
				EnterpriseBean_ejbClass = (AssociationEndExtnImpl)  EnterpriseBean_MOFClass.getTypedElement("ejbClass");
				EnterpriseBean_homeInterface = (AssociationEndExtnImpl)  EnterpriseBean_MOFClass.getTypedElement("homeInterface");
				EnterpriseBean_remoteInterface = (AssociationEndExtnImpl)  EnterpriseBean_MOFClass.getTypedElement("remoteInterface");

				EJBBeanClass_MOFClass = xmiSchemaDocument.getMOFClass("EJBBeanClass");

				Entity_MOFClass = xmiSchemaDocument.getMOFClass("Entity");
				Entity_isReentrant = (AttributeExtnImpl)  Entity_MOFClass.getTypedElement("isReentrant");
				Entity_keyFields = (AssociationEndExtnImpl)  Entity_MOFClass.getTypedElement("keyFields");
				Entity_primaryKey = (AssociationEndExtnImpl)  Entity_MOFClass.getTypedElement("primaryKey");

				EJBRemoteInterface_MOFClass = xmiSchemaDocument.getMOFClass("EJBRemoteInterface");

				MethodTransaction_MOFClass = xmiSchemaDocument.getMOFClass("MethodTransaction");
				MethodTransaction_transactionAttribute = (AttributeExtnImpl)  MethodTransaction_MOFClass.getTypedElement("transactionAttribute");
				MethodTransaction_description = (AttributeExtnImpl)  MethodTransaction_MOFClass.getTypedElement("description");
				MethodTransaction_assemblyDescriptor = (AssociationEndExtnImpl)  MethodTransaction_MOFClass.getTypedElement("assemblyDescriptor");
				MethodTransaction_method = (AssociationEndExtnImpl)  MethodTransaction_MOFClass.getTypedElement("method");

				Resource_MOFClass = xmiSchemaDocument.getMOFClass("Resource");
				Resource_description = (AttributeExtnImpl)  Resource_MOFClass.getTypedElement("description");
				Resource_name = (AttributeExtnImpl)  Resource_MOFClass.getTypedElement("name");
				Resource_type = (AttributeExtnImpl)  Resource_MOFClass.getTypedElement("type");

				MethodPermission_MOFClass = xmiSchemaDocument.getMOFClass("MethodPermission");
				MethodPermission_roles = (AssociationEndExtnImpl)  MethodPermission_MOFClass.getTypedElement("roles");
				MethodPermission_assemblyDescriptor = (AssociationEndExtnImpl)  MethodPermission_MOFClass.getTypedElement("assemblyDescriptor");
				MethodPermission_methods = (AssociationEndExtnImpl)  MethodPermission_MOFClass.getTypedElement("methods");

				SecurityRole_MOFClass = xmiSchemaDocument.getMOFClass("SecurityRole");
				SecurityRole_name = (AttributeExtnImpl)  SecurityRole_MOFClass.getTypedElement("name");
				SecurityRole_description = (AttributeExtnImpl)  SecurityRole_MOFClass.getTypedElement("description");

			} catch (Exception e) {
				// Failures are printed and thrown, so construction fails instead of leaving null
				// handles for later create calls.
				System.out.println("Exception initializing schema: " + e);
				// Handles assigned before the failing lookup keep the values from this attempt;
				// the retry reassigns each of them.
				hasInitialized = false;
				throw new RuntimeException("Exception initializing schema: " + e);
			}
	}

	// load the schema when the class is loaded; the flag below is reset afterwards
	static {
		// Runs when the class is initialized, before the initializer of hasInitialized further
		// down, which sets the flag back to false. The exception is swallowed because one escaping
		// a static initializer would surface as ExceptionInInitializerError and leave the class
		// unusable for the rest of the run.
		try {
			initializeStatics();
		} catch (RuntimeException e) {
			// Already printed; the first constructor call loads again and reports a failure
		}
	}
	
	/**
	 * Declared after the static block, so this initializer runs after it and overrides the true
	 * set there; the first constructor therefore calls the load again.
	 */
	private static boolean hasInitialized = false;

	/**
	 * Load a Document found at the specified URI, and return the Document instance for the root object
	 *
	 * @param docURI DocumentURL specifying the document to read
	 * @return Document instance representing the root document node
	 */
	public com.ibm.ebaf.schemas.EJB.Document loadDocument(String docURI) throws java.io.FileNotFoundException
	{
		XMIDOMParser domParser = new XMIDOMParser();
		// set current document
		fCurrentDocument = new XMIDocumentImpl();
		// As in createDocument, the current document is replaced and the factory attached and hook
		// run before parsing; unlike createDocument, no root or imports are added here.
		fCurrentDocument.setDocumentURL(docURI);
		fCurrentDocument.setFactory(this);
		addAdaptorFactories(fCurrentDocument);
		// The parser is bound to the document before parseResource reads docURI. If parseResource
		// throws, fCurrentDocument already points at the new, unparsed document.
		domParser.setDocument(fCurrentDocument);
		domParser.parseResource(docURI);
		return (com.ibm.ebaf.schemas.EJB.Document) new com.ibm.ebaf.schemas.EJB.impl.DocumentImpl(fCurrentDocument);
	}

    /**
     * Sets the current Document that all further calls to this factory will be working on.
     *
     * @param document to operate on
     */
    public void setCurrentDocument(com.ibm.xmi.xmi11temp.IBMXMIDocument document)
    {
	     // set current document instance
	     this.fCurrentDocument=(XMIDocumentImpl)document;

	     // Acts like createDocumentProxyFor without the wrapper: the cast needs an
	     // XMIDocumentImpl, and the MOF and schema imports are added to the given document again
	     // on every call.
	     addDocumentImports();
    }
}
