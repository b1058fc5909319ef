package com.ibm.xml.dsig;

/**
 * A Signature, Reference, Manifest or KeyInfo element lacks a part or has one of the wrong kind.
 */
public class SignatureStructureException extends XSignatureException {
    public SignatureStructureException(String message) {
        super(message);
    }
}
