package com.ibm.xml.dsig;

import org.w3c.dom.Element;

/**
 * Receives the transformed octets of every Reference as they are digested, so an application can
 * show what is signed or verified.
 */
public interface ResourceShower {
    /**
     * @param owner the Signature, Manifest or other element the Reference belongs to
     * @param index the position of the Reference (0, 1, ...), -1 for a retrieval
     * @param uri the URI attribute of the Reference
     * @param type the Type attribute, or null
     * @param content the transformed octets
     * @param encoding their encoding, or null
     */
    void showSignedResource(Element owner, int index, String uri, String type, byte[] content, String encoding);
}
