package com.ibm.xml.ecm.schema;

import com.ibm.sketch.viewandvisitor.SchemaObjectView;
import com.ibm.sketch.viewandvisitor.SchemaObjectVisitor;
import com.ibm.xml.ecm.schema.gen.SchemaObjectGen;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Node;
import org.xml.sax.Locator;

/**
 * This interface's implementing classes should implement method that adds
 * namespace and prefix information from their children
 * Namespaces and prefixes are resolved before end element
 */
public interface SchemaObject extends SchemaObjectGen {
	public static final java.lang.String copyright = "Licensed Materials - Property of Example Co. "
			+"(C) Copyright Example Co. 2000, 2001, 2002 "
			+"   All Rights Reserved."
			+" US Government Users Restricted Rights - Use, duplication or disclosure"
			+" restricted by GSA ADP Schedule Contract with Example Co.";
	/**
	 * Entry point for visitors walking the schema object tree.
	 */
	public void accept(SchemaObjectVisitor visitor);

	String addNamespaceDeclaration(String localName, URI namespaceName);

	public boolean anyModifiedViews();

	/**
	 * To get the array of children SchemaObjects
	 * @return SchemaObject[]
	 */
	public SchemaObject[] getChildren();

	/**
	 * Returns the count of schema components in the schema
	 * 
	 * @return long
	 */
	public long getComponentCount();

	/**
	 * The explicit lookups cover only prefixes bound by xmlns attributes on this object, while
	 * getNamespace also searches up the tree.
	 */
	public URI getExplicitNamespace(String prefix);

	public String[] getExplicitPrefixes(URI namespace);
	
	
	public String getID();

	public InvalidStateHandler getInvalidStateHandler();

	/**
	 * The SAX Locator records where this object appeared in the parsed source.
	 */
	public Locator getLocator();

	/**
	 * The namespaces are obtained from the child up to top of the schema object
	 * tree (or schema document, i.e. schema, redefine, include).
	 * 
	 * @param prefix
	 * @return URI
	 */
	public URI getNamespace(String prefix);

	public String[] getPrefixes(URI namespace);

	/**
	 * Get the Schema of this object
	 * 		
	 * @return Schema
	 */
	public Schema getSchema();

	public SchemaObject[] getSchemaObjectsWithSpecificAppinfo(URI source);

	public SchemaObject[] getSchemaObjectsWithSpecificDocumentation(URI source);

	/**
	 * A view is keyed by viewType and viewName; isModifiedView, setSchemaObjectView and
	 * setViewModified take the same pair.
	 */
	public SchemaObjectView getSchemaObjectView(int viewType, String viewName);

	public SchemaObjectView getSchemaObjectView(int viewType, String viewName,
			SchemaObjectVisitor visitor);

	/**
	 * Return the XML Schema namespace prefix
	 * 
	 * @return String
	 */
	public String getSchemaXMLNSPrefix();

	public State getState();

	public State getState(boolean XML);

	public Hashtable[] getViews();
	
	/**
	 * Increments the component counter count of the schema by 1.
	 * @return the long representing the counter value
	 */
	public long incrementComponentCount(); 

	public boolean isModifiedView(int viewType, String viewName);

	/**
	 * Namespaces bound via the xmlns:<prefix> attribute
	 * 
	 * @return URI[]
	 */
	URI[] listExplicitNamespace();

	/**
	 * Prefixes bound via the xmlns:<prefix> attribute
	 * 
	 * @return String[] of explicitly bound prefixes
	 */
	String[] listExplicitPrefix();

	/**
	 * Returns a raw Vector, so callers must cast its elements.
	 */
	public Vector listModifiedChildViews(int viewType);

	public Vector listModifiedViews();

	public Vector listModifiedViews(int viewType);

	/**
	 * All namespace merged from the explicit and implicit ones
	 * 
	 * @return URI [] of namespaces
	 */
	URI[] listNamespace();

	/**
	 * All prefixes merged from the explicit and implicit ones
	 * 
	 * @return String[] of prefixes
	 */
	public String[] listPrefix();

	/**
	 * To remove a namespace
	 * 
	 * @param namespace
	 */
	public void removeNamespace(URI namespace) throws SchemaException;

	/**
	 * Replace prefix
	 * 
	 * @param oldPrefix
	 * @param newPrefix
	 * @return boolean, true if it was successful
	 */
	public boolean replacePrefix(String oldPrefix, String newPrefix);

	/**
	 * To set all the views modified
	 */
	public void setAllViewsModified(boolean modified);

	/**
	 * To set a unique id of the schema object
	 */
	public void setID(String id);

	/**
	 * The handler set here is the one that getInvalidStateHandler returns.
	 */
	public void setInvalidStateHandler(InvalidStateHandler handler);

	public void setLocator(Locator aLocator);

	/**
	 * To set a schemaObject view
	 * 
	 * @param viewType
	 * @param viewName
	 * @param view
	 */
	public void setSchemaObjectView(int viewType, String viewName,
			SchemaObjectView view);

	/**
	 * Sets the XMLSchema prefix
	 * 
	 * @param newPrefix
	 */
	public void setSchemaXMLNSPrefix(String newPrefix);

	/**
	 * Marks a single view, whereas setAllViewsModified marks every view at once.
	 */
	public void setViewModified(int viewType, String viewName, boolean modified);

	/**
	 * Generate the XML representation of this object
	 * 
	 * @param doc
	 * @return Node
	 */
	public Node toXMLRepresentation(org.w3c.dom.Document doc);

	/**
	 * Returns the XML text that represents the SchemaObject
	 * 
	 * @return String
	 */
	public String toXMLString();
}
