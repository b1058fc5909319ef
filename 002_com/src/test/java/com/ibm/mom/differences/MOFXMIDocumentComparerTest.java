/*
 * Compares XMI documents parsed from the /xmitest test resources with MOFXMIDocumentComparer. It
 * checks two modes: one collects every difference in the comparer's difference map, which
 * messages() turns into text; the other throws the first difference as a MOFDifference.
 * Differences come either from parsing one file twice and editing one copy, or from comparing two
 * different files.
 */
package com.ibm.mom.differences;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

import com.ibm.xmi.xmi11temp.impl.XMIDocumentImpl;

/** Compares XMI documents read from the test resources. */
public class MOFXMIDocumentComparerTest {

    private static XMIDocumentImpl parse(String url) {
        // The result is cast to the implementation type because tests call getObject on it.
        return (XMIDocumentImpl) XMIDocumentImpl.parseDocument(url);
    }

    /**
     * Each difference gives one line ending in '\n', in the order getAllDifferences returns them.
     * An empty string means no differences.
     */
    private static String messages(MOFAbstractComparer c) {
        StringBuilder b = new StringBuilder();
        for (Object d : c.getDifferenceMap().getAllDifferences())
            b.append(((MOFDifference) d).getMessage()).append('\n');
        return b.toString();
    }

    @Test
    public void twoReadsOfOneFileAreEqual() throws MOFDifference {
        MOFXMIDocumentComparer c = MOFXMIDocumentComparer.compare(parse("/xmitest/staff.xmi"), parse("/xmitest/staff.xmi"), false, true);
        assertTrue(messages(c), c.getDifferenceMap().getAllDifferences().isEmpty());
    }

    @Test
    public void aChangedValueIsListed() throws MOFDifference {
        XMIDocumentImpl a = parse("/xmitest/staff.xmi"), b = parse("/xmitest/staff.xmi");
        // Renaming p2 from Bob to Rob should give exactly one difference.
        b.getObject("p2").setValue("name", "Rob");
        MOFXMIDocumentComparer c = MOFXMIDocumentComparer.compare(a, b, false);
        assertEquals("name(Bob) for field \"object\" does not equal name(Rob).\n", messages(c));
        try {
            // The two-argument overload throws at the first difference instead of collecting them.
            // asAssertionFailure must keep the message unchanged.
            MOFXMIDocumentComparer.compare(a, b);
            fail("stops at the first difference");
        } catch (MOFDifference d) {
            assertEquals("name(Bob) for field \"object\" does not equal name(Rob).", d.getMessage());
            assertEquals(d.getMessage(), d.asAssertionFailure().getMessage());
        }
    }

    @Test
    public void differentDocumentsNameTheirUrlsAndKindsOfSettings() throws MOFDifference {
        XMIDocumentImpl staff = parse("/xmitest/staff.xmi"), guests = parse("/xmitest/guests.xmi");
        String m = messages(MOFXMIDocumentComparer.compare(staff, guests, false));
        // The documents' URLs are the first difference listed.
        assertTrue(m, m.startsWith("/xmitest/staff.xmi for field \"documentURL\" does not equal /xmitest/guests.xmi.\n"));
        // The department's staff link is paired with the guest's plain name setting.
        assertTrue(m, m.contains("staff(com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl(Person(p1))) is not the same type as name(Gia)."));
        // No message may fall back to the default Object.toString of a comparer, which is the
        // class name followed by "@" and a hash.
        assertFalse(m, m.contains("Comparer@"));
    }

    @Test
    public void documentsAreShownByTheirUrl() {
        XMIDocumentImpl staff = parse("/xmitest/staff.xmi"), guests = parse("/xmitest/guests.xmi");
        // notEqualDifference shows each document as XMIDocument(url).
        assertEquals("XMIDocument(/xmitest/staff.xmi) for field \"x\" does not equal XMIDocument(/xmitest/guests.xmi).",
            MOFDifference.notEqualDifference(staff, guests, "x").getMessage());
    }
}
