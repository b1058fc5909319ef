package com.ibm.xml.ecm.schema;

/**
 * A <code>ElementDecl</code> is the interface for an element declaration.
 * The interface is used by the particle element declaration which can reference
 * it directly, and dy the element ref which refer it indirectly.
 * The interface is implemented by the local element declaration and global
 * element declaration.
 */

public interface ElementDecl {
	static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	void addIdentityConstraint(IdentityConstraint ic);
	int[] getBlockList();
	/**
	 * Both type getters can throw when a type reference cannot be resolved.
	 */
	Type getEffectiveType() throws ReferenceResolutionException;
	Type getExplicitType() throws ReferenceResolutionException;
	TypeRef getExplicitTypeRef();
	int[] getFinalList();
	String getNCName();
	ElementRef getSubstitutionAffiliation();
	URI getTargetNamespace();
	/**
	 * ElementDefaultException reports this text as the rejected default or fixed value.
	 */
	String getValue();
	int getValueConstraint();
	boolean isAbstract();
	boolean isNillable();
	IdentityConstraint[] listIdentityConstraint();

	void removeIdentityConstraint(IdentityConstraint ic);

	void setExplicitType(Type type);
	void setExplicitType(TypeRef typeRef);
	void setNCName( String name) ;
	void setNillable(boolean nillable);
	void setSubstitutionAffiliation(ElementRef ref);
	void setValue(String value);
	/**
	 * Paired with setValue; the int says which value constraint the text belongs to.
	 */
	void setValueConstraint( int valueConstraint);

}
