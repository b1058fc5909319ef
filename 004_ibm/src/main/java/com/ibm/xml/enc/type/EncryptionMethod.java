/*
 * Models the element that names the encryption algorithm and carries its parameters. Reading sorts
 * each child element: KeySize, DigestMethod and OAEPparams become typed fields, and any other
 * element is kept as-is in a list. Writing builds a new element in the encryption namespace with
 * the Algorithm attribute, then the typed children in that fixed order, then deep copies of the
 * kept elements. The public createElement also declares the namespace on the new element; the
 * package-private form leaves that to the enclosing element.
 */
package com.ibm.xml.enc.type;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.xerces.xni.QName;
import org.apache.xerces.xni.XMLAttributes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Xml-Encryption Type - EncryptionMethod.
 *
 *
 */

public class EncryptionMethod
    extends Type {

    //
    // Constants
    //

    /** [XML-Encryption Core] Triple-DES */
    public static final String TRIPLEDES_CBC = "http://www.w3.org/2001/04/xmlenc#tripledes-cbc";

    /** [XML-Encryption Core] RSA-PKCS#1v1.5 (RSA-1_5) */
    public static final String RSA_1_5 = "http://www.w3.org/2001/04/xmlenc#rsa-1_5";

    /** [XML-Encryption Core] KeyWrap mode for Triple-DES */
    public static final String KW_TRIPLEDES = "http://www.w3.org/2001/04/xmlenc#kw-tripledes";

    /** Type. */
    private static final String TYPE = "EncryptionMethod";

    /** Element attribute. */
    private static final String ATTR_ALG = "Algorithm";

    //
    // Data
    //

    /** Attribute - Algorithm. */
    private String fAlgorithm;

    /** KeySize descendant. */
    private KeySize fKeySize;

    /** DigestMethod descendant. */
    private DigestMethod fDigestMethod;

    /** OAEPparams descendant. */
    private OAEPParams fOAEPParams;

    /** Everything else. */
    private List fParameters;

    //
    // Constructor
    //

    public EncryptionMethod() {
        // Both constructors create the list, so addParameter and _createElement can use it without
        // a null check.
        fParameters = new ArrayList();
    }
    public EncryptionMethod(Element element) {
        if (element == null) {
            throw new NullPointerException("Element not specified");
        }
        // Any element whose namespace or local name differs is rejected before any state is read.
        if (!isOfType(element)) {
            throw new IllegalArgumentException("Not EncryptionMethod element");
        }

        init(element);

        // attributes
        if (element.hasAttribute(ATTR_ALG)) {
            fAlgorithm = element.getAttribute(ATTR_ALG);
        }

        // elements
        fParameters = new ArrayList();
        // Every child element goes through addParameter, the same path callers use to add
        // parameters by hand.
        _init(element);
    }
    private void _init(Node node) {
        Node child = node.getFirstChild();
        while (child != null) {
            int nodeType = child.getNodeType();
            switch (nodeType) {
                case Node.ELEMENT_NODE: {
                    Element el = (Element)child;
                    addParameter(el);
                    break;
                }
                case Node.ENTITY_REFERENCE_NODE: {
                    _init(child);
                    break;
                }
            }
            child = child.getNextSibling();
        }
    }
    /**
     * The local name is read only once a namespace exists, so a null element and an element
     * without a namespace both give false.
     */
    public static boolean isOfType(Element element) {
        String ns = element != null ? element.getNamespaceURI() : null;
        String localName = ns != null ? element.getLocalName() : null;
        return ns != null && ns.equals("http://www.w3.org/2001/04/xmlenc#") &&
               localName != null && localName.equals(TYPE);
    }
    /**
     * Only the name as the parser reports it is checked; the attributes argument is never
     * consulted.
     */
    public static boolean isOfType(QName elem, XMLAttributes attrs) {
        return elem != null && elem.uri != null && elem.uri.equals("http://www.w3.org/2001/04/xmlenc#") &&
                              elem.localpart != null && elem.localpart.equals(TYPE);
    }

    //
    // Setters/getters
    //

    public void setAlgorithm(String alg) {
        fAlgorithm = alg;
    }
    public String getAlgorithm() {
        return fAlgorithm;
    }

    public void setKeySize(KeySize size) {
        fKeySize = size;
    }
    public KeySize getKeySize() {
        return fKeySize;
    }

    public void setDigestMethod(DigestMethod dm) {
        fDigestMethod = dm;
    }
    public DigestMethod getDigestMethod() {
        return fDigestMethod;
    }

    public void setOAEPParams(OAEPParams params) {
        fOAEPParams = params;
    }
    public OAEPParams getOAEPParams() {
        return fOAEPParams;
    }

    /**
     * A null element is ignored. A second KeySize, DigestMethod or OAEPparams replaces the first,
     * while unrecognised elements accumulate in arrival order, so two unknown children give a list
     * of two.
     */
    public void addParameter(Element el) {
        if (el != null) {
            if (KeySize.isOfType(el)) {
                fKeySize = new KeySize(el);
            }
            else if (DigestMethod.isOfType(el)) {
                fDigestMethod = new DigestMethod(el);
            }
            else if (OAEPParams.isOfType(el)) {
                fOAEPParams = new OAEPParams(el);
            }
            else {
                fParameters.add(el); // ##other
            }
        }
    }
    /**
     * Returns the live list, so changes made through it appear in the next _createElement.
     */
    public List getParameters() {
        return fParameters;
    }

    //
    // Creation
    //

    public Element createElement(Document doc) {
        // A null document gives null instead of an element.
        Element elem = null;
        if (doc != null) {
            elem = _createElement(doc);
            elem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://www.w3.org/2001/04/xmlenc#");
        }
        return elem;
    }

    Element _createElement(Document doc) {
        Element elem = doc.createElementNS("http://www.w3.org/2001/04/xmlenc#", TYPE);
        // attributes
        if (fAlgorithm != null) {
            elem.setAttribute(ATTR_ALG, fAlgorithm);
        }
        // elements
        if (fKeySize != null) {
            elem.appendChild(fKeySize._createElement(doc));
        }
        if (fDigestMethod != null) {
            elem.appendChild(fDigestMethod.createElement(doc));
        }
        if (fOAEPParams != null) {
            elem.appendChild(fOAEPParams._createElement(doc));
        }
        for (Iterator iter = fParameters.iterator(); iter.hasNext(); ) {
            Element child = (Element)iter.next();
            // importNode makes a deep copy owned by doc. The stored element stays where it was and
            // may belong to another document.
            elem.appendChild((Element)doc.importNode(child, true));
        }
        return elem;
    }
}
