package com.ibm.xml.ecm.schema;

/**
 * ContentTypeException is refined when the content type category
 * is not compatible with the one of the basetype.
 */
public class ContentTypeCategoryIncompatibleWithBasetypeException
extends ContentTypeIncompatibleWithBasetypeContentTypeException {
    /** Copyright string. */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";

    /**
     * Constructor for ContentTypeCategoryIncompatibleWithBasetypeException.
     * @param type com.ibm.xml.ecm.schema.Type
     * @param basetypeEffectiveContentType com.ibm.xml.ecm.schema.ContentType
     * @param candidateEffectiveContentType com.ibm.xml.ecm.schema.ContentType
     */

    public ContentTypeCategoryIncompatibleWithBasetypeException(
        Type type,
        ContentType basetypeEffectiveContentType,
        ContentType candidateEffectiveContentType) {
        // No state or wording of its own. The message comes from the superclass, so only the class
        // tells a category mismatch apart from other content-type mismatches.
        super(type, basetypeEffectiveContentType, candidateEffectiveContentType);
    }
}
