package com.ibm.xml.ecm.schema;

/**
 * Content Type definition component. This object is
 * the representation of the content type of a complex
 * type definition.
 */
public interface  ContentType {
        /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";

    /**
     * Returns  the content type category of this content type.
     * @return the content type category of this content type
     */
    public int getContentType();

    /**
     * Returns this content type as a content model.
     * @return this content type as a content model
     */
    public ContentModel asContentModel();

    /**
     * Returns this content type as a simple type.
     * @return this content type as a simple type
     */
    public SimpleType asSimpleType();

    /**
     * Returns  a boolean value that indicates whether the String Type of the content type is element only content model.
     * @return a boolean value that indicates whether the String Type of the content type is element only content model
     */
    public boolean isElementOnlyContentModel();

    /**
     * Returns  a boolean value that indicates whether the String Type of the content type is mixed only content model.
     * @return a boolean value that indicates whether the String Type of the content type is mixed only content model
     */
    public boolean isMixedContentModel();

    /**
     * Returns  a boolean value that indicates whether the String Type of the content type is empty only content model.
     * @return a boolean value that indicates whether the String Type of the content type is empty only content model
     */
    public boolean isEmptyContentModel();

    /**
     * Returns  a boolean value that indicates whether the content type is content model.
     * @return a boolean value that indicates whether the content type is content model.
     */
    public boolean isContentModel();

    /**
     * Returns  a boolean value that indicates whether the content type is simple type.
     * @return a boolean value that indicates whether the content type is simple type.
     */
    public boolean isSimpleType();

}
