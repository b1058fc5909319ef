package com.ibm.xml.enc;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.parsers.SAXParser;
import org.apache.xerces.xni.parser.XMLParserConfiguration;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import com.ibm.xml.enc.type.EncryptedType;
import com.ibm.xml.enc.type.EncryptionMethod;
import com.ibm.xml.enc.util.KeyStoreKeyInfoResolver;

/**
 * XML Encryption (2001/04) while parsing: EncryptionParserConfiguration / DecryptionParserConfiguration,
 * keys given directly or resolved from a key store, and the DOM-level EncryptionContext / DecryptionContext.
 */
public class XmlEncryptionTest {

    static final String XENC = "http://www.w3.org/2001/04/xmlenc#";
    static final String DS = "http://www.w3.org/2000/09/xmldsig#";
    static final String DOC = "<order xmlns:p='urn:p'><p:item id='7'>widget &amp; bolt</p:item><card no='1'>4111 1111</card></order>";

    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    static KeyStore store;

    /** PKCS12 key store: RSA key pair "bob" made by keytool, DESede key-encryption key "kek". */
    @BeforeClass public static void makeKeyStore() throws Exception {
        File ks = new File(tmp.getRoot(), "keys.p12");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
            "-keyalg", "RSA", "-keysize", "1024", "-alias", "bob", "-dname", "CN=bob", "-keystore", ks.getPath(),
            "-storetype", "PKCS12", "-storepass", "secret", "-keypass", "secret", "-validity", "2").inheritIO().start();
        assertEquals(0, p.waitFor());
        store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) { store.load(in, "secret".toCharArray()); }
        store.setEntry("kek", new KeyStore.SecretKeyEntry(desede()), new KeyStore.PasswordProtection("secret".toCharArray()));
    }

    static SecretKey desede() throws Exception { return KeyGenerator.getInstance("DESede").generateKey(); }

    static Element element(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }

    static String template(String algorithm, String keyInfo) {
        return "<EncryptedData xmlns='" + XENC + "'><EncryptionMethod Algorithm='" + XENC + algorithm + "'/>"
            + (keyInfo != null ? keyInfo : "") + "</EncryptedData>";
    }

    /** Parses through the configuration with the SAX parser, writing the events out as XML. */
    static String parse(XMLParserConfiguration config, String xml) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OutputFormat format = new OutputFormat();
        format.setOmitXMLDeclaration(true);
        format.setEncoding("UTF-8");
        SAXParser parser = new SAXParser(config);
        parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
        parser.setContentHandler(new XMLSerializer(out, format).asContentHandler());
        parser.parse(new InputSource(new StringReader(xml)));
        return out.toString("UTF-8");
    }

    static EncryptionParserConfiguration encryption(String path, boolean content, String template, Key key) throws Exception {
        EncryptionParserConfiguration c = new EncryptionParserConfiguration();
        c.setAlgorithmFactory(new AlgorithmFactoryExtn());
        c.addData(path, content);
        c.addEncryptedData(path, element(template), content ? EncryptedType.CONTENT : EncryptedType.ELEMENT, null);
        c.addKey(path, key);
        return c;
    }

    static DecryptionParserConfiguration decryption(String path, Key key) {
        DecryptionParserConfiguration d = new DecryptionParserConfiguration();
        d.setAlgorithmFactory(new AlgorithmFactoryExtn());
        d.addEncryptedData(path);
        if (key != null) d.addKey(path, key);
        d.addReplacedEncryptedData(path);
        return d;
    }

    static String plain() throws Exception {
        return parse(new org.apache.xerces.parsers.StandardParserConfiguration(), DOC);
    }

    /** Job: an element is encrypted (tripledes-cbc) while parsing, replaced, and decrypted back in place. */
    @Test public void elementRoundTrip() throws Exception {
        SecretKey key = desede();
        EncryptionParserConfiguration c = encryption("/order/card", false, template("tripledes-cbc", null), key);
        c.addReplacedData("/order/card");
        String encrypted = parse(c, DOC);
        assertFalse(encrypted, encrypted.contains("4111"));
        Element ed = (Element) element(encrypted).getElementsByTagNameNS(XENC, "EncryptedData").item(0);
        assertEquals(EncryptedType.ELEMENT, ed.getAttribute("Type"));

        assertEquals(plain(), parse(decryption("/order/EncryptedData", key), encrypted));
    }

    /** An element holding a child of its own name is encrypted whole, end tags included. */
    @Test public void elementWithNestedSameNameRoundTrip() throws Exception {
        String doc = "<r><b>x<b>y</b>z</b><c/></r>";
        SecretKey key = desede();
        EncryptionParserConfiguration c = encryption("/r/b", false, template("tripledes-cbc", null), key);
        c.addReplacedData("/r/b");
        assertEquals(doc, parse(decryption("/r/EncryptedData", key), parse(c, doc)));
    }

    /** Content encryption keeps the start tag; without replacement the results are read by path. */
    @Test public void contentEncryptionResultsByPath() throws Exception {
        SecretKey key = desede();
        EncryptionParserConfiguration c = encryption("/order", true, template("tripledes-cbc", null), key);
        assertEquals(plain(), parse(c, DOC));               // not replaced: the document passes unchanged
        Element ed = c.getEncryptedDataAsElement("/order");
        assertEquals(EncryptedType.CONTENT, ed.getAttribute("Type"));

        String encrypted = "<order>" + new String(EncryptionContext.serialize(ed), "UTF-8") + "</order>";
        DecryptionParserConfiguration d = new DecryptionParserConfiguration();
        d.setAlgorithmFactory(new AlgorithmFactoryExtn());
        d.addEncryptedData("/order/EncryptedData");
        d.addKey("/order/EncryptedData", key);
        parse(d, encrypted);
        assertEquals(EncryptedType.CONTENT, d.getType("/order/EncryptedData"));
        String content = new String(com.ibm.xml.enc.util.Util.getBytes(d.getData("/order/EncryptedData")), "UTF-8");
        assertEquals("<p:item id=\"7\">widget &amp; bolt</p:item><card no=\"1\">4111 1111</card>", content);
    }

    /** Content encryption keeps the text after the last child element. */
    @Test public void contentRoundTripKeepsTrailingText() throws Exception {
        String doc = "<body>Dear <b>Ann</b>, the code is <i>7741</i> until Friday.</body>";
        SecretKey key = desede();
        EncryptionParserConfiguration c = encryption("/body", true, template("tripledes-cbc", null), key);
        c.addReplacedData("/body");
        String encrypted = parse(c, doc);
        assertFalse(encrypted, encrypted.contains("Friday"));
        assertEquals(doc, parse(decryption("/body/EncryptedData", key), encrypted));
    }

    /** Two messages on one tripledes-cbc engine start with different IVs; the second decrypts. */
    @Test public void eachMessageOnOneEngineGetsItsOwnIv() throws Exception {
        SecretKey key = desede();
        AlgorithmFactoryExtn af = new AlgorithmFactoryExtn();
        EncryptionMethod m = new EncryptionMethod(element(
            "<EncryptionMethod xmlns='" + XENC + "' Algorithm='" + EncryptionMethod.TRIPLEDES_CBC + "'/>"));
        EncryptionEngine e = af.getEncryptionEngine(m);
        e.init(EncryptionEngine.ENCRYPT_MODE, key, null);
        byte[] one = e.doFinal("same text".getBytes("UTF-8")), two = e.doFinal("same text".getBytes("UTF-8"));
        assertFalse(java.util.Arrays.equals(java.util.Arrays.copyOf(one, 8), java.util.Arrays.copyOf(two, 8)));
        EncryptionEngine d = af.getEncryptionEngine(m);
        d.init(EncryptionEngine.DECRYPT_MODE, key, null);
        assertEquals("same text", new String(d.doFinal(two), "UTF-8"));
    }

    /** rsa-1_5: the data key travels in an EncryptedKey for bob, whose private key the resolver finds in the key store. */
    @Test public void rsaEncryptedKeyFromKeyStore() throws Exception {
        SecretKey dataKey = desede();
        AlgorithmFactoryExtn af = new AlgorithmFactoryExtn();
        EncryptionEngine rsa = af.getEncryptionEngine(new EncryptionMethod(element(
            "<EncryptionMethod xmlns='" + XENC + "' Algorithm='" + EncryptionMethod.RSA_1_5 + "'/>")));
        rsa.init(EncryptionEngine.WRAP_MODE, store.getCertificate("bob").getPublicKey(), null);
        String wrapped = af.getEncodingEngine(DS + "base64").encode(rsa.wrap(dataKey));
        String keyInfo = "<ds:KeyInfo xmlns:ds='" + DS + "'><EncryptedKey><EncryptionMethod Algorithm='" + EncryptionMethod.RSA_1_5
            + "'/><ds:KeyInfo><ds:KeyName>bob</ds:KeyName></ds:KeyInfo><CipherData><CipherValue>" + wrapped
            + "</CipherValue></CipherData></EncryptedKey></ds:KeyInfo>";

        EncryptionParserConfiguration c = encryption("/order/card", false, template("tripledes-cbc", keyInfo), dataKey);
        c.addReplacedData("/order/card");
        String encrypted = parse(c, DOC);
        assertTrue(encrypted.contains("EncryptedKey"));

        DecryptionParserConfiguration d = decryption("/order/EncryptedData", null);
        KeyStoreKeyInfoResolver resolver = new KeyStoreKeyInfoResolver(store);
        resolver.put("bob", "secret");
        d.setKeyInfoResolver(resolver);     // no algorithm factory given to the resolver: the decryptor's is used
        assertEquals(plain(), parse(d, encrypted));
    }

    /** kw-tripledes: an EncryptedKey with CarriedKeyName earlier in the document is found by KeyName; its KEK is in the key store. */
    @Test public void keyWrapCarriedKeyName() throws Exception {
        SecretKey dataKey = desede();
        AlgorithmFactoryExtn af = new AlgorithmFactoryExtn();
        EncryptionEngine kw = af.getEncryptionEngine(new EncryptionMethod(element(
            "<EncryptionMethod xmlns='" + XENC + "' Algorithm='" + EncryptionMethod.KW_TRIPLEDES + "'/>")));
        kw.init(EncryptionEngine.WRAP_MODE, store.getKey("kek", "secret".toCharArray()), null);
        String encryptedKey = "<EncryptedKey xmlns='" + XENC + "' CarriedKeyName='k1'><EncryptionMethod Algorithm='"
            + EncryptionMethod.KW_TRIPLEDES + "'/><ds:KeyInfo xmlns:ds='" + DS + "'><ds:KeyName>kek</ds:KeyName></ds:KeyInfo>"
            + "<CipherData><CipherValue>" + af.getEncodingEngine(DS + "base64").encode(kw.wrap(dataKey))
            + "</CipherValue></CipherData></EncryptedKey>";
        String keyName = "<ds:KeyInfo xmlns:ds='" + DS + "'><ds:KeyName>k1</ds:KeyName></ds:KeyInfo>";

        EncryptionParserConfiguration c = encryption("/order/card", false, template("tripledes-cbc", keyName), dataKey);
        c.addReplacedData("/order/card");
        String encrypted = parse(c, DOC).replace("<order xmlns:p=\"urn:p\">", "<order xmlns:p=\"urn:p\">" + encryptedKey);

        DecryptionParserConfiguration d = decryption("/order/EncryptedData", null);
        KeyStoreKeyInfoResolver resolver = new KeyStoreKeyInfoResolver(store);
        resolver.put("kek", "secret");
        d.setKeyInfoResolver(resolver);
        String decrypted = parse(d, encrypted);
        assertTrue(decrypted, decrypted.contains("<card no=\"1\">4111 1111</card>"));
    }

    /** A CipherReference to an earlier element of the same document (#id, base64 transform), found by the ad hoc id resolver. */
    @Test public void cipherReferenceById() throws Exception {
        SecretKey key = desede();
        EncryptionParserConfiguration c = encryption("/order/card", false, template("tripledes-cbc", null), key);
        parse(c, DOC);
        Element ed = c.getEncryptedDataAsElement("/order/card");
        Element value = (Element) ed.getElementsByTagNameNS(XENC, "CipherValue").item(0);
        String cipher = value.getFirstChild().getNodeValue();
        String encrypted = "<order><blob Id='c1'>" + cipher + "</blob><EncryptedData xmlns='" + XENC + "' Type='" + EncryptedType.ELEMENT + "'><EncryptionMethod Algorithm='"
            + XENC + "tripledes-cbc'/><CipherData><CipherReference URI='#c1'><Transforms><ds:Transform xmlns:ds='" + DS
            + "' Algorithm='" + DS + "base64'/></Transforms></CipherReference></CipherData></EncryptedData></order>";

        DecryptionParserConfiguration d = decryption("/order/EncryptedData", key);
        d.setIdResolver(new com.ibm.xml.enc.util.AdHocIdResolver());
        String decrypted = parse(d, encrypted);
        assertTrue(decrypted, decrypted.endsWith("</blob><card no=\"1\">4111 1111</card></order>"));
    }

    /** A wrong key ends in the padding error of the decrypting stream. */
    @Test public void wrongKeyFails() throws Exception {
        EncryptionParserConfiguration c = encryption("/order/card", false, template("tripledes-cbc", null), desede());
        c.addReplacedData("/order/card");
        String encrypted = parse(c, DOC);
        try {
            parse(decryption("/order/EncryptedData", desede()), encrypted);
            fail("decrypted with a wrong key");
        } catch (RuntimeException e) {
            // about one wrong key in 256 leaves valid padding: the garbage then fails to parse instead
            assertTrue(String.valueOf(e), e.getMessage() == null || e.getMessage().contains("padded")
                || !(e.getCause() instanceof javax.crypto.BadPaddingException));
        }
    }

    /** Failures are reported and the data passes through unchanged: an unknown algorithm, a missing key. */
    @Test public void failuresAreReportedAndDataKept() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setErr(new PrintStream(errors, true));
        try {
            EncryptionParserConfiguration c = encryption("/order/card", false, template("aes999-cbc", null), desede());
            c.addReplacedData("/order/card");
            assertEquals(plain(), parse(c, DOC));
            assertNull(c.getEncryptedDataAsElement("/order/card"));
            assertTrue(errors.toString().contains("Unknown algorithm: " + XENC + "aes999-cbc"));

            EncryptionParserConfiguration c2 = encryption("/order/card", false, template("tripledes-cbc", null), desede());
            c2.addReplacedData("/order/card");
            String encrypted = parse(c2, DOC);
            assertEquals(encrypted, parse(decryption("/order/EncryptedData", null), encrypted));
            assertTrue(errors.toString().contains("KeyInfo element not specified"));
        } finally {
            System.setErr(err);
        }
    }

    /** Job 2: DOM level, EncryptionContext then DecryptionContext (the latter reading the serialized element). */
    @Test public void contextsRoundTrip() throws Exception {
        SecretKey key = desede();
        byte[] data = "octets \u0000\u00ff".getBytes("ISO-8859-1");
        EncryptionContext ec = new EncryptionContext();
        ec.setEncryptedType(element(template("tripledes-cbc", null)), null, null, null);
        ec.setKey(key);
        ec.setAlgorithmFactory(new AlgorithmFactoryExtn());
        EncryptionOutputStream out = ec.getEncryptionOutputStream();
        out.write(data);
        ec.doFinal(out);
        Element ed = ec.getEncryptedTypeAsElement();

        DecryptionContext dc = new DecryptionContext();
        dc.setEncryptedType(new java.io.ByteArrayInputStream(EncryptionContext.serialize(ed)), null, null, null);
        dc.setKey(key);
        dc.setAlgorithmFactory(new AlgorithmFactoryExtn());
        dc.decrypt();
        assertArrayEquals(data, com.ibm.xml.enc.util.Util.getBytes((InputStream) dc.getData()));

        DecryptionContext none = new DecryptionContext();
        none.setEncryptedType(ed, null, null, null);
        try {
            none.decrypt();
            fail();
        } catch (NullPointerException e) {
            assertEquals("Algorithm factory not specified", e.getMessage());
        }
    }

    /** An external entity in an EncryptedData read from a stream is not resolved: its file is not read. */
    @Test public void externalEntityNotRead() throws Exception {
        File f = tmp.newFile("cipher.txt");
        java.nio.file.Files.write(f.toPath(), "AAGr/w==".getBytes("UTF-8"));
        String xml = "<!DOCTYPE EncryptedData [<!ENTITY c SYSTEM '" + f.toURI() + "'>]>"
            + template("tripledes-cbc", "<CipherData><CipherValue>&c;</CipherValue></CipherData>");
        DecryptionContext dc = new DecryptionContext();
        dc.setEncryptedType(new java.io.ByteArrayInputStream(xml.getBytes("UTF-8")), null, null, null);
        dc.setKey(desede());
        dc.setAlgorithmFactory(new AlgorithmFactoryExtn());
        try {
            dc.decrypt();
            fail();
        } catch (StructureException e) {
            assertEquals("Cipher value not specified", e.getMessage());
        }
    }

    /** The two encodings of the factory; an unknown one is refused. */
    @Test public void encodings() throws Exception {
        AlgorithmFactoryExtn af = new AlgorithmFactoryExtn();
        byte[] octets = {0, 1, (byte) 0xab, (byte) 0xff};
        EncodingEngine hex = af.getEncodingEngine("http://www.trl.ibm.com/xmlenc#hex");
        assertEquals("0001abff", hex.encode(octets));
        assertArrayEquals(octets, hex.decode("00 01 AB ff"));
        EncodingEngine b64 = af.getEncodingEngine(DS + "base64");
        assertEquals("AAGr/w==", b64.encode(octets));
        assertArrayEquals(octets, b64.decode("AAGr\n/w=="));
        try {
            af.getEncodingEngine("urn:none");
            fail();
        } catch (NoSuchAlgorithmException expected) {
        }
    }
}
