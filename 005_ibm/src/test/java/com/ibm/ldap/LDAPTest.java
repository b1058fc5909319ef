/*
 * Exercises the LDAP client classes against the in-memory server of LoopbackDirectory. That server
 * is started once per class with Ann and Bob under o=test and is reached over a fresh loopback
 * socket in each test. The tests cover every request type, matching of interleaved responses to
 * their LDAPJobs, abandon and unbind, message ids beyond 65535, a lost connection, a failed
 * request, attribute value parsing and context registration. A search yields one LDAPSearchResult
 * per entry and then a final LDAPResult, and the all helper gathers these from repeated response()
 * calls.
 */
package com.ibm.ldap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.unboundid.ldap.sdk.Entry;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The LDAP client API against an in-memory LDAP server on loopback. */
public class LDAPTest implements LDAPConstants {
    /**
     * Shared by all tests; Gus and the entries added here stay in the server until stop.
     */
    static LoopbackDirectory dir;
    /**
     * Opened in connect before each test and closed in disconnect after it, so every test starts a
     * new LDAP session.
     */
    Socket socket;

    @BeforeClass
    public static void start() throws Exception {
        dir = new LoopbackDirectory();
        dir.server.add("dn: cn=Ann,o=test", "objectClass: person", "cn: Ann", "sn: Lee", "description: one",
            "description: two");
        dir.server.add("dn: cn=Bob,o=test", "objectClass: person", "cn: Bob", "sn: Lee");
    }

    @AfterClass
    public static void stop() {
        dir.close();
    }

    @Before
    public void connect() throws Exception {
        socket = new Socket("127.0.0.1", dir.port);
    }

    @After
    public void disconnect() throws Exception {
        socket.close();
    }

    /** All entries of a search, then its final result. */
    static List<LDAPResult> all(LDAPJob job) throws LDAPException {
        // Keeps reading until a response that is not an LDAPSearchResult, which is the final
        // result and ends up last; a search with two matching entries gives a list of three.
        List<LDAPResult> l = new ArrayList<>();
        LDAPResult r;
        do {
            l.add(r = job.response());
        } while (r instanceof LDAPSearchResult);
        return l;
    }

    @Test
    public void bindAddSearchCompareModifyDelete() throws Exception {
        // The flag is true here, the opposite of the next test, whose comment says it runs with no
        // daemon.
        LDAP ldap = new LDAP(socket, true, null);
        assertEquals(SUCCESS, ldap.bind().response().resultCode());

        LDAPAttrib cn = ldap.attributeFor("cn"), sn = ldap.attributeFor("sn");
        LDAPResult r = ldap.add("cn=Gus,o=test", new Object[][] {
            { ldap.attributeFor("objectClass"), "top", "person" }, { cn, "Gus" }, { sn, "Gray" } }).response();
        assertEquals(r.toString(), SUCCESS, r.resultCode());

        // Only Gus has an sn starting with "Gr" (Ann and Bob have Lee), so the list is one entry
        // plus the final result.
        List<LDAPResult> l = all(ldap.search("o=test", WHOLE_SUBTREE, DEREF_ALWAYS, UNLIMITED, UNLIMITED,
            ATTRS_VALUES, LDAPFilter.parse("(sn=Gr*)", null), new LDAPAttrib[] { cn, sn }));
        assertEquals(2, l.size());
        LDAPSearchResult e = (LDAPSearchResult) l.get(0);
        assertEquals("cn=Gus,o=test", e.matchedDN());
        // The count 2 matches the two attribute types asked for, cn and sn.
        assertEquals(2, e.numberOfEntries());
        assertSame("known attributes come back as the context's own", cn, e.attributeType(0));
        // Values come back as raw bytes, not strings.
        assertArrayEquals("Gus".getBytes(), (byte[]) e.value(0, 0));
        assertEquals(SUCCESS, l.get(1).resultCode());

        assertEquals(COMPARE_TRUE, ldap.compare("cn=Gus,o=test", sn, "Gray").response().resultCode());
        assertEquals(COMPARE_FALSE, ldap.compare("cn=Gus,o=test", sn, "Lee").response().resultCode());

        // Each modification pairs an operation with an array of attribute then values: REPLACE
        // turns sn Gray into Grey, and ADD gives Gus a description.
        r = ldap.modify("cn=Gus,o=test", new Object[][] { { REPLACE, new Object[] { sn, "Grey" } },
            { ADD, new Object[] { ldap.attributeFor("description"), "new" } } }).response();
        assertEquals(r.toString(), SUCCESS, r.resultCode());
        Entry g = dir.server.getEntry("cn=Gus,o=test");
        assertEquals("Grey", g.getAttributeValue("sn"));
        assertEquals("new", g.getAttributeValue("description"));

        // The entry moves to cn=Guy,o=test, the DN the delete below must use.
        assertEquals(SUCCESS, ldap.modifyRDN("cn=Gus,o=test", "cn=Guy", true).response().resultCode());
        assertEquals(SUCCESS, ldap.delete("cn=Guy,o=test").response().resultCode());
        assertNull(dir.server.getEntry("cn=Guy,o=test"));

        // A second delete of the same DN fails, and matchedDN reports the nearest existing
        // ancestor, o=test.
        r = ldap.delete("cn=Guy,o=test").response();
        assertEquals(NO_SUCH_OBJECT, r.resultCode());
        assertEquals("no such object", r.resultCodeAsString());
        assertEquals("o=test", r.matchedDN());
        ldap.unbind();
    }

    @Test
    public void jobsInFlightAreMatchedToTheirResponses() throws Exception {
        // no daemon: whichever thread waits first reads for all jobs
        LDAP ldap = new LDAP(socket.getInputStream(), socket.getOutputStream(), false, null);
        // All four requests go out before any response is read, so replies for earlier jobs can
        // arrive while a later job waits.
        LDAPJob bind = ldap.bind(null, "");
        LDAPJob s1 = ldap.search("o=test", WHOLE_SUBTREE, DEREF_NEVER, 0, 0, false,
            LDAPFilter.parse("sn=Lee", null), null);
        LDAPJob cmp = ldap.compare("cn=Bob,o=test", ldap.attributeFor("sn"), "Lee");
        LDAPJob s2 = ldap.search("cn=Ann,o=test", BASE_OBJECT, DEREF_NEVER, 0, 0, true,
            LDAPFilter.NONE, new LDAPAttrib[] { ldap.attributeFor("description") });

        // Waiting first on the third job means the bind and s1 responses are read on the way, and
        // they must be kept for their own jobs.
        assertEquals(COMPARE_TRUE, cmp.response().resultCode());
        assertTrue("earlier responses were queued", bind.responseAvailable() && s1.responseAvailable());
        assertEquals(SUCCESS, bind.response().resultCode());

        List<LDAPResult> l = all(s1);
        // Ann and Bob both have sn Lee: two entries, then the final result at index 2.
        assertEquals(3, l.size());
        assertEquals(SUCCESS, l.get(2).resultCode());

        l = all(s2);
        assertEquals(2, l.size());
        LDAPSearchResult ann = (LDAPSearchResult) l.get(0);
        assertEquals("description", ann.attributeType(0).toString());
        assertEquals("types only: no values", 0, ann.numberOfValues(0));
        // Asking again after the final result returns that same result object.
        assertSame("the final response stays", l.get(1), s2.response());
    }

    @Test
    public void unbindAndBrokenConnections() throws Exception {
        LDAP ldap = new LDAP(socket, false, null);
        // This search's responses are never read before it is abandoned.
        LDAPJob s = ldap.search("o=test", WHOLE_SUBTREE, DEREF_NEVER, 0, 0, false, LDAPFilter.NONE, null);
        ldap.abandon(s);
        assertEquals("abandon leaves the connection usable", COMPARE_TRUE,
            ldap.compare("cn=Bob,o=test", ldap.attributeFor("cn"), "Bob").response().resultCode());

        // After unbind, isBroken returns a non-null value and further requests are refused.
        ldap.unbind();
        assertNotNull(ldap.isBroken());
        // The timeout keeps the read from hanging if the server never closes its side.
        socket.setSoTimeout(5000);
        assertEquals("the server closes the connection on the unbind request", -1,
            socket.getInputStream().read());
        try {
            // The delete is refused by the client with an LDAPException, so Bob is still in the
            // server afterwards.
            ldap.delete("cn=Bob,o=test");
            fail("request after unbind");
        } catch (LDAPException e) {
            assertEquals("No more requests after unbind", e.getMessage());
        }
        assertNotNull(dir.server.getEntry("cn=Bob,o=test"));
    }

    @Test(timeout = 60000)
    public void messageIdsAbove65535StillMatchTheirResponses() throws Exception {
        LDAP ldap = new LDAP(socket, false, null);
        LDAPJob bind = ldap.bind();
        // abandon requests take message ids and get no response
        for (int i = 0; i < 65536; i++)
            bind.abandon();
        // The compare comes after the bind and 65536 abandon requests, so its message id lies
        // above 65535; its reply must still find it.
        assertEquals(COMPARE_TRUE, ldap.compare("cn=Bob,o=test", ldap.attributeFor("sn"), "Lee").response().resultCode());
    }

    @Test(timeout = 20000)
    public void waitingRequestersLearnOfALostConnection() throws Exception {
        // Port 0 picks a free port, the backlog is 1, and the socket listens on loopback only.
        try (java.net.ServerSocket ss = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            Thread server = new Thread(() -> {
                // The fake server reads one byte, waits 500 ms and closes without ever answering.
                try (Socket s = ss.accept()) {
                    s.getInputStream().read();
                    Thread.sleep(500);
                } catch (Exception e) {
                }
            });
            server.start();
            LDAP ldap = new LDAP(new Socket(ss.getInetAddress(), ss.getLocalPort()), true, null);
            try {
                // The close must surface as an LDAPException from response(); the 20 s timeout
                // fails the test if it hangs instead.
                ldap.bind().response();
                fail("no response on a closed connection");
            } catch (LDAPException e) {
            }
            server.join();
        }
    }

    @Test(timeout = 20000)
    public void aFailedRequestUnbindsAndReleasesWaitingRequesters() throws Exception {
        try (java.net.ServerSocket ss = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            // a server that reads the requests and never answers
            java.io.ByteArrayOutputStream received = new java.io.ByteArrayOutputStream();
            Thread server = new Thread(() -> {
                try (Socket s = ss.accept()) {
                    s.getInputStream().transferTo(received);
                } catch (Exception e) {
                }
            });
            server.start();
            Socket client = new Socket(ss.getInetAddress(), ss.getLocalPort());
            try {
                LDAP ldap = new LDAP(client, true, null);
                LDAPJob bind = ldap.bind();
                LDAPException[] seen = new LDAPException[1];
                Thread waiter = new Thread(() -> {
                    try {
                        bind.response();
                    } catch (LDAPException e) {
                        seen[0] = e;
                    }
                });
                waiter.setDaemon(true);
                waiter.start();
                // Polls until the waiter is blocked in bind.response(), so the failing add happens
                // while a requester is waiting.
                while (waiter.getState() != Thread.State.WAITING)
                    Thread.sleep(10);

                try {
                    // the attribute must be an LDAPAttrib, not its name
                    ldap.add("cn=Zoe,o=test", new Object[][] { { "cn", "Zoe" } });
                    fail("malformed attribute list");
                } catch (LDAPException e) {
                    // The failure comes back as an LDAPException whose message is the wrapped
                    // IllegalArgumentException.
                    assertEquals("java.lang.IllegalArgumentException: Malformed attribute values array", e.getMessage());
                }
                waiter.join(5000);
                // The waiter must receive the very exception object that isBroken returns.
                assertSame("the waiting requester learns why the connection broke", ldap.isBroken(), seen[0]);
            } finally {
                // Closing the client ends the server's transferTo, which lets server.join return.
                client.close();
            }
            server.join();
            byte[] b = received.toByteArray();
            assertTrue("an unbind request (APPLICATION 2, NULL) was sent last",
                b.length >= 2 && b[b.length - 2] == 0x42 && b[b.length - 1] == 0x00);
        }
    }

    @Test
    public void attributeValuesAndContexts() {
        // A value starting with "#" is read as hex digits in either case, so "#0a1B" gives 0x0A,
        // 0x1B; other text gives its own bytes.
        LDAPAttrib a = new LDAPAttrib(null, "x");
        assertArrayEquals(new byte[] { 0x0A, 0x1B }, (byte[]) a.parseValue("#0a1B"));
        assertArrayEquals("AB".getBytes(), (byte[]) a.parseValue("AB"));
        // These fail as an odd digit count, non-hex digits, and a valid digit followed by an
        // invalid one.
        for (String bad : new String[] { "#0", "#zz", "#0g" })
            try {
                a.parseValue(bad);
                fail(bad);
            } catch (IllegalArgumentException e) {
            }
        // In these cases plain letters print as text, while bytes containing 0x0A or starting with
        // '#' print as upper-case hex: 0x41 0x0A gives 410A, and "#A" gives 2341.
        assertEquals("AB", a.valueToString("AB".getBytes()));
        assertEquals("410A", a.valueToString(new byte[] { 0x41, 0x0A }));
        assertEquals("2341", a.valueToString("#A".getBytes()));

        LDAPContext ctx = LDAP.defaultContext();
        // Lookups ignore case and accept the numeric OID; a malformed OID gives null.
        assertSame(ATTR_CN, ctx.findAttribute("CN"));
        assertSame(ATTR_CN, ctx.findAttribute("2.5.4.3"));
        assertNull(ctx.findAttribute("2.5.x"));
        LDAPAttrib mine = new LDAPAttrib(new com.ibm.asn1.ASN1OID(null, "1.2.3.4"), new String[] { "mine", "my" });
        // addAttribute returns null when it registers the attribute, and the already registered
        // one when a name is taken.
        assertNull(ctx.addAttribute(mine));
        assertSame(mine, ctx.attributeFor("MY"));
        assertSame("taken names are not re-registered", mine,
            ctx.addAttribute(new LDAPAttrib(null, "mine")));
        // Changes made to ctx do not show up in a later defaultContext().
        assertNull("the default context is not changed", LDAP.defaultContext().findAttribute("mine"));
    }
}
