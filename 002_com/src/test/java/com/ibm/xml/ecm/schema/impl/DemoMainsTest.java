/*
 * Runs the demo main methods of several literal, checker, URI and key-ref classes and compares
 * what they print, captured by out, with fixed text. Further direct calls pin down the static URI
 * checks that the demo prints.
 */
package com.ibm.xml.ecm.schema.impl;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The developer demo mains print what their code computes (job 5). */
public class DemoMainsTest {

    /**
     * Unlike Runnable, run may throw checked exceptions, so each main can be passed as a lambda.
     */
    interface Main {
        void run() throws Exception;
    }

    /**
     * System.out is restored in finally even if the main throws; carriage returns are dropped so
     * the expected text matches on systems whose line ending is "\r\n".
     */
    private static String out(Main m) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            m.run();
        } finally {
            System.setOut(old);
        }
        return buf.toString("UTF-8").replace("\r", "");
    }

    /**
     * With no arguments the name checker and duration demos use inputs of their own; only the
     * start of the duration output is compared.
     */
    @Test
    public void literalAndCheckerDemos() throws Exception {
        assertEquals("current date = 2002-02-28\nprevious date = 2002-02-27\nnext date = 2002-03-01\n",
            out(() -> DateLiteral.main(new String[] {"2002-02-28"})));
        assertEquals("abc matches true\na{b matches false\n",
            out(() -> PublicId_Checker.main(new String[] {"abc", "a{b"})));
        assertEquals("xsd:SKU : false\n", out(() -> NCName_Checker.main(new String[0])));
        String d = out(() -> DurationLiteral.main(new String[0]));
        assertTrue(d, d.startsWith(" value = -PT24H\n isPositive ? false\n Y = 0\n M = 0\n D = 0\n H = 24\n"));
    }

    /**
     * The absolute check prints and returns null for "scheme:" and for "urn:x:y"; "1a:b" fails
     * because a scheme must begin with a letter, "a%zz" because zz are not hex digits, and "a b"
     * because a space must be escaped.
     */
    @Test
    public void uriDemoSeparatesAbsoluteAndRelativeReferences() throws Exception {
        String s = out(() -> URIImpl.main(new String[] {"scheme:", "a/b", "a%zz"}));
        assertTrue(s, s.contains("scheme: is a valid absolute URI: null\n"));
        assertTrue(s, s.contains("scheme: is a valid relative URI: false\n"));
        assertTrue(s, s.contains("a/b is a valid relative URI: true\n"));
        assertTrue(s, s.contains("a%zz is a valid URI \t\t : false\n"));
        assertTrue(URIImpl.isValidRelativeURI("../x/y.xsd#frag"));
        assertFalse(URIImpl.isValidURI("a b"));
        assertFalse(URIImpl.isValidURI("1a:b"));
        assertNull(URIImpl.isValidAbsoluteURI("urn:x:y"));
    }

    /**
     * The expected fragment includes the twelve-space indent of the second and third lines.
     */
    @Test
    public void schemaDemoPrintsTheKeyRef() throws Exception {
        String s = out(() -> KeyRefImpl.main(new String[0]));
        assertTrue(s, s.contains("<selector xpath=\".//field\"/>\n            <field xpath=\"@coucou\"/>\n            <field xpath=\"@coucou2\"/>"));
    }
}
