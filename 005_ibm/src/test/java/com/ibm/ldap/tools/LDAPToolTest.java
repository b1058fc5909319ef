/*
 * Drives LDAPTool in a separate JVM through each subcommand (add, search, modify, compare,
 * modifyRDN and delete) against one loopback directory shared by all tests. The tool helper puts
 * -h and -p first, and person adds entries straight to the server with sn set to the cn plus
 * "son". Results are checked in the tool's output and in the server's entries, and the exit codes
 * are pinned: 0 for success, 1 for usage errors, a failed bind or a false compare, 2 for a failed
 * request and 3 for an exception. Because the directory is shared, each test uses its own cn
 * values.
 */
package com.ibm.ldap.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.LoopbackDirectory;
import com.ibm.ldap.LoopbackDirectory.Run;
import com.unboundid.ldap.sdk.Entry;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** ldaptool against an in-memory LDAP server on loopback, run as its users run it. */
public class LDAPToolTest {
    /**
     * Entries added by one test remain for the tests that follow.
     */
    static LoopbackDirectory dir;

    @BeforeClass
    public static void start() throws Exception {
        dir = new LoopbackDirectory();
    }

    @AfterClass
    public static void stop() {
        dir.close();
    }

    static Run tool(String... args) throws Exception {
        // Connection options must come before the subcommand.
        List<String> a = new ArrayList<>(Arrays.asList("-h", "127.0.0.1", "-p", String.valueOf(dir.port)));
        a.addAll(Arrays.asList(args));
        return LoopbackDirectory.run(LDAPTool.class, a.toArray(new String[0]));
    }

    static void person(String cn, String... more) throws Exception {
        List<String> ldif = new ArrayList<>(Arrays.asList("dn: cn=" + cn + ",o=test", "objectClass: person",
            "cn: " + cn, "sn: " + cn + "son"));
        ldif.addAll(Arrays.asList(more));
        dir.server.add(ldif.toArray(new String[0]));
    }

    @Test
    public void addThenSearchShowsTheEntry() throws Exception {
        // Attributes are type and value pairs, a repeated type adds another value, and a "data:"
        // prefix gives the literal text after it.
        Run r = tool("add", "cn=Ann,o=test", "objectClass", "top", "objectClass", "person",
            "cn", "Ann", "sn", "Lee", "description", "data:likes tea");
        assertEquals(r.toString(), 0, r.exit);
        Entry e = dir.server.getEntry("cn=Ann,o=test");
        assertEquals("Lee", e.getAttributeValue("sn"));
        assertEquals("likes tea", e.getAttributeValue("description"));
        assertEquals(2, e.getAttributeValues("objectClass").length);

        r = tool("search", "o=test", "(sn=Lee)", "cn", "sn");
        assertEquals(r.toString(), 0, r.exit);
        // Accepts either a bare newline or the platform line separator after the DN line.
        assertTrue(r.out, r.out.contains("<cn=Ann,o=test>:\n") || r.out.contains("<cn=Ann,o=test>:" + System.lineSeparator()));
        assertTrue(r.out, r.out.contains("cn: Ann"));
        assertTrue(r.out, r.out.contains("sn: Lee"));
        assertFalse("only the attributes asked for", r.out.contains("description"));
    }

    @Test
    public void searchScopesAndFilters() throws Exception {
        person("Bob", "description: x");
        person("Bea");
        dir.server.add("dn: ou=deep,o=test", "objectClass: organizationalUnit", "ou: deep");
        dir.server.add("dn: cn=Dee,ou=deep,o=test", "objectClass: person", "cn: Dee", "sn: Deeson");

        // oneLevel lists only the direct children of o=test, here with "-" in the filter position,
        // so Bob and ou=deep appear but neither Dee nor the base does.
        Run r = tool("search", "--scope", "oneLevel", "o=test", "-");
        assertEquals(r.toString(), 0, r.exit);
        assertTrue(r.out, r.out.contains("<cn=Bob,o=test>"));
        assertTrue(r.out, r.out.contains("<ou=deep,o=test>"));
        assertFalse("not below one level", r.out.contains("cn=Dee"));
        assertFalse("not the base", r.out.contains("<o=test>"));

        r = tool("search", "--scope", "base", "o=test", "-");
        assertTrue(r.out, r.out.contains("<o=test>") && !r.out.contains("cn=Bob"));

        // default scope is the subtree; AND, NOT, substrings
        r = tool("search", "o=test", "(&(objectClass=person)(!(cn=Bob))(sn=B*son))", "cn");
        // Bea matches as a person with sn Beason; Bob's Bobson also fits B*son but the NOT removes
        // him, and Dee's Deeson does not start with B.
        assertEquals(r.toString(), 0, r.exit);
        assertTrue(r.out, r.out.contains("cn: Bea"));
        assertFalse(r.out, r.out.contains("cn: Bob"));

        r = tool("search", "o=test", "(|(cn=Dee)(description=x))", "cn");
        // Dee matches on cn and Bob on description=x; Bea has neither.
        assertTrue(r.out, r.out.contains("cn: Dee") && r.out.contains("cn: Bob") && !r.out.contains("Bea"));
    }

    @Test
    public void modifyAddsDeletesAndReplacesValues() throws Exception {
        person("Cid", "description: old", "telephoneNumber: 1", "telephoneNumber: 2");
        // One modify carries three modifications, each introduced by its mode flag.
        Run r = tool("modify", "cn=Cid,o=test", "--add", "seeAlso", "cn=Bob,o=test",
            "--replace", "description", "new", "--delete", "telephoneNumber", "1");
        assertEquals(r.toString(), 0, r.exit);
        Entry e = dir.server.getEntry("cn=Cid,o=test");
        assertEquals("cn=Bob,o=test", e.getAttributeValue("seeAlso"));
        assertArrayEquals(new String[] { "new" }, e.getAttributeValues("description"));
        // Deleting the value 1 leaves only 2.
        assertArrayEquals(new String[] { "2" }, e.getAttributeValues("telephoneNumber"));

        // a type without value deletes the whole attribute
        r = tool("modify", "cn=Cid,o=test", "--delete", "description");
        assertEquals(r.toString(), 0, r.exit);
        assertFalse(dir.server.getEntry("cn=Cid,o=test").hasAttribute("description"));
    }

    @Test
    public void compareExitCodes() throws Exception {
        person("Dan", "description: two words");
        // The sn Danson comes from the person helper.
        Run r = tool("compare", "cn=Dan,o=test", "sn", "Danson");
        assertEquals(r.toString(), 0, r.exit);
        assertTrue(r.out, r.out.startsWith("compare: true"));

        // "data:" gives the literal value Smith; a false compare exits 1 and still prints to
        // stdout.
        r = tool("compare", "cn=Dan,o=test", "sn", "data:Smith");
        assertEquals(r.toString(), 1, r.exit);
        assertTrue(r.out, r.out.startsWith("compare: false"));

        // "hex:" gives the value as hex digits; this one equals the stored description, so the
        // compare is true.
        r = tool("compare", "cn=Dan,o=test", "description", "hex:74776f20776f726473");
        assertEquals(r.toString(), 0, r.exit);

        File f = File.createTempFile("value", ".txt");
        Files.write(f.toPath(), "two words".getBytes("ISO-8859-1"));
        // "file:" takes the value from the file's bytes, written here as ISO-8859-1.
        r = tool("compare", "cn=Dan,o=test", "description", "file:" + f);
        f.delete();
        assertEquals(r.toString(), 0, r.exit);

        // odd number of hex digits: an exception, exit 3
        r = tool("compare", "cn=Dan,o=test", "sn", "hex:123");
        assertEquals(r.toString(), 3, r.exit);
        assertTrue(r.err, r.err.contains("Odd number of hex-digits"));
    }

    @Test
    public void modifyRDNThenDelete() throws Exception {
        person("Eve");
        // With -delete the old RDN value goes away, so cn holds only Eva.
        Run r = tool("modifyRDN", "-delete", "cn=Eve,o=test", "cn=Eva");
        assertEquals(r.toString(), 0, r.exit);
        assertNull(dir.server.getEntry("cn=Eve,o=test"));
        assertArrayEquals("old RDN value deleted", new String[] { "Eva" },
            dir.server.getEntry("cn=Eva,o=test").getAttributeValues("cn"));

        r = tool("delete", "cn=Eva,o=test");
        assertEquals(r.toString(), 0, r.exit);
        assertNull(dir.server.getEntry("cn=Eva,o=test"));
    }

    @Test
    public void failuresGiveTheirExitCodes() throws Exception {
        // A request the server rejects exits 2, with the result text on stderr.
        Run r = tool("delete", "cn=Nobody,o=test");
        assertEquals(r.toString(), 2, r.exit);
        assertTrue(r.err, r.err.contains("del request failed") && r.err.contains("no such object"));

        person("Fay", "userPassword: right");
        // A bind with the wrong password exits 1 and reports on stdout, while the right password
        // lets the request succeed.
        r = tool("-D", "cn=Fay,o=test", "-w", "wrong", "search", "o=test", "-");
        assertEquals(r.toString(), 1, r.exit);
        assertTrue(r.out, r.out.contains("invalid credentials"));
        r = tool("-D", "cn=Fay,o=test", "-w", "right", "compare", "cn=Fay,o=test", "cn", "Fay");
        assertEquals(r.toString(), 0, r.exit);

        int closed;
        // The port was bound and then released, so nothing listens there; the refused connection
        // gives an IO exception and exit 3.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closed = s.getLocalPort();
        }
        r = LoopbackDirectory.run(LDAPTool.class, "-h", "127.0.0.1", "-p", String.valueOf(closed), "delete", "o=x");
        assertEquals(r.toString(), 3, r.exit);
        assertTrue(r.err, r.err.contains("IO exception"));
    }

    @Test
    public void badArgumentsGiveTheUsage() throws Exception {
        // With no arguments at all, the usage goes to stderr with exit 1.
        Run r = LoopbackDirectory.run(LDAPTool.class);
        assertEquals(1, r.exit);
        assertTrue(r.err, r.err.startsWith("usage: ldaptool"));

        r = tool("frobnicate");
        assertEquals(1, r.exit);
        assertTrue(r.err, r.err.contains("frobnicate") && r.err.contains("usage: ldaptool"));

        r = tool("compare", "cn=Dan,o=test", "sn");
        assertEquals(1, r.exit);
        assertTrue(r.err, r.err.contains("missing <value>"));

        // Without --add, --replace or --delete before the type, the arguments are rejected.
        r = tool("modify", "cn=Dan,o=test", "sn", "x");
        assertEquals("a modification needs its mode", 1, r.exit);

        // Port 70000 is out of range and is rejected before any connection is tried.
        r = LoopbackDirectory.run(LDAPTool.class, "-p", "70000", "delete", "o=x");
        assertEquals(1, r.exit);
        assertTrue(r.err, r.err.contains("between 0 and 65535"));

        // --help prints the usage to stdout and exits 0.
        r = LoopbackDirectory.run(LDAPTool.class, "--help");
        assertEquals(0, r.exit);
        assertTrue(r.out, r.out.contains("modifyRDN [-?] [-delete] <DN> <newRDN>"));
    }
}
