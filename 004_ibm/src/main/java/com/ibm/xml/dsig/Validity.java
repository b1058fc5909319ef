package com.ibm.xml.dsig;

/**
 * The result of verifying a Signature or a Manifest: core validity, the validity of SignedInfo
 * (the signature value) and one result per Reference.
 */
public interface Validity {
    /** True when the signature value and every Reference are valid. */
    boolean getCoreValidity();

    boolean getSignedInfoValidity();

    /** Why SignedInfo is not valid, or null. */
    String getSignedInfoMessage();

    int getNumberOfReferences();

    boolean getReferenceValidity(int index);

    String getReferenceMessage(int index);

    String getReferenceURI(int index);

    String getReferenceType(int index);
}
