/*
 * Runs XML Encryption end to end through the factory that XMLEncProvider registers under "DOM". A
 * class setup installs the provider first and looks the factory up once. Most tests encrypt into a
 * parsed document, serialize and reparse it, then unmarshal an EncryptedData or EncryptedKey
 * through a DOMDecryptContext and check the plaintext or the restored tree. Key transport tests
 * carry the data key in an EncryptedKey that a KeySelector unwraps, and the key wraps are compared
 * with JDK ciphers. Other tests cover the MarshalException and XMLEncryptionException paths.
 */
package com.ibm.xml.enc.dom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.security.spec.MGF1ParameterSpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.Data;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.OctetStreamData;
import javax.xml.crypto.URIDereferencer;
import javax.xml.crypto.URIReference;
import javax.xml.crypto.URIReferenceException;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.TransformService;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.KeyName;
import javax.xml.crypto.enc.CipherReference;
import javax.xml.crypto.enc.CipherValue;
import javax.xml.crypto.enc.EncryptedData;
import javax.xml.crypto.enc.EncryptionMethod;
import javax.xml.crypto.enc.ToBeEncryptedKey;
import javax.xml.crypto.enc.ToBeEncryptedOctetStream;
import javax.xml.crypto.enc.XMLEncryptionException;
import javax.xml.crypto.enc.XMLEncryptionFactory;
import javax.xml.crypto.enc.dom.DOMDecryptContext;
import javax.xml.crypto.enc.dom.DOMEncryptContext;
import javax.xml.crypto.enc.dom.DOMToBeEncryptedXML;
import javax.xml.crypto.enc.keyinfo.EncryptedKey;
import javax.xml.crypto.enc.spec.RSAOAEPParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * XML Encryption through DOMXMLEncryptionFactory, found by name through XMLEncProvider: round trips
 * with every supported algorithm, the decryption paths and their errors.
 */
public class DOMXMLEncryptionFactoryTest {

    /**
     * ELEMENT and CONTENT are the two Type URIs that let decryptAndReplace rebuild nodes in the
     * tree.
     */
    static final String XENC = "http://www.w3.org/2001/04/xmlenc#";
    static final String ELEMENT = XENC + "Element";
    static final String CONTENT = XENC + "Content";
    /**
     * The card has a prefixed attribute, an escaped ampersand, a non-ASCII character and a
     * following note sibling, and assertCardBack checks each of them after decryption.
     */
    static final String DOC =
        "<order xmlns=\"urn:shop\" xmlns:p=\"urn:pay\"><item>book</item>"
        + "<p:card p:type=\"visa\">4111 &amp; 1111 Z\u00fcrich</p:card><note>thanks</note></order>";

    /**
     * Set once in installProvider and shared by every test.
     */
    static XMLEncryptionFactory fac;

    @BeforeClass
    public static void installProvider() {
        // first, so that its XPath TransformService is chosen before the JDK's
        Security.insertProviderAt(new XMLEncProvider(), 1);
        // Only resolves to DOMXMLEncryptionFactory because the provider was inserted on the line
        // before.
        fac = XMLEncryptionFactory.getInstance("DOM");
    }

    // ---- helpers

    static Document parse(String xml) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, getElementsByTagNameNS and getLocalName used throughout
        // would find nothing.
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    static String serialize(Node n) throws Exception {
        StringWriter w = new StringWriter();
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        // Without the XML declaration the output can be spliced inside another document's text, as
        // the test at 914 does.
        t.setOutputProperty("omit-xml-declaration", "yes");
        t.transform(new DOMSource(n), new StreamResult(w));
        return w.toString();
    }

    static Element encryptedData(Document doc) {
        // item(0) is null when there is no EncryptedData, which is how assertCardBack checks that
        // it was replaced.
        return (Element) doc.getElementsByTagNameNS(XENC, "EncryptedData").item(0);
    }

    static Element card(Document doc) {
        return (Element) doc.getElementsByTagNameNS("urn:pay", "card").item(0);
    }

    static SecretKey secretKey(String alg, int size) throws Exception {
        KeyGenerator kg = KeyGenerator.getInstance(alg);
        kg.init(size);
        return kg.generateKey();
    }

    static KeyPair rsaKeyPair() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit modulus is 128 bytes; OAEP with SHA-256 takes 2*32+2 = 66 of them, which
        // still leaves room for a 16-byte AES key.
        kpg.initialize(1024);
        return kpg.generateKeyPair();
    }

    static byte[] readAll(InputStream in) throws Exception {
        // Reads to the end of the stream whatever available() reports.
        return in.readAllBytes();
    }

    static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream z = new GZIPOutputStream(out);
        z.write(data);
        // Closing writes the gzip trailer; toByteArray before close would give a truncated stream.
        z.close();
        return out.toByteArray();
    }

    /** Encrypts the p:card element in place; the result is serialized and parsed back. */
    static Document encryptCard(String alg, Key key, KeyInfo ki) throws Exception {
        Document doc = parse(DOC);
        Element card = card(doc);
        EncryptionMethod em = fac.newEncryptionMethod(alg, null, null);
        // Id "ed1" is the one elementRoundTripAesCbc checks after reparsing.
        EncryptedData ed = fac.newEncryptedData(
            new DOMToBeEncryptedXML(card, ELEMENT, null, null), em, ki, null, "ed1");
        // The EncryptedData is written into card's parent with card as the reference node; card
        // still has a parent afterwards, so the next line can remove it.
        ed.encrypt(new DOMEncryptContext(key, card.getParentNode(), card));
        card.getParentNode().removeChild(card);
        String xml = serialize(doc);
        // The plaintext digits must not show up anywhere in the serialized document.
        assertFalse(xml, xml.contains("4111"));
        // Reparsing means decryption works on freshly parsed nodes rather than the ones
        // marshalling built.
        return parse(xml);
    }

    static void decryptAndReplace(Document doc, KeySelector ks) throws Exception {
        // The same context serves unmarshalling and decryptAndReplace, so the replacement happens
        // at that element.
        DOMDecryptContext dc = new DOMDecryptContext(ks, encryptedData(doc));
        EncryptedData ed = (EncryptedData) fac.unmarshalEncryptedType(dc);
        ed.decryptAndReplace(dc);
    }

    static void assertCardBack(Document doc) {
        assertNull(encryptedData(doc));
        Element card = card(doc);
        assertNotNull("p:card found by namespace after decryptAndReplace", card);
        // Checks the entity and the non-ASCII character come back decoded, and the order of the
        // checks shows the card is back before note.
        assertEquals("4111 & 1111 Z\u00fcrich", card.getTextContent());
        assertEquals("visa", card.getAttributeNS("urn:pay", "type"));
        assertEquals("note", card.getNextSibling().getLocalName());
    }

    // ---- jobs

    @Test
    public void factoryAndXPathTransformAreFoundByNameThroughTheProvider() throws Exception {
        assertTrue(fac instanceof DOMXMLEncryptionFactory);
        assertEquals("DOM", fac.getMechanismType());
        assertEquals("XMLEncDOM", fac.getProvider().getName());
        assertTrue(TransformService.getInstance(Transform.XPATH, "DOM") instanceof XPathDOMTransform);
    }

    @Test
    public void elementRoundTripAesCbc() throws Exception {
        SecretKey key = secretKey("AES", 128);
        Document doc = encryptCard(XENC + "aes128-cbc", key, null);
        Element edElem = encryptedData(doc);
        // Both attributes must survive serialization and reparsing.
        assertEquals(ELEMENT, edElem.getAttribute("Type"));
        assertEquals("ed1", edElem.getAttribute("Id"));
        decryptAndReplace(doc, KeySelector.singletonKeySelector(key));
        assertCardBack(doc);
    }

    @Test
    public void contentRoundTripTripleDesCbc() throws Exception {
        SecretKey key = secretKey("DESede", 168);
        Document doc = parse(DOC);
        Element card = card(doc);
        // Content type: only the card's child nodes are encrypted, so the card element and its
        // attribute stay in clear.
        EncryptedData ed = fac.newEncryptedData(
            new DOMToBeEncryptedXML(card.getChildNodes(), CONTENT, null, null),
            fac.newEncryptionMethod(XENC + "tripledes-cbc", null, null), null, null, null);
        // The card's only child, its text node, is the reference node and is removed after
        // encryption.
        Node old = card.getFirstChild();
        ed.encrypt(new DOMEncryptContext(key, card, old));
        card.removeChild(old);
        doc = parse(serialize(doc));
        card = card(doc);
        // After reparsing, the EncryptedData stands where the text was, inside the still-visible
        // card.
        assertEquals("EncryptedData", card.getFirstChild().getLocalName());
        assertEquals("visa", card.getAttributeNS("urn:pay", "type"));

        decryptAndReplace(doc, KeySelector.singletonKeySelector(key));
        assertCardBack(doc);
        // Exactly one child remains, the restored text, so nothing of the EncryptedData is left
        // and no text is duplicated.
        assertEquals(1, card.getChildNodes().getLength());
    }

    /** Plaintext as 004 writes it: the element's prefix is bound only on an ancestor of the EncryptedData. */
    @Test
    public void elementWithPrefixBoundByTheContext() throws Exception {
        SecretKey key = secretKey("AES", 128);
        Document tmp = parse("<t/>");
        // The plaintext is raw octets of an element whose m prefix has no declaration inside it.
        fac.newEncryptedData(new ToBeEncryptedOctetStream(new ByteArrayInputStream(
                "<m:diag code=\"J45\">asthma</m:diag>".getBytes(StandardCharsets.UTF_8)), null, null, null),
                             fac.newEncryptionMethod(XENC + "aes128-cbc", null, null), null, null, null)
            .encrypt(new DOMEncryptContext(key, tmp.getDocumentElement()));
        // Setting Type to Element by hand makes decryptAndReplace parse the octets as an element.
        encryptedData(tmp).setAttribute("Type", ELEMENT);
        // The m prefix is bound only on rec, an ancestor of the EncryptedData.
        Document doc = parse("<rec xmlns:m=\"urn:med\"><visit>" + serialize(encryptedData(tmp)) + "</visit></rec>");
        decryptAndReplace(doc, KeySelector.singletonKeySelector(key));
        // Found by namespace URI only if parsing used the bindings in scope at the EncryptedData.
        Element diag = (Element) doc.getElementsByTagNameNS("urn:med", "diag").item(0);
        assertEquals("J45", diag.getAttribute("code"));
    }

    @Test
    public void octetsRoundTripAes256() throws Exception {
        SecretKey key = secretKey("AES", 256);
        byte[] data = "%PDF-1.4 some octets \u00e9".getBytes(StandardCharsets.UTF_8);
        Document doc = parse("<box/>");
        EncryptedData ed = fac.newEncryptedData(
            new ToBeEncryptedOctetStream(new ByteArrayInputStream(data), null, "application/pdf", null),
            fac.newEncryptionMethod(XENC + "aes256-cbc", 256, null), null, null, null);
        ed.encrypt(new DOMEncryptContext(key, doc.getDocumentElement()));
        doc = parse(serialize(doc));
        Element edElem = encryptedData(doc);
        assertEquals("application/pdf", edElem.getAttribute("MimeType"));
        assertEquals("256", edElem.getElementsByTagNameNS(XENC, "KeySize").item(0).getTextContent());

        // A context built on the Key directly, without a KeySelector.
        DOMDecryptContext dc = new DOMDecryptContext(key, edElem);
        EncryptedData back = (EncryptedData) fac.unmarshalEncryptedType(dc);
        assertEquals(Integer.valueOf(256), back.getEncryptionMethod().getKeySize());
        // decrypt returns a stream of the plaintext without touching the tree.
        assertArrayEquals(data, readAll(back.decrypt(dc)));
        // Type is not Element or Content, yet absent: decryptAndReplace puts the text in place
        back.decryptAndReplace(dc);
        // The box element's text is now the plaintext.
        assertEquals(new String(data, StandardCharsets.UTF_8), doc.getDocumentElement().getTextContent());
    }

    /**
     * Key transport: the AES data key travels as an EncryptedKey inside the EncryptedData's
     * KeyInfo; a KeySelector decrypts it with the key-encryption key.
     */
    static Document keyTransportRoundTrip(EncryptionMethod kem, Key encKek, final Key decKek)
            throws Exception {
        SecretKey dataKey = secretKey("AES", 128);
        // Recipient and carried key name are the last two arguments; their order is confirmed by
        // the checks at 958 and 969.
        EncryptedKey ek = fac.newEncryptedKey(new ToBeEncryptedKey(dataKey), kem, null, null,
                                              null, "ek1", "bob", "session key");
        Document scratch = parse("<scratch/>");
        // The EncryptedKey is encrypted before the KeyInfo is built; the scratch element only
        // receives its marshalled form.
        ek.encrypt(new DOMEncryptContext(encKek, scratch.getDocumentElement()));
        KeyInfo ki = KeyInfoFactory.getInstance("DOM").newKeyInfo(Collections.singletonList(ek));
        Document doc = encryptCard(XENC + "aes128-cbc", dataKey, ki);

        // After reparsing, the EncryptedKey is found nested in the EncryptedData's KeyInfo.
        Element ekElem = (Element) encryptedData(doc).getElementsByTagNameNS(XENC, "EncryptedKey").item(0);
        assertEquals("bob", ekElem.getAttribute("Recipient"));
        assertEquals("session key",
                     ekElem.getElementsByTagNameNS(XENC, "CarriedKeyName").item(0).getTextContent());

        decryptAndReplace(doc, new KeySelector() {
            public KeySelectorResult select(KeyInfo keyInfo, Purpose purpose, AlgorithmMethod method,
                                            XMLCryptoContext context) throws KeySelectorException {
                // Takes the first EncryptedKey in the KeyInfo content; other entries are skipped.
                for (Iterator i = keyInfo.getContent().iterator(); i.hasNext();) {
                    Object o = i.next();
                    if (o instanceof EncryptedKey) {
                        EncryptedKey key = (EncryptedKey) o;
                        assertEquals("bob", key.getRecipient());
                        assertEquals("session key", key.getCarriedKeyName());
                        try {
                            // The second context carries the key-encryption key on the same
                            // EncryptedData element, and method is the data's EncryptionMethod
                            // that was passed to the selector.
                            final Key k = key.decryptKey(new DOMDecryptContext(decKek,
                                ((DOMDecryptContext) context).getEncryptedData()), method);
                            return new KeySelectorResult() {
                                public Key getKey() {
                                    return k;
                                }
                            };
                        } catch (XMLEncryptionException e) {
                            // Unwrap failures leave the selector as KeySelectorException;
                            // keySelectorChoosesTheKeyByKeyName shows them reaching the caller as
                            // the cause of an XMLEncryptionException.
                            throw new KeySelectorException(e);
                        }
                    }
                }
                throw new KeySelectorException("no EncryptedKey");
            }
        });
        assertCardBack(doc);
        return doc;
    }

    @Test
    public void keyTransportRsa15() throws Exception {
        KeyPair kp = rsaKeyPair();
        // RSA-1.5 wraps with the public key and unwraps with the private one.
        keyTransportRoundTrip(fac.newEncryptionMethod(XENC + "rsa-1_5", null, null),
                              kp.getPublic(), kp.getPrivate());
    }

    @Test
    public void keyTransportRsaOaepWithSha256AndOaepParams() throws Exception {
        KeyPair kp = rsaKeyPair();
        DigestMethod sha256 = XMLSignatureFactory.getInstance("DOM")
            .newDigestMethod(DigestMethod.SHA256, null);
        byte[] label = {1, 2, 3};
        // rsa-oaep-mgf1p with key size 1024, a SHA-256 digest and a three-byte label.
        EncryptionMethod em = fac.newEncryptionMethod(XENC + "rsa-oaep-mgf1p", 1024,
                                                      new RSAOAEPParameterSpec(sha256, label));
        keyTransportRoundTrip(em, kp.getPublic(), kp.getPrivate());

        // the DER OAEP parameters are the PKCS#1 ones: the JDK decrypts with SHA-256, MGF1/SHA-1, label
        SecretKey k = secretKey("AES", 128);
        EncryptedKey ek = fac.newEncryptedKey(new ToBeEncryptedKey(k), em, null, null, null,
                                              null, null, null);
        ek.encrypt(new DOMEncryptContext(kp.getPublic(), parse("<a/>").getDocumentElement()));
        // The same EncryptedKey, now decrypted by the JDK alone: only SHA-256 as the digest, MGF1
        // with SHA-1 and the same label give back the raw key bytes.
        Cipher c = Cipher.getInstance("RSA/ECB/OAEPPadding");
        c.init(Cipher.DECRYPT_MODE, kp.getPrivate(), new OAEPParameterSpec("SHA-256", "MGF1",
               MGF1ParameterSpec.SHA1, new PSource.PSpecified(label)));
        assertArrayEquals(k.getEncoded(), c.doFinal(((CipherValue) ek.getCipherData()).getValue()));
    }

    /** Without OAEPparams the DigestMethod comes first; an empty label is written as an empty OAEPparams. */
    @Test
    public void keyTransportRsaOaepWithSha256AndNoOrEmptyLabel() throws Exception {
        KeyPair kp = rsaKeyPair();
        DigestMethod sha256 = XMLSignatureFactory.getInstance("DOM")
            .newDigestMethod(DigestMethod.SHA256, null);
        // Run twice: once with no label and once with a zero-length one.
        keyTransportRoundTrip(fac.newEncryptionMethod(XENC + "rsa-oaep-mgf1p", null,
            new RSAOAEPParameterSpec(sha256)), kp.getPublic(), kp.getPrivate());
        keyTransportRoundTrip(fac.newEncryptionMethod(XENC + "rsa-oaep-mgf1p", null,
            new RSAOAEPParameterSpec(sha256, new byte[0])), kp.getPublic(), kp.getPrivate());
    }

    /** OAEPparams with no DigestMethod: SHA-1, the default, with the label */
    @Test
    public void rsaOaepParamsWithoutDigestMethod() throws Exception {
        KeyPair kp = rsaKeyPair();
        Cipher c = Cipher.getInstance("RSA/ECB/OAEPPadding");
        // The JDK encrypts with SHA-1, MGF1 with SHA-1 and a label, and the result becomes the
        // CipherValue below.
        c.init(Cipher.ENCRYPT_MODE, kp.getPublic(), new OAEPParameterSpec("SHA-1", "MGF1",
               MGF1ParameterSpec.SHA1, new PSource.PSpecified(new byte[] {4, 2})));
        Document doc = parse("<EncryptedData xmlns=\"" + XENC + "\"><EncryptionMethod Algorithm=\"" + XENC
            + "rsa-oaep-mgf1p\"><OAEPparams>BAI=</OAEPparams></EncryptionMethod><CipherData><CipherValue>"
            + Base64.getEncoder().encodeToString(c.doFinal(new byte[] {7, 7}))
            + "</CipherValue></CipherData></EncryptedData>");
        DOMDecryptContext dc = new DOMDecryptContext(kp.getPrivate(), doc.getDocumentElement());
        // No DigestMethod child is written, so getting {7, 7} back requires SHA-1 to be assumed as
        // the digest.
        assertArrayEquals(new byte[] {7, 7}, readAll(((EncryptedData) fac.unmarshalEncryptedType(dc)).decrypt(dc)));
    }

    @Test
    public void keyTransportKwAesMatchesRfc3394() throws Exception {
        SecretKey kek = secretKey("AES", 192);
        EncryptionMethod kw = fac.newEncryptionMethod(XENC + "kw-aes192", null, null);
        // The same key wraps and unwraps, as symmetric key wrap needs.
        keyTransportRoundTrip(kw, kek, kek);

        SecretKey k = secretKey("AES", 256);
        Cipher jdk = Cipher.getInstance("AESWrap");
        jdk.init(Cipher.WRAP_MODE, kek);
        // AES key wrap has no random part, so both outputs must match byte for byte: a 32-byte key
        // gives 32 + 8 = 40 bytes.
        assertArrayEquals(jdk.wrap(k), ((DOMKWAES) kw).wrap(kek, k));
    }

    @Test
    public void keyTransportKwTripleDesIsCmsKeyWrap() throws Exception {
        SecretKey kek = secretKey("DESede", 168);
        EncryptionMethod kw = fac.newEncryptionMethod(XENC + "kw-tripledes", null, null);
        // The same key wraps and unwraps, as symmetric key wrap needs.
        keyTransportRoundTrip(kw, kek, kek);

        SecretKey k = secretKey("AES", 128);
        Cipher jdk = Cipher.getInstance("DESedeWrap");
        jdk.init(Cipher.UNWRAP_MODE, kek);
        // Triple-DES key wrap uses a random IV, so outputs cannot be compared; instead the JDK
        // unwraps this wrap and the key bytes must match.
        assertArrayEquals(k.getEncoded(),
                          jdk.unwrap(((DOMKWTripleDES) kw).wrap(kek, k), "AES", Cipher.SECRET_KEY).getEncoded());
    }

    /** A TripleDES key as unwrapping gives it (SecretKeySpec "TripleDES") wraps again with RSA-1.5. */
    @Test
    public void rsa15WrapsATripleDesKey() throws Exception {
        KeyPair kp = rsaKeyPair();
        DOMRSA15 rsa = new DOMRSA15(null, null);
        // Named "TripleDES" rather than "DESede", with the same key bytes.
        Key k = new SecretKeySpec(secretKey("DESede", 168).getEncoded(), "TripleDES");
        // Unwraps for a tripledes-cbc method, and the bytes must come back unchanged.
        Key back = rsa.unwrap(kp.getPrivate(), rsa.wrap(kp.getPublic(), k),
                              fac.newEncryptionMethod(XENC + "tripledes-cbc", null, null));
        assertArrayEquals(k.getEncoded(), back.getEncoded());
    }

    @Test
    public void keySelectorChoosesTheKeyByKeyName() throws Exception {
        final Map keys = new HashMap();
        keys.put("alice", secretKey("AES", 128));
        keys.put("bob", secretKey("AES", 128));
        KeyInfoFactory kif = KeyInfoFactory.getInstance("DOM");
        // The KeyInfo holds only a KeyName, so the selector must pick the key by that name.
        KeyInfo ki = kif.newKeyInfo(Collections.singletonList(kif.newKeyName("bob")));
        Document doc = encryptCard(XENC + "aes128-cbc", (Key) keys.get("bob"), ki);

        KeySelector byName = new KeySelector() {
            public KeySelectorResult select(KeyInfo keyInfo, Purpose purpose, AlgorithmMethod method,
                                            XMLCryptoContext context) throws KeySelectorException {
                // Confirms the selector is called for decryption with the EncryptedData's own
                // method.
                assertEquals(KeySelector.Purpose.DECRYPT, purpose);
                assertEquals(XENC + "aes128-cbc", method.getAlgorithm());
                for (Iterator i = keyInfo.getContent().iterator(); i.hasNext();) {
                    XMLStructure xs = (XMLStructure) i.next();
                    // The first KeyName found in the map decides the key.
                    if (xs instanceof KeyName && keys.containsKey(((KeyName) xs).getName())) {
                        final Key k = (Key) keys.get(((KeyName) xs).getName());
                        return new KeySelectorResult() {
                            public Key getKey() {
                                return k;
                            }
                        };
                    }
                }
                throw new KeySelectorException("no key of that name");
            }
        };
        decryptAndReplace(doc, byName);
        assertCardBack(doc);

        keys.remove("bob");
        // A fresh key under the same KeyInfo whose name is no longer in the map.
        doc = encryptCard(XENC + "aes128-cbc", secretKey("AES", 128), ki);
        try {
            decryptAndReplace(doc, byName);
            fail("unknown key name");
        } catch (XMLEncryptionException e) {
            // The selector's exception arrives as the cause.
            assertTrue(e.getCause() instanceof KeySelectorException);
        }
        // The failed replace leaves the EncryptedData in the tree.
        assertNotNull(encryptedData(doc));
    }

    @Test
    public void wrongKeyEndsInXMLEncryptionException() throws Exception {
        // AES key wrap: the integrity check of RFC 3394 fails
        SecretKey kek = secretKey("AES", 128);
        EncryptionMethod kw = fac.newEncryptionMethod(XENC + "kw-aes128", null, null);
        EncryptedKey ek = fac.newEncryptedKey(new ToBeEncryptedKey(secretKey("AES", 128)), kw,
                                              null, null, null, null, null, null);
        Document doc = parse("<keys/>");
        ek.encrypt(new DOMEncryptContext(kek, doc.getDocumentElement()));
        // The EncryptedKey is the first child element of keys, written there by encrypt.
        Element ekElem = DOMUtils.getFirstChildElement(doc.getDocumentElement());
        // The unmarshalling context holds a freshly generated AES key instead of kek.
        DOMDecryptContext dc = new DOMDecryptContext(secretKey("AES", 128), ekElem);
        EncryptedKey back = (EncryptedKey) fac.unmarshalEncryptedType(dc);
        try {
            back.decryptKey(dc, fac.newEncryptionMethod(XENC + "aes128-cbc", null, null));
            fail("wrong key-encryption key");
        } catch (XMLEncryptionException e) {
            // Unwrapping with the wrong key fails the RFC 3394 integrity check and surfaces as an
            // InvalidKeyException cause.
            assertTrue(e.getCause() instanceof java.security.InvalidKeyException);
        }

        // RSA-OAEP with another private key: the OAEP decoding fails
        KeyPair kp = rsaKeyPair();
        EncryptedData ed = fac.newEncryptedData(
            new ToBeEncryptedOctetStream(new ByteArrayInputStream(new byte[] {7, 7}), null, null, null),
            fac.newEncryptionMethod(XENC + "rsa-oaep-mgf1p", null, null), null, null, null);
        // Appended to the same keys document; encryptedData finds this element because the earlier
        // child is an EncryptedKey, not an EncryptedData.
        ed.encrypt(new DOMEncryptContext(kp.getPublic(), doc.getDocumentElement()));
        // A private key from a new pair that does not match kp.
        dc = new DOMDecryptContext(rsaKeyPair().getPrivate(), encryptedData(doc));
        try {
            ((EncryptedData) fac.unmarshalEncryptedType(dc)).decrypt(dc);
            fail("wrong private key");
        } catch (XMLEncryptionException e) {
            assertTrue(e.getCause() instanceof java.security.InvalidKeyException);
        }
        // Unmarshalling the same element again with the right key still works after the failure.
        dc = new DOMDecryptContext(kp.getPrivate(), encryptedData(doc));
        assertArrayEquals(new byte[] {7, 7}, readAll(((EncryptedData) fac.unmarshalEncryptedType(dc)).decrypt(dc)));
    }

    /**
     * A CipherReference to cipher text held elsewhere in the document: the XPath transform picks
     * the base64 text, the base64 transform decodes it.
     */
    @Test
    public void cipherReferenceWithXPathTransform() throws Exception {
        SecretKey key = secretKey("AES", 128);
        byte[] data = "pay 100".getBytes(StandardCharsets.US_ASCII);
        Document tmp = parse("<t/>");
        fac.newEncryptedData(new ToBeEncryptedOctetStream(new ByteArrayInputStream(data), null, null, null),
                             fac.newEncryptionMethod(XENC + "aes128-cbc", null, null), null, null, null)
            .encrypt(new DOMEncryptContext(key, tmp.getDocumentElement()));
        // The base64 cipher text, to be kept in the document as plain text.
        String cipherValue = tmp.getElementsByTagNameNS(XENC, "CipherValue").item(0).getTextContent();

        // vault1 is an xml:id, so the same-document URI #vault1 can resolve to the vault element.
        String xml = "<doc xmlns:v=\"urn:vault\"><v:vault xml:id=\"vault1\"><v:cipher>" + cipherValue
            + "</v:cipher><v:other>AAAA</v:other></v:vault>"
            + "<EncryptedData xmlns=\"" + XENC + "\" xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\">"
            + "<EncryptionMethod Algorithm=\"" + XENC + "aes128-cbc\"/>"
            + "<CipherData><CipherReference URI=\"#vault1\"><Transforms>"
            + "<ds:Transform Algorithm=\"" + Transform.XPATH + "\">"
            + "<ds:XPath xmlns:w=\"urn:vault\">//w:cipher/text()</ds:XPath></ds:Transform>"
            + "<ds:Transform Algorithm=\"" + Transform.BASE64 + "\"/>"
            + "</Transforms></CipherReference></CipherData></EncryptedData></doc>";
        Document doc = parse(xml);
        DOMDecryptContext dc = new DOMDecryptContext(key, encryptedData(doc));
        EncryptedData ed = (EncryptedData) fac.unmarshalEncryptedType(dc);
        List transforms = ((CipherReference) ed.getCipherData()).getTransforms();
        // Confirms the XPath step was served by this package's XPathDOMTransform, found through
        // the provider order.
        assertTrue(((DOMTransform) transforms.get(0)).spi instanceof XPathDOMTransform);
        assertArrayEquals(data, readAll(ed.decrypt(dc)));
    }

    @Test
    public void unmarshalAndReplaceRules() throws Exception {
        String head = "<r><EncryptedData xmlns=\"" + XENC + "\"";
        String cd = "<CipherData><CipherValue>AAAA</CipherValue></CipherData>";
        // Cases in order: no CipherData, a CarriedKeyName (which belongs to EncryptedKey), and an
        // unknown algorithm.
        String[] bad = {
            head + "><EncryptionMethod Algorithm=\"" + XENC + "aes128-cbc\"/></EncryptedData></r>",
            head + ">" + cd + "<CarriedKeyName>x</CarriedKeyName></EncryptedData></r>",
            head + "><EncryptionMethod Algorithm=\"urn:unknown\"/>" + cd + "</EncryptedData></r>",
        };
        for (int i = 0; i < bad.length; i++) {
            Document doc = parse(bad[i]);
            try {
                // Each case must already fail at unmarshalling with MarshalException.
                fac.unmarshalEncryptedType(new DOMDecryptContext(secretKey("AES", 128), encryptedData(doc)));
                fail(bad[i]);
            } catch (MarshalException expected) {
            }
        }
        // a Type other than Element or Content cannot be put back into the tree
        Document doc = parse(head + " Type=\"" + XENC + "EncryptedKey\">" + cd + "</EncryptedData></r>");
        DOMDecryptContext dc = new DOMDecryptContext(secretKey("AES", 128), encryptedData(doc));
        try {
            ((EncryptedData) fac.unmarshalEncryptedType(dc)).decryptAndReplace(dc);
            fail("non-Element type");
        } catch (XMLEncryptionException e) {
            assertTrue(e.getMessage().contains("Cannot decrypt and replace"));
        }
        // the method is required, from the structure or from the context
        doc = parse(head + ">" + cd + "</EncryptedData></r>");
        dc = new DOMDecryptContext(secretKey("AES", 128), encryptedData(doc));
        try {
            ((EncryptedData) fac.unmarshalEncryptedType(dc)).decrypt(dc);
            fail("no EncryptionMethod");
        } catch (XMLEncryptionException e) {
            assertEquals("no encryption method", e.getMessage());
        }
    }

    /** The plaintext of an Element lists its attributes by namespace URI in code points (C14N). */
    @Test
    public void attributesOfAnEncryptedElementInCanonicalOrder() throws Exception {
        SecretKey key = secretKey("AES", 128);
        // The namespace URIs contain U+20000 (a surrogate pair), U+FF21 and U+E000, next to the
        // unprefixed attributes z and y.
        Document doc = parse("<r><e xmlns:p=\"urn:\uD840\uDC00\" xmlns:q=\"urn:\uFF21\" xmlns:s=\"urn:\uE000\""
                             + " z=\"0\" p:x=\"1\" q:x=\"2\" s:x=\"3\" y=\"4\"/></r>");
        Element e = DOMUtils.getFirstChildElement(doc.getDocumentElement());
        EncryptedData ed = fac.newEncryptedData(new DOMToBeEncryptedXML(e, ELEMENT, null, null),
            fac.newEncryptionMethod(XENC + "aes128-cbc", null, null), null, null, null);
        ed.encrypt(new DOMEncryptContext(key, doc.getDocumentElement(), e));
        // Decrypts with the same EncryptedData object that did the encryption.
        String plain = new String(readAll(ed.decrypt(new DOMDecryptContext(key, encryptedData(doc)))),
                                  StandardCharsets.UTF_8);
        // Unprefixed attributes come first by name (y, z), then by URI in code points: E000 < FF21
        // < 20000. Comparing UTF-16 units would put the surrogate D840 first and the p attribute
        // ahead of the others.
        assertTrue(plain, plain.contains(" y=\"4\" z=\"0\" s:x=\"3\" q:x=\"2\" p:x=\"1\">"));
    }

    /**
     * Cipher text kept outside the document under the URI of the factory's CipherReference, in a
     * store that compresses it: GZIPInputStream.available() says 1 until the end.
     */
    @Test
    public void cipherTextKeptElsewhereIsReadWholeThroughTheContextsDereferencer() throws Exception {
        SecretKey key = secretKey("AES", 128);
        byte[] data = "invoice 117: 3 chairs, 1 table".getBytes(StandardCharsets.UTF_8);
        Document doc = parse("<box/>");
        EncryptedData ed = fac.newEncryptedData(
            new ToBeEncryptedOctetStream(new ByteArrayInputStream(data), null, null, null),
            fac.newEncryptionMethod(XENC + "aes128-cbc", null, null), null, null, null,
            fac.newCipherReference("urn:store:117", null));
        ed.encrypt(new DOMEncryptContext(key, doc.getDocumentElement()));
        // getCipherText gives the cipher octets, which are stored gzipped.
        final byte[] stored = gzip(readAll(ed.getCipherText()));

        DOMDecryptContext dc = new DOMDecryptContext(key, encryptedData(doc));
        dc.setURIDereferencer(new URIDereferencer() {
            public Data dereference(URIReference ref, XMLCryptoContext context) throws URIReferenceException {
                // The dereferencer receives the URI exactly as it was given to the factory.
                assertEquals("urn:store:117", ref.getURI());
                try {
                    return new OctetStreamData(new GZIPInputStream(new ByteArrayInputStream(stored)));
                } catch (IOException e) {
                    throw new URIReferenceException(e);
                }
            }
        });
        // Both the original object and the unmarshalled one must read the whole stream through the
        // context's dereferencer.
        assertArrayEquals(data, readAll(ed.decrypt(dc)));
        assertArrayEquals(data, readAll(((EncryptedData) fac.unmarshalEncryptedType(dc)).decrypt(dc)));
    }

    /** Octets read from a .gz file: GZIPInputStream.available() says 1 until the end. */
    @Test
    public void octetsOfAGzipStreamAreEncryptedWhole() throws Exception {
        SecretKey key = secretKey("AES", 128);
        byte[] data = "name;amount\nana;12\nbo;7\n".getBytes(StandardCharsets.UTF_8);
        Document doc = parse("<box/>");
        // The plaintext comes in through a GZIPInputStream and must be encrypted in full.
        fac.newEncryptedData(new ToBeEncryptedOctetStream(new GZIPInputStream(
                new ByteArrayInputStream(gzip(data))), null, "text/csv", null),
                             fac.newEncryptionMethod(XENC + "aes128-cbc", null, null), null, null, null)
            .encrypt(new DOMEncryptContext(key, doc.getDocumentElement()));
        DOMDecryptContext dc = new DOMDecryptContext(key, encryptedData(doc));
        assertArrayEquals(data, readAll(((EncryptedData) fac.unmarshalEncryptedType(dc)).decrypt(dc)));
    }

    /** EncryptionProperties read from an indented document go out again with a new encryption. */
    @Test
    public void parsedEncryptionPropertiesAreWrittenAgain() throws Exception {
        SecretKey key = secretKey("AES", 128);
        // The properties are surrounded by whitespace text and contain an element in a foreign
        // namespace and a comment.
        String xml = "<r><EncryptedData xmlns=\"" + XENC + "\">\n"
            + " <CipherData><CipherValue>AAAA</CipherValue></CipherData>\n"
            + " <EncryptionProperties>\n  <EncryptionProperty Target=\"#ed1\">\n"
            + "   <when xmlns=\"urn:audit\">2024-05-01</when>\n   <!-- by ops -->\n"
            + "  </EncryptionProperty>\n </EncryptionProperties>\n</EncryptedData></r>";
        EncryptedData parsed = (EncryptedData) fac.unmarshalEncryptedType(
            new DOMDecryptContext(key, encryptedData(parse(xml))));
        Document doc = parse("<box/>");
        fac.newEncryptedData(new ToBeEncryptedOctetStream(new ByteArrayInputStream(new byte[] {1}), null, null, null),
                             fac.newEncryptionMethod(XENC + "aes128-cbc", null, null), null,
                             parsed.getEncryptionProperties(), null)
            .encrypt(new DOMEncryptContext(key, doc.getDocumentElement()));
        Element prop = (Element) doc.getElementsByTagNameNS(XENC, "EncryptionProperty").item(0);
        // Target and the nested element's text must survive being written again.
        assertEquals("#ed1", prop.getAttribute("Target"));
        assertEquals("2024-05-01", prop.getElementsByTagNameNS("urn:audit", "when").item(0).getTextContent());
    }
}
