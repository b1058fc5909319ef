package com.ibm.xml.enc;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.xml.enc.resolver.KeyInfoResolverForKeyStore;

/** XEncryption (2000/11 draft API): element, content, stream and key encryption round trips. */
public class XEncryptionTest {

    static final String NS = XEncryption.XMLENC_NS;
    static final String DOC = "<order xmlns:p='urn:p'><p:item id='7'>widget &amp; bolt</p:item><card>4111 1111</card></order>";

    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    static KeyStore store;

    /** A PKCS12 keystore with an RSA key pair made by keytool, plus a DESede secret key. */
    @BeforeClass public static void makeKeyStore() throws Exception {
        File ks = new File(tmp.getRoot(), "keys.p12");
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "1024",
            "-alias", "bob", "-dname", "CN=bob", "-keystore", ks.getPath(), "-storetype", "PKCS12",
            "-storepass", "secret", "-keypass", "secret", "-validity", "2").inheritIO().start();
        assertEquals(0, p.waitFor());
        store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) { store.load(in, "secret".toCharArray()); }
        store.setEntry("shared", new KeyStore.SecretKeyEntry(desede()), new KeyStore.PasswordProtection("secret".toCharArray()));
    }

    static SecretKey desede() throws Exception { return KeyGenerator.getInstance("DESede").generateKey(); }

    static Document parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    static String text(Document doc) throws Exception {
        StringWriter w = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    /** An EncryptedData template made through the API. */
    static Element template(Document doc, String algorithm, String type, String keyName) {
        EncryptedData ed = new EncryptedData();
        if (type != null) ed.setType(type);
        EncryptionMethod em = new EncryptionMethod();
        em.setAlgorithm(algorithm);
        ed.setEncryptionMethod(em);
        if (keyName != null) {
            KeyInfo ki = new KeyInfo();
            ki.addKeyName(keyName);
            ed.setKeyInfo(ki);
        }
        return ed.createElement(doc);
    }

    static Element card(Document doc) { return (Element) doc.getElementsByTagName("card").item(0); }

    /** Job: encryptAndReplace an element with a 3DES key from the key store, write, re-read, decryptAndReplace. */
    @Test public void elementRoundTripThroughKeyStore() throws Exception {
        Document doc = parse(DOC);
        XEncryption x = new XEncryption();
        KeyInfoResolverForKeyStore res = new KeyInfoResolverForKeyStore(store);
        res.put("shared", "secret");
        x.setKeyInfoResolver(res);
        Key key = store.getKey("shared", "secret".toCharArray());

        Element ed = x.encryptAndReplace(card(doc), false,
            template(doc, EncryptionEngine.DES_EDE_CBC, EncryptedData.ELEMENT, "shared"), key);
        String written = text(doc);
        assertFalse(written.contains("4111"));
        assertEquals(ed, doc.getDocumentElement().getLastChild());

        Document again = parse(written);
        Element found = (Element) again.getElementsByTagNameNS(NS, "EncryptedData").item(0);
        Object result = x.decryptAndReplace(found);
        assertTrue(result instanceof Element);
        assertEquals("4111 1111", card(again).getTextContent());
        assertEquals(0, again.getElementsByTagNameNS(NS, "EncryptedData").getLength());
        assertEquals(text(parse(DOC)), text(again));
    }

    /** Content only (NodeList type), DES-CBC; the prefixed child keeps its namespace from the context. */
    @Test public void contentRoundTripKeepsNamespaceContext() throws Exception {
        Document doc = parse(DOC);
        Key key = KeyGenerator.getInstance("DES").generateKey();
        XEncryption x = new XEncryption();
        Element ed = x.encryptAndReplace(doc.getDocumentElement(), true,
            template(doc, EncryptionEngine.DES_CBC, EncryptedData.NODE_LIST, null), key);
        assertEquals(doc.getDocumentElement(), ed.getParentNode());
        assertEquals(1, doc.getDocumentElement().getChildNodes().getLength());

        Document again = parse(text(doc));
        Element found = (Element) again.getElementsByTagNameNS(NS, "EncryptedData").item(0);
        Object result = x.decryptAndReplace(new EncryptedDataContainer(found, key));
        assertTrue(result instanceof NodeList);
        Element item = (Element) again.getElementsByTagNameNS("urn:p", "item").item(0);
        assertEquals("widget & bolt", item.getTextContent());
        assertEquals(text(parse(DOC)), text(again));
    }

    /** A stream is encrypted into an EncryptedData and decrypted back to the bytes (no Type). */
    @Test public void streamRoundTrip() throws Exception {
        Document doc = parse("<r/>");
        SecretKey key = desede();
        byte[] data = "any binary \u0000\u00ff data".getBytes("ISO-8859-1");
        XEncryption x = new XEncryption();
        Element ed = x.encrypt(new ByteArrayInputStream(data),
            template(doc, EncryptionEngine.DES_EDE_CBC, null, null), key);
        Object result = x.decrypt(new EncryptedDataContainer(ed, key));
        assertArrayEquals(data, Util.readData((InputStream) result));
    }

    /** An EncryptionMethod without Algorithm is Triple DES: its IV is kept, so the data decrypts. */
    @Test public void noAlgorithmIsTripleDesRoundTrip() throws Exception {
        Document doc = parse("<r/>");
        SecretKey key = desede();
        Element ed = new XEncryption().encrypt(new ByteArrayInputStream("some data".getBytes("UTF-8")),
            template(doc, null, null, null), key);
        Object result = new XEncryption().decrypt(new EncryptedDataContainer(ed, key));
        assertEquals("some data", new String(Util.readData((InputStream) result), "UTF-8"));
    }

    /** With an output stream the cipher text goes to a file, and the CipherText refers to it by URI. */
    @Test public void cipherTextByReference() throws Exception {
        Document doc = parse(DOC);
        SecretKey key = desede();
        File file = tmp.newFile("card.bin");
        Element ed = template(doc, EncryptionEngine.DES_EDE_CBC, EncryptedData.ELEMENT, null);
        Element ct = doc.createElementNS(NS, "CipherText");
        ct.setAttribute("URI", file.toURI().toString());
        ed.appendChild(ct);
        XEncryption x = new XEncryption();
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            x.encryptAndReplace(new XMLContainer(card(doc), false, ed, out), key);
        }
        assertTrue(file.length() > 0);
        assertEquals(0, ed.getElementsByTagNameNS(NS, "CipherText").item(0).getChildNodes().getLength());

        Document again = parse(text(doc));
        x.decryptAndReplace(new EncryptedDataContainer((Element) again.getElementsByTagNameNS(NS, "EncryptedData").item(0), key));
        assertEquals(text(parse(DOC)), text(again));
    }

    /** RSA-v1.5: a generated 3DES key wrapped for bob's public key; bob's private key comes from the key store. */
    @Test public void rsaWrappedKeyThroughKeyStore() throws Exception {
        Document doc = parse(DOC);
        Certificate cert = store.getCertificate("bob");
        EncryptedKey ek = new EncryptedKey();
        EncryptionMethod rsa = new EncryptionMethod();
        rsa.setAlgorithm(EncryptionEngine.RSA_V1_5);
        ek.setEncryptionMethod(rsa);
        KeyInfo bob = new KeyInfo();
        bob.addKeyName("bob");
        ek.setKeyInfo(bob);
        Element ekElem = ek.createElement(doc);

        XEncryption x = new XEncryption();
        Element edElem = template(doc, EncryptionEngine.DES_EDE_CBC, EncryptedData.ELEMENT, null);
        x.encryptAndReplace(card(doc), false, edElem, cert.getPublicKey(), ekElem);
        new EncryptedData(edElem).addEncryptedKey(new EncryptedKey(ekElem));

        Document again = parse(text(doc));
        assertNull(card(again));
        KeyInfoResolverForKeyStore res = new KeyInfoResolverForKeyStore(store);
        res.put("bob", "secret");
        x.setKeyInfoResolver(res);
        x.decryptAndReplace((Element) again.getElementsByTagNameNS(NS, "EncryptedData").item(0));
        assertEquals("4111 1111", card(again).getTextContent());
    }

    /** A wrong 3DES key ends in the decryption error, and the EncryptedData stays in place. */
    @Test public void wrongKeyFails() throws Exception {
        Document doc = parse(DOC);
        XEncryption x = new XEncryption();
        Element ed = x.encryptAndReplace(card(doc), false,
            template(doc, EncryptionEngine.DES_EDE_CBC, EncryptedData.ELEMENT, null), desede());
        try {
            x.decryptAndReplace(new EncryptedDataContainer(ed, desede()));
            fail("decrypted with a wrong key");
        } catch (java.io.IOException e) {
            assertTrue(e.getCause() instanceof javax.crypto.BadPaddingException);
        } catch (org.xml.sax.SAXException e) {
            // about one wrong key in 256 leaves valid padding: the garbage then fails to parse
        }
        assertEquals(ed, doc.getDocumentElement().getLastChild());
    }

    /** Without a key, a KeyName that the resolver does not know leaves no key: the code's "Key not specified" error. */
    @Test public void unknownKeyNameFindsNoKey() throws Exception {
        Document doc = parse(DOC);
        XEncryption x = new XEncryption();
        Element ed = x.encryptAndReplace(card(doc), false,
            template(doc, EncryptionEngine.DES_EDE_CBC, EncryptedData.ELEMENT, "nobody"), desede());
        x.setKeyInfoResolver(new KeyInfoResolverForKeyStore(store));
        try {
            x.decrypt(ed);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Key not specified or found", e.getMessage());
        }
    }

    /** A KeyInfo's KeyName and EncryptedKeyReference are written and read back as such. */
    @Test public void keyInfoReadsBackWhatItWrote() throws Exception {
        Document doc = parse("<r/>");
        KeyInfo ki = new KeyInfo();
        ki.addKeyName("alice");
        ki.addEncryptedKeyReference("#ek-7");
        doc.getDocumentElement().appendChild(ki.createElement(doc));
        KeyInfo back = new KeyInfo((Element) parse(text(doc)).getDocumentElement().getFirstChild());
        assertEquals(java.util.Arrays.asList("alice"), back.getKeyNameList());
        assertEquals(java.util.Arrays.asList("#ek-7"), back.getEncryptedKeyReferenceList());
        assertNull(back.getKeyIdList());
    }

    /** Unknown algorithm URIs and mixed algorithms are refused. */
    @Test public void algorithmRules() throws Exception {
        Document doc = parse(DOC);
        XEncryption x = new XEncryption();
        try {
            x.encrypt(card(doc), false, template(doc, "urn:unknown", null, null), desede());
            fail();
        } catch (java.security.NoSuchAlgorithmException e) {
        }
        XMLContainer a = new XMLContainer(card(doc), false, template(doc, EncryptionEngine.DES_CBC, null, null));
        XMLContainer b = new XMLContainer(doc.getDocumentElement(), true, template(doc, EncryptionEngine.DES_EDE_CBC, null, null));
        try {
            x.encrypt(new DataContainer[] {a, b}, new KeyContainer[] {new KeyContainer(desede(), null)});
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("Different algorithm"));
        }
    }

    /** A search by attribute name with a "*" value finds only the elements that have that attribute. */
    @Test public void attributeSearchByNameSkipsElementsWithoutIt() throws Exception {
        NodeList found = DOMUtil.getElementsByAttribute(parse(DOC).getDocumentElement(), "id", "*");
        assertEquals(1, found.getLength());
        assertEquals("7", ((Element) found.item(0)).getAttribute("id"));
    }
}
