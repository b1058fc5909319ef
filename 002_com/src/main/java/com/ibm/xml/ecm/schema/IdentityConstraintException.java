package com.ibm.xml.ecm.schema;

/**
 * This class is the superclass of all Exceptions resulting from errors in 
 * identity constraints.
 *
 */

public class IdentityConstraintException 
	extends SchemaException
{
	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

	/**
	 * Stored as given; the getter returns this same object, or null if null was passed.
	 */
	private IdentityConstraint invalidIdConst;

    /**
     * Constructor for IdentityConstraintException.
     *  
     *
     */
	public IdentityConstraintException(IdentityConstraint invalidIdConst)
	{
		this.invalidIdConst = invalidIdConst;
	}

    /**
     * Returns the identity constraint that was found to be invalid.  
     * 
     * @return The identity constraint.
     */
    public IdentityConstraint getInvalidIdentityConstraint()
	{
		return invalidIdConst;
	}
}
