/*
 * Digests or verifies every Reference child of the Manifest element that the SignatureContext
 * holds as its owner element. Both entry points first check that the owner is a Manifest and set
 * the context's wrapped ID resolver to null. They then walk the child elements in document order,
 * passing each Reference to ReferenceProcessor with a running index from 0. digest writes the
 * digest values in place, while verify gathers one ReferenceValidity per Reference into a
 * ValidityDOM and then settles core validity.
 */
package com.ibm.xml.dsig;

import com.ibm.dom.util.DOMUtil;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import org.w3c.dom.Element;

/**
 * Digests and verifies the References of a Manifest (the owner element of the SignatureContext).
 */
class ManifestProcessor {
    /**
     * Only static methods are used, so no instances are made.
     */
    private ManifestProcessor() {
    }

    private static void checkManifest(Element manifest) throws SignatureStructureException {
        if (!XSignature.isDsigElement(manifest, "Manifest"))
            throw new SignatureStructureException("A Manifest element is expected: " + manifest.getNodeName());
    }

    static Element digest(SignatureContext sc)
            throws SignatureStructureException, TransformException, IOException,
            NoSuchAlgorithmException, NoSuchProviderException {
        Element manifest = sc.getOwnerElement();
        checkManifest(manifest);
        sc.setWrappedIDResolver(null);
        int refno = 0;
        // Any child element that is not a Reference stops the whole run. An empty Manifest digests
        // nothing and returns unchanged.
        for (Element ref = DOMUtil.getFirstChildElement(manifest); ref != null; ref = DOMUtil.getNextElement(ref)) {
            if (!XSignature.isDsigElement(ref, "Reference"))
                throw new SignatureStructureException("A Reference element is expected: " + ref.getNodeName());
            ReferenceProcessor.substDigest(sc, ref, refno++);
        }
        return manifest;
    }

    /** Manifest validity: one result per Reference; "SignedInfo" validity is that of the structure. */
    static Validity verify(SignatureContext sc) {
        ValidityDOM v = new ValidityDOM();
        try {
            Element manifest = sc.getOwnerElement();
            checkManifest(manifest);
            sc.setWrappedIDResolver(null);
            int refno = 0;
            for (Element ref = DOMUtil.getFirstChildElement(manifest); ref != null; ref = DOMUtil.getNextElement(ref)) {
                if (!XSignature.isDsigElement(ref, "Reference"))
                    throw new SignatureStructureException("A Reference element is expected: " + ref.getNodeName());
                // If a later child fails the structure check, the results already added stay in v,
                // and SignedInfo validity keeps its default of false.
                v.addReferenceValidity(ReferenceProcessor.verify(sc, ref, refno++));
            }
            v.setSignedInfoValidity(true);
        } catch (SignatureStructureException e) {
            v.setSignedInfoMessage(e.getMessage());
        }
        // This runs after the catch, so core validity is also set on a structure error. An empty
        // Manifest gives SignedInfo true, zero References and core validity true.
        v.setCoreValidity();
        return v;
    }
}
