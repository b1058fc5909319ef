package com.ibm.xml.ecm.schema;

/**
 * This class is the exception thrown when users try to set the minOccures, maxOccurs properties
 * for AllGroups which have invalid values for these properties.
 * <p>
 * To create an <code>IllegalOccursValueForAllGroupException</code> object, it requires 
 * the constructor to be given a Group object that provides information about
 * an ill-formed Group. 
 * <p>
 * In order to set 
 * the MinOccurs, MaxOccurs attributes, the minOccurs, maxOccurs properties of a 
 * model group which has the "all" compositor should be set to values either 0 or 1
 * for both attributes. Otherwise, this exception is thrown. 
 * 
 * @see SchemaException
 * @see ComplexType
 * 
 */
public class IllegalOccursValueForAllGroupException
	extends GroupException 
{
	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

    /**
     * Creates an <code>IllegalOccursValueForAllGroupException</code>.
     * <p>
     * When thrown, the group has an illegal value in its minOccurs or maxOccurs attribute. 
     * To be legal, both attributes should be given values either 0 or 1. 
     * <p>
     * @param all 	AllGroup with an invalid minOccurs or maxOccurs value
     *  
     */
	public IllegalOccursValueForAllGroupException(Group all)
	{
		// super must come first, so the compositor check runs afterwards. A non-all group makes
		// the constructor throw IllegalArgumentException, and a null group throws
		// NullPointerException.
		super(all); 

		// compositor 2 denotes an all group
		if (all.getCompositor() != 2)
			throw new IllegalArgumentException(all+" must be an AllGroup") ;

	}
    
   /**
    * Returns the detailed error message for this <code>Throwable</code>.
    * 
    * @return the detailed error message for this <code>Throwable</code>.
	*/
	public String getMessage()
	{
		// Fixed text without the offending values; read them from getGroup().
		return "The minOccurs and maxOccurs of an all group must be 0 or 1";
	}

}
