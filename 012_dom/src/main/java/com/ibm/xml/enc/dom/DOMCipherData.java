/*
 * Builds the CipherData object for an element by looking at its first child element and choosing
 * DOMCipherValue or DOMCipherReference to hold it.
 */
package com.ibm.xml.enc.dom;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.enc.CipherData;

import org.w3c.dom.Element;

public abstract class DOMCipherData extends DOMStructure
        implements CipherData {


    /**
     * Creates a <code>CipherData</code> from an element.
     *
     * @param elem the CipherData element.
     * @param context the crypto context.
     *
     * @return a CipherData object.
     */
     public static DOMCipherData getInstance(
             Element elem, XMLCryptoContext context) throws MarshalException
     {
        Element cd = DOMUtils.getFirstChildElement(elem);
        if (cd == null) {
            throw new MarshalException("CipherData must contain one child");
        }

        // Falls back to the node name when the child has no local name, as for elements built
        // without namespace support.
        String cdType = cd.getLocalName();
        if (cdType == null) {
            cdType = cd.getNodeName();
        }
        // Names are compared exactly, so any other child, or a prefixed name on a node without
        // namespace support, raises MarshalException.
        if (cdType.equals("CipherValue")) {
            return new DOMCipherValue(elem, cd, context);
        } else if (cdType.equals("CipherReference")) {
            return new DOMCipherReference(elem, cd, context);
        } else {
            throw new MarshalException("CipherData must contain CipherValue " +
                "or CipherReference");
        }
    }
}
