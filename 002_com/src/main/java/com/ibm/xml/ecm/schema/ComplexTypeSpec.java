package com.ibm.xml.ecm.schema;

import com.ibm.xml.ecm.schema.gen.ComplexTypeSpecGen;

/**
 * Complex type specification. A complex type specification is used
 * in <b>extension</b> and <b>restriction</b> elements.
 */
public interface  ComplexTypeSpec
extends   ComplexTypeSpecGen, ComplexType, TypeSpec
{
    /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";

    /**
     * Returns the local attribute declaration with the given NCName.
     */
    public LocalAttributeDecl getAttributeDecl(String NCName);

    /**
     * Returns  the attribute group reference referenced by this complex type.
     *
     * @return corresponding attribute group reference
     *         (or null if the source could not be connected with this object)
     */
    public AttributeGroupRef getAttributeGroupRef(URI uri,String NCName);

    /**
     * Returns  the attribute reference referenced by this complex type.
     *
     * @return corresponding attribute reference
     *         (or null if the source could not be connected with this object)
     */
    public AttributeRef getAttributeRef(URI uri,String localName);


    /**
     * Returns the derivation type of the complex type spec.
     */
    public int getDerivationType();

    /**
     * Returns a list containing the Facets defined on this type.
     * @return array containing the facets defined in this type
     */
    Facet[] listFacet();

    /**
     * Remove a facet from this complex type specification.
     * @param facet The facet to remove from this complex type specification.
     */
    void removeFacet(Facet facet);

    /**
     * Sets derivation type to one either extension or restriction.
     * @param derivationType The derivation type of this complex type spec.
     *
     */
    void setDerivationType(int derivationType);

}
