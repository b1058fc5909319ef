package com.ibm.xml.dsig;

import java.io.IOException;
import java.io.OutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A Transform algorithm of a Reference. Canonicalization transforms also serve as the
 * CanonicalizationMethod of SignedInfo, so every Transform is a Canonicalizer: canonicalize runs
 * the transform on the node and writes the resulting octets.
 */
public abstract class Transform implements Canonicalizer {

    /** The Algorithm URI. */
    public abstract String getURI();

    /** The MIME type of the output, or null. */
    public String getType() {
        return null;
    }

    /** The charset of the output, or null. */
    public String getCharset() {
        return null;
    }

    /** Takes the first child element of the Transform element (may be null); ignored by default. */
    public void setParameter(Node parameter) {
    }

    public abstract void transform(TransformContext context) throws TransformException;

    /** A Transform element naming this algorithm. */
    public Element createTransformElement(Document factory) {
        Element e = factory.createElementNS(XSignature.XMLDSIG_NAMESPACE, "Transform");
        e.setAttribute("Algorithm", getURI());
        return e;
    }

    public void canonicalize(Node node, OutputStream os) throws IOException {
        TransformContext context = new TransformContext(new SignatureContext(), node);
        try {
            transform(context);
            os.write(context.getOctets());
        } catch (TransformException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
