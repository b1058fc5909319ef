package com.ibm.xml.ecm.schema;

/**
 * This refinement exception represents a non compatibility between
 * the content type of a complex type definition and content type of its
 * basetype.
 */
public class ContentTypeIncompatibleWithBasetypeContentTypeException
extends RefinementException {
    /**
     * copyright String.
     */
    public static final String copyright
    = "Licensed Materials - Property of Examplesoft (C) Copyright Examplesoft Ltd. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights "
    + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Examplesoft Ltd.";

    /**
     * Effective content type of the basetype, incompatible with
     * the candidate content type.
     */
    private ContentType basetypeEffectiveContentType;

    /**
     * Candidate content type that is being refined.
     */
    private ContentType candidateEffectiveContentType;

    /**
     * Constructor for ContentTypeIncompatibleWithBasetypeContentTypeException.
     */
    public ContentTypeIncompatibleWithBasetypeContentTypeException(Type type,
            ContentType basetypeEffectiveContentType,
            ContentType candidateEffectiveContentType) {
        // The type is kept by RefinementException and read back with getType. It may be null, and
        // getMessage allows for that.
        super(type);
        this.basetypeEffectiveContentType = basetypeEffectiveContentType;
        this.candidateEffectiveContentType = candidateEffectiveContentType;
    }

    /**
     * Returns  the effective content type of the basetype.
     */
    public ContentType getBasetypeEffectiveContentType() {
        return basetypeEffectiveContentType;
    }

    /**
     * Returns  the effective content type of the candidate being refined.
     */
    public ContentType getCandidateEffectiveContentType() {
        return candidateEffectiveContentType;
    }

    /**
     * Returns  the error message of this exception.
     */
    public String getMessage() {
        StringBuffer buf = new StringBuffer();

        buf.append(
            "TYPE REFINEMENT ERROR (content type incompatible with the content type of the basetype):\n");

        // getType() is used here before the null check; a null type is printed as "null", so this
        // line cannot fail.
        buf.append("In the definition of " + getType() + ", " + candidateEffectiveContentType + " is not");
        Type type = getType();
        if (type == null) {
            buf.append(" compatible with ");
        } else {
            // Derivation type 0 gives "a restriction of" and 1 gives "an extension of". Any other
            // value, or a null type, falls back to "compatible with". For example, derivation 1
            // reads "X is not an extension of Y".
            switch (type.getDerivationType()) {
                case 0 : // derivation by restriction
                    buf.append(" a restriction of ");
                    break;
                case 1 : // derivation by extension
                    buf.append(" an extension of ");
                    break;
                default :
                    buf.append(" compatible with ");
                    break;
            }
        }
        // Either content type may be null and then shows as "null" in the text.
        buf.append(
            basetypeEffectiveContentType + ", the content type defined by the basetype.");

        return buf.toString();
    }
}
