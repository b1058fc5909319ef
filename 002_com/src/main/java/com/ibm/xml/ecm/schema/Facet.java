package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.FacetGen;

/**
 * Holds a restriction facet.
 */
public interface Facet extends FacetGen, LocalComponent {
	/**
	 * Other classes rely on the int codes from getFacetType: 6 is treated as an enumeration facet,
	 * and SchemaTags.getFacetName turns a code into a tag name for messages.
	 * FixedBasetypeFacetException quotes a value only when getValuesAsString returns exactly one
	 * string, so keep these codes stable.
	 */
	public static final String copyright =
       "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002 "
					+ "   All Rights Reserved. US Government Users Restricted Rights"
					+ " - Use, duplication or disclosure restricted by GSA ADP Schedule"
					+ " Contract with IBM Corp.";
	/**
	 * Gets the facet type of this Facet.
	 */
	public int getFacetType(); 

	public String getFacetTypeAsString();
	/**
	 * Sets the value as a string.
	 */
	public void setValue(String value);

	/**
	 * Sets the values as strings.
	 */
	public void setValues(String[] values); 
	/**
	 * Gets the values as strings.
	 */
	public String[] getValuesAsString(); 
	/**
	 * Gets the value as an Object.
	 */
	public Object getValueAsObject() throws DatatypeFormatException, InvalidStateException;
	/**
	 * validate.
	 *   
	 * @param value the value to be validated
	 * @see #getValueAsObject()
	 */
	public boolean validate(String value) throws InvalidStateException;
	/**
	 * validate.
	 *   
	 * @param value the value to be validated
	 * @param exceptions receives the DatatypeFormatException found, if any
	 * @see #getValueAsObject()
	 */
	public boolean validate(String value, DatatypeFormatException[] exceptions)throws InvalidStateException;
	/**
	 * Checks whether two facets represent the same value.
	 * @return true if equal. False if not.
	 */
	public boolean isEqual(Facet facet) ;
	/**
	 * Checks whether this facet is in order with another.
	 * @return true if in order. False if not.
	 */
	public boolean inOrder(Facet facet) ;
}
