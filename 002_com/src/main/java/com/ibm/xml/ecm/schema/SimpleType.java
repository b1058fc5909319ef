/*
 * Declares what a simple schema type offers beyond Type and ContentType. It can read facets, both
 * those defined on the type itself and the full inherited set, along with its variety, primitive
 * and built-in datatype, and final list. It can step to a next or previous value from a seed, edit
 * its base type and facets, and validate candidate strings. Many read operations are declared to
 * throw SchemaException or reference-resolution exceptions, so callers must handle failure even
 * for lookups.
 */
package com.ibm.xml.ecm.schema;

import java.util.Vector;

public interface SimpleType extends Type, ContentType
{
 public static final String copyright = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

 public Facet[] getAllFacets() throws SchemaException;
 public Facet[] getAllFundamentalFacets() throws SchemaException;
 public BuiltInDatatypeDef getBuiltInDatatypeDef() 
         throws ReferenceResolutionException, PropertyMissingException;
 public int getVariety() throws ReferenceResolutionException;
 public boolean isBuiltInDataType();
 public boolean isPrimitiveType();
 public boolean isSimpleType();
 /**
  * getFacet may throw SchemaException, whereas getFacetDefinedHere, which only looks at facets
  * defined on this type, declares no checked exception.
  */
 public Facet getFacet(int identifier) throws SchemaException;
 public Facet getFacetDefinedHere(int identifier);
 public Facet[] getFacets();
 public int[] getFinalList();
 public PrimitiveDatatype getPrimitiveDatatype() 
     throws ReferenceResolutionException, PropertyMissingException;
 public int[] allowedFacets() throws ReferenceResolutionException;
 public Object next(Object seed) throws SchemaException;
 public String next(String seed) throws SchemaException; 
 public Object previous(Object seed) throws SchemaException;
 public String previous(String seed) throws SchemaException;

 /**
  * A second base type is refused with MultipleInheritanceForbiddenException; the DatatypeSpec
  * overload can also reject an anonymous spec as a base type.
  */
 public void addUsedtype(DatatypeRef newValue) throws MultipleInheritanceForbiddenException;
 public void addUsedtype(DatatypeSpec newValue) 
         throws MultipleInheritanceForbiddenException,AnonymousTypeNotAcceptedAsBasetypeException;
 public void removeFacet(Facet f);
 public boolean replaceUsedtype(TypeInfo oldValue,DatatypeRef newValue);
 public boolean replaceUsedtype(TypeInfo oldValue,DatatypeSpec newValue) throws AnonymousTypeNotAcceptedAsBasetypeException;
 /**
  * Removing a base type can fail with BasetypeRequiredException, so a simple type cannot be left
  * without one.
  */
 public void removeUsedtype(DatatypeRef oldValue) throws BasetypeRequiredException;
 public void removeUsedtype(DatatypeSpec oldValue) throws BasetypeRequiredException;
 public void setFacet(int identifier, String s);
 public void setFacet(int identifier, String[] s);
 /**
  * Both overloads check the candidate string; the second also takes a warn vector alongside the
  * content vector.
  */
 public boolean validate(String candidate, Vector content) throws SchemaException;
 public boolean validate(String candidate, Vector content, Vector warn) throws SchemaException;
}
