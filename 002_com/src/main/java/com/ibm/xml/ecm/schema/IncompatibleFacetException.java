package com.ibm.xml.ecm.schema;

import com.ibm.sketch.parser.SchemaTags;

/**
 * Indicates that a facet is not compatible with another facet already defined in the type.
 * Sometimes, one facet makes another facet unnecessary. 
 * Facets defined on a primitive datatype or the same type. Exceptions resulting from the invalid 
 * facet values are thrown by the raising methods as they set the values. Whereas this exception is used
 * when it does not make sense to allow the user to specify both facets in a valid restriction of a datatype.
 * <p>
 * For example, when the user sets a <code>pattern</code> to denote the lexical form allowed by a datatype,
 * setting the <code>maxLength</code> is probably not necessary. and should not be allowed. By the same reason, 
 * if the user already defined an <code>enumeration</code>, setting a <code>pattern</code> is not necessary. 
 * The equal things hold for total digits and fractionDigits are specified.
 * <p>
 * To create an <code>IncompatibleFacetException</code> object, an object of the 
 * ComplexType or SimpleType class should be provided to indicate the adopter type to which the exception
 * pertains. Also a reference to features of the Facet objects are required 
 * to provide information about the conflicting facets. 
 * <p>
 * For example, type, facet1, facet2 in 
 * the IncompatibleFacetException(Type, Facet, Facet ) represent a type already having a facet2,
 * if the user is trying to set facet1.  
 * <p>
 * In order to change the existing facet of an adopter type, the user should remove
 * that facet first. After the user removes facet2, the facet1 can be set to the new type.  
 * 
 * @see SchemaException
 * @see ComplexType
 * @see SimpleType
 * @see Facet
 * 
 */
public class IncompatibleFacetException
	extends RefinementException
{

	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

    /**
     * Creates an <code>IncompatibleFacetException</code>.
     * <p>
     * When thrown, either facet should not be specified for a restriction of the <code>type</code>.
     * <p>
     * If a facet is not already set but it should not set according to other facet set on the type,
     * then it can be set on the ancestor of the type if it is really necessary. In other words, the method
     * getAncestorWithIncompatibleFacet may return an object of Type.
     *
     * @param type  		Type of the schema component in whose definition the exception occurs
     * @param facet 		Facet that is incompatible (already exists in <code>type</code> or is a new one being added to the type)
     * @param incompatibleFacet 		Facet that is already existing in <code>type</code> but incompatible with <code>facet</code> or null.
     * @param isIncompatibleWithAncestor 		true if <code>facet</code> is incompatible with facets of one of the ancestors type in 
				the derviation hierarchy and incompatibleFacet is non null, that is <code>getAncestorWithIncompatibleFacet</code> returns a non <code>null</code>
				value.
     * 
     */
    public IncompatibleFacetException(Type type, Facet facet, Facet incompatibleFacet, boolean isIncompatibleWithAncestor)
	{
		// When isIncompatibleWithAncestor is true, incompatibleFacet must be non-null, because the
		// ancestor walk reads its facet type.
		super(type);
		this.facet = facet;
		this.incompatibleFacet = incompatibleFacet;
		this.isIncompatibleWithAncestor = isIncompatibleWithAncestor;
	}

	private Facet incompatibleFacet;
	private Facet facet;
	private boolean isIncompatibleWithAncestor;
	/**
	 * Filled only when an ancestor is found. A miss leaves it null, so every later call walks the
	 * hierarchy again.
	 */
	private Type ancestorWithIncompatibleFacet;

	/**
	 * Returns the ancestor whose set of facets includes <code>incompatibleFacet</code>, if there is any.
	 * Otherwise, it returns null. It returns null if
	 * <code>incompatibleFacet</code> is not defined by an ancestor of the type.
	 * 
	 * When it finds the ancestor for the first time, it stores it for subsequent calls.
	 * If a reference to a base type can't be resolved, this method returns null.
	 * <p>
	 * @return Ancestor whose set of facets includes <code>incompatibleFacet</code>, or null.
	 */
	public Type getAncestorWithIncompatibleFacet()
	{
		// Without the flag no ancestor is searched, even when incompatibleFacet is set.
		if (!isIncompatibleWithAncestor)
			return null;

		if (ancestorWithIncompatibleFacet != null)
			return ancestorWithIncompatibleFacet;

		// Walk up the base type hierarchy
		Type ancestorWithConflict = null;
		try {
			// Starts at the immediate base, so the type itself is never reported. Each next base
			// is read from the type just resolved, and the walk ends when getBasetype returns
			// null.
			for (TypeInfo typeInfo = getType().getBasetype(); typeInfo != null; typeInfo = ancestorWithConflict.getBasetype()) 
			{
				ancestorWithConflict = typeInfo.resolveToType();
				// Only simple and complex types are inspected; any other kind is passed over and
				// the walk moves on to its base.
				if (ancestorWithConflict.isSimpleType()){
					// The first ancestor with a non-null result wins, so the nearest one up the
					// chain is reported.
					if ((((SimpleType)ancestorWithConflict).getFacetDefinedHere(incompatibleFacet.getFacetType())) !=null)  {
						ancestorWithIncompatibleFacet = ancestorWithConflict;
						return ancestorWithIncompatibleFacet;
					}
				}
				else if  (ancestorWithConflict.isComplexType())  {
					if ((((ComplexType)ancestorWithConflict).getFacetDefinedHere(incompatibleFacet.getFacetType())) !=null)  {
						ancestorWithIncompatibleFacet = ancestorWithConflict;
						return ancestorWithIncompatibleFacet;
					}
				}
			}
		} catch(ReferenceResolutionException e)
		{
		}
		// Reached when no ancestor matches or a base reference fails to resolve; both cases give
		// null.
		ancestorWithIncompatibleFacet = null;
		return null;
   }

    /**
     * Returns the facet that is incompatible with <code>incompatibleFacet</code>.
     *
     * @return The facet that is incompatible with <code>incompatibleFacet</code>.
     */    public Facet getFacet()
	{
		return facet;
	}

    /**
     * Returns the facet already specified on the type, which is incompatible with a new facet 
     * or which makes it unncessary to set a new facet.
     *
     * @return The facet already specified on the type, which is incompatible with a new facet 
     * or which makes it unncessary to set a new facet.
     */
	public Facet getIncompatibleFacet()
	{
		return incompatibleFacet;
	}

	/**
	 * Returns the error message.
	 *
	 * @return The error message.
	 */
	public String getMessage() {
		StringBuffer message = new StringBuffer();
		// With no incompatible facet the facet is simply not allowed by the type, and it is named
		// by its facet type rather than its toString.
		if (incompatibleFacet == null)
		{
			message.append("Facet "+SchemaTags.getFacetName(facet.getFacetType())+" is not allowed by "+getType());
		}
		else // facet is incompatible with incompatibleFacet
		{
			// For a conflict on the type itself this gives "In the definition of T, F is not
			// compatible with the following facets defined in T :", then the facet and a line
			// break.
			message.append("In the definition of "+getType()+", "+facet+" is not compatible with the following facets defined in ");
			Type ancestor = null;
			// The ancestor is searched only when the flag is set. If none is found the text still
			// says "one of the ancestors" but names none.
			if (isIncompatibleWithAncestor)
			{
				message.append("one of the ancestors of "+getType());
				ancestor = getAncestorWithIncompatibleFacet();
				if (ancestor!=null)
					message.append(", specifically "+ancestor+" :\n");
			}
			else
				message.append(getType()+" :\n");

			message.append(incompatibleFacet);

			// derivation type 2 is a list; facet type 12 is fixed implicitly for list datatypes
			if ( (ancestor != null) && (ancestor.getDerivationType() == 2) && incompatibleFacet.getFacetType() == 12)
			{
				// Needs a found list ancestor, so this note never appears for a conflict on the
				// type itself.
				message.append("(this fixed facet is implicitly defined by list datatypes).");
			}

			message.append(" \n");
		}
		return message.toString();
	}

    /**
     * Indicates whether the  facet is incompatible with a facet defined in an ancestor of the type. (any one except self)
     *
     * @return true if the facet is incompatible.
     */
    public boolean isIncompatibleWithAncestor()
	{
		return isIncompatibleWithAncestor;
	}

}
