package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.OccursGen;

/**
 * <p> Bean interface of maxOccurs and minOccurs attributes. </p>
 */
public interface Occurs extends OccursGen{
	/**
	 * <p> Copyright Text </p>
	 */
	public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	  /**
     * <em> [minOccurs] </em> of an "Occurs" can be set to a NonNegative integer.
     */
	public String getMinOccurs();
	
	
	  /**
     * <em> [maxOccurs] </em> of an "Occurs" can be set to a NonNegative integer, or unbounded.
     */
	public String getMaxOccurs();
	
	/**
	 * <p> This method sets the minimum number of occurence.  
	 * <p> If the value supplied is less than zero a DatatypeFormatException is thrown.
	 * </p>
	 */
	public void setMinOccurs(String val) throws DatatypeFormatException;
	
	/**
	 * <p> This method sets the maximum number of occurence.  
	 * <p> If the value supplied is invalid then DatatypeFormatException is thrown.
	 * </p>
	 */
	public void setMaxOccurs(String val) throws DatatypeFormatException;
	
	/**
	 * <p> This method determines whether the occurrence is greater than the passed in occurrence. 
	 * </p>
	 */
	public boolean isGreaterThan(Occurs other);
	
	/**
	 * <p> This method determines whether the occurrence is less than  the passed in occurrence. 
	 * </p>
	 */
	public boolean isLessThan(Occurs other);
	

}
