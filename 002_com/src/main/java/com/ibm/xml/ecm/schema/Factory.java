package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.FactoryGen;

import java.net.URL;
import java.util.Vector;

/**
 * The factory for creating schema objects.
 */

public interface Factory extends FactoryGen {
	public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 " + "   All Rights Reserved. US Government Users Restricted Rights" + " - Use, duplication or disclosure restricted by GSA ADP Schedule" + " Contract with IBM Corp.";
	/**
	 * Overload that takes the schema's name, id and namespace up front.
	 */
	public Schema createSchema(String name, String id, String namespace);
	/**
	 * Create a schema.
	 */
	public Schema createSchema();
	/**
	 * Gets the any type object.
	 */
	public AnyType getAnyType();
	/**
	 * Create a facet.
	 * @param type The type of this facet.
	 */
	public Facet createFacet(int type);
	/**
	 * Create a group.
	 * @param type the type of this group
	 * @param minOccur the minOccur of this group.
	 * @param maxOccur the maxOccur of this group.
	 *
	 * @throws DatatypeFormatException  when minOccur or maxOccur is not valid.
	 */
	public Group createGroup(int type, String minOccur, String maxOccur) throws DatatypeFormatException;
	/**
	 * Create a type reference.
	 */
	public TypeRef createTypeRef(String localname, URI namespace, String citation, Vector citationParameters);
	/**
	 * Shorter forms of createTypeRef, taking only a local name or only a citation URI. The same
	 * three forms are repeated for every reference kind below.
	 */
	public TypeRef createTypeRef(String localname);
	public TypeRef createTypeRef(URI citation);
	public AttributeRef createAttributeRef(String localname, URI namespace, String citation, Vector citationParameters);
	public AttributeRef createAttributeRef(String localname);
	public AttributeRef createAttributeRef(URI citation);
	public AttributeGroupRef createAttributeGroupRef(String localname, URI namespace, String citation, Vector citationParameters);
	public AttributeGroupRef createAttributeGroupRef(String localname);
	public AttributeGroupRef createAttributeGroupRef(URI citation);
	public ElementRef createElementRef(String localname, URI namespace, String citation, Vector citationParameters);
	public ElementRef createElementRef(String localname);
	public ElementRef createElementRef(URI citation);
	public NotationRef createNotationRef(String localname, URI namespace, String citation, Vector citationParameters);
	public NotationRef createNotationRef(String localname);
	public NotationRef createNotationRef(URI citation);
	public ModelGroupRef createModelGroupRef(String localname, URI namespace, String citation, Vector citationParameters);
	public ModelGroupRef createModelGroupRef(String localname);
	public ModelGroupRef createModelGroupRef(URI citation);
	public DatatypeRef createDatatypeRef(String localname, URI namespace, String citation, Vector citationParameters);
	public DatatypeRef createDatatypeRef(String localname);
	public DatatypeRef createDatatypeRef(URI citation);
	public ComplexTypeRef createComplexTypeRef(String localname, URI namespace, String citation, Vector citationParameters);
	public ComplexTypeRef createComplexTypeRef(String localname);
	public ComplexTypeRef createComplexTypeRef(URI citation);
	/**
	 * Get a built-in datatype with this name.
	 */
	public BuiltInDatatypeDef getBuiltInDatatype(String name);
	/**
	 * Check whether this name is to a built-in datatype.
	 */
	public boolean isBuiltInDatatype(String name);
	/**
	 * Throws DatatypeFormatException when the text cannot be parsed as a URI. The URL overload
	 * declares no checked exception.
	 */
	public URI createURI(String from) throws DatatypeFormatException;
	/**
	 * Builds the URI from an existing java.net.URL instead of from text.
	 */
	public URI createURI(URL url);
	/**
	 * Sets the invalid state handler.
	 * @see #getInvalidStateHandler()
	 */
	public void setInvalidStateHandler(InvalidStateHandler handler);
	/**
	 * Gets the invalid state handler.
	 * @see #setInvalidStateHandler(InvalidStateHandler)
	 */
	public InvalidStateHandler getInvalidStateHandler();
	
	/**
	 * No javadoc here; implementations define the manager's behaviour.
	 */
	public OpenCloseManager getOpenCloseManager();
}
