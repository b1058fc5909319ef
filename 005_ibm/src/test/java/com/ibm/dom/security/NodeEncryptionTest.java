/*
 * Tests that encrypt a DOM node in place with a symmetric key, replacing it with an
 * EncryptedElement, and then decrypt it back into the document. Each test makes a fresh random key
 * and passes the element returned by NodeEncryptor straight to NodeDecryptor. Element content is
 * stored as text/xml and needs the decryptor's ParserHandler to rebuild nodes, while text content
 * is stored as text/plain with its charset and decrypts without one. The errors test checks that a
 * missing parser, a wrong key and an unsupported content type each end in an XSSException.
 */
package com.ibm.dom.security;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.security.Key;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.KeyGenerator;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.xml.security.util.ParserHandler;
import com.ibm.xml.security.util.XSSException;

/** NodeEncryptor / NodeDecryptor: a DOM node replaced by its ciphertext and back. */
public class NodeEncryptionTest {

    /** The caller-supplied parser, as the decryptor's users hand it in. */
    static final ParserHandler PARSER = in -> DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);

    /**
     * Test documents are parsed through the same handler that the decryptor is given, so both come
     * from one DocumentBuilderFactory setup.
     */
    static Document parse(String xml) throws Exception {
        return PARSER.getDocument(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    /** Job: an element is encrypted in place with DESede/CBC and decrypted back. */
    @Test public void elementRoundTrip() throws Exception {
        Document doc = parse("<patient><name>Ann</name><diagnosis code='x1'>flu</diagnosis></patient>");
        Element diag = (Element) doc.getElementsByTagName("diagnosis").item(0);
        Key key = KeyGenerator.getInstance("DESede").generateKey();

        Element enc = (Element) new NodeEncryptor().encrypt(diag, key, "DESede/CBC/PKCS5Padding");
        assertEquals("EncryptedElement", enc.getTagName());
        assertEquals("text/xml", enc.getAttribute("contentType"));
        assertTrue(enc.getAttribute("iv").length() > 0);
        // The element's text holds only the encoded ciphertext, so the plaintext word must not
        // appear in it.
        assertFalse(enc.getTextContent().contains("flu"));

        NodeDecryptor dec = new NodeDecryptor();
        dec.setParserHandler(PARSER);
        Element back = (Element) dec.decrypt(enc, key);
        assertEquals("diagnosis", back.getTagName());
        assertEquals("x1", back.getAttribute("code"));
        assertEquals("flu", back.getTextContent());
        // The decrypted element takes the EncryptedElement's place under the original parent, not
        // a detached copy.
        assertSame(doc.getDocumentElement(), back.getParentNode());
    }

    /** A text node comes back as text, in the charset the encryptor wrote; the key's own algorithm in CBC mode is the default. */
    @Test public void textRoundTripWithDefaultAlgorithm() throws Exception {
        Document doc = parse("<a>gr\u00fc\u00df dich</a>");
        Node text = doc.getDocumentElement().getFirstChild();
        Key key = KeyGenerator.getInstance("AES").generateKey();
        NodeEncryptor enc = new NodeEncryptor();
        enc.setEncodingCharset("UTF-16");
        Element e = (Element) enc.encrypt(text, key);
        assertEquals("text/plain", e.getAttribute("contentType"));
        assertEquals("UTF-16", e.getAttribute("charset"));
        assertTrue(e.hasAttribute("iv"));

        // No ParserHandler is set here, because text/plain content is decoded by charset instead
        // of being parsed.
        Node back = new NodeDecryptor().decrypt(e, key);
        assertEquals(Node.TEXT_NODE, back.getNodeType());
        assertEquals("gr\u00fc\u00df dich", doc.getDocumentElement().getTextContent());
    }

    /** Without an algorithm, equal plaintext blocks give unequal ciphertext blocks, and the element still decrypts. */
    @Test public void defaultAlgorithmHidesEqualBlocks() throws Exception {
        Document doc = parse("<a><line>AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA</line></a>");
        Key key = KeyGenerator.getInstance("DESede").generateKey();
        Element enc = (Element) new NodeEncryptor().encrypt(doc.getElementsByTagName("line").item(0), key);
        byte[] c = Base64.getMimeDecoder().decode(enc.getTextContent());
        // The run of 40 'A's covers several whole 8-byte DESede blocks. Without chaining, equal
        // plaintext blocks would encrypt to equal ciphertext blocks.
        assertFalse(Arrays.equals(Arrays.copyOfRange(c, 8, 16), Arrays.copyOfRange(c, 16, 24)));

        NodeDecryptor dec = new NodeDecryptor();
        dec.setParserHandler(PARSER);
        assertEquals("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", dec.decrypt(enc, key).getTextContent());
    }

    /** XML content needs the ParserHandler; a wrong key fails; a foreign content type is refused. */
    @Test public void errors() throws Exception {
        Document doc = parse("<a><b>secret</b></a>");
        Key key = KeyGenerator.getInstance("DESede").generateKey();
        // The first child of <a> is the <b> element, so the content type is text/xml.
        Element enc = (Element) new NodeEncryptor().encrypt(doc.getDocumentElement().getFirstChild(), key, "DESede/CBC/PKCS5Padding");
        try {
            // A new decryptor has no ParserHandler, so XML content cannot be rebuilt.
            new NodeDecryptor().decrypt(enc, key);
            fail();
        } catch (XSSException e) {
            assertEquals("ParserHander is not set", e.getMessage());
        }
        NodeDecryptor dec = new NodeDecryptor();
        dec.setParserHandler(PARSER);
        try {
            // Any failure caused by the other random key must come out as an XSSException.
            dec.decrypt(enc, KeyGenerator.getInstance("DESede").generateKey());
            fail("decrypted with a wrong key");
        } catch (XSSException expected) {
        }
        // The decryptor refuses a content type that is neither text/xml nor text/plain before
        // trying to decrypt.
        enc.setAttribute("contentType", "image/png");
        try {
            dec.decrypt(enc, key);
            fail();
        } catch (XSSException e) {
            assertEquals("unsupported content type", e.getMessage());
        }
    }
}
