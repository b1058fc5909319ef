/*
 * Checks LDAPFilter.parse in three ways. Its BER output is compared byte for byte with the
 * UnboundID SDK's encoding of the same filter string, its parsed parts and toString form are
 * inspected, and malformed strings must throw. The encode helper calls encode, then finish, then
 * toByteArray, and every comparison goes through it.
 */
package com.ibm.ldap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.asn1.BEREncoder;
import com.unboundid.ldap.sdk.Filter;

import org.junit.Test;

/** LDAPFilter.parse: the RFC 2254 string form, its encoding and its errors. */
public class LDAPFilterTest implements LDAPConstants {

    static byte[] encode(LDAPFilter f) throws Exception {
        BEREncoder enc = new BEREncoder();
        f.encode(enc);
        enc.finish();
        return enc.toByteArray();
    }

    @Test
    public void encodingIsTheProtocolOne() throws Exception {
        String[] filters = { "(cn=Ann)", "(cn=*)", "(cn=A*)", "(cn=*n)", "(cn=A*n*n)", "(cn=*a*b*)",
            "(age>=3)", "(age<=4)", "(cn~=An)", "(&(cn=A*)(!(sn=Lee)))", "(|(cn=a)(&(sn=b)(sn=c)))",
            "(!(!(cn=x)))" };
        // Filter.create(s).encode() gives the SDK's ASN.1 element, and its encode() gives the
        // bytes; the filter string labels any mismatch.
        for (String s : filters)
            assertArrayEquals(s, Filter.create(s).encode().encode(), encode(LDAPFilter.parse(s, null)));
    }

    @Test
    public void partsOfTheStringForm() {
        LDAPFilter f = LDAPFilter.parse("cn=a*b*c", null);
        assertEquals(SUBSTRING_MATCH, f.filterType());
        // For a substring filter ops[1] is the attribute and the pieces follow; "a*b*c" gives "a",
        // "b" and "c" at ops[2], ops[3] and ops[4].
        Object[] ops = f.operands();
        assertSame(ATTR_CN, ops[1]);
        assertEquals("a", ops[2]);
        assertEquals("b", ops[3]);
        assertEquals("c", ops[4]);
        assertEquals("(cn=a*b*c)", f.toString());

        assertEquals(PRESENCE_TEST, LDAPFilter.parse("(cn=*)", null).filterType());
        // An empty string and null both return the one shared NONE instance.
        assertSame(LDAPFilter.NONE, LDAPFilter.parse("", null));
        assertSame(LDAPFilter.NONE, LDAPFilter.parse(null, null));
        // An AND with no operands prints as the presence filter on objectclass.
        assertEquals("(objectclass=*)", LDAPFilter.parse("(&)", null).toString());

        // escapes and hex values
        f = LDAPFilter.parse("(cn=a\\*b\\))", null);
        assertEquals(EQUALITY_MATCH, f.filterType());
        assertEquals("a*b)", f.operands()[2]);
        assertEquals("(cn=a\\*b\\))", f.toString());
        // The hex form "#4142" is the two bytes 0x41 and 0x42, read back as "AB".
        assertEquals("AB", LDAPFilter.parse("(cn=#4142)", null).operands()[2]);

        for (String s : new String[] { "(age>=3)", "(age<=4)", "(cn~=An)", "(&(a=1)(|(b=2)(c=3))(!(d=4)))" })
            assertEquals(s, LDAPFilter.parse(s, null).toString());
        assertEquals(APPRROX_MATCH, LDAPFilter.parse("(cn~=An)", null).filterType());
    }

    @Test
    public void malformedFiltersAreRejected() {
        // Each string breaks one rule: no operator, no attribute, "<" without "=", no closing
        // parenthesis, NOT with two operands, unclosed AND, trailing backslash, odd hex digit
        // count, non-hex digit.
        String[] bad = { "(cn)", "(=x)", "(cn<x)", "(cn=x", "(!(a=1)(b=2))", "(&(a=1)", "(cn=x\\", "(cn=#4)",
            "(cn=#4g)" };
        for (String s : bad)
            try {
                // Either exception counts as a rejection; a normal return fails with the offending
                // string.
                LDAPFilter.parse(s, null);
                fail(s);
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            }
    }
}
