/*
 * Joins GlobalElementDeclGen with ElementDecl and lists the element declaration operations: block
 * and final settings kept as int lists, identity constraints, explicit and effective type,
 * substitution affiliation and group members, a nillable flag, and a value string with an int
 * value-constraint code.
 */
package com.ibm.xml.ecm.schema;

public interface GlobalElementDecl
	extends com.ibm.xml.ecm.schema.gen.GlobalElementDeclGen, com.ibm.xml.ecm.schema.ElementDecl
{

	public static final String copyright = "Licensed Materials - Property of Sample Systems (C) Copyright Sample Systems 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems.";

	/**
	 * A block value can be added as an int code or as a String, but getBlockList returns only int
	 * codes and removeBlock accepts only the int form.
	 */
	public void addBlock(int v);
	public void addBlock(java.lang.String v);
	/**
	 * Unlike the block methods, adding or removing a final value declares
	 * IllegalArgumentException, so a value can be refused here.
	 */
	public void addFinal(int v) throws IllegalArgumentException;
	public void addFinal(java.lang.String v) throws IllegalArgumentException;
	public void addIdentityConstraint(com.ibm.xml.ecm.schema.IdentityConstraint ic);
	public void allBlock();
	public void allFinal();
	public int[] getBlockList();
	/**
	 * Both type getters and getSubstitutionGroupMembers declare ReferenceResolutionException, so
	 * callers must handle a reference that does not resolve; getExplicitTypeRef hands back the
	 * reference without resolving it.
	 */
	public com.ibm.xml.ecm.schema.Type getEffectiveType() throws com.ibm.xml.ecm.schema.ReferenceResolutionException;
	public com.ibm.xml.ecm.schema.Type getExplicitType() throws com.ibm.xml.ecm.schema.ReferenceResolutionException;
	public com.ibm.xml.ecm.schema.TypeRef getExplicitTypeRef();
	public int[] getFinalList();
	public java.lang.String getNCName();
	public com.ibm.xml.ecm.schema.ElementRef getSubstitutionAffiliation();
	public com.ibm.xml.ecm.schema.ElementDecl[] getSubstitutionGroupMembers() throws com.ibm.xml.ecm.schema.ReferenceResolutionException;
	public java.lang.String getValue();
	public int getValueConstraint();
	public boolean isAbstract();
	public boolean isNillable();
	public com.ibm.xml.ecm.schema.IdentityConstraint[] listIdentityConstraint();
	public void removeBlock(int v);
	public void removeFinal(int v) throws IllegalArgumentException;
	public void removeIdentityConstraint(com.ibm.xml.ecm.schema.IdentityConstraint ic);
	public void setExplicitType(com.ibm.xml.ecm.schema.Type v);
	public void setExplicitType(com.ibm.xml.ecm.schema.TypeRef v);
	public void setNCName(java.lang.String v);
	public void setNillable(boolean v);
	public void setSubstitutionAffiliation(com.ibm.xml.ecm.schema.ElementRef v);
	public void setValue(java.lang.String v);
	public void setValueConstraint(int v);

}
