package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.AttributeDecl;
import com.ibm.xml.ecm.schema.AttributeGroupRef;
import com.ibm.xml.ecm.schema.AttributeRef;
import com.ibm.xml.ecm.schema.AttributeWildcard;
import com.ibm.xml.ecm.schema.AttributesSpec;
import com.ibm.xml.ecm.schema.BuiltInDatatypeDef;
import com.ibm.xml.ecm.schema.ComplexType;
import com.ibm.xml.ecm.schema.ContentModel;
import com.ibm.xml.ecm.schema.ContentType;
import com.ibm.xml.ecm.schema.DatatypeRef;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.Facet;
import com.ibm.xml.ecm.schema.GeneratedBuiltInDatatype;
import com.ibm.xml.ecm.schema.LocalAttributeDecl;
import com.ibm.xml.ecm.schema.PrimitiveDatatype;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.SchemaException;
import com.ibm.xml.ecm.schema.SimpleType;
import com.ibm.xml.ecm.schema.Type;
import com.ibm.xml.ecm.schema.TypeInfo;
import com.ibm.xml.ecm.schema.TypeRef;
import com.ibm.xml.ecm.schema.URI;

import java.util.Vector;

/**
 * This type implements anyType.
 */
public class UR_Type implements ComplexType, SimpleType {
		public static final String copyright =
		"Licensed Materials - Property of Acme Software (C) Copyright Acme Software 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

/**
 * Nothing is stored, so the list methods still answer null after any add.
 */
public void add(AttributeGroupRef attGRef) {
}
public void add(AttributeRef attRef) {
}
public void add(LocalAttributeDecl lad) {
}
/**
 * Add an underlying type; ignored for this type
 */
public void addBasetype(DatatypeRef dtRef) {
}
/**
 * Add an inline underlying type; ignored for this type
 */
public void addBasetype(DatatypeSpec dt) {
}
/**
 * Add a reference to a used type; ignored for this type
 */
public void addUsedtype(DatatypeRef dtRef) {
}
/**
 * Add an inline used type; ignored for this type
 */
public void addUsedtype(DatatypeSpec dt) {
}
/**
 * Answer <code>false</code>: no attributes are allowed.
 */
public boolean allowAttributes() {
	return false;
}
public boolean allowContentModel(ContentModel cm) {
	return false;
}
/**
 * There are no allowed facets, so answer null
 */
public int[] allowedFacets() {
	// Null, not an empty array; callers must check for null before reading the result.
	return null;
}
public ContentModel asContentModel() {
	return null;
}
/**
 * Answer the <code>this</code> as a simple type
 * Specific to <code>UR_Type</code>
 */
public SimpleType asSimpleType() {
	return this;
}
/**
 * Answer the <code>this</code> as a type
 */
public Type asType() {
	return this;
}
/**
 * Answer a <code>TypeRef</code> for this type, or <code>null</code>
 * if none exists.
 * @return com.ibm.xml.ecm.schema.TypeRef
 */
public TypeRef asTypeRef() {
	return null;
}
/**
 * Answer true if the given object is of the same class.
 */
public boolean equals(Object o) {
		// Compares class names only, so any two UR_Type instances are equal, but an instance of a
		// subclass is not equal to one of this class.
		if ( o != null && o.getClass().getName().equals(this.getClass().getName()) )
			return true;
		else
			return false;
}
/**
 * Answer a hash code consistent with <code>equals</code>.
 */
public int hashCode() {
	return this.getClass().getName().hashCode();
}
/**
 * Answer all facets for this type.
 * There isn't any, so answer null
 * @return com.ibm.xml.ecm.schema.Facet[]
 */
public Facet[] getAllFacets() {
	return null;
}
/**
 * Answer all fundamental facets for this type.
 * There isn't any, so answer null
 * @return com.ibm.xml.ecm.schema.Facet[]
 */
public Facet[] getAllFundamentalFacets() {
	return null;
}
/**
 * Answer an attribute for this attribute set
 * There isn't any, so answer null
 * @return com.ibm.xml.ecm.schema.LocalAttributeDecl
 */
public LocalAttributeDecl getAttributeDecl(String localName) {
	return null;
}
/**
 * Try to find an attribute group reference.
 * There isn't any, so answer null
 * @return com.ibm.xml.ecm.schema.AttributeGroupRef
 */
public AttributeGroupRef getAttributeGroupRef(URI targetNamespace, String localName) {
	return null;
}
/**
 * Try to find an attribute reference.
 * There isn't any, so answer null
 * @return com.ibm.xml.ecm.schema.AttributeRef
 */
public AttributeRef getAttributeRef(URI targetNamespace, String localName) {
	return null;
}
/**
 * Answer the basetype. There isn't any, so answer null
 * @return com.ibm.xml.ecm.schema.TypeInfo
 */
public TypeInfo getBasetype() {
	return null;
}
public int[] getBlockList() {
	return null;
}
/**
 * @return	null, not a datatype def.
 */
public BuiltInDatatypeDef getBuiltInDatatypeDef() {
	return null;
}
public int getContentType() {
	return 2;
}
/**
 * @return		null
 */
public DatatypeSpec getDatatypeSpecToRestrict() {
	return null;
}
/**
 * Answer -1: no basetype derivation.
 * @return int
 */
public int getDerivationType() {
	// Same -1 that TypeSpecImpl holds before any derivation type is applied.
	return -1;
}
/**
 * Answer the attributes that are valid for this type
 * There isn't any, so answer null
 * @return com.ibm.xml.ecm.schema.AttributeDecl[]
 */
public AttributeDecl[] getEffectiveAttributes() {
	return null;
}
/**
 * Answer the effective attribute set.
 * There isn't any, so answer null
 * 
 * @return com.ibm.xml.ecm.schema.AttributesSpec
 */
public AttributesSpec getEffectiveAttributesSpec() {
	return null;
}
/**
 * Answer the effective attribute wildcard for this complextype.
 */
public AttributeWildcard getEffectiveAttributeWildcard() {
	return null;
}
/**
 * Answer the effective content type. There isn't any, so answer null
 * @return com.ibm.xml.ecm.schema.ContentType
 */
public ContentType getEffectiveContentType() {
	return null;
}
/**
 * Answer the attribute wildcard for this complextype.
 */
public AttributeWildcard getExplicitAttributeWildcard() {
	return null;
}
public ContentModel getExplicitContentModel() {
	return null;
}
/**
 * Answer the content type specified in the schema.
 */
public int getExplicitContentType() {
	return 3;
}
/**
 * Answer the single facet with given facet number and if present.
 * Return null if not found.
 */
public Facet getFacet(int f) throws SchemaException {
	// Null for every facet number; no exception is thrown.
	return null;
}
/**
 * Answer the single facet with given facet number and if present and
 * defined in the current simple type definition.
 */
public Facet getFacetDefinedHere(int f) {
	return null;
}
/**
 * Answer all constraining facets for this type.
 * There isn't any, so answer null
 * 
 * @return com.ibm.xml.ecm.schema.Facet[]
 */
public Facet[] getFacets() {
	return null;
}
public int[] getFinalList() {
	return null;
}
/**
 * @return	null, not a generated builtin dtype def.
 */
public GeneratedBuiltInDatatype getGeneratedBuiltInDatatype() {
	return null;
}
/**
 * Answer null: this type has no name here.
 * @return java.lang.String
 */
public String getNCName() {
	return null;
}
public PrimitiveDatatype getPrimitiveDatatype() {
	return null;
}
/**
 * @return	null, not a primitive datatype def.
 */
public PrimitiveDatatype getPrimitiveDatatypeDef() {
	return null;
}
/**
 * @return null, it's a builtin type, and therefore has no target namespace. 
 */
public URI getTargetNamespace() {
	return null;
}
public int getVariety() throws ReferenceResolutionException {
	return 0;
}
/**
 * Answer <code>false</code> because this is not an abstract type
 */
public boolean isAbstract() {
	return false;
}
/**
 * Answer <code>false</code>, not anonymous
 * @return boolean
 */
public boolean isAnonymous() {
	return false;
}
/**
 * Answer <code>false</code>, the class is anyType
 * @return boolean
 */
public boolean isAReference() {
	return false;
}
/*
 * returns always false
 */
public boolean isBuiltInDataType() {
	return false;
}
/**
 * Answer that this is a complex type
 * @return boolean
 */
public boolean isComplexType() {
	// Both this and isSimpleType answer true, so code that checks one kind first always takes that
	// branch.
	return true;
}
/**
 * @return false
 */
public boolean isContentModel() {
	return false;
}
/**
 * False even when the argument is this type itself.
 */
public boolean isDerivedFrom(Type type) throws ReferenceResolutionException {
	return false;
}
/*
 * no type to derive from exists in this case, false at all times
 */
public boolean isDerivedFrom(Type type, int typeSystemConstant) throws ReferenceResolutionException {
	return false;
}
public boolean isDerivedFrom(TypeRef typeRef) throws ReferenceResolutionException {
	return false;
}
/*
 * no type to derive from exists in this case, false at all times
 */
public boolean isDerivedFrom(TypeRef aTypeRef, int typeSystemConstant) throws ReferenceResolutionException {
	return false;
}
public boolean isDerivedFromGivenSomeDerivationMethods(Type type, int[] derMet) {
	return false;
}
public boolean isDerivedFromGivenSomeDerivationMethods(TypeRef type, int[] derMet) {
	return false;
}
/**
 * Answer <code>true</code> if an object is directly derived from the supplied
 * parameter, using the specified method of derivation.
 * There is no superType for anyType, so this is always <code>false</code>
 * 
 * @param type - type
 * @param derType - derivation type
 * @return boolean - always <code>false</code>
 */
public boolean isDirectlyDerivedFrom(Type type, int derType) {
	return false;
}
/*
     * No direct type to derive from exists in this case, false at all times
     */
public boolean isDirectlyDerivedFrom(TypeRef aTypeRef, int derType) {
	return false;
}
public boolean isElementOnlyContentModel() {
	return false;
}
public boolean isEmptyContentModel() {
	return false;
}
public boolean isMixedContentModel() {
	return false;
}
/**
 * Answers false, like isMixedContentModel.
 */
public boolean isMixedCopntentModel() {
	return false;
}
public boolean isPrimitiveDatatypeDef() {
	return false;
}
public boolean isPrimitiveType() {
	return false;
}
/**
 * Answer <code>true</code>: this type is also a simple type.
 * @return true
 */
public boolean isSimpleType() {
	return true;
}
/**
 * Answer <code>true</code> because this is anyType.
 * @return boolean
 */
public boolean isUR_Type() {
	return true;
}
/**
 * Answer <code>false</code>, there's no valid extension for
 * anyType
 */
public boolean isValidExtensionOf(Type t) {
	// False for every argument, this type included.
	return false;
}
public boolean isValidRestrictionOf(Type t) {
	return false;
}
/**
 * Answer the attribute group references that are explicitly defined for this type
 * There isn't any, so answer null.
 * 
 * @return com.ibm.xml.ecm.schema.AttributeGroupRef[]
 */
public AttributeGroupRef[] listExplicitAttributeGroupRef() {
	return null;
}
/**
 * Answer the attribute references that are explicitly defined for this type
 * There isn't any, so answer null.
 * 
 * @return com.ibm.xml.ecm.schema.AttributeRef[]
 */
public AttributeRef[] listExplicitAttributeRef() {
	return null;
}
/**
 * Answer the local attributes that are explicitly defined for this type
 * There isn't any, so answer null.
 * 
 * @return com.ibm.xml.ecm.schema.LocalAttributeDecl[]
 */
public LocalAttributeDecl[] listExplicitLocalAttributeDecl() {
	return null;
}
public Facet[] listFacet() {
     // An empty array, unlike getFacets and getAllFacets, which answer null.
     return new Facet[0];
}
/**
 * Answer all types used from within this type
 */
public TypeInfo[] listUsedtype() {
	// Null, the same value TypeSpecImpl.listUsedtype answers when there are no used types.
	return null;
}
/**
 * Navigate to the next component.
 * A next to nowhere here
 * @return java.lang.Object
 */
public Object next(Object object) {
	// Navigation ends here: the next and previous methods all answer null.
	return null;
}
/**
 * Answer the next URI. There isn't any here.
 * @return java.lang.String
 */
public String next(String uri) {
	return null;
}
/**
 * Navigate to the previous component.
 * A previous to nowhere here
 * @return java.lang.Object
 */
public Object previous(Object object) {
	return null;
}
/**
 * Answer the previous URI. There isn't any here.
 * @return java.lang.String
 */
public String previous(String uri) {
	return null;
}
public void remove(AttributeGroupRef attGRef) {
}
public void remove(AttributeRef attRef) {
}
public void remove(LocalAttributeDecl lad) {
}
/**
 * This type has no facets, so nothing happens here.
 */
public void removeFacet(Facet f) {
}
/**
 * There are no underlying types, so nothing happens here.
 */
public void removeUsedtype(DatatypeRef dtRef) {
}
/**
 * There are no underlying types, so nothing happens here.
 */
public void removeUsedtype(DatatypeSpec dt) {
}
/**
 * There are no underlying types, so nothing happens here.
 */
public void removeUsedtype(TypeInfo aTypeInfo) {
}
/**
 * False tells the caller that nothing was replaced.
 */
public boolean replaceUsedtype(TypeInfo aTypeInfo, DatatypeRef nType) {
	return false;
}
public boolean replaceUsedtype(TypeInfo aTypeInfo, DatatypeSpec type) {
	return false;
}
/**
 * There are no underlying types, so nothing is replaced.
 */
public boolean replaceUsedtype(TypeInfo typeOut, TypeRef typeIn) {
	return false;
}
/**
 * Answer this type.
 * Specific to <code>UR_Type</code>
 */
public Type resolveToType() {
	return this;
}
public void setAttributeWildcard(AttributeWildcard wild) {
}
/**
 * Ignored for this type.
 */
public void setBasetype(DatatypeSpec ts) {
}
/**
 * Ignored for this type.
 */
public void setBasetype(TypeRef aTypeRef) {
}
/**
 * Ignored for this type.
 * @param aContentType the content type
 */
public void setContentType(ContentType aContentType) {
}
/**
 * Ignored for this type.
 */
public void setDatatypeSpecToRestrict(DatatypeSpec ts) {
}
/**
 * Ignored for this type.
 */
public void setDerivationType(int aType) {
}
/**
 * Ignored for this type.
 */
public void setExplicitContentModel(ContentModel cme) {
}
/**
 * Ignored for this type.
 * @param aContentType the content type
 */
public void setExplicitContentType(int aContentType) {
}
/**
 * Set a single-valued facet by delegating to the multi-valued form.
 */
public void setFacet( int aFacetKind, String facet ) {
	// Wraps the value in a one-element array; the array form ignores it, so no facet is set.
	setFacet(aFacetKind, new String[] {facet} );
}
public void setFacet( int aFacetKind , String[] facet ) {
}
/**
 * Validate the value.
 * There isn't any restriction, so answer true
 * 
 * @param aValue java.lang.String
 */
public boolean validate(String aValue, Vector validationProblems) throws SchemaException {
	// Accepts every value, null included, and adds nothing to validationProblems.
	return true;
}
/**
 * Validate the value.
 * There isn't any restriction, so answer true
 * 
 * @param aValue java.lang.String
 */
public boolean validate(String aValue, Vector validationProblems, Vector validationErrors) throws SchemaException {
	return true;
}

}
