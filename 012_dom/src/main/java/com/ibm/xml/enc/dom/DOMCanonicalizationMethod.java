/*
 * Presents a DOMTransform as a CanonicalizationMethod: both canonicalize forms hand their input
 * unchanged to the inherited transform methods, and equality is decided by algorithm and
 * parameters.
 */
package com.ibm.xml.enc.dom;

import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;

import javax.xml.crypto.Data;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.TransformException;
import javax.xml.crypto.dsig.TransformService;

import org.w3c.dom.Element;

public class DOMCanonicalizationMethod extends DOMTransform
        implements CanonicalizationMethod {

    public DOMCanonicalizationMethod(TransformService spi)
            throws InvalidAlgorithmParameterException {
        super(spi);
    }

    public DOMCanonicalizationMethod(Element dmElem, XMLCryptoContext context)
            throws MarshalException {
        super(dmElem, context);
    }

    public Data canonicalize(Data input, XMLCryptoContext context)
            throws TransformException {
        // Returns whatever transform produces; errors arrive as TransformException.
        return transform(input, context);
    }

    /**
     * Also passes os on to the matching transform overload.
     */
    public Data canonicalize(Data input, XMLCryptoContext context,
            OutputStream os)
            throws TransformException {
        return transform(input, context, os);

    }

    /**
     * Matches any CanonicalizationMethod, not just this class, when its algorithm string is equal
     * and DOMUtils.paramsEqual accepts both parameter specs.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CanonicalizationMethod)) {
            return false;
        }
        CanonicalizationMethod cm = (CanonicalizationMethod) obj;
        return (getAlgorithm().equals(cm.getAlgorithm()) &&
                DOMUtils.paramsEqual(getParameterSpec(), cm.getParameterSpec()));
    }
}
