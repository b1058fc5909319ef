package com.ibm.xml.ecm.schema;

/**
 * This class is the superclass for all exceptions relating to group definitions.  
 */
public class GroupException  
	extends SchemaException
{

	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

	/**
	 * Set by both constructors and may be null if a caller passes null.
	 */
	private Group group;
	/**
	 * Stays null after the one-argument constructor, so getComplexType then returns null.
	 */
	private ComplexType type;

    /**
     * Creates a <code>GroupException</code>
     *
     */
	public GroupException(Group group)
	{
		this.group = group;
	}
    
    /**
     * Creates a <code>GroupException</code>
     *  
     *
     */
	public GroupException(Group group, ComplexType type)
	{
		this.type = type;
		this.group = group;
	}

    /**
     * Returns the complex type with which the group is associated
     *
     * @return The complex type with which the group is associated.
     */
	public ComplexType getComplexType()
	{
		return type;
	}

    /**
     * Returns the group passed to the <code>GroupException</code>
     * constructor to indicate which group is ill-formed.
     *
     * @return The group passed to the constructor.
     */
	public Group getGroup()
	{
		return group;
	}

}
