package com.ibm.xml.ecm.schema;

/**
 * Type definition common to simple and complex types. Each derivation query has a Type and a
 * TypeRef overload, and both may throw ReferenceResolutionException.
 */
public interface Type extends TypeInfo
{
 public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

 /**
  * The result is a TypeInfo and may be a reference. Use resolveToType before treating it as a
  * Type.
  */
 public TypeInfo getBasetype();
 public int getDerivationType();
 public Facet getFacet(int identifier) throws SchemaException;
 public Facet getFacetDefinedHere(int identifier);
 public String getNCName();
 public URI getTargetNamespace();
 public boolean isAnonymous();
 public boolean isComplexType();
 public boolean isDerivedFrom(Type supertd) throws ReferenceResolutionException;
 public boolean isDerivedFrom(TypeRef supertd) throws ReferenceResolutionException;
 /** @param t The candidate ancestor type
   * @param typeDerivationMethods The allowed derivation methods
   * @return Whether this type is derived from t by any of the given methods */
 public boolean isDerivedFromGivenSomeDerivationMethods(Type t,int[] typeDerivationMethods)
         throws ReferenceResolutionException;
 public boolean isDerivedFromGivenSomeDerivationMethods(TypeRef tdr,int[] typeDerivationMethods)
	 throws ReferenceResolutionException;
  /** @return true When this is derived from superType by the specified method */
 public boolean isDirectlyDerivedFrom(Type superType,int typeDerivationMethod) 
         throws ReferenceResolutionException;
 public boolean isDirectlyDerivedFrom(TypeRef superType,int typeDerivationMethod) 
	 throws ReferenceResolutionException;
 public boolean isSimpleType();
 public boolean isUR_Type();
 public boolean isValidExtensionOf(Type supertd) throws ReferenceResolutionException;
 /**
  * Declares the wider SchemaException, whereas isValidExtensionOf declares only
  * ReferenceResolutionException.
  */
 public boolean isValidRestrictionOf(Type supertd) throws SchemaException;
 public TypeInfo[] listUsedtype();
 
 public void removeFacet(Facet identifier);
 public void setDerivationType(int type);
 public void setFacet(int identifier, String[] s);
}
