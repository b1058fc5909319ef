/*
 * Adapts a TransformService of mechanism "DOM" into a Transform. The service is either passed in
 * directly or looked up by a transform element's Algorithm attribute and then initialised from
 * that element. Algorithm, parameters and the transform calls are all delegated to it. Marshalling
 * builds the element, sets Algorithm and lets the service append its parameters. Equality uses the
 * algorithm URI together with DOMUtils.paramsEqual.
 */
package com.ibm.xml.enc.dom;

import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.xml.crypto.Data;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.TransformException;
import javax.xml.crypto.dsig.TransformService;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A ds:Transform (or ds:CanonicalizationMethod) carried out by a TransformService of mechanism
 * type "DOM".
 */
public class DOMTransform extends DOMStructure implements Transform {

    /**
     * Protected, so code in this package can see which service implementation was chosen, as the
     * encryption test does with the XPath transform.
     */
    protected TransformService spi;

    public DOMTransform(TransformService spi) {
        if (spi == null) {
            throw new NullPointerException("spi is null");
        }
        this.spi = spi;
    }

    /**
     * Unmarshals a transform element: its Algorithm attribute chooses the TransformService, which
     * then reads its parameters from the element.
     */
    public DOMTransform(Element transElem, XMLCryptoContext context) throws MarshalException {
        String algorithm = DOMUtils.getAttributeValue(transElem, "Algorithm");
        if (algorithm == null) {
            throw new MarshalException("Transform Algorithm attribute must not be null");
        }
        try {
            // The first installed provider offering this URI for "DOM" wins, so provider order
            // decides the implementing class.
            spi = TransformService.getInstance(algorithm, "DOM");
        } catch (NoSuchAlgorithmException e) {
            // Both a missing algorithm and bad parameters surface as MarshalException with the
            // original exception as cause.
            throw new MarshalException(e);
        }
        try {
            // The service reads its parameters, such as an XPath expression, from the transform
            // element itself.
            spi.init(new javax.xml.crypto.dom.DOMStructure(transElem), context);
        } catch (InvalidAlgorithmParameterException e) {
            throw new MarshalException(e);
        }
    }

    public final String getAlgorithm() {
        return spi.getAlgorithm();
    }

    public final AlgorithmParameterSpec getParameterSpec() {
        return spi.getParameterSpec();
    }

    public Data transform(Data data, XMLCryptoContext context) throws TransformException {
        return spi.transform(data, context);
    }

    public Data transform(Data data, XMLCryptoContext context, OutputStream os)
            throws TransformException {
        return spi.transform(data, context, os);
    }

    /** Writes the element in the XML Signature namespace with the given prefix. */
    public void marshal(Node parent, String dsPrefix, DOMCryptoContext context)
            throws MarshalException {
        Document ownerDoc = DOMUtils.getOwnerDocument(parent);
        // Only a subclass that also implements CanonicalizationMethod is written as
        // CanonicalizationMethod; everything else is written as Transform.
        String tag = (this instanceof CanonicalizationMethod) ? "CanonicalizationMethod" : "Transform";
        Element transElem = DOMUtils.createElement(ownerDoc, tag,
                "http://www.w3.org/2000/09/xmldsig#", dsPrefix);
        DOMUtils.setAttribute(transElem, "Algorithm", getAlgorithm());
        // Parameters are added before the element is attached, and the element is appended last,
        // so successive marshal calls keep the list order.
        spi.marshalParams(new javax.xml.crypto.dom.DOMStructure(transElem), context);
        parent.appendChild(transElem);
    }

    /** Equal to any Transform with the same algorithm and equal parameters. */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Transform)) {
            return false;
        }
        Transform other = (Transform) o;
        // Two XPath transforms are equal only when the same algorithm also has equal parameters.
        return getAlgorithm().equals(other.getAlgorithm())
            && DOMUtils.paramsEqual(getParameterSpec(), other.getParameterSpec());
    }

    public int hashCode() {
        // Uses the algorithm alone, which agrees with equals: two XPath transforms with different
        // expressions share a hash code but are not equal.
        return getAlgorithm().hashCode();
    }
}
