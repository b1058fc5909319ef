package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.SchemaGen;

/**
 * Root of a schema document; as a SchemaObject it also has the namespace, view and locator members
 * of any node.
 */
public interface Schema extends SchemaGen, SchemaObject {
	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+ "(C) Copyright Example Co. 2000, 2001, 2002 "
			+ "   All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with Example Co.";

	/**
	 * getCompositionStatementWithSchemaTNS matches composition statements against this namespace.
	 */
	public static final String XMLSchema4SchemaNamespace = "http://www.w3.org/2001/XMLSchema";
	public static final String XMLSchemaDatatypesNamespace = "http://www.w3.org/2001/XMLSchema-datatypes";

	/**
	 * Block and final values are added as Strings but read back as ints from getBlockList and
	 * getFinalList.
	 */
	public void addBlock(String block);

	public void addFinal(String finalElement);

	/**
	 * Include and redefine locations are keyed by URI; the get and remove methods take the same
	 * URI.
	 */
	public void addIncludeLocation(URI includeLocation);

	public void addRedefineLocation(URI redefineLocation);

	public void allBlock();

	public void allFinal();

	public void deleteImportLocation(URI nsURI);

	/**
	 * returns block
	 * 
	 * @return int[]
	 */
	public int[] getBlockList();

	/**
	 * Returns the CompositionStatement(s) that have the same Namespace Name as
	 * the XML Schema (http://www.w3.org/2001/XMLSchema)
	 * 
	 * @see CompositionStatement
	 * @see SchemaObject#getNamespace
	 * @see Schema#XMLSchema4SchemaNamespace
	 * @see Schema#XMLSchemaDatatypesNamespace
	 * @see Schema#listImportedNamespaces()
	 * @return CompositionStatement[]
	 */
	public CompositionStatement[] getCompositionStatementWithSchemaTNS();

	/**
	 * returns final
	 * 
	 * @return int[]
	 */
	public int[] getFinalList();

	public IncludeStatement getIncludeStatement(URI includeLocation);

	public RedefineStatement getRedefineStatement(URI redefineLocation);

	public URI getTargetNamespace();


	/**
	 * The three-argument overload adds a strict flag; this form leaves it unspecified.
	 */
	public TopComponent getTopComponent(int topComponentType, String fullName);

	public TopComponent getTopComponent(int topComponentType,
			String fullName, boolean strict);

	public URI getXmlSchemaRef();

	public void insertBefore(TopComponent newChild,
			TopComponent referenceTopComponent) throws PropertyNotFoundException;

	/**
	 * List all top components
	 * 
	 * @param processGlobalElementDeclSubstitutionGroup -
	 *            whether we want to process the global element decl's
	 *            substitution groups parent and children if those are present
	 *            in the target namespace of the schema
	 * 
	 * @return TopComponent[]
	 */
	public TopComponent[] listAllTopComponent(boolean processGlobalElementDeclSubstitutionGroup);

	/**
	 * Imported namespaces are the keys for listLocation and setImportLocation.
	 */
	public URI[] listImportedNamespaces();

	public URI[] listLocation(URI namespaceURI);

	public TopComponent[] listTopComponent(int topCompType, boolean addBuiltInTopComponents);

	
	/**
	 * List top components directly under schema
	 * @param addBuiltInTopComponents - whether we want
	 * 		to add built in top components
	 * @return TopComponent[]
	 */
	public TopComponent[] listTopComponent(boolean addBuiltInTopComponents);

	public void removeIncludeLocation(URI includeLocationURI);

	public void removeRedefineLocation(URI redefineLocationURI);

	public ImportStatement setImportLocation(URI namespaceURI,
			URI importLocationURI) throws PropertyNotFoundException;

	/**
	 * To set the targetnamespace of the schema
	 * 
	 * @param prefix -
	 *            the prefix that will bind to the targetnamespace, if the
	 *            targetnamespace is non-null
	 * @param tns -
	 *            the targetnamespace
	 */
	public void setTargetNamespace(String prefix, URI tns);
	
	/**
	 * Determines whether the Schema has at least an import statement without a namespace
	 * @return boolean
	 */
	boolean hasAnImportStatementWithoutNS();
}
