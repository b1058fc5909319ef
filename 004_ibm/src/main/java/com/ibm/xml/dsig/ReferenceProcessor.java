/*
 * Computes and checks the digest of XML-Signature Reference elements. substDigest and verify both
 * call digest, which obtains the referenced data through getTransformedStream and
 * getTransformedContext and hashes it with calculateDigestValue. getTransformedContext picks the
 * input from the URI attribute: an external document-uri gives a StreamingTransformContext, while
 * an empty one gives the signature document, the whole of it or an element found by ID through
 * idToInput. It then applies each Transform in order to that one shared context. The static
 * digestTime adds up the milliseconds spent hashing across all calls.
 */
package com.ibm.xml.dsig;

import com.ibm.dom.util.DOMUtil;
import com.ibm.dom.util.XPathCanonicalizer;
import com.ibm.xml.dsig.util.Base64;
import com.ibm.xml.dsig.util.XPathUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *
 * Reference creator/validator.
 */
class ReferenceProcessor
{
    //
    // Statistics
    //
    public static long digestTime;

    //
    // Constructors -----------------------------------------------------------
    //

    private ReferenceProcessor() { }


    //
    // Digest methods ---------------------------------------------------------
    //

    static byte[] getTransformedOctets(SignatureContext sc, Document sigDocument,
        Element refElement, int refIndex)
        throws IOException, SignatureStructureException,
            TransformException, NoSuchAlgorithmException
    {
        // Streaming is disabled here, so any reference with a non-empty document-uri throws
        // instead of yielding octets.
        return getTransformedContext(sc, sigDocument, refElement, refIndex,
            false).getOctets();
    }

    static InputStream getTransformedStream(SignatureContext sc, Document sigDocument,
        Element refElement, int refIndex)
        throws IOException, SignatureStructureException,
            TransformException, NoSuchAlgorithmException
    {
        // Streaming is enabled, so external references are allowed; a streaming context hands back
        // its resolved stream, and any other context's octets are wrapped in memory.
        TransformContext c = getTransformedContext(sc, sigDocument, refElement, refIndex, true);
        if (c instanceof StreamingTransformContext) {
            return ((StreamingTransformContext) c).getInputStream();
        }
        else {
            return new ByteArrayInputStream(c.getOctets());
        }
    }

    /**
     * On return the context holds the output of the last Transform, or the raw selected input if
     * there is no Transforms element.
     */
    private static TransformContext getTransformedContext(SignatureContext sc, Document sigDocument,
        Element refElement, int refIndex, boolean streamEnabled)
        throws IOException, SignatureStructureException,
            TransformException, NoSuchAlgorithmException
    {
        TransformContext context;
        Vector fixedElements = null;
        try {
            Element transformsElement = XSignature.getFirstChild(refElement, "Transforms");

            String type;
            Attr typeNode = refElement.getAttributeNode("Type");
            // Type is optional and is only passed on to the resource-shower callback.
            type = (typeNode != null) ? typeNode.getNodeValue() : null;
            String uri;
            Attr uriNode = refElement.getAttributeNode("URI");
            // A missing URI attribute is an error, but an empty value is accepted and means the
            // signature document itself.
            if (uriNode == null)
                throw new TransformException("Reference element has no URI attribute.");

            uri = uriNode.getNodeValue();
            if (uri == null)
                uri = "";

            String fragment = null;
            //
            // Split the uri into document-uri and fragment.
            //
            int i = uri.indexOf('#');
            // Examples: "#abc" gives document-uri "" and fragment "abc"; "doc.xml" leaves fragment
            // null; "doc.xml#" gives an empty fragment.
            if (i >= 0) {
                fragment = uri.substring(i + 1);
                uri = uri.substring(0, i);
            }

            //
            // A non-empty document-uri points to an external document.
            //
            if (uri.length() > 0) {
                //
                // External document.
                //
                if (streamEnabled == false) {
                    // External references need stream mode, which getTransformedOctets never
                    // enables.
                    throw new TransformException("External reference not permitted '" + uriNode.getNodeValue() + "'.");
                }

                // An external reference must carry a Transforms element and must not carry a
                // fragment; each case is rejected with its own message.
                if (transformsElement == null) {
                    throw new TransformException("External reference without transform not permitted '" + uriNode.getNodeValue() + "'.");
                }
                if (fragment != null) {
                    throw new TransformException("External reference with fragment not permitted '" + uriNode.getNodeValue() + "'.");
                }

                // Only the part before '#' reaches the streaming context, which resolves it lazily
                // through the entity resolver.
                context = new StreamingTransformContext(sc, uri);
            }
            else {
                //
                // Same document.
                //
                Document document = sigDocument;

                //
                // Clean up the tree before the transforms are applied.
                //
                fixedElements = fixTree(document, transformsElement);

                //
                // Select the node by id.
                //
                if (fragment != null) {
                    // A fragment selects an element by ID or an XPointer; with no fragment the
                    // whole document is the input.
                    context = idToInput(sc, uri, document, fragment);
                }
                else
                    context = new TransformContext(sc, document);
            }

            //
            // Perform transforms.
            //
            transform(refElement, context, sc.getAlgorithmFactory());

            //
            // Callback.
            //
            if (sc.getResourceShower() != null && !(context instanceof StreamingTransformContext)) {
                // The callback is skipped for streaming contexts because their getOctets always
                // throws. It receives the raw URI attribute value, with the fragment kept.
                sc.getResourceShower().showSignedResource(sc.getOwnerElement(),
                    refIndex, (uriNode.getNodeValue() != null) ? uriNode.getNodeValue() : "", type,
                    context.getOctets(), context.getEncoding());
            }

        } finally {
            // Runs even when a transform throws, so a tree changed by fixTree is passed to
            // cleanTree; it stays null when no fix was made.
            if (fixedElements != null)
                XPathUtil.cleanTree(fixedElements);
        }

        return context;
    }

    /**
     * The caller has already checked that uri starts with "xpointer(". Example:
     * "xpointer(id('abc'))" gives patt "id('abc')", then "'abc'", then abc. A quoted id needs at
     * least three characters, and it needs matching single or double quotes.
     */
    private static String getIdFromXPointer(String uri)
    {
        if (!uri.endsWith(")"))
            return null;
        String patt = uri.substring("xpointer(".length(), uri.length()-1).trim();
        if (!patt.startsWith("id(") || !patt.endsWith(")"))
            return null;
        String id = patt.substring("id(".length(), patt.length()-1).trim();
        if (id.length() < 3)
                return null;

        char open = id.charAt(0);
        char close = id.charAt(id.length() - 1);
        if ((open != '\'' && open != '"') || open != close)
            return null;

        id = id.substring(1, id.length() - 1);
        return id;
    }

    /**
     * Failures are thrown as the unchecked IllegalArgumentException; verify catches them and
     * reports their messages.
     */
    private static TransformContext idToInput(
        SignatureContext sc, String uri, Document document, String fragment)
        throws IllegalArgumentException
    {
        TransformContext ti;

        IDResolver resolver = sc.getIDResolver0();

        if (fragment.startsWith("xpointer(")) {
            // "xpointer(/)" selects the whole document as a node set and needs no IDResolver.
            if (fragment.equals("xpointer(/)")) {
                NodeList n = XPathCanonicalizer.toNodeset(document, null, true);
                ti = new TransformContext(sc, n);
            }
            else {
                // Any other XPointer form is supported only as id('...') or id("...").
                String id = getIdFromXPointer(fragment);
                if (id == null)
                    throw new IllegalArgumentException("No support for xpointer '" + fragment + "'");
                if (resolver == null)
                    throw new IllegalArgumentException("No IDResolver is registered.");
                Element e = resolver.resolveID(document, id);
                if (e == null)
                    throw new IllegalArgumentException("Can't resolve ID: '" + id + "' in '" + uri + "'");
                // XPointer ID selection builds a node-set context, while a bare fragment builds
                // the context from the element itself.
                NodeList n = XPathCanonicalizer.toNodeset(e, null, true);
                ti = new TransformContext(sc, n);
            }
        }
        else {
            if (resolver == null)
                throw new IllegalArgumentException("No IDResolver is registered.");
            // A bare fragment is taken as the ID value unchanged.
            Element e = resolver.resolveID(document, fragment);
            if (e == null)
                throw new IllegalArgumentException("Can't resolve ID: '" + fragment + "' in '" + uri + "'");
            ti = new TransformContext(sc, e);
        }

        return ti;
    }


    //
    // XPath transform fix code
    //

    private static Vector fixTree(Node document, Element transformsElement)
    {
        // Returns null, so no tree change happens, when there is no Transforms element or it has
        // no Transform child.
        if (transformsElement == null)
            return null;
        //
        // A single canonicalization transform needs no tree fix;
        // otherwise the tree is fixed.
        //
        Element transform = XSignature.getFirstChild(transformsElement, "Transform");
        if (transform == null)
            return null;
        String alg = transform.getAttribute("Algorithm");
        // If the first Transform is one of these four canonicalization algorithms and no element
        // follows it, the tree is left as is. Any other first algorithm, or any further Transform,
        // causes the fix.
        if (
          "http://www.w3.org/TR/2001/REC-xml-c14n-20010315".equals(alg) ||
          "http://www.w3.org/TR/2001/REC-xml-c14n-20010315#WithComments".equals(alg) ||
          "http://www.w3.org/2001/10/xml-exc-c14n#".equals(alg) ||
          "http://www.w3.org/2001/10/xml-exc-c14n#WithComments".equals(alg)) {
            Node sibling = transform.getNextSibling();
            // Text and comment siblings between Transform elements are skipped when looking for a
            // following Transform.
            while (sibling != null && sibling.getNodeType() != Node.ELEMENT_NODE)
                sibling = sibling.getNextSibling();
            if (sibling == null)
                return null;
        }

        return XPathUtil.fixTree(document);
    }


    //
    // Transforms -------------------------------------------------------------
    //

    private static void transform(Element reference, TransformContext context,
        AlgorithmFactory factory)
        throws SignatureStructureException, TransformException, NoSuchAlgorithmException
    {
        // Each Transform element is applied in document order, and each one reads and rewrites the
        // same context. Non-element children and elements that are not dsig Transform elements are
        // skipped.
        Node child;

        //
        // Perform transforms (if available).
        //
        Element transforms = XSignature.getFirstChild(reference, "Transforms");
        if (transforms == null)
            return;
        for (child = DOMUtil.getFirstChild2(transforms);
                child != null;
                child = DOMUtil.getNextSibling2(child))
        {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                Element e = (Element) child;
                if (XSignature.isDsigElement(e, "Transform") == false)
                    continue;
                //
                // Get Algorithm attribute.
                //
                String algorithm = e.getAttribute("Algorithm");
                // An absent or empty Algorithm is a structure error; an algorithm the factory does
                // not know is a TransformException.
                if (algorithm == null || algorithm.length() == 0)
                    throw new SignatureStructureException("No Algorithm in a Transform element.");
                //
                // Get the algorithm object and perform the transform.
                //
                Transform transform = factory.getTransform(algorithm);
                if (transform == null)
                    throw new TransformException("No such algorithm: " + algorithm);
                // The first child element of the Transform is handed to the algorithm as its
                // parameter.
                transform.setParameter(DOMUtil.getFirstChildElement(e));
                transform.transform(context);
            }
        }
    }

    //
    // Digest -----------------------------------------------------------------
    //

    static byte[] calculateDigestValue(Element reference, InputStream data, AlgorithmFactory factory)
        throws SignatureStructureException, NoSuchAlgorithmException, NoSuchProviderException, IOException
    {
        // Find DigestMethod element.
        Element digestMethod = XSignature.getFirstChild(reference, "DigestMethod");
        // A DigestMethod element with a non-empty Algorithm is required before any data is read.
        if (digestMethod == null)
            throw new SignatureStructureException("No DigestMethod element.");
        String algorithm = digestMethod.getAttribute("Algorithm");
        if (algorithm == null || algorithm.length() == 0)
            throw new SignatureStructureException("No Algorithm attribute, or empty Algorithm attribute.");

        // Create digest method.
        MessageDigest messageDigest = factory.getDigestMethod(algorithm);
        if (messageDigest == null)
            throw new NoSuchAlgorithmException("No digest algorithm: " + algorithm);

        //
        // Measure total pure digest calculation time.
        //
        long startDigest = System.currentTimeMillis();

        // Digest the data.
        messageDigest.reset();
        byte[] bytes = new byte[1204];
        int len = -1;
        // Reads until the stream reports end of data (-1), hashing only the len bytes filled on
        // each pass.
        while ((len = data.read(bytes)) >= 0) {
            messageDigest.update(bytes, 0, len);
        }
        byte[] digValue = messageDigest.digest();

        // Release digest method.
        factory.releaseDigestMethod(messageDigest, algorithm);

        // Stats.
        digestTime += System.currentTimeMillis() - startDigest;

        return digValue;
    }

    private static byte[] digest(SignatureContext sc, Element reference, int refIndex)
        throws SignatureStructureException, NoSuchAlgorithmException,
            NoSuchProviderException, TransformException, IOException
    {
        // The reference's owner document serves as the signature document for same-document URIs.
        Document document = reference.getOwnerDocument();
        InputStream inputStream = null;
        try {
            inputStream = getTransformedStream(sc, document, reference, refIndex);
            return calculateDigestValue(reference, inputStream, sc.getAlgorithmFactory());
        } finally {
            // The stream is closed whether or not digesting succeeds, and a failure to close is
            // ignored so it cannot hide the result or the first exception.
            if (inputStream != null)
                try { inputStream.close(); } catch (IOException ioe) { }
        }
    }


    /**
     * Substitute DigestValue of <Reference>.
     */
    static void substDigest(SignatureContext sc, Element reference, int refIndex)
        throws SignatureStructureException, NoSuchAlgorithmException,
            NoSuchProviderException, TransformException, IOException
    {
        // The digest is computed before the DigestValue element is looked up, so a missing
        // DigestValue is reported only after the full transform and hash.
        byte[] dv = digest(sc, reference, refIndex);

        Element e = XSignature.getFirstChild(reference, "DigestValue");
        if (e == null)
            throw new SignatureStructureException("No DigestValue element.");

        // Subst digest value.
        DOMUtil.removeAllChildren(e);
        // Old children are removed first so the element ends up holding only the new Base64 text.
        e.appendChild(reference.getOwnerDocument().createTextNode(Base64.encode(dv)));
    }

    /**
     * Verify the whole reference.
     */
    static ReferenceValidity verify(SignatureContext sc, Element reference, int refIndex)
    {
        Attr uriNode = reference.getAttributeNode("URI");
        Attr typeNode = reference.getAttributeNode("Type");
        // The result is created before any work, so even a failure reports the reference's URI and
        // Type.
        ReferenceValidity refValidity = new ReferenceValidity(
            (uriNode != null) ? uriNode.getNodeValue() : null,
            (typeNode != null) ? typeNode.getNodeValue() : null);

        Exception exception = null;
        try {
            byte[] dv = digest(sc, reference, refIndex);

            Element e = XSignature.getFirstChild(reference, "DigestValue");
            if (e == null)
                throw new SignatureStructureException("No DigestValue element.");

            // Compare two digest values.
            refValidity.valid = MessageDigest.isEqual(dv, Base64.decode(DOMUtil.getStringValue(e)));
            if (refValidity.valid)
                refValidity.message = "Ok.";
            else
                refValidity.message = "Digest value mismatch: calculated: " + Base64.encode(dv);
        } catch (Exception ex) {
            // Every failure, including structure, transform and resolution errors, becomes an
            // invalid result rather than being thrown to the caller.
            refValidity.valid = false;
            exception = ex;

            refValidity.message = exception.getMessage();
            Throwable cause = exception.getCause();
            // Uses the first non-null message along the cause chain; for example, a wrapper with a
            // null message over a cause saying "not found" yields "not found".
            while (refValidity.message == null && cause != null) {
                refValidity.message = cause.getMessage();
                cause = cause.getCause();
            }
            if (refValidity.message == null)
                refValidity.message = exception.getClass().getName();
        }
        return refValidity;
    }

}
