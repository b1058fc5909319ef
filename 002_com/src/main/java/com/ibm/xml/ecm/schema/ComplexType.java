package com.ibm.xml.ecm.schema;

/**
 * A complex type definition.
 * #Normalization
 */
public interface  ComplexType
extends  Type
{
    /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";

    /**
     * Adds the given attribute to this complex type.
     *
     * @param attributeDecl the local attribute declaration
     *                      to be added
     */
    public void add(LocalAttributeDecl attributeDecl);

    /**
     * Adds the given attribute to this complex type.
     * Errors can be thrown if the given attribute references
     * a local attribute declaration and its name is the same than
     * other local attribute declaration names.
     *
     * @param ref The reference to an attribute
     * (global declaration or global group definition) to be added.
     */
    public void add(AttributeRef ref);

    /**
     * Adds the given attribute to this complex type.
     * Errors can be thrown if the given attribute ref
     * is the same than an attribute ref previously added to the complex type.
     *
     * @param groupRef The reference to an attribute
     * global group definition to be added.
     */
    public void add(AttributeGroupRef groupRef);

    /**
     * Removes the given attribute from this complex type.
     *
     * @param attributeDecl the local attribute declaration
     *                      to be removed
     */
    public void remove(LocalAttributeDecl attributeDecl);

    /**
     * Removes the given attribute from this complex type.
     *
     * @param ref The reference to a global attribute
     * (global declaration or global group definition) to be removed.
     */
    public void remove(AttributeRef ref);

    /**
     * Removes the given attribute from this complex type.
     *
     * @param groupRef The reference to an attribute
     * global group definition to be removed.
     */
    public void remove(AttributeGroupRef groupRef);

    /**
     * Set the AttributeWildcard for this type.
     *
     * @param attributeWildcard com.ibm.xml.ecm.schema.AttributeWildcard
     */
    public void setAttributeWildcard(AttributeWildcard attributeWildcard);

    /**
    * Computes the effective attributes (attribute decls) of this complex type.
    * The returned list is composed by both explicit attributes and
    * inherited attributes, this complex type, extended with base type.
    * #Schema-Schema
    * @return the list of attribute declarations
    * @exception SchemaException catch-all for all exceptions
    */
    public AttributeDecl[] getEffectiveAttributes() throws SchemaException;

   /**
    * Returns the attribute wildcard explicitly defined in this complex type.
    *
    * @return com.ibm.xml.ecm.schema.AttributeWildcard
    */
    public AttributeWildcard getExplicitAttributeWildcard();

    /**
    * Returns the effective attribute wildcard used for validation <b>and</b>
    * tested for intersection when deriving from this complex type.
    * #Schema-Schema
    * @return the effective attribute wildcard
    * @exception SchemaException catch-all for all exceptions
    */
    public AttributeWildcard getEffectiveAttributeWildcard()
      throws SchemaException;


    /**
     * Returns  the list of explicit local attributes defined in this complex type.
     *
     * @return array containing the local attributes defined in this complex type
     */
    public LocalAttributeDecl[] listExplicitLocalAttributeDecl();

    /**
     * Returns  the list of explicit attributeRef (no attribute group) defined in this complex type.
     *
     * @return array containing the attribute ref defined in this complex type
     */
    public AttributeRef[] listExplicitAttributeRef();

    /**
     * Returns the list of explicit attribute group references defined in this complex type.
     *
     * @return array containing the attribute group references defined in this complex type
     */
    public AttributeGroupRef[] listExplicitAttributeGroupRef();

    /**
     * Sets the contentType (constant defined in
     * the content type category interface).
     *
     * @param contentType int
     */
    public void setExplicitContentType(int contentType);

    /**
     * Returns the content type category.
     *
     * @return the content type category constant
     */
    int getExplicitContentType();

    /**
     * Returns the explicit content model of the complex type definition.
     * @return ContentModel
     */
    ContentModel getExplicitContentModel();

    /**
     * Sets the explicit content model of the complex type definition.
     * @param contentModelDef ContentModel
     */
    void setExplicitContentModel(ContentModel contentModelDef);

    /**
     * Set the datatype specification that this complex type refines.
     *
     * @param datatypeSpec DatatypeSpec
     */
    void setDatatypeSpecToRestrict(DatatypeSpec datatypeSpec);

    /**
     * Returns  the datatype specification that is about to be refined by this complex type
     * (specified in the schema document through <b>base</b> attribute
     * of <b>restriction</b> element).
     *
     * @return DatatypeSpec
     */
    DatatypeSpec getDatatypeSpecToRestrict();

    /**
     * Returns the block list of this complex type definition.
     *
     * @return array containing the block list
     */
    int[] getBlockList();

    /**
     * Returns the basetype of this complex type definition.
     *
     * @return com.ibm.xml.ecm.schema.TypeInfo
     */
    TypeInfo getBasetype();

    /**
     * Sets the basetype of this complex type definition.
     *
     * @param basetype reference to the new basetype
     */
    void setBasetype(TypeRef basetype);
    /**
     * Returns  the effective content type of the complex type
     * which is the content type that determines if there is
     * a content model or not.
     *
     * #Normalization
     * @return com.ibm.xml.ecm.schema.ContentType
     *
     * @exception SchemaException error occured while evaluating type.
     */
    ContentType getEffectiveContentType() throws SchemaException;


    /**
     * Returns true if the complex type is abstract
     *
     * @return boolean
     */
    boolean isAbstract();

   /**
    * Returns a list of facet allowed for this complex type definition.
    * #Normalization
    * @return list of allowed facets
    * @exception SchemaException catch-all for all exceptions
    */
    int[] allowedFacets() throws SchemaException;

   /**
    * Returns any facet with the given type defined for this complex type;
    * returns null otherwise.
    * #Normalization
    * @return facet with the input type or null, if not defined
    * @exception SchemaException catch-all for all exceptions
    */
    Facet getFacet(int facetType) throws SchemaException;

    /**
     * Returns a facet with the given type defined for this complex type; returns null otherwise.
     *
     * @return Facet
     * @param facetType int
     */
    Facet getFacetDefinedHere(int facetType);

    /**
     * Returns a list containing the facets defined on this type.
     * @return array containing the facets defined in this type
     */
    Facet[] listFacet();

    /**
     * Remove a facet from this complex type.
     * @param facet The facet to remove from this complex type.
     */
    void removeFacet(Facet facet);

    /**
    * Set facets with the passed facet type defined for this complex type.
    * This method should only be used when the passed facet type does not
    * correspond to an enumeration or pattern facet.
    * @param facetType facet type
    * @param values String array containing values of the facet
    */
    void setFacet(int facetType, String[] values);

    /**
     * Returns  the explicit final list of this complex type definition.
     *
     * @return array containing the explicit final list
     */
    int[] getFinalList();

    /** Replaces the given type usage with the replacement.
     * @param usedType type to be replaced
     * @param proposedReplacement replacement TypeRef
     * @return replacements succeeded
     */
    boolean replaceUsedtype(TypeInfo usedType, TypeRef proposedReplacement);

    /** Remove given type usage.
     * @param usedType type to be removed
     */
    void removeUsedtype(TypeInfo usedType) throws BasetypeRequiredException;

    /** Tells whether this type may carry attributes. */
    boolean allowAttributes() throws SchemaException;

    /** Tells whether this type may be given the content model. */
    boolean allowContentModel(ContentModel contentModel) throws SchemaException;
}
