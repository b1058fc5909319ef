package com.ibm.xml.enc;

public class XSignature {

    /**
     * XML-Signature namespace URIs.
     */
    public static final String XMLDSIG_NAMESPACE = "http://www.w3.org/2000/09/xmldsig#";

    /**
     * @param ns string will be tested as XML-Signature namespace URI.
     *
     * @return <code>true</code> if ns is one of the XML-Signature namespace URI.
     *         Otherwise returns <code>false</code>.
     *
     * <BR /> Check a string whether it is a XML-Signature namespace URI, or not.
     */
    public static final boolean isXmldsig(String ns) {
	if (ns == null) return false;
	return (ns == XMLDSIG_NAMESPACE)? true: ns.equals(XMLDSIG_NAMESPACE);
    }
}
