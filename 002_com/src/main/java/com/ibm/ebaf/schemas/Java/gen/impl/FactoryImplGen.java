/*
 * Creates and tracks the XMI documents that hold Java model elements, and looks up the schema
 * metaobjects those elements are typed by. A factory has one current document at a time.
 * createDocument, loadDocument, createDocumentProxyFor or setCurrentDocument sets it, and each
 * element create method builds its instance inside that document, so one of those four must run
 * first. The static metaobject fields are shared by all factories and by the element classes,
 * which compare incoming settings against them by identity to learn which attribute changed.
 * initializeStatics fills those fields from the schema document named by fSchemaNS.
 */
package com.ibm.ebaf.schemas.Java.gen.impl;

import com.ibm.ebaf.schemas.Java.Block;
import com.ibm.ebaf.schemas.Java.Category;
import com.ibm.ebaf.schemas.Java.Comment;
import com.ibm.ebaf.schemas.Java.Document;
import com.ibm.ebaf.schemas.Java.Field;
import com.ibm.ebaf.schemas.Java.Initializer;
import com.ibm.ebaf.schemas.Java.JavaClass;
import com.ibm.ebaf.schemas.Java.JavaElement;
import com.ibm.ebaf.schemas.Java.JavaParameter;
import com.ibm.ebaf.schemas.Java.Method;
import com.ibm.ebaf.schemas.Java.MethodCategory;
import com.ibm.ebaf.schemas.Java.NestedClass;
import com.ibm.ebaf.schemas.Java.Statement;
import com.ibm.ebaf.schemas.Java.gen.FactoryGen;
import com.ibm.ebaf.schemas.Java.impl.DocumentImpl;
import com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl;
import com.ibm.mof.mof13.extn.impl.AttributeExtnImpl;
import com.ibm.mof.mof13.extn.impl.FactoryExtnImpl;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIDOMParser;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;

import java.io.FileNotFoundException;

/**
 * Instance state is only the current document; all schema lookups live in static fields.
 */
public class FactoryImplGen extends FactoryExtnImpl implements FactoryGen {
	/**
	 * Null until one of the four document-setting methods runs. The create methods and
	 * addDocumentImports use it without a check, so calling them first throws
	 * NullPointerException.
	 */
	private XMIDocumentImpl fCurrentDocument = null ;
	
	static { try { initializeStatics(); } catch (RuntimeException e) { } }
	
	/**
	 * Java runs this initializer after the static block above, in textual order, so the flag is
	 * false again once class initialization ends. The first constructor call therefore repeats the
	 * schema lookups, and only after that does the flag stay true.
	 */
	private static boolean hasInitialized = false ;
	
	/**
	 * Calling initializeStatics here means the metaobjects are resolved before any create method
	 * can use them, or the schema failure is thrown to the caller.
	 */
	protected FactoryImplGen() {
		super() ;
		initializeStatics();
		}
	/**
	 * Empty hook that createDocument and loadDocument call after the document has its URL and
	 * factory, but before its root is built or its content is parsed. A subclass can override it.
	 */
	protected void addAdaptorFactories(IBMXMIDocument doc) {
		}
	/**
	 * Registers the mof namespace, then the schema namespace under a prefix cut from fSchemaNS.
	 * For "/schemas/Java.xmi" the text after the last slash is "Java.xmi" and the text before its
	 * last dot is "Java", so the schema import uses the prefix Java. If fSchemaNS were changed to
	 * a name with no dot, substring(0,-1) would throw.
	 */
	public void addDocumentImports() {
		fCurrentDocument.addImport("mof", MOFConstants.mofNS);
		String schemaFullName = fSchemaNS;
		String schemaFileName = schemaFullName.substring(schemaFullName.lastIndexOf("/")+1);
		String schemaPrefix = schemaFileName.substring(0,schemaFileName.lastIndexOf("."));
		fCurrentDocument.addImport(schemaPrefix, fSchemaNS);
		}
	/**
	 * This and each create method below it build the instance through the current document, keyed
	 * by the MOF class resolved in initializeStatics. The cast holds only if the instance made for
	 * that class implements the interface returned, and a null metaobject left by a failed
	 * initialization reaches newInstance unchecked.
	 */
	public Block createBlock() {
		Block instance = (Block)fCurrentDocument.newInstance(Block_MOFClass);
		return instance;
		}
	public Category createCategory() {
		Category instance = (Category)fCurrentDocument.newInstance(Category_MOFClass);
		return instance;
		}
	public Comment createComment() {
		Comment instance = (Comment)fCurrentDocument.newInstance(Comment_MOFClass);
		return instance;
		}
	/**
	 * Replaces the current document, so every later create call builds into this new one. Elements
	 * made earlier stay with the previous document. The returned Document wraps the same XMI
	 * document the factory now holds.
	 */
	public Document createDocument(String name) {
		fCurrentDocument = new XMIDocumentImpl();
		fCurrentDocument.setDocumentURL(name);
		fCurrentDocument.setFactory(this);
		// The hook runs before the root exists, so anything it attaches is in place when the root
		// and imports are added.
		addAdaptorFactories(fCurrentDocument);
		fCurrentDocument.createDocumentRoot();
		fCurrentDocument.addStandardImports();
		addDocumentImports();
		Document retVal = new DocumentImpl(fCurrentDocument);
		return retVal ;
		}
	/**
	 * Adopts an existing document as current. It builds no root and no standard imports; it only
	 * adds the mof and schema imports. The cast throws ClassCastException for any IBMXMIDocument
	 * that is not an XMIDocumentImpl.
	 */
	public Document createDocumentProxyFor(IBMXMIDocument document) {
		fCurrentDocument = (XMIDocumentImpl)document;
		addDocumentImports();
		Document retVal = new DocumentImpl(fCurrentDocument);
		return retVal ;
		}
	public Field createField() {
		Field instance = (Field)fCurrentDocument.newInstance(Field_MOFClass);
		return instance;
		}
	public Initializer createInitializer() {
		Initializer instance = (Initializer)fCurrentDocument.newInstance(Initializer_MOFClass);
		return instance;
		}
	public JavaClass createJavaClass() {
		JavaClass instance = (JavaClass)fCurrentDocument.newInstance(JavaClass_MOFClass);
		return instance;
		}
	public JavaElement createJavaElement() {
		JavaElement instance = (JavaElement)fCurrentDocument.newInstance(JavaElement_MOFClass);
		return instance;
		}
	public JavaParameter createJavaParameter() {
		JavaParameter instance = (JavaParameter)fCurrentDocument.newInstance(JavaParameter_MOFClass);
		return instance;
		}
	public Method createMethod() {
		Method instance = (Method)fCurrentDocument.newInstance(Method_MOFClass);
		return instance;
		}
	public MethodCategory createMethodCategory() {
		MethodCategory instance = (MethodCategory)fCurrentDocument.newInstance(MethodCategory_MOFClass);
		return instance;
		}
	public NestedClass createNestedClass() {
		NestedClass instance = (NestedClass)fCurrentDocument.newInstance(NestedClass_MOFClass);
		return instance;
		}
	public Statement createStatement() {
		Statement instance = (Statement)fCurrentDocument.newInstance(Statement_MOFClass);
		return instance;
		}
	/**
	 * Returns null before any document-setting call.
	 */
	public IBMXMIDocument getCurrentDocument() {
		return this.fCurrentDocument ;
		}
	/**
	 * Fetches the schema document lazily if the static field is still null, for example when
	 * initialization failed before assigning it.
	 */
	public static IBMXMIDocument getXMISchemaDocument() {
		if (xmiSchemaDocument == null) {
			xmiSchemaDocument = (IBMXMIDocument)XMIDocumentImpl.getDocument(fSchemaNS);
			}
		return xmiSchemaDocument ;
		}
	/**
	 * Synchronized and guarded by hasInitialized, so concurrent first callers do the schema
	 * lookups once. The flag is set before the lookups and cleared again if one throws; the
	 * failure is then thrown, so no factory is built on null metaobjects.
	 */
	private static synchronized void initializeStatics() {
		if (hasInitialized) return;
		hasInitialized = true;
		try {
			//initialize static model values
			xmiSchemaDocument = (IBMXMIDocument)XMIDocumentImpl.getDocument(fSchemaNS);
			// Each MOF class must be fetched before the typed elements read from it. The names
			// passed must match the schema's element names exactly, and an element of the wrong
			// kind shows up as a ClassCastException that the catch below prints and throws.
			Category_MOFClass = xmiSchemaDocument.getMOFClass("Category");
			// Ends declared as associations are cast to AssociationEndExtnImpl and plain
			// attributes to AttributeExtnImpl. Initializer_block is an attribute even though
			// InitializerImplGen stores a Block in it.
			Category_bodyElement = (AssociationEndExtnImpl)Category_MOFClass.getTypedElement("bodyElement");
			Statement_MOFClass = xmiSchemaDocument.getMOFClass("Statement");
			JavaElement_MOFClass = xmiSchemaDocument.getMOFClass("JavaElement");
			// BodyElement has no create method in this factory; its class is resolved so its
			// category end can be read.
			BodyElement_MOFClass = xmiSchemaDocument.getMOFClass("BodyElement");
			BodyElement_category = (AssociationEndExtnImpl)BodyElement_MOFClass.getTypedElement("category");
			NestedClass_MOFClass = xmiSchemaDocument.getMOFClass("NestedClass");
			NestedClass_javaClass = (AssociationEndExtnImpl)NestedClass_MOFClass.getTypedElement("javaClass");
			Block_MOFClass = xmiSchemaDocument.getMOFClass("Block");
			Block_source = (AttributeExtnImpl)Block_MOFClass.getTypedElement("source");
			Block_contents = (AssociationEndExtnImpl)Block_MOFClass.getTypedElement("contents");
			JavaParameter_MOFClass = xmiSchemaDocument.getMOFClass("JavaParameter");
			JavaParameter_final = (AttributeExtnImpl)JavaParameter_MOFClass.getTypedElement("final");
			JavaParameter_arrayDimensions = (AttributeExtnImpl)JavaParameter_MOFClass.getTypedElement("arrayDimensions");
			JavaParameter_javaType = (AssociationEndExtnImpl)JavaParameter_MOFClass.getTypedElement("javaType");
			MethodCategory_MOFClass = xmiSchemaDocument.getMOFClass("MethodCategory");
			JavaClass_MOFClass = xmiSchemaDocument.getMOFClass("JavaClass");
			JavaClass_kind = (AttributeExtnImpl)JavaClass_MOFClass.getTypedElement("kind");
			JavaClass_isPublic = (AttributeExtnImpl)JavaClass_MOFClass.getTypedElement("isPublic");
			JavaClass_isAbstract = (AttributeExtnImpl)JavaClass_MOFClass.getTypedElement("isAbstract");
			JavaClass_isFinal = (AttributeExtnImpl)JavaClass_MOFClass.getTypedElement("isFinal");
			JavaClass_extends = (AssociationEndExtnImpl)JavaClass_MOFClass.getTypedElement("extends");
			JavaClass_implements = (AssociationEndExtnImpl)JavaClass_MOFClass.getTypedElement("implements");
			JavaClass_nests = (AssociationEndExtnImpl)JavaClass_MOFClass.getTypedElement("nests");
			JavaClass_method = (AssociationEndExtnImpl)JavaClass_MOFClass.getTypedElement("method");
			JavaClass_classImport = (AssociationEndExtnImpl)JavaClass_MOFClass.getTypedElement("classImport");
			JavaClass_packageImports = (AssociationEndExtnImpl)JavaClass_MOFClass.getTypedElement("packageImports");
			Method_MOFClass = xmiSchemaDocument.getMOFClass("Method");
			Method_block = (AttributeExtnImpl)Method_MOFClass.getTypedElement("block");
			Method_isAbstract = (AttributeExtnImpl)Method_MOFClass.getTypedElement("isAbstract");
			Method_isNative = (AttributeExtnImpl)Method_MOFClass.getTypedElement("isNative");
			Method_isSynchronized = (AttributeExtnImpl)Method_MOFClass.getTypedElement("isSynchronized");
			Method_arrayDimensions = (AttributeExtnImpl)Method_MOFClass.getTypedElement("arrayDimensions");
			Method_isFinal = (AttributeExtnImpl)Method_MOFClass.getTypedElement("isFinal");
			Method_isStatic = (AttributeExtnImpl)Method_MOFClass.getTypedElement("isStatic");
			Method_javaVisibility = (AttributeExtnImpl)Method_MOFClass.getTypedElement("javaVisibility");
			Method_parameters = (AssociationEndExtnImpl)Method_MOFClass.getTypedElement("parameters");
			Method_javaExceptions = (AssociationEndExtnImpl)Method_MOFClass.getTypedElement("javaExceptions");
			Field_MOFClass = xmiSchemaDocument.getMOFClass("Field");
			Field_initializer = (AttributeExtnImpl)Field_MOFClass.getTypedElement("initializer");
			Field_isTransient = (AttributeExtnImpl)Field_MOFClass.getTypedElement("isTransient");
			Field_isVolatile = (AttributeExtnImpl)Field_MOFClass.getTypedElement("isVolatile");
			Field_arrayDimensions = (AttributeExtnImpl)Field_MOFClass.getTypedElement("arrayDimensions");
			Field_isFinal = (AttributeExtnImpl)Field_MOFClass.getTypedElement("isFinal");
			Field_isStatic = (AttributeExtnImpl)Field_MOFClass.getTypedElement("isStatic");
			Field_javaVisibility = (AttributeExtnImpl)Field_MOFClass.getTypedElement("javaVisibility");
			Comment_MOFClass = xmiSchemaDocument.getMOFClass("Comment");
			Initializer_MOFClass = xmiSchemaDocument.getMOFClass("Initializer");
			Initializer_static = (AttributeExtnImpl)Initializer_MOFClass.getTypedElement("static");
			Initializer_block = (AttributeExtnImpl)Initializer_MOFClass.getTypedElement("block");
			} catch (Exception e) { System.out.println("Exception initializing schema: "+e);
				hasInitialized = false; throw new RuntimeException("Exception initializing schema: "+e); }
		}
	/**
	 * Unlike createDocument, this adds neither a root nor imports, so the document holds only what
	 * parsing builds. The current document is replaced before parsing, so if parseResource throws,
	 * the factory stays pointed at the partly filled document.
	 */
	public Document loadDocument(String name) throws FileNotFoundException {
		XMIDOMParser theParser = new XMIDOMParser();
		fCurrentDocument = new XMIDocumentImpl();
		fCurrentDocument.setDocumentURL(name);
		fCurrentDocument.setFactory(this);
		addAdaptorFactories(fCurrentDocument);
		theParser.setDocument(fCurrentDocument);
		theParser.parseResource(name);
		Document retVal = new DocumentImpl(fCurrentDocument);
		return retVal ;
		}
	/**
	 * Same adoption as createDocumentProxyFor but without the wrapper. The mof and schema imports
	 * are added again on every call.
	 */
	public void setCurrentDocument(IBMXMIDocument document) {
		fCurrentDocument = (XMIDocumentImpl)document ;
		this.addDocumentImports();
		}

	/**
	 * A compile-time constant, so the static block above can read it even though it is declared
	 * later.
	 */
	public static final String fSchemaNS = "/schemas/Java.xmi";
	/**
	 * These static fields are shared by every factory instance and every element class.
	 * initializeStatics assigns them, and they stay null until it reaches each one.
	 */
	public static IBMXMIDocument xmiSchemaDocument;
	public static MofClassExtnImpl Category_MOFClass;
	public static AssociationEndExtnImpl Category_bodyElement;
	public static MofClassExtnImpl Statement_MOFClass;
	public static MofClassExtnImpl JavaElement_MOFClass;
	public static MofClassExtnImpl BodyElement_MOFClass;
	public static AssociationEndExtnImpl BodyElement_category;
	public static MofClassExtnImpl NestedClass_MOFClass;
	public static AssociationEndExtnImpl NestedClass_javaClass;
	public static MofClassExtnImpl Block_MOFClass;
	public static AttributeExtnImpl Block_source;
	public static AssociationEndExtnImpl Block_contents;
	public static MofClassExtnImpl JavaParameter_MOFClass;
	public static AttributeExtnImpl JavaParameter_final;
	public static AttributeExtnImpl JavaParameter_arrayDimensions;
	public static AssociationEndExtnImpl JavaParameter_javaType;
	public static MofClassExtnImpl MethodCategory_MOFClass;
	public static MofClassExtnImpl JavaClass_MOFClass;
	public static AttributeExtnImpl JavaClass_kind;
	public static AttributeExtnImpl JavaClass_isPublic;
	public static AttributeExtnImpl JavaClass_isAbstract;
	public static AttributeExtnImpl JavaClass_isFinal;
	public static AssociationEndExtnImpl JavaClass_extends;
	public static AssociationEndExtnImpl JavaClass_implements;
	public static AssociationEndExtnImpl JavaClass_nests;
	public static AssociationEndExtnImpl JavaClass_method;
	public static AssociationEndExtnImpl JavaClass_classImport;
	public static AssociationEndExtnImpl JavaClass_packageImports;
	public static MofClassExtnImpl Method_MOFClass;
	public static AttributeExtnImpl Method_block;
	public static AttributeExtnImpl Method_isAbstract;
	public static AttributeExtnImpl Method_isNative;
	public static AttributeExtnImpl Method_isSynchronized;
	public static AttributeExtnImpl Method_arrayDimensions;
	public static AttributeExtnImpl Method_isFinal;
	public static AttributeExtnImpl Method_isStatic;
	public static AttributeExtnImpl Method_javaVisibility;
	public static AssociationEndExtnImpl Method_parameters;
	public static AssociationEndExtnImpl Method_javaExceptions;
	public static MofClassExtnImpl Field_MOFClass;
	public static AttributeExtnImpl Field_initializer;
	public static AttributeExtnImpl Field_isTransient;
	public static AttributeExtnImpl Field_isVolatile;
	public static AttributeExtnImpl Field_arrayDimensions;
	public static AttributeExtnImpl Field_isFinal;
	public static AttributeExtnImpl Field_isStatic;
	public static AttributeExtnImpl Field_javaVisibility;
	public static MofClassExtnImpl Comment_MOFClass;
	public static MofClassExtnImpl Initializer_MOFClass;
	public static AttributeExtnImpl Initializer_static;
	public static AttributeExtnImpl Initializer_block;
	}
