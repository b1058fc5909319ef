/*
 * Accumulates verification results: ReferenceValidity entries in the order added and a SignedInfo
 * flag and message. The verifier must call setCoreValidity after adding everything, because
 * getCoreValidity returns only the stored value, which is false until then.
 */
package com.ibm.xml.dsig;

import java.util.Vector;

/**
 * Validity collected while a Signature or Manifest is verified.
 */
public class ValidityDOM implements Validity, XSignature.Verifier {
    private final Vector references = new Vector();
    private boolean signedInfoValid;
    private String signedInfoMessage;
    private boolean coreValid;

    public void addReferenceValidity(ReferenceValidity rv) {
        references.addElement(rv);
    }

    public void setSignedInfoValidity(boolean b) {
        signedInfoValid = b;
    }

    public void setSignedInfoMessage(String s) {
        signedInfoMessage = s;
    }

    /** Core validity: SignedInfo valid and every Reference valid. */
    void setCoreValidity() {
        // This is the AND of SignedInfo and every Reference. For example, true, true, false gives
        // false, and with no References the result equals SignedInfo validity.
        boolean v = signedInfoValid;
        for (int i = 0; i < references.size(); i++)
            v &= getReferenceValidity(i);
        coreValid = v;
    }

    public boolean getCoreValidity() {
        return coreValid;
    }

    public boolean getSignedInfoValidity() {
        return signedInfoValid;
    }

    public String getSignedInfoMessage() {
        return signedInfoMessage;
    }

    public int getNumberOfReferences() {
        return references.size();
    }

    /**
     * An index outside 0 to getNumberOfReferences()-1 makes Vector.elementAt throw
     * ArrayIndexOutOfBoundsException.
     */
    private ReferenceValidity ref(int index) {
        return (ReferenceValidity) references.elementAt(index);
    }

    public boolean getReferenceValidity(int index) {
        return ref(index).valid;
    }

    public String getReferenceMessage(int index) {
        return ref(index).message;
    }

    public String getReferenceURI(int index) {
        return ref(index).uri;
    }

    public String getReferenceType(int index) {
        return ref(index).type;
    }
}
