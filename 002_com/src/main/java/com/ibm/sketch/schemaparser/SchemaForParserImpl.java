package com.ibm.sketch.schemaparser;

import com.ibm.sketch.parser.ElementItemHeader;
import com.ibm.sketch.parser.FindATopComponent;
import com.ibm.sketch.parser.SchemaForParser;
import com.ibm.sketch.parser.SchemaTags;
import com.ibm.sketch.parser.SketchErrorHandler;
import com.ibm.sketch.parser.XMLSchemaData;
import com.ibm.sketch.parser.XMLSchemaDocumentHandler;
import com.ibm.sketch.util.ComparatorForEquality;
import com.ibm.xml.ecm.schema.DatatypeFormatException;
import com.ibm.xml.ecm.schema.ImportStatement;
import com.ibm.xml.ecm.schema.NamespaceDeclaration;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.impl.FactoryImpl;
import com.ibm.xml.ecm.schema.impl.SchemaImpl;

import java.io.IOException;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Stack;
import java.util.TreeSet;
import java.util.Vector;

import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.LocatorImpl;

/**
 * Schema that also holds parse-time state: prefixes, top components already read, forward
 * references not found, and imports without a prefix. Part of it is dropped by
 * makeParsingCompleted(true).
 */
public class SchemaForParserImpl extends SchemaImpl implements
	SchemaForParser {

	public static final String
	 copyright =
		"Licensed Materials - Property of IBM (C) Copyright IBM " +
			"Corp. 2000, 2001, 2002    All Rights Reserved. US " +
			"Government Users Restricted Rights - Use, duplication " +
			"or disclosure restricted by GSA ADP Schedule Contract " +
			"with IBM Corp.";

	private static boolean DEBUG = false;

	protected boolean parsingCompleted = false;
	/**
	 * Maps namespace to prefix; setEquivalentPrefix uses the namespace as the key.
	 */
	Hashtable prefixes = new Hashtable();
	protected String location;
	protected XMLSchemaData schemaData;
	/**
	 * Keys "type:NCName" of forward references already looked up and not found. For example, type
	 * 3 and name "foo" give "3:foo".
	 */
	protected TreeSet notDefinedTopComponents = new TreeSet();
	private boolean processingResources = false;
	private boolean allResourcesProcessed = false;

	/**
	 * Orders items only by "tagName:NCName", ignoring location.
	 */
	private static EltItemComparator comparator =
		new EltItemComparator();
	/**
	 * Top components fully read.
	 */
	private TreeSet elementItemsAlreadyRead = new TreeSet();
	public static final String XMLSchema4SchemaNamespaceUsedAtParseTime =
		"http://www.w3.org/2001/XMLSchema";
	/**
	 * The schema used for parsing referenced schema.
	 */
	private SchemaImpl schemaUsedForReferenceResolution;
	/** 
	 * used during parse:
	 * unique identifier for this document representing
	 * the document that the parser continues
	 * to read.
	 */
	protected Object docParseID = this;
	protected int numberOfForwardRefs = 0;
	/**
	 * The import statements whose target namespace has
	 * no declared namespace prefix. It maps
	 * from the target namespace to the vector of 
	 * ImportStatement_Locator_Pair which has a specific
	 * target namespace.
	 */
	private Hashtable importWithoutPrefix = new Hashtable();

	public SchemaForParserImpl() {
		super();

	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.parser.SchemaPartiallyParsed_ElementHandler#
	 * 	addElementItem(com.ibm.sketch.parser.ElementItemHeader)
	 */
	 
	public void addElementItem(ElementItemHeader itemHeader) {
		elementItemsAlreadyRead.add(itemHeader);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xml.ecm.schema.impl.SchemaImpl#
	 * 	addImportStatement(com.ibm.xml.ecm.schema.ImportStatement)
	 */
	 
	public void addImportStatement(ImportStatement import_Statement) {

		// Imports are tracked only while parsing. After completion they go straight to the
		// superclass.
		if (!this.parsingCompleted) { // only during parse.
	
			NamespaceDeclaration[] declNS =
				this.getNamespaceDeclaration(
					import_Statement.getExplicitTargetNamespace());

			if (declNS == null || declNS.length == 0) {
				// no prefix is declared for the imported namespace:
				// remember the import together with its location.
				Locator locator = this.getLocator();
				// LocatorImpl copies the current position, because the parser's locator keeps
				// moving as parsing goes on.
				if ( locator != null )
					locator = new LocatorImpl(locator);
				addImportWithoutNamespacePrefix(
						import_Statement,
						locator);
			}
		}
			// Every import is added to the superclass, whether tracked or not.
			super.addImportStatement(import_Statement);
		}

	/* (non-Javadoc)
	 * @see com.ibm.xml.ecm.schema.impl.SchemaImpl#addTopComponent(com.ibm.xml.ecm.schema.TopComponent)
	 */
	public void addTopComponent(TopComponent topComponent) {
		super.addTopComponent(topComponent);
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.parser.SchemaPartiallyParsed#areAllResourcesProcessed()
	 */
	public boolean areAllResourcesProcessed() {
		return this.allResourcesProcessed;
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.parser.SchemaPartiallyParsed#createTopComponentDocumentHandler(com.ibm.sketch.parser.SketchErrorHandler, com.ibm.sketch.parser.SchemaForParserImpl, int, java.lang.String)
	 */
	 
	public FindATopComponent createTopComponentDocumentHandler(
		SketchErrorHandler errHandler,
		SchemaForParserImpl superSchema,
		int type,
		String NCName) {
		TopComponentFinder topComponentFinder =
				new TopComponentFinder(
				this,
				errHandler,
				superSchema,
				type,
				NCName);
	
		return topComponentFinder;
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.parser.SchemaPartiallyParsed#getEquivalentPrefix(java.lang.String)
	 */
	 
	public String getEquivalentPrefix(String value) {
		return (String) prefixes.get(value);
	}
	
	/**
	 * The ImportStatement_Locator_Pair entries of the import
	 * statements whose namespace has no declared prefix.
	 * @return Returns the importWithoutPrefix - an array of
	 * ImportStatement_Locator_Pair
	 */
	ImportStatement_Locator_Pair[]
			getImportWithoutNamespacePrefix() {
		
		// Flattens the vectors of all namespaces into one array. An empty map gives an empty
		// array.
		Enumeration eltsWithClashingNamespace =
					importWithoutPrefix.elements();
		Vector vecOfImportStatement = new Vector();
		while ( eltsWithClashingNamespace.hasMoreElements() )
			vecOfImportStatement.addAll(
				(Vector) eltsWithClashingNamespace.nextElement() );
		return (ImportStatement_Locator_Pair[])
			vecOfImportStatement.toArray(
				new ImportStatement_Locator_Pair[
					vecOfImportStatement.size()]);
	}


	/**
	 * Check whether the passed String is an URL and if it is
	 * referencing to a schema (xsd) document and return  that URL.<br> 
	 * Utility class for the parser.
	 * 
	 * @param url a URL to be  checked for schema document.
	 * @return XSD file   if <code>url<code> is 
	 * referencing a schema document;<br>
	 * 	else <code>null</code>.
	 */
	protected String getSchemaDocumentURL(String url) {
		// Example: "schema.xsd.xmi" (length 14) ends in ".xmi" at 10. It is cut to "schema.xsd",
		// which has ".xsd" at 6, so "schema.xsd" is returned. Strings under 8 characters give
		// null.
		int ind_xmi, ind_xsd_xmi;
		int length = url.length();
		if (length < 8)
			return null;
		// Searching from length - 4 can only match at the very end, so this is a suffix test.
		ind_xmi = url.indexOf(".xmi", length - 4);
		if (ind_xmi != -1) {
			url = url.substring(0, length - 4);
			ind_xsd_xmi = url.indexOf(".xsd", length - 8);
			if (ind_xsd_xmi != -1)
				return url;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xml.ecm.schema.impl.SchemaImpl#getSchemaUsedForReferenceResolution()
	 */
	
	public SchemaImpl getSchemaUsedForReferenceResolution() {
		return this.schemaUsedForReferenceResolution;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xml.ecm.schema.impl.SchemaImpl#
	 * 	getTopComponent(
	 * 		java.util.Stack, int, java.lang.String, 
	 * 			boolean, boolean)
	 */
	 
	public TopComponent getTopComponent(
		Stack searchPath,
		int type,
		String NCName,
		boolean includedOrRedefined_components_searched,
		boolean processTopComponents) {

		// Check the schema in use for reference resolution.
		if (schemaUsedForReferenceResolution != null)
			return schemaUsedForReferenceResolution.getTopComponent(
				searchPath,
				type,
				NCName,
				includedOrRedefined_components_searched,
				processTopComponents);
	
		// Sometimes looks for a schema which is already reading now. The 
		// same schema has already been in the searchPath. There is no nee to
		// look for that schema
		if ( searchPath.contains ( this ) )
			return null;

		// By this point, a set reference-resolution schema has taken the lookup, and a schema
		// already on searchPath has returned null to break cycles.
		try {
			TopComponent topComponent =	
				getExplicitlyDefinedTopComponent(type, NCName, processTopComponents);
		
			if (topComponent == null) {

				// When included or redefined components are not searched, null is returned at once
				// in two cases: the schema is completed, or a component with this tag and name was
				// already read.
				if (!includedOrRedefined_components_searched) {
					if (isParsingCompleted())
						return topComponent;
					else {
						// look for the top component in the 
						// stuff that is read.
						if (isAlreadyRead_WhithoutLocationInfo(
							new ElementItemHeader(
								SchemaTags.getTopComponentTagName(type),
								NCName,
								0,
								0)))
							return topComponent;
					}
				}

				if (Debug.DEBUG)
					System.out.println("Ref ComponentType = " + type + " NCName = " + NCName);

				// Otherwise look for a component defined later in the same document.
				topComponent = resolveForwardReference(type, NCName);
				if (Debug.DEBUG)
					System.err.println("TopComponent found " + topComponent);

				if (topComponent == null) {
					if (Debug
						.DEBUG)
						System.err.println(
							"TopComponent not found in current schema type = "
								+ type
								+ " name= "
								+ NCName);
						
					if (includedOrRedefined_components_searched) {
							// This schema stays on searchPath during the search of included or
							// redefined schemas, so they do not come back here.
							searchPath.push(this);
					topComponent =
						getIncludedOrRedefinedTopComponent(
							searchPath,
								type,
							NCName,
							processTopComponents);
							searchPath.pop();
					}
				}
				return topComponent;
			}
			// Top component != null
			return topComponent;
		} catch (SAXException e) {
			// Parse and IO errors during the lookup are reported as not found (null).
			if (Debug.DEBUG)
				e.getException().printStackTrace(System.err);
			return null;
		} catch (IOException e) {
			if (Debug.DEBUG)
				e.printStackTrace(System.err);
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.parser.SchemaPartiallyParsed#getXMLSchemaData()
	 */
	 
	public XMLSchemaData getXMLSchemaData() {
		return this.schemaData;
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.parser.SchemaPartiallyParsed_ElementHandler#
	 * 	isAlreadyRead(com.ibm.sketch.parser.ElementItemHeader)
	 */
	 
	public boolean isAlreadyRead(ElementItemHeader item) {
		return 
			elementItemsAlreadyRead.contains(item);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.sketch.parser.SchemaPartiallyParsed#isAlreadyRead_WhithoutLocationInfo(com.ibm.sketch.parser.ElementItemHeader)
	 */
	 
	public boolean isAlreadyRead_WhithoutLocationInfo(ElementItemHeader item) {
		// Matches by tag name and NCName only. The loop returns false as soon as an entry compares
		// greater than item.
		int comparisonResult;
		Iterator itr = elementItemsAlreadyRead.iterator();
		while (itr.hasNext()) {
			comparisonResult = 
				comparator.compare((ElementItemHeader) itr.next(),item);
			if  (comparisonResult == 0 )
				return true;
			else if ( comparisonResult > 0 )
				return false;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.parser.SchemaPartiallyParsed#isParsingCompleted()
	 */
	 
	public boolean isParsingCompleted() {
		return parsingCompleted;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xml.ecm.schema.impl.SchemaImpl#isProcessingResources()
	 */
	
	public boolean isProcessingResources() {
		return processingResources;
	}

	/**
	 * Check whether the passed String is an URL and return whether
	 * it refers to a schema (xsd) document or not.
	 * 
	 * @param url a URL to be  checked for schema document.
	 * @return iff <code>url<code> is refrering to a xsd document;<br>
	 * 	else <code>false</code>.
	 */
	protected boolean isSchemaDocumentURL(String url) {
		int ind_xsd;
		int length = url.length();
		// True only when url ends with ".xsd". For example, "a.xsd" gives true and "a.xsd.xmi"
		// gives false.
		if (length < 4)
			return false;
		ind_xsd = url.indexOf(".xsd", length - 4);
		if (ind_xsd != -1) {
			return true;
		}
		return false;
	}

	/**
	 * For testing Vector to array.
	 */
	public static void main(String[] args) {
		Vector vec = new Vector();
		System.out.println(vec.toArray());
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.parser.SchemaPartiallyParsed#makeAllResourcesProcessed(boolean)
	 */
	
	public void makeAllResourcesProcessed(
		boolean allResourcesProcessed) {
		this.allResourcesProcessed = allResourcesProcessed;
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.parser.SchemaPartiallyParsed#makeParsingCompleted(boolean)
	 */
	
	public void makeParsingCompleted(boolean completed) {
		parsingCompleted = completed;
		// Completing drops schemaData, the not-found cache and the tracked imports. Passing false
		// only clears the flag.
		if (parsingCompleted) {
			this.schemaData = null;
			this.notDefinedTopComponents.clear();
			importWithoutPrefix.clear();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.xml.ecm.schema.impl.SchemaImpl#makeProcessingResources(boolean)
	 */
	 
	public void makeProcessingResources(boolean processingResources) {
		this.processingResources = processingResources;
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.parser.SchemaPartiallyParsed_ElementHandler#removeEquivalentPrefix(java.lang.String)
	 */
	 
	public void removeEquivalentPrefix(String namespace) {
		prefixes.remove(namespace);
	}
	
	/**
	 * Remember an import whose namespace has no declared prefix, with its location, under its
	 * target namespace. An import without a target namespace is not tracked.
	 */
	void addImportWithoutNamespacePrefix(ImportStatement imp, Locator locator) {
		URI ns = imp.getExplicitTargetNamespace();
		if (ns == null)
			return;
		Vector pairs = (Vector) importWithoutPrefix.get(ns);
		if (pairs == null) {
			pairs = new Vector();
			importWithoutPrefix.put(ns, pairs);
		}
		pairs.add(new ImportStatement_Locator_Pair(imp, locator));
	}

	/**
	 * Remove the URI (namespace) 
	 */
	void removeImportWithoutNamespacePrefix(URI javaURI ){
		if ( javaURI == null )
			return;
		importWithoutPrefix.remove(javaURI);
	}


	/**
	 * If the component is a forward reference, try to resove the 
	 * top component corresponding to the top component name and type.
	 * Forward reference is here if the reference to the component
	 * is in the same schema document but is defined later.
	 * 
	 * @return resolved TopComponent.
	 */
	protected TopComponent resolveForwardReference(int type, String NCName)
		throws SAXException, IOException {
			
		// A cached miss returns null without asking the equivalent schema again.
		if 	(
				notDefinedTopComponents.contains(
				(new String(type + ":" +	NCName)))) {
					return null;
		} else {
			TopComponent topComponent = null;
			if (schemaData != null
					&& schemaData.getEquivalentSchema() != null)
				topComponent = 
					schemaData.getEquivalentSchema().getTopComponent (type, NCName, false);
			if (topComponent != null)
				return topComponent;
			// A miss is remembered until the set is cleared or dropped.
			notDefinedTopComponents.add(
				(new String(type + ":" + NCName)));
			return null;
		}
	}


	/* (non-Javadoc)
	 * @see com.ibm.sketch.parser.SchemaPartiallyParsed_ElementHandler#setEquivalentPrefix(java.lang.String, java.lang.String)
	 */
	 
	public void setEquivalentPrefix(
		String prefix,
		String namespace) {
		// Keyed by namespace, so a later prefix for the same namespace replaces the earlier one.
		prefixes.put(namespace, prefix);
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.parser.SchemaPartiallyParsed_ElementHandler#setLocation(java.lang.String)
	 */
	 
	public void setLocation(String file) {
		location = file;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xml.ecm.schema.impl.SchemaImpl#setSchemaUsedForReferenceResolution(com.ibm.xml.ecm.schema.impl.SchemaImpl)
	 */
	 
	public void setSchemaUsedForReferenceResolution(SchemaImpl schemaUsedForReferenceResolution) {
		// Null clears the reference-resolution schema, so getTopComponent searches this schema
		// itself again.
		if (schemaUsedForReferenceResolution == null){
			this.schemaUsedForReferenceResolution = schemaUsedForReferenceResolution;
		} else {
			this.schemaUsedForReferenceResolution = schemaUsedForReferenceResolution;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.sketch.parser.SchemaPartiallyParsed#setXMLSchemaData(com.ibm.sketch.parser.XMLSchemaData)
	 */
	 
	public void setXMLSchemaData(XMLSchemaData data) {
		schemaData = data;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xml.ecm.schema.impl.SchemaImpl#validationCompleted()
	 */

	
	public void validationCompleted() {
		this.schemaData = null;
		// After this call the set is null. resolveForwardReference and makeParsingCompleted(true)
		// must not be called afterwards.
		this.notDefinedTopComponents = null;
	}

	public Object getDocParseID() {
		return docParseID;
	}

	void setDocParseID(Object id) {
		this.docParseID = id;
	}

	// nested class
	static class ImportStatement_Locator_Pair {
		public static final String
		 copyright =
			"Licensed Materials - Property of IBM (C) Copyright IBM " +
				"Corp. 2000, 2001, 2002    All Rights Reserved. US " +
				"Government Users Restricted Rights - Use, duplication " +
				"or disclosure restricted by GSA ADP Schedule Contract " +
				"with IBM Corp.";

		/**
		 * An import together with a copy of the locator position at which it was added.
		 */
		private ImportStatement importStatement;
		private Locator locator;

		public ImportStatement_Locator_Pair(
			ImportStatement importStatement,
			Locator locator) {
			this.importStatement = importStatement;
			this.locator = locator;
		}

		public ImportStatement getImport() {
			return importStatement;
		}

		public Locator getLocator() {
			return locator;
		}

	}


	/**
	 * Content handler that scans a schema document for one top component of a given type and name.
	 * Results come from the TopComponent_ElementHandler it delegates to.
	 */
	private static class TopComponentFinder
		extends XMLSchemaDocumentHandler
		implements FindATopComponent {
		
		public static final String
		 copyright =
			"Licensed Materials - Property of IBM (C) Copyright IBM " +
				"Corp. 2000, 2001, 2002    All Rights Reserved. US " +
				"Government Users Restricted Rights - Use, duplication " +
				"or disclosure restricted by GSA ADP Schedule Contract " +
				"with IBM Corp.";

		private FindATopComponent delegee;

		private final SchemaForParserImpl owner;
		/**
		 * Constructor.
		 */
		private TopComponentFinder(
			SchemaForParserImpl owner,
			SketchErrorHandler errHandler,
			SchemaForParser schemaForParser,
			int type,
			String ncName) {
			super();
			this.owner  = owner;
			try {
				// Only the root "schema" element in the XML Schema namespace is routed to the
				// delegate.
				setSchema_ElementHandlerForPartialParse(
					((FactoryImpl) FactoryImpl.instance()).createURI(
						SchemaForParserImpl.XMLSchema4SchemaNamespaceUsedAtParseTime),
					"schema",
					(TopComponent_ElementHandler) (delegee =
						new TopComponent_ElementHandler(
							schemaForParser,
							type,
							ncName))
						);
					
				this.setTopComponentToLookFor(
					schemaForParser.getTargetNamespace(),
					type,
					ncName);
			} catch (DatatypeFormatException e) {
				e.printStackTrace();
				throw new RuntimeException(
					"UnExcepted Error :" + e.getMessage());
			}
		}

		/**
		 * Left empty; the schema element handler is set in the constructor.
		 */
		protected void setDefaultSchema_ElementHandler() {
			// nothing to do
		}

		/* (non-Javadoc)
		 * @see com.ibm.sketch.parser.FindATopComponent#getTopComponent()
		 */
		 
		public TopComponent getTopComponent() {
			return delegee.getTopComponent();
		}

		/* (non-Javadoc)
		 * @see com.ibm.sketch.parser.FindATopComponent#getLocator()
		 */
		
		public Locator getLocator() {
			return delegee.getLocator();
		}

	} // TopComponentFinder class


	/**
	 * Equality by "tagName:NCName". For example, tag "element" and name "a" give "element:a".
	 * Locations are ignored.
	 */
	private static class EltItemComparator implements Comparator, ComparatorForEquality{
		public int compare(Object o1, Object o2) {
			return toString((ElementItemHeader)o1).compareTo(toString((ElementItemHeader)o2));
		}
		private String toString(ElementItemHeader header){
			return header.getTagName() + ":" + header.getNCName();	
		}
		public boolean equals(Object o1, Object o2) {
			return compare(o1, o2) == 0;
		}
	}
}
