/*
 * Checks that BER bytes, decoded into SAX events and labeled with the DTD of an ASN.1 module, come
 * out as XML named by the module's elements, and that parsing that XML back with the same DTD and
 * re-encoding it gives the original bytes. label chains ASN12SAX into LabelSAX into an XmlWriter
 * that collects text. unlabel puts DTD_TEXT in front of the XML so the SAX parser reports the
 * #FIXED attributes, then feeds UnlabelSAX into SAX2ASN1. The tests cover a SEQUENCE with optional
 * and tagged fields, base64 values, a CHOICE holding a SEQUENCE OF, and input that the module
 * rejects.
 */
package com.ibm.xml.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.util.Hex;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.Parser;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * BER -> ASN12SAX -> LabelSAX (with the DTD of an ASN.1 module) -> XML, and back:
 * XML -> UnlabelSAX -> SAX2ASN1 -> BER.
 */
public class LabelUnlabelSAXTest {
    /**
     * Person ::= SEQUENCE { name PrintableString, age [0] IMPLICIT INTEGER OPTIONAL,
     *   email [1] EXPLICIT IA5String OPTIONAL, flags BIT STRING, key [2] IMPLICIT OCTET STRING }
     * Msg ::= CHOICE { num INTEGER, list [3] IMPLICIT SEQUENCE OF INTEGER }
     */
    static final String DTD_TEXT =
        "<!ELEMENT Person (Person.name, Person.age?, Person.email?, Person.flags, Person.key)>\n"
        + "<!ATTLIST Person type CDATA #FIXED 'SEQUENCE'>\n"
        + "<!ELEMENT Person.name (#PCDATA)>\n"
        + "<!ATTLIST Person.name type CDATA #FIXED 'PrintableString'>\n"
        + "<!ELEMENT Person.age (#PCDATA)>\n"
        + "<!ATTLIST Person.age type CDATA #FIXED 'INTEGER' tagClass CDATA #FIXED 'CONTEXT'\n"
        + "  tagNum CDATA #FIXED '0' tagging CDATA #FIXED 'IMPLICIT'>\n"
        + "<!ELEMENT Person.email (#PCDATA)>\n"
        + "<!ATTLIST Person.email type CDATA #FIXED 'IA5String' tagClass CDATA #FIXED 'CONTEXT'\n"
        + "  tagNum CDATA #FIXED '1' tagging CDATA #FIXED 'EXPLICIT'>\n"
        + "<!ELEMENT Person.flags (#PCDATA)>\n"
        + "<!ATTLIST Person.flags type CDATA #FIXED 'BIT STRING' encoding CDATA #IMPLIED length CDATA #IMPLIED>\n"
        + "<!ELEMENT Person.key (#PCDATA)>\n"
        + "<!ATTLIST Person.key type CDATA #FIXED 'OCTET STRING' tagClass CDATA #FIXED 'CONTEXT'\n"
        + "  tagNum CDATA #FIXED '2' tagging CDATA #FIXED 'IMPLICIT' encoding CDATA #IMPLIED>\n"
        + "<!ELEMENT Msg (Msg.num | Msg.list)>\n"
        + "<!ATTLIST Msg type CDATA #FIXED 'CHOICE'>\n"
        + "<!ELEMENT Msg.num (#PCDATA)>\n"
        + "<!ATTLIST Msg.num type CDATA #FIXED 'INTEGER'>\n"
        + "<!ELEMENT Msg.list (_INTEGER)*>\n"
        + "<!ATTLIST Msg.list type CDATA #FIXED 'SEQUENCE OF' tagClass CDATA #FIXED 'CONTEXT'\n"
        + "  tagNum CDATA #FIXED '3' tagging CDATA #FIXED 'IMPLICIT'>\n"
        + "<!ELEMENT _INTEGER (#PCDATA)>\n";

    /** Person { name "Ann", age 42, email "a@b", flags '101'B, key '0A0B'H } */
    static final byte[] PERSON = Hex.toByteArray(
        "3017" + "1303416E6E" + "80012A" + "A1051603614062" + "030205A0" + "82020A0B");

    /**
     * Parses DTD_TEXT again on each call, reading it as ISO-8859-1 bytes, so each label run gets
     * its own DTD object.
     */
    static DTD dtd() throws Exception {
        return new Parser("asn1").readDTDStream(new ByteArrayInputStream(DTD_TEXT.getBytes("ISO-8859-1")));
    }

    /** Writes the events as XML text. */
    static class XmlWriter extends DefaultHandler {
        /**
         * Holds the whole document; label reads it only once decoding has returned, so one writer
         * serves one run.
         */
        final StringBuilder sb = new StringBuilder();

        /**
         * Attribute values are written as the event gives them, without escaping; only character
         * data is escaped.
         */
        public void startElement(String uri, String local, String qName, Attributes atts) {
            sb.append('<').append(qName);
            for (int i = 0; i < atts.getLength(); i++)
                sb.append(' ').append(atts.getQName(i)).append("=\"").append(atts.getValue(i)).append('"');
            sb.append('>');
        }

        public void characters(char[] ch, int start, int length) {
            // The & is replaced before < so that the & inside the new &lt; is not escaped a second
            // time.
            sb.append(new String(ch, start, length).replace("&", "&amp;").replace("<", "&lt;"));
        }

        public void endElement(String uri, String local, String qName) {
            sb.append("</").append(qName).append('>');
        }
    }

    /**
     * The chain is built from the writer backwards, because each stage is given the handler it
     * emits to. The root argument picks the DTD element that the top-level BER value must match. A
     * null encoding gives plain text values, and "base64" gives base64 bit and octet strings.
     */
    static String label(byte[] ber, String root, String encoding) throws Exception {
        XmlWriter out = new XmlWriter();
        LabelSAX label = new LabelSAX(out);
        label.setDTD(dtd(), root);
        label.setEncoding(encoding);
        ASN12SAX decoder = new ASN12SAX(label);
        decoder.setByteArray(ber);
        decoder.start();
        return out.sb.toString();
    }

    /** Parses the XML with the DTD (whose #FIXED attributes UnlabelSAX reads) and encodes it. */
    static byte[] unlabel(String xml, String root, String encoding) throws Exception {
        SAX2ASN1 encoder = new SAX2ASN1();
        ContentHandler h = encoder;
        UnlabelSAX unlabel = new UnlabelSAX(h);
        unlabel.setEncoding(encoding);
        // The DTD goes in as an internal subset so the parser supplies the #FIXED type, tagClass,
        // tagNum and tagging attributes, which the labeled XML never carries.
        String doc = "<!DOCTYPE " + root + " [\n" + DTD_TEXT + "]>" + xml;
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(doc)), unlabel);
        // The encoder has received the whole event stream by this point, since parse has returned.
        return encoder.toByteArray();
    }

    @Test
    public void berToLabeledXmlAndBack() throws Exception {
        // With a null encoding the labeled elements carry no attributes, so the XML is element
        // names and text only.
        String xml = label(PERSON, "Person", null);
        assertEquals("<Person><Person.name>Ann</Person.name><Person.age>42</Person.age>"
            + "<Person.email>a@b</Person.email><Person.flags>101</Person.flags><Person.key>0A0B</Person.key></Person>",
            xml);
        // The round trip must give back the BER byte for byte, tags and lengths included.
        assertArrayEquals(PERSON, unlabel(xml, "Person", null));
    }

    @Test
    public void base64ForBitAndOctetStrings() throws Exception {
        String xml = label(PERSON, "Person", "base64");
        // The length attribute counts bits: '101'B gives length 3.
        assertTrue(xml, xml.contains("<Person.flags encoding=\"base64\" length=\"3\">oA==</Person.flags>"));
        assertTrue(xml, xml.contains("<Person.key encoding=\"base64\">Cgs=</Person.key>"));
        // No encoding is set here, yet the base64 values still encode, because each element's
        // encoding attribute says how to read it.
        assertArrayEquals(PERSON, unlabel(xml, "Person", null));
        // label events with base64 values encode the same
        assertArrayEquals(PERSON, unlabel(label(PERSON, "Person", null), "Person", "base64"));
    }

    @Test
    public void choiceAndSequenceOf() throws Exception {
        byte[] list = Hex.toByteArray("A306020101020102");
        String xml = label(list, "Msg", null);
        // Each member of the SEQUENCE OF is named _INTEGER, as the DTD declares for Msg.list.
        assertEquals("<Msg><Msg.list><_INTEGER>1</_INTEGER><_INTEGER>2</_INTEGER></Msg.list></Msg>", xml);
        assertArrayEquals(list, unlabel(xml, "Msg", null));

        byte[] num = Hex.toByteArray("0202FF00");
        xml = label(num, "Msg", null);
        // The INTEGER content is read as a signed two's-complement number, so the leading FF byte
        // makes the value -256 and not 65280.
        assertEquals("<Msg><Msg.num>-256</Msg.num></Msg>", xml);
        assertArrayEquals(num, unlabel(xml, "Msg", null));
    }

    @Test
    public void whatTheModuleDoesNotAllowIsRejected() throws Exception {
        // Each entry pairs BER hex with the start of the expected message; startsWith lets any
        // detail that follows vary.
        String[][] bad = {
            { "30051303416E6E", "Incomplete node: Person" },           // no flags and key
            { "300702012A1303416E6E", "Unknown element name: _INTEGER" }, // an INTEGER where the name must be
            { "8001FF", "Unknown element name: _CONTEXT" },             // [0] where the root is a SEQUENCE
            { "30171303416E6E80012A", "Length runs past the end" },
        };
        for (String[] b : bad)
            try {
                label(Hex.toByteArray(b[0]), "Person", null);
                // fail throws an AssertionError, which the SAXException catch does not take, so
                // input that decodes without error fails the test.
                fail(b[0]);
            } catch (SAXException e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith(b[1]));
            }
    }
}
