/*
 * Converts public keys to and from XML Signature KeyValue markup and picks the verification key
 * out of a KeyInfo element. createKeyValue writes DSA or RSA parameters as base64 child elements,
 * with text nodes for indentation, and falls back to the key's encoded bytes for other key types.
 * createKey and its DSA and RSA helpers parse that markup back into keys through KeyFactory.
 * processKeyInfo walks the KeyInfo children and prefers an explicit key value over a certificate's
 * key. setKeyInfo places a generated KeyInfo directly after SignatureValue; every member is static
 * and no state is shared.
 */
package com.ibm.xml.dsig;

import com.ibm.dom.util.DOMUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;


class ProcessKey
{

/**
 * Private so the class cannot be instantiated; callers use only the static members.
 */
private ProcessKey()
{
}


/**
 * toByteArray gives big-endian two's-complement bytes, which carry an extra leading zero byte when
 * the top bit of a positive value is set; the loop skips leading zero bytes so the base64 holds
 * the unsigned magnitude. For example, 128 gives {0x00, 0x80}, off becomes 1, and only the byte
 * 0x80 is encoded.
 */
private static String encodeBigInteger(BigInteger bi)
{
    byte[] data = bi.toByteArray();
    int off = 0;

    while (data[off] == 0)
    {
	off += 1;
    }
    return Base64.encode(data, off, data.length - off);
}


/**
 * Matches on class name rather than a loaded Class object. The walk covers the object's class and
 * each superclass, checking each class's own name and the interfaces it declares directly;
 * interfaces extended by those interfaces are not walked.
 */
private static boolean instanceOf(Object obj, String className)
{
    for (Class concreteClass = obj.getClass(); concreteClass != null;
	 concreteClass = concreteClass.getSuperclass())
    {
	if (concreteClass.getName().equals(className))
	    return true;
	Class[] interfaces = concreteClass.getInterfaces();
	for (int i = 0; i < interfaces.length; i++)
	    if (interfaces[i].getName().equals(className))
		return true;
    }
    return false;
}


private static class RSA
{
/**
 * Appends an RSAKeyValue child to keyValue. The whitespace text nodes are written before and after
 * each child in this order to lay out the nested elements on indented lines.
 */
static void createKeyValue(Document doc, Key key, Element keyValue)
{
    DOMUtil.appendText(keyValue, "\n      ");
    RSAPublicKey rkey = (RSAPublicKey) key;
    Element rsakv = doc.createElementNS("http://www.w3.org/2000/09/xmldsig#", "RSAKeyValue");
    DOMUtil.appendText(rsakv, "\n        ");
    // The long modulus is passed through Base64.format with a line separator and indentation,
    // while the short exponent below is written on one line.
    String text = Base64.format(encodeBigInteger(rkey.getModulus()),
				10, "\n", "        ");
    rsakv.appendChild(DOMUtil.createTextElementNS(doc, "http://www.w3.org/2000/09/xmldsig#", "Modulus", text));
    DOMUtil.appendText(rsakv, "\n        ");
    text = encodeBigInteger(rkey.getPublicExponent());
    rsakv.appendChild(DOMUtil.createTextElementNS(doc, "http://www.w3.org/2000/09/xmldsig#", "Exponent", text));
    DOMUtil.appendText(rsakv, "\n      ");
    keyValue.appendChild(rsakv);
    // The trailing text is indented one level less than the opening text, so the closing KeyValue
    // tag lines up with its parent.
    DOMUtil.appendText(keyValue, "\n    ");
}

/**
 * Prints each value twice, first in decimal and then as the unsigned base64 used in the XML.
 */
static void print(PrintStream ps, Key key)
{
    RSAPublicKey rkey = (RSAPublicKey) key;
    ps.println("Modulus: " + rkey.getModulus());
    ps.println("Exponent: " + rkey.getPublicExponent());
    ps.println("Modulus: " + encodeBigInteger(rkey.getModulus()));
    ps.println("Exponent: " + encodeBigInteger(rkey.getPublicExponent()));
}
} // class RSA


/**
 * Chooses the DSA layout, then the RSA layout, and otherwise stores the base64 of key.getEncoded()
 * as plain text, which createKey reads back through its no-element path.
 */
static Element createKeyValue(Document doc, Key key)
{
    Element keyValue = doc.createElementNS("http://www.w3.org/2000/09/xmldsig#", "KeyValue");
    if (instanceOf(key, "java.security.interfaces.DSAPublicKey"))
    {
	DOMUtil.appendText(keyValue, "\n      ");
	DSAPublicKey dkey = (DSAPublicKey) key;
	DSAParams params = dkey.getParams();

	Element dsakv = doc.createElementNS
		    ("http://www.w3.org/2000/09/xmldsig#", "DSAKeyValue");
	DOMUtil.appendText(dsakv, "\n        ");
	String text = Base64.format(encodeBigInteger(params.getP()),
				    10, "\n", "        ");
	dsakv.appendChild(DOMUtil.createTextElementNS(doc, "http://www.w3.org/2000/09/xmldsig#", "P", text));
	DOMUtil.appendText(dsakv, "\n        ");
	// Q, like the RSA exponent, is written without line wrapping, unlike P, G and Y.
	text = encodeBigInteger(params.getQ());
	dsakv.appendChild(DOMUtil.createTextElementNS(doc, "http://www.w3.org/2000/09/xmldsig#", "Q", text));
	DOMUtil.appendText(dsakv, "\n        ");
	text = Base64.format(encodeBigInteger(params.getG()),
			    10, "\n", "        ");
	dsakv.appendChild(DOMUtil.createTextElementNS(doc, "http://www.w3.org/2000/09/xmldsig#", "G", text));
	DOMUtil.appendText(dsakv, "\n        ");
	text = Base64.format(encodeBigInteger(dkey.getY()),
			    10, "\n", "        ");
	dsakv.appendChild(DOMUtil.createTextElementNS(doc, "http://www.w3.org/2000/09/xmldsig#", "Y", text));
	DOMUtil.appendText(dsakv, "\n      ");
	keyValue.appendChild(dsakv);
	DOMUtil.appendText(keyValue, "\n    ");
    }
    else if (instanceOf(key, "java.security.interfaces.RSAPublicKey"))
	RSA.createKeyValue(doc, key, keyValue);
    else
	keyValue.appendChild(doc.createTextNode
			(Base64.encode(key.getEncoded())));
    return keyValue;
}


/**
 * Writes to System.err. A DSA key is printed in decimal, base64 and hex; RSA is matched by name
 * through instanceOf while DSA uses the instanceof operator.
 */
static void printKey(Key key)
{
    PrintStream ps = System.err;
    if (key instanceof DSAPublicKey)
    {
	DSAPublicKey dkey = (DSAPublicKey) key;
	DSAParams params = dkey.getParams();
	ps.println("P: " + params.getP());
	ps.println("Q: " + params.getQ());
	ps.println("G: " + params.getG());
	ps.println("Y: " + dkey.getY());
	ps.println("P: " + encodeBigInteger(params.getP()));
	ps.println("Q: " + encodeBigInteger(params.getQ()));
	ps.println("G: " + encodeBigInteger(params.getG()));
	ps.println("Y: " + encodeBigInteger(dkey.getY()));

	ps.print("P: "); printByteArray(ps, params.getP());
	ps.print("Q: "); printByteArray(ps, params.getQ());
	ps.print("G: "); printByteArray(ps, params.getG());
	ps.print("Y: "); printByteArray(ps, dkey.getY());
    }
    else if (instanceOf(key, "java.security.interfaces.RSAPublicKey"))
	RSA.print(ps, key);
    else
	ps.println("Neither DSAPublicky nor RsAPublicKey");
}


/**
 * Hex of the two's-complement bytes, so any leading zero sign byte is kept, unlike
 * encodeBigInteger.
 */
private static void printByteArray(PrintStream ps, BigInteger i)
{
    ps.println(Base64.toHexString(i.toByteArray()));
}


/**
 * Only the first element child decides the result; later sibling elements are never examined. With
 * no element child, all of keyValue's text is decoded as base64 and wrapped in a SimpleKey.
 */
static Key createKey(Element keyValue)
	throws SignatureStructureException, NoSuchAlgorithmException,
		InvalidKeySpecException
{
    boolean hasElement = false;
    Node node = DOMUtil.getFirstChild2(keyValue);
    while (true)
    {
	if (node == null)
	{
	    String valueString = DOMUtil.getStringValue(keyValue);
	    return new SimpleKey(Base64.decode(valueString));
	}
	if (node.getNodeType() == Node.ELEMENT_NODE)
	    break;
	node = DOMUtil.getNextSibling2(node);
    }
    Element el = (Element) node;
    // A non-dsig element is rejected before the dispatch on its local name.
    if (!XSignature.isDsigElement(el))
	throw new SignatureStructureException("Unknown element: " +
				    el.getNodeName());
    if (XSignature.isDsigElement(el, "DSAKeyValue"))
       	return createDSAKey(el);
    if (XSignature.isDsigElement(el, "RSAKeyValue"))
       	return createRSAKey(el);
    throw new SignatureStructureException("Unknown element: " +
				el.getNodeName());
}

/**
 * Collects P, Q, G and Y in any order; a repeated element overwrites the earlier value. J, Seed
 * and PgenCounter are accepted and ignored, and any other element throws.
 */
static Key createDSAKey(Element dsakv)
	throws SignatureStructureException, NoSuchAlgorithmException,
		InvalidKeySpecException
{
    BigInteger p = null;
    BigInteger q = null;
    BigInteger g = null;
    BigInteger y = null;
    
    Node node = DOMUtil.getFirstChild2(dsakv);
    while (node != null)
    {
	if (node.getNodeType() == Node.ELEMENT_NODE)
	{
	    Element el = (Element) node;
	    // Signum 1 reads the decoded bytes as an unsigned magnitude, matching encodeBigInteger, so
	    // a leading byte with its top bit set does not make the value negative.
	    if (XSignature.isDsigElement(el, "P"))
		p = new BigInteger(1, Base64.decode
				(DOMUtil.getStringValue(el)));
	    else if (XSignature.isDsigElement(el, "Q"))
		q = new BigInteger(1, Base64.decode
				(DOMUtil.getStringValue(el)));
	    else if (XSignature.isDsigElement(el, "G"))
		g = new BigInteger(1, Base64.decode
				(DOMUtil.getStringValue(el)));
	    else if (XSignature.isDsigElement(el, "Y"))
		y = new BigInteger(1, Base64.decode
				(DOMUtil.getStringValue(el)));
	    else if (XSignature.isDsigElement(el, "J") ||
	             XSignature.isDsigElement(el, "Seed") ||
		     XSignature.isDsigElement(el, "PgenCounter"))
		;
	    else
		throw new SignatureStructureException("Unknown element: " +
		    el.getNodeName());
	}
	node = DOMUtil.getNextSibling2(node);
    }
    // All four values are required before a key can be built.
    if (p == null)
	throw new SignatureStructureException
		    ("No P element in the DSAKeyValue element.");
    if (q == null)
	throw new SignatureStructureException
		    ("No Q element in the DSAKeyValue element.");
    if (g == null)
	throw new SignatureStructureException
		    ("No G element in the DSAKeyValue element.");
    if (y == null)
	throw new SignatureStructureException
		    ("No Y element in the DSAKeyValue element.");

    KeyFactory factory = KeyFactory.getInstance("DSA");
    // DSAPublicKeySpec takes its arguments in the order y, p, q, g.
    return factory.generatePublic(new DSAPublicKeySpec(y, p, q, g));
}

/**
 * Same scheme as createDSAKey, but only Modulus and Exponent are allowed; any other element
 * throws, and a repeated element overwrites.
 */
static Key createRSAKey(Element rsakv)
	throws SignatureStructureException, NoSuchAlgorithmException,
		InvalidKeySpecException
{
    BigInteger modulus = null;
    BigInteger exponent = null;
    
    Node node = DOMUtil.getFirstChild2(rsakv);
    while (node != null)
    {
	if (node.getNodeType() == Node.ELEMENT_NODE)
	{
	    Element el = (Element) node;
	    if (XSignature.isDsigElement(el, "Modulus"))
	    {
		byte[] md = Base64.decode(DOMUtil.getStringValue(el));
		modulus = new BigInteger(1, md);
	    }
	    else if (XSignature.isDsigElement(el, "Exponent"))
		exponent = new BigInteger(1, Base64.decode
				(DOMUtil.getStringValue(el)));
	    else
		throw new SignatureStructureException("Unknown element: " +
				    el.getNodeName());
	}
	node = DOMUtil.getNextSibling2(node);
    }
    if (modulus == null)
	throw new SignatureStructureException
		("No Modulus element in the RSAKeyValue element.");
    if (exponent == null)
	throw new SignatureStructureException
		("No Exponent element in the RSAKeyValue element.");

    KeyFactory factory = KeyFactory.getInstance("RSA");
    return factory.generatePublic(new RSAPublicKeySpec(modulus, exponent));
}

/**
 * Requires a SignatureValue child and inserts a newline text node and then the KeyInfo in front of
 * whatever follows it; when SignatureValue is the last child, next is null and insertBefore
 * appends both at the end.
 */
static void setKeyInfo(Element signature, KeyInfoGenerator keyGen)
	throws SignatureStructureException
{
    Element signatureValue = XSignature.getFirstChild
			(signature, "SignatureValue");
    if (signatureValue == null)
	throw new SignatureStructureException
		("The Signature element has no SignatureValue element.");
    Node next = signatureValue.getNextSibling();
    Document ownerDoc = signature.getOwnerDocument();
    Element keyInfo = keyGen.getKeyInfoElement(ownerDoc);
    // getTagName equals "Signature" only when the element is unprefixed. For a prefixed Signature,
    // the xmlns attribute gives the unprefixed KeyInfo the dsig namespace as its default.
    if (!signature.getTagName().equals("Signature"))
	// Declare the default namespace since using tag with prefix
	keyInfo.setAttribute("xmlns", "http://www.w3.org/2000/09/xmldsig#");
    signature.insertBefore(ownerDoc.createTextNode("\n  "), next);
    signature.insertBefore(keyInfo, next);
}


/**
 * Two candidates are tracked: keyValue from KeyValue elements or RetrievalMethod targets, and
 * certKey from the first certificate seen. An explicit key value always wins, and certKey counts
 * only when exactly one certificate was found in total.
 */
static Key processKeyInfo(SignatureContext scontext, Element keyInfo)
	throws CertificateException, NoSuchAlgorithmException,
			    SignatureStructureException, InvalidKeySpecException,
			    IOException, TransformException
{
    Key keyValue = null;
    Key certKey = null;
    int nofcerts = 0;

    Node ch = DOMUtil.getFirstChild2(keyInfo);
    while (ch != null)
    {
	if (ch.getNodeType() == Node.ELEMENT_NODE)
	{
	    Element el = (Element) ch;
	    if (XSignature.isDsigElement(el, "KeyValue"))
	    {
		// Assigned unconditionally, so a KeyValue replaces any key found earlier, while the
		// RetrievalMethod branches fill keyValue only when it is still empty.
		keyValue = createKey(el);
	    }
	    else if (XSignature.isDsigElement(el, "RetrievalMethod"))
	    {
		byte[] octets = ReferenceProcessor.getTransformedOctets
			    (scontext, el.getOwnerDocument(), el, -1);
		String type = el.getAttribute("Type");
		// The Type attribute selects how the retrieved octets are parsed; any other value,
		// including an absent Type, treats the octets as one raw X.509 certificate, whose key goes
		// to keyValue and is not counted in nofcerts.
		if (type.equals(KeyInfo.X509DATA))
		{
		    X509Certificate[] certs = new KeyInfo.X509Data(scontext.
			    parseWithConfirmingRoot(octets, "X509Data")).getCertificates();
		    if (certs != null)
		    {
			// Every certificate from the retrieved X509Data is counted, even though only the first
			// one's key is kept.
			nofcerts += certs.length;
			if (certKey == null)
			    certKey = certs[0].getPublicKey();
		    }
		}
		else if (type.equals(KeyInfo.DSAKEYVALUE))
		{
		    Key key = createDSAKey(scontext.parseWithConfirmingRoot
					(octets, "DSAKeyValue"));
		    if (keyValue == null)
			keyValue = key;
		}
		else if (type.equals(KeyInfo.RSAKEYVALUE))
		{
		    Key key = createRSAKey(scontext.parseWithConfirmingRoot
					(octets, "RSAKeyValue"));
		    if (keyValue == null)
			keyValue = key;
		}
		else
		{
		    CertificateFactory certFactory =
			    CertificateFactory.getInstance("X.509");
		    InputStream is = new ByteArrayInputStream(octets);
		    X509Certificate  cert = (X509Certificate )
					certFactory.generateCertificate(is);
		    if (keyValue == null)
			keyValue = cert.getPublicKey();
		}
	    }
	    else if (XSignature.isDsigElement(el, "X509Data"))
	    {
		Node x5 = DOMUtil.getFirstChild2(el);
		while (x5 != null)
		{
		    if (x5.getNodeType() == Node.ELEMENT_NODE)
		    {
			Element x5Element = (Element) x5;
			// Only dsig X509Certificate children add to the count. Other X509Data children are
			// skipped, as are non-dsig elements.
			if (XSignature.isDsigElement(x5Element))
			{
			    if (XSignature.isDsigElement
					    (x5Element, "X509Certificate"))
			    {
				nofcerts += 1;
				String certstr = DOMUtil.getStringValue
						    (x5Element);
				byte[] certbytes = Base64.decode(certstr);
				ByteArrayInputStream bais =
					new ByteArrayInputStream(certbytes);
				CertificateFactory certFactory =
					CertificateFactory.getInstance("X.509");
				X509Certificate  cert = (X509Certificate )
				    		certFactory.generateCertificate
							    (bais);
				if (certKey == null)
					certKey = cert.getPublicKey();
			    }
			}
		    }
		    x5 = DOMUtil.getNextSibling2(x5);
		}
	    }
	}
	ch = DOMUtil.getNextSibling2(ch);
    }
    // Example: two X509Certificate elements and no KeyValue give nofcerts 2, so certKey is dropped
    // and null is returned.
    if (nofcerts > 1) certKey = null;
    return (keyValue != null) ? keyValue : certKey;
}

}
