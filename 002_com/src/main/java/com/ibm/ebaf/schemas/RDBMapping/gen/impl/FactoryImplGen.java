/*
 * Creates and loads XMI-backed documents for the RDB mapping schema, and creates schema objects
 * inside whichever document is current. The schema document is loaded once by initializeStatics,
 * which caches its MOF classes and typed elements in public static fields. The Impl classes
 * compare incoming settings against those fields by identity to recognize their own features.
 * Every create method calls newInstance on fCurrentDocument, which starts null. So createDocument,
 * loadDocument, createDocumentProxyFor or setCurrentDocument must run first, and each of those
 * four replaces the document that later create calls use.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen.impl;

import com.ibm.ebaf.schemas.RDBMapping.Document;
import com.ibm.ebaf.schemas.RDBMapping.ForwardFlattenedFKComposer;
import com.ibm.ebaf.schemas.RDBMapping.PrimaryTableStrategy;
import com.ibm.ebaf.schemas.RDBMapping.RDBAttributeMapper;
import com.ibm.ebaf.schemas.RDBMapping.RDBClassMapper;
import com.ibm.ebaf.schemas.RDBMapping.RDBEjbMapper;
import com.ibm.ebaf.schemas.RDBMapping.RDBRoleMapper;
import com.ibm.ebaf.schemas.RDBMapping.RDBTableMapper;
import com.ibm.ebaf.schemas.RDBMapping.SecondaryTableStrategy;
import com.ibm.ebaf.schemas.RDBMapping.TableHierarchyStrategy;
import com.ibm.ebaf.schemas.RDBMapping.TableStrategy;
import com.ibm.ebaf.schemas.RDBMapping.VapComposer;
import com.ibm.ebaf.schemas.RDBMapping.VapConverter;
import com.ibm.ebaf.schemas.RDBMapping.gen.FactoryGen;
import com.ibm.ebaf.schemas.RDBMapping.impl.DocumentImpl;
import com.ibm.mof.mof13.extn.impl.AssociationEndExtnImpl;
import com.ibm.mof.mof13.extn.impl.AttributeExtnImpl;
import com.ibm.mof.mof13.extn.impl.FactoryExtnImpl;
import com.ibm.mof.mof13.extn.impl.MOFConstants;
import com.ibm.mof.mof13.extn.impl.MofClassExtnImpl;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.impl.XMIDOMParser;
import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;

import java.io.FileNotFoundException;

public class FactoryImplGen extends FactoryExtnImpl implements FactoryGen 
{

	/**
	 * The one document this factory creates objects in. It is shared by all create methods and
	 * overwritten by each document-producing or document-setting call, so objects made after a
	 * switch go into the new document.
	 */
	private XMIDocumentImpl fCurrentDocument = null;

	// Initialization stuff
	static 
	{ 
		try {
			// Reading fSchemaNS here works even though it is declared below, because it is a
			// compile-time constant and is inlined.
			initializeStatics ();
		} catch ( RuntimeException exp ) {
			// Already printed; the first constructor call loads again and reports a failure
		}
	}
	// Reset after the static block runs, so the first constructor call initializes again
	private static boolean hasInitialized = false;
	
	// The namespace for this schema
	public static final String fSchemaNS = "/schemas/rdbmapping.xmi";
	/**
	 * Has no initializer, so a value set by the static block survives the textual-order reset that
	 * clears hasInitialized.
	 */
	public static IBMXMIDocument xmiSchemaDocument; 
	
	/**
	 * Filled in by initializeStatics from the loaded schema. The Impl classes match settings
	 * against these fields with ==, so each must stay the single instance returned by the schema
	 * document.
	 */
	public static MofClassExtnImpl SecondaryTableStrategy_MOFClass;
	public static AssociationEndExtnImpl SecondaryTableStrategy_joinKey;
	public static MofClassExtnImpl VapComposer_MOFClass;
	public static AttributeExtnImpl VapComposer_composerClassName;
	public static AttributeExtnImpl VapComposer_attributeNames;
	public static AttributeExtnImpl VapComposer_sourceDataTypes;
	public static AttributeExtnImpl VapComposer_targetClassName;
	public static MofClassExtnImpl RDBAttributeMapper_MOFClass;
	public static MofClassExtnImpl RDBClassMapper_MOFClass;
	public static AttributeExtnImpl RDBClassMapper_discriminatorValues;
	public static MofClassExtnImpl TableStrategy_MOFClass;
	public static MofClassExtnImpl RDBTableMapper_MOFClass;
	public static MofClassExtnImpl ForwardFlattenedFKComposer_MOFClass;
	public static MofClassExtnImpl RDBEjbMapper_MOFClass;
	public static MofClassExtnImpl VapConverter_MOFClass;
	public static AttributeExtnImpl VapConverter_converterClassName;
	public static AttributeExtnImpl VapConverter_targetClassName;
	public static AttributeExtnImpl VapConverter_sourceDataTypes;
	public static MofClassExtnImpl TableHierarchyStrategy_MOFClass;
	public static MofClassExtnImpl RDBRoleMapper_MOFClass;
	public static MofClassExtnImpl PrimaryTableStrategy_MOFClass;
	public static AssociationEndExtnImpl PrimaryTableStrategy_discriminatorMembers;

protected FactoryImplGen()
{
	super ();
	// The static block's flag was reset, so the first construction loads the schema again and
	// later ones return at once. If the load fails, the RuntimeException propagates and
	// construction fails.
	initializeStatics ();
}

/**
 * Empty hook run after setFactory and before the root is created or parsing starts, in both
 * createDocument and loadDocument.
 */
protected void addAdaptorFactories ( IBMXMIDocument aDocument )
{
}

/**
 * Adds the MOF import and a schema import whose prefix comes from the namespace. fCurrentDocument
 * must already be set.
 */
public void addDocumentImports()
{
	fCurrentDocument.addImport( "mof", MOFConstants.mofNS );
	// Example: "/schemas/rdbmapping.xmi" gives the file name "rdbmapping.xmi", and cutting at the
	// last dot gives the prefix "rdbmapping".
	String schemaFileName = fSchemaNS.substring( fSchemaNS.lastIndexOf( "/" ) + 1);
	String schemaId = schemaFileName.substring( 0, schemaFileName.lastIndexOf( "." ) );
	fCurrentDocument.addImport( schemaId, fSchemaNS );
} 
public Document createDocument ( String aDocumentURI )
{
	// Becomes current before any setup, so create calls made afterwards target this new document.
	fCurrentDocument = new XMIDocumentImpl();
	fCurrentDocument.setDocumentURL ( aDocumentURI );
	fCurrentDocument.setFactory ( this );
	addAdaptorFactories ( fCurrentDocument );
	fCurrentDocument.createDocumentRoot ();
	fCurrentDocument.addStandardImports();
	addDocumentImports();
	return new DocumentImpl ( fCurrentDocument );
} 

/**
 * Adopts an existing document as current and adds the imports to it. Any IBMXMIDocument that is
 * not an XMIDocumentImpl fails the cast with ClassCastException.
 */
public Document createDocumentProxyFor ( IBMXMIDocument xmiDocument )
{
	fCurrentDocument = (XMIDocumentImpl) xmiDocument;
	addDocumentImports();
	return new DocumentImpl ( fCurrentDocument ); 
} 

public ForwardFlattenedFKComposer createForwardFlattenedFKComposer ()
{
	// Every create method follows this shape: the current document instantiates the cached MOF
	// class, and the result is cast to the schema interface. A null current document raises
	// NullPointerException.
	return (ForwardFlattenedFKComposer) fCurrentDocument.newInstance ( ForwardFlattenedFKComposer_MOFClass );
			
} 

public PrimaryTableStrategy createPrimaryTableStrategy ()
{
	return (PrimaryTableStrategy) fCurrentDocument.newInstance ( PrimaryTableStrategy_MOFClass );
			
} 

public RDBAttributeMapper createRDBAttributeMapper ()
{
	return (RDBAttributeMapper) fCurrentDocument.newInstance ( RDBAttributeMapper_MOFClass );
			
} 

public RDBClassMapper createRDBClassMapper ()
{
	return (RDBClassMapper) fCurrentDocument.newInstance ( RDBClassMapper_MOFClass );
			
} 

public RDBEjbMapper createRDBEjbMapper ()
{
	return (RDBEjbMapper) fCurrentDocument.newInstance ( RDBEjbMapper_MOFClass );
			
} 

public RDBRoleMapper createRDBRoleMapper ()
{
	return (RDBRoleMapper) fCurrentDocument.newInstance ( RDBRoleMapper_MOFClass );
			
} 

public RDBTableMapper createRDBTableMapper ()
{
	return (RDBTableMapper) fCurrentDocument.newInstance ( RDBTableMapper_MOFClass );
			
} 

public SecondaryTableStrategy createSecondaryTableStrategy ()
{
	return (SecondaryTableStrategy) fCurrentDocument.newInstance ( SecondaryTableStrategy_MOFClass );
			
} 

public TableHierarchyStrategy createTableHierarchyStrategy ()
{
	return (TableHierarchyStrategy) fCurrentDocument.newInstance ( TableHierarchyStrategy_MOFClass );
			
} 

public TableStrategy createTableStrategy ()
{
	return (TableStrategy) fCurrentDocument.newInstance ( TableStrategy_MOFClass );
			
} 

public VapComposer createVapComposer ()
{
	return (VapComposer) fCurrentDocument.newInstance ( VapComposer_MOFClass );
			
} 

public VapConverter createVapConverter ()
{
	return (VapConverter) fCurrentDocument.newInstance ( VapConverter_MOFClass );
			
} 

public IBMXMIDocument getCurrentDocument()
{
	// Null until one of the document-setting methods has run.
	return fCurrentDocument;
} 
public static IBMXMIDocument getXMISchemaDocument ()
{
	// Lazy load that does not fill any of the class fields and is not synchronized, unlike
	// initializeStatics.
	if ( xmiSchemaDocument == null )
		xmiSchemaDocument = (IBMXMIDocument) XMIDocumentImpl.getDocument( fSchemaNS );
	return xmiSchemaDocument;
} 
/**
 * Synchronized so concurrent first constructions load the schema once. The flag is set before
 * loading and cleared again if the load fails, so a later construction retries and the failure
 * is thrown to the caller.
 */
private static synchronized void initializeStatics()
{
	if (hasInitialized) 
		return;
	else
		hasInitialized = true;

	try {
		// Each typed-element lookup below reads the class fetched just before it. A failure
		// anywhere stops the sequence at that point.
		xmiSchemaDocument = (IBMXMIDocument) XMIDocumentImpl.getDocument( fSchemaNS );

		// create class objects
		SecondaryTableStrategy_MOFClass = xmiSchemaDocument.getMOFClass("SecondaryTableStrategy");
		// joinKey and discriminatorMembers are cast as association ends and the rest as
		// attributes. A wrong kind fails the cast and is caught below as an Exception.
		SecondaryTableStrategy_joinKey = (AssociationEndExtnImpl)SecondaryTableStrategy_MOFClass.getTypedElement("joinKey");
		VapComposer_MOFClass = xmiSchemaDocument.getMOFClass("VapComposer");
		VapComposer_composerClassName = (AttributeExtnImpl)VapComposer_MOFClass.getTypedElement("composerClassName");
		VapComposer_attributeNames = (AttributeExtnImpl)VapComposer_MOFClass.getTypedElement("attributeNames");
		VapComposer_sourceDataTypes = (AttributeExtnImpl)VapComposer_MOFClass.getTypedElement("sourceDataTypes");
		VapComposer_targetClassName = (AttributeExtnImpl)VapComposer_MOFClass.getTypedElement("targetClassName");
		RDBAttributeMapper_MOFClass = xmiSchemaDocument.getMOFClass("RDBAttributeMapper");
		RDBClassMapper_MOFClass = xmiSchemaDocument.getMOFClass("RDBClassMapper");
		RDBClassMapper_discriminatorValues = (AttributeExtnImpl)RDBClassMapper_MOFClass.getTypedElement("discriminatorValues");
		TableStrategy_MOFClass = xmiSchemaDocument.getMOFClass("TableStrategy");
		RDBTableMapper_MOFClass = xmiSchemaDocument.getMOFClass("RDBTableMapper");
		ForwardFlattenedFKComposer_MOFClass = xmiSchemaDocument.getMOFClass("ForwardFlattenedFKComposer");
		RDBEjbMapper_MOFClass = xmiSchemaDocument.getMOFClass("RDBEjbMapper");
		VapConverter_MOFClass = xmiSchemaDocument.getMOFClass("VapConverter");
		VapConverter_converterClassName = (AttributeExtnImpl)VapConverter_MOFClass.getTypedElement("converterClassName");
		VapConverter_targetClassName = (AttributeExtnImpl)VapConverter_MOFClass.getTypedElement("targetClassName");
		VapConverter_sourceDataTypes = (AttributeExtnImpl)VapConverter_MOFClass.getTypedElement("sourceDataTypes");
		TableHierarchyStrategy_MOFClass = xmiSchemaDocument.getMOFClass("TableHierarchyStrategy");
		RDBRoleMapper_MOFClass = xmiSchemaDocument.getMOFClass("RDBRoleMapper");
		PrimaryTableStrategy_MOFClass = xmiSchemaDocument.getMOFClass("PrimaryTableStrategy");
		PrimaryTableStrategy_discriminatorMembers = (AssociationEndExtnImpl)PrimaryTableStrategy_MOFClass.getTypedElement("discriminatorMembers");
		
	} catch ( Exception exp ) {
		// A failure is printed and thrown. The field that failed and all fields after it stay null, or
		// keep the values from the earlier load.
		System.out.println( "Exception initializing schema: " + exp );
		hasInitialized = false;
		throw new RuntimeException( "Exception initializing schema: " + exp );
	}
} 
public Document loadDocument ( String aDocumentURI ) throws FileNotFoundException
{
	XMIDOMParser xmiParser = new XMIDOMParser();

	// Set as current before parsing, so if parseResource throws, fCurrentDocument still points at
	// the partly filled document.
	fCurrentDocument = new XMIDocumentImpl();
	fCurrentDocument.setDocumentURL ( aDocumentURI );
	fCurrentDocument.setFactory ( this );
	addAdaptorFactories ( fCurrentDocument );
	xmiParser.setDocument ( fCurrentDocument );
	// Unlike createDocument, no root is created and no imports are added here; the parsed resource
	// supplies the content.
	xmiParser.parseResource ( aDocumentURI );
	return new DocumentImpl ( fCurrentDocument );
} 	

public void setCurrentDocument ( IBMXMIDocument aDocument )
{
	// Same as createDocumentProxyFor but returns no wrapper. The cast has the same restriction to
	// XMIDocumentImpl.
	fCurrentDocument = (XMIDocumentImpl) aDocument;
	addDocumentImports();
}	

}
