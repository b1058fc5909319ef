/*
 * Runs LDAPCertTool in its own JVM against a loopback directory holding Ann, who has a freshly
 * generated self-signed EC certificate, and Bea, who has none. certTool puts -h and -p for that
 * server before each test's arguments, and each test then checks the exit code and the written
 * file, stdout or stderr. Success exits 0, and each failure shown here exits 1: no certificate, a
 * failed search, an unwritable file or a missing argument.
 */
package com.ibm.ldap.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.LoopbackDirectory;
import com.ibm.ldap.LoopbackDirectory.Run;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.util.ssl.cert.PublicKeyAlgorithmIdentifier;
import com.unboundid.util.ssl.cert.SignatureAlgorithmIdentifier;
import com.unboundid.util.ssl.cert.X509Certificate;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** ldapcert fetches the userCertificate of an entry from an in-memory LDAP server on loopback. */
public class LDAPCertToolTest {
    static LoopbackDirectory dir;
    /**
     * DER bytes of Ann's certificate, compared byte for byte with what the tool writes.
     */
    static byte[] der;

    @BeforeClass
    public static void start() throws Exception {
        dir = new LoopbackDirectory();
        // The certificate is valid from now until 86400000 ms, one day, later.
        long now = System.currentTimeMillis();
        der = X509Certificate.generateSelfSignedCertificate(SignatureAlgorithmIdentifier.SHA_256_WITH_ECDSA,
            PublicKeyAlgorithmIdentifier.EC, 256, new DN("cn=Ann,o=test"), now, now + 86400000L)
            .getFirst().getX509CertificateBytes();
        dir.server.add(new Entry("cn=Ann,o=test", new Attribute("objectClass", "inetOrgPerson"),
            new Attribute("cn", "Ann"), new Attribute("sn", "Lee"), new Attribute("userCertificate", der)));
        dir.server.add("dn: cn=Bea,o=test", "objectClass: person", "cn: Bea", "sn: Lee");
    }

    @AfterClass
    public static void stop() {
        dir.close();
    }

    /**
     * Connection options come first, then the test's own arguments, copied in after index 3.
     */
    static Run certTool(String... args) throws Exception {
        String[] a = new String[args.length + 4];
        a[0] = "-h";
        a[1] = "127.0.0.1";
        a[2] = "-p";
        a[3] = String.valueOf(dir.port);
        System.arraycopy(args, 0, a, 4, args.length);
        return LoopbackDirectory.run(LDAPCertTool.class, a);
    }

    @Test
    public void certificateIsWrittenToTheFile() throws Exception {
        File f = File.createTempFile("cert", ".der");
        try {
            Run r = certTool("cn=Ann,o=test", f.getPath());
            assertEquals(r.toString(), 0, r.exit);
            assertArrayEquals(der, Files.readAllBytes(f.toPath()));
        } finally {
            f.delete();
        }
    }

    @Test
    public void dashPrintsTheCertificate() throws Exception {
        Run r = certTool("cn=Ann,o=test", "-");
        assertEquals(r.toString(), 0, r.exit);
        assertTrue(r.out, r.out.startsWith("Certificate is:"));
        assertTrue(r.out, r.out.contains("CN=Ann, O=test"));
    }

    @Test
    public void onlyTheNamedEntrysOwnCertificateIsFetched() throws Exception {
        // The base entry o=test has no certificate, and Ann's, one level below, must not be picked
        // up.
        Run r = certTool("o=test", "-");
        assertEquals(r.toString(), 1, r.exit);
        assertTrue(r.err, r.err.contains("No user certificate found"));
    }

    @Test
    public void failuresExitWith1() throws Exception {
        Run r = certTool("cn=Bea,o=test", "-");
        assertEquals(r.toString(), 1, r.exit);
        assertTrue(r.err, r.err.contains("No user certificate found"));

        r = certTool("cn=Nobody,o=test", "-");
        assertEquals(r.toString(), 1, r.exit);
        assertTrue(r.err, r.err.contains("Search failed") && r.err.contains("no such object"));

        // The parent directories do not exist, so writing the file fails after the certificate is
        // found.
        r = certTool("cn=Ann,o=test", new File(System.getProperty("java.io.tmpdir"), "no/such/dir/c.der").getPath());
        assertEquals(r.toString(), 1, r.exit);
        assertTrue(r.err, r.err.contains("Something failed"));

        // Run with only the DN, so the file argument is missing.
        r = LoopbackDirectory.run(LDAPCertTool.class, "cn=Ann,o=test");
        assertEquals(r.toString(), 1, r.exit);
        assertTrue(r.err, r.err.contains("missing <file>"));
    }
}
