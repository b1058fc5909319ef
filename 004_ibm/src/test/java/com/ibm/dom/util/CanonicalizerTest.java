package com.ibm.dom.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.xml.crypto.Data;
import javax.xml.crypto.OctetStreamData;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;

import org.apache.xerces.parsers.DOMParser;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** Canonical XML and Exclusive Canonical XML, checked against the JDK's canonicalizers. */
public class CanonicalizerTest {
    static final String XML = "<?xml version=\"1.0\"?>\n"
        + "<?pi-before some data?>\n"
        + "<!-- comment before -->\n"
        + "<doc xmlns=\"http://example.org/d\" xmlns:b=\"http://example.org/b\" xml:lang=\"en\">\r\n"
        + "   <e1   b:attr=\"v\" a2=\"2\"  a1='1' />\n"
        + "   <b:e2 xmlns:unused=\"urn:u\"><![CDATA[x < y & z]]> text &amp; more \"q\" &gt; </b:e2>\n"
        + "   <e3 xmlns=\"\" attr=\"tab&#9;nl&#10;quote&quot;\"><!-- inner --><e4 xmlns=\"urn:4\"/></e3>\n"
        + "</doc>\n"
        + "<!-- after --><?pi-after?>";

    static Document parse(String xml) throws Exception {
        DOMParser p = new DOMParser();
        p.setFeature("http://xml.org/sax/features/namespaces", true);
        p.parse(new InputSource(new StringReader(xml)));
        return p.getDocument();
    }

    static String jdk(String algorithm, String xml) throws Exception {
        CanonicalizationMethod cm = XMLSignatureFactory.getInstance("DOM")
            .newCanonicalizationMethod(algorithm, (C14NMethodParameterSpec) null);
        Data out = cm.transform(new OctetStreamData(new ByteArrayInputStream(xml.getBytes("UTF-8"))), null);
        return new String(((OctetStreamData) out).getOctetStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void inclusiveDocumentMatchesJdk() throws Exception {
        Document doc = parse(XML);
        assertEquals(jdk(CanonicalizationMethod.INCLUSIVE, XML),
            new String(XPathCanonicalizer.serializeAll(doc, false), "UTF-8"));
        assertEquals(jdk(CanonicalizationMethod.INCLUSIVE_WITH_COMMENTS, XML),
            new String(XPathCanonicalizer.serializeAll(doc, true), "UTF-8"));
    }

    @Test
    public void exclusiveDocumentMatchesJdk() throws Exception {
        Document doc = parse(XML);
        assertEquals(jdk(CanonicalizationMethod.EXCLUSIVE, XML),
            new String(ExclusiveCanonicalizer.serializeAll(null, doc, false), "UTF-8"));
        assertEquals(jdk(CanonicalizationMethod.EXCLUSIVE_WITH_COMMENTS, XML),
            new String(ExclusiveCanonicalizer.serializeAll(null, doc, true), "UTF-8"));
    }

    @Test
    public void noXmlnsEmptyWhereNoDefaultNamespaceWasRendered() throws Exception {
        String xml = "<shop:order xmlns:shop=\"urn:s\" xmlns=\"urn:d\"><item>x</item><empty xmlns=\"\" a=\"1\"/></shop:order>";
        assertEquals(jdk(CanonicalizationMethod.EXCLUSIVE, xml),
            new String(ExclusiveCanonicalizer.serializeAll(null, parse(xml), false), "UTF-8"));
    }

    @Test
    public void subtreesInheritNamespacesInclusivelyButOnlyUsedOnesExclusively() throws Exception {
        Document doc = parse(XML);
        Element e2 = (Element) doc.getElementsByTagNameNS("http://example.org/b", "e2").item(0);
        assertEquals("<b:e2 xmlns=\"http://example.org/d\" xmlns:b=\"http://example.org/b\" xmlns:unused=\"urn:u\""
            + " xml:lang=\"en\">x &lt; y &amp; z text &amp; more \"q\" &gt; </b:e2>",
            new String(XPathCanonicalizer.serializeSubset(e2, false), "UTF-8"));
        assertEquals("<b:e2 xmlns:b=\"http://example.org/b\">x &lt; y &amp; z text &amp; more \"q\" &gt; </b:e2>",
            new String(ExclusiveCanonicalizer.serializeSubset(null, e2, false), "UTF-8"));
        // an InclusiveNamespaces prefix is rendered as in inclusive c14n
        assertEquals("<b:e2 xmlns=\"http://example.org/d\" xmlns:b=\"http://example.org/b\">x &lt; y &amp; z text"
            + " &amp; more \"q\" &gt; </b:e2>",
            new String(ExclusiveCanonicalizer.serializeSubset(ExclusiveCanonicalizer.parsePrefixList("#default"),
                e2, false), "UTF-8"));

        Element e3 = (Element) doc.getElementsByTagName("e3").item(0);
        assertEquals("<e3 xmlns:b=\"http://example.org/b\" attr=\"tab&#x9;nl&#xA;quote&quot;\" xml:lang=\"en\">"
            + "<!-- inner --><e4 xmlns=\"urn:4\"></e4></e3>",
            new String(XPathCanonicalizer.serializeSubset(e3, true), "UTF-8"));
    }
}
