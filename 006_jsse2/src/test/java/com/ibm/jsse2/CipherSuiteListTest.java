/*
 * Tests CipherSuiteList: default and strong lists as shaped by the disabled-algorithms security
 * property, the round trip between suite names and two-byte handshake IDs through OutputBuffer and
 * InputBuffer, refusal of malformed input, and the effect of the static SslConfig modes. SslConfig
 * fields are static and shared by every test in the JVM, so tests that change them restore them in
 * finally blocks.
 */
package com.ibm.jsse2;

import static org.junit.Assert.*;

import java.security.Security;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;

import org.junit.BeforeClass;
import org.junit.Test;

public class CipherSuiteListTest {

    private static final String ECDHE = "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256";
    private static final String RSA = "TLS_RSA_WITH_AES_128_CBC_SHA";
    private static final String TRIPLE_DES = "SSL_RSA_WITH_3DES_EDE_CBC_SHA";

    /**
     * DisabledAlgorithmConstraints skips entries containing a space, such as the keySize
     * condition, so only RC4, anon and NULL act on suite names here.
     */
    @BeforeClass
    public static void disableSomeAlgorithms() {
        // read once when CipherSuiteList is loaded
        Security.setProperty("jdk.tls.disabledAlgorithms", "RC4, anon, NULL, EC keySize < 224");
    }

    @Test
    public void defaultAndStrongLists() {
        List<String> all = Arrays.asList(CipherSuiteList.getDefault().getSuiteNames());
        List<String> strong = Arrays.asList(CipherSuiteList.getStrong().getSuiteNames());
        // Repeated calls must hand back one shared instance.
        assertSame(CipherSuiteList.getDefault(), CipherSuiteList.getDefault());
        // strong: priority >= 300, best first
        assertEquals("TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384", strong.get(0));
        assertTrue(strong.contains(RSA));
        assertFalse(strong.contains(TRIPLE_DES));
        // default also holds the weaker suites, after the strong ones
        assertTrue(all.containsAll(strong));
        // The strong suites form a prefix of the default list, in the same order.
        assertEquals(strong, all.subList(0, strong.size()));
        assertTrue(all.contains(TRIPLE_DES));
        // disabled by the security property, or never allowed (export)
        for (String name : all) {
            assertFalse(name, name.contains("RC4") || name.contains("anon") || name.contains("NULL"));
        }
        assertFalse(all.contains("SSL_RSA_EXPORT_WITH_DES40_CBC_SHA"));
    }

    @Test
    public void namesToHandshakeBytesAndBack() throws Exception {
        String[] names = { ECDHE, RSA };
        OutputBuffer out = new OutputBuffer();
        new CipherSuiteList(names).writeTo(out);
        byte[] wire = out.toByteArray();
        // Two-byte length 4 (two suites of two bytes each), then 0xC02F for the ECDHE suite and
        // 0x002F for the RSA suite, in the order the names were given.
        assertArrayEquals(new byte[] { 0, 4, (byte) 0xC0, 0x2F, 0x00, 0x2F }, wire);

        CipherSuiteList read = new CipherSuiteList(new InputBuffer(wire));
        assertArrayEquals(names, read.getSuiteNames());
        // True because the list holds the ECDHE suite; the RSA-only list below has none.
        assertTrue(read.containsEcSuite());
        assertTrue(read.contains(CipherSuite.valueOf(RSA)));
        assertFalse(new CipherSuiteList(new String[] { RSA }).containsEcSuite());
    }

    @Test
    public void unknownIdFromPeerIsKeptButUnavailable() throws Exception {
        // 0x1301 has no name in the suite table, so it shows as Unknown with its two ID bytes, yet
        // writeTo puts it back on the wire unchanged.
        CipherSuiteList read = new CipherSuiteList(new InputBuffer(new byte[] { 0, 4, 0x13, 0x01, 0x00, 0x2F }));
        assertEquals("[Unknown 0x13:0x01, " + RSA + "]", read.toString());
        assertFalse(read.getSuites().iterator().next().isAvailable());
        OutputBuffer out = new OutputBuffer();
        read.writeTo(out);
        assertArrayEquals(new byte[] { 0, 4, 0x13, 0x01, 0x00, 0x2F }, out.toByteArray());
    }

    @Test(expected = SSLException.class)
    public void oddByteCountIsRefused() throws Exception {
        // A length of 3 cannot be split into two-byte suite IDs.
        new CipherSuiteList(new InputBuffer(new byte[] { 0, 3, (byte) 0xC0, 0x2F, 0x00 }));
    }

    @Test
    public void badNamesAreRefused() {
        // Each case must raise IllegalArgumentException: a null array, a null element, an unknown
        // name and an export suite.
        String[][] bad = { null, { RSA, null }, { "TLS_NO_SUCH_SUITE" }, { "SSL_RSA_EXPORT_WITH_RC4_40_MD5" } };
        for (String[] names : bad) {
            try {
                new CipherSuiteList(names);
                fail(Arrays.toString(names));
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void singleSuiteMustBePermitted() {
        // With strict mode off, the 3DES suite is accepted as a one-suite list; strict mode
        // refuses it.
        assertEquals(1, new CipherSuiteList(CipherSuite.valueOf(TRIPLE_DES)).size());
        SslConfig.strictMode = true;
        try {
            new CipherSuiteList(CipherSuite.valueOf(TRIPLE_DES));
            fail();
        } catch (IllegalArgumentException expected) {
        } finally {
            SslConfig.strictMode = false;
        }
    }

    @Test
    public void reorderKeepsListInModeZeroOnly() {
        CipherSuiteList list = new CipherSuiteList(new String[] { RSA, ECDHE });
        list.reorder();
        // Mode 0 keeps the given order, RSA before ECDHE.
        assertEquals("[" + RSA + ", " + ECDHE + "]", list.toString());
        // the preferred suite names are among the hidden strings, emptied in the first commit: nothing matches
        SslConfig.suiteOrderMode = 1;
        try {
            list.reorder();
            assertEquals(0, list.size());
        } finally {
            SslConfig.suiteOrderMode = 0;
        }
    }
}
