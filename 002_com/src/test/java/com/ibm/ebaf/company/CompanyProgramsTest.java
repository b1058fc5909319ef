/*
 * Checks the company sample programs end to end in a temporary folder. The writer program must
 * exit with status 0 and leave acme.xmi whose XMI text holds the company namespace and enumeration
 * names. The reader program then reads that same file back, and the test checks its printed dump
 * for names, numbers and their order. The read step only works after the write step has left the
 * file in the folder.
 */
package com.ibm.ebaf.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ebaf.JavaRun;
import com.ibm.ebaf.company.test.CoReadTest;
import com.ibm.ebaf.company.test.CoWriteTest;

/** CoWriteTest writes the ACME company document, CoReadTest reads it back and prints it. */
public class CompanyProgramsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writeThenReadTheCompanyDocument() throws Exception {
        JavaRun w = JavaRun.run(tmp.getRoot(), CoWriteTest.class.getName(), "acme.xmi");
        // The program output is the failure message, so a non-zero exit shows everything the
        // program printed.
        assertEquals(w.output, 0, w.exitCode);
        assertTrue(w.output, w.output.contains("write Test ends ..."));
        String xmi = JavaRun.read(new File(tmp.getRoot(), "acme.xmi"));
        assertTrue(xmi, xmi.contains("xmlns:company=\"/company.xmi\""));
        // the enumeration is written by name, the defaulted value included
        assertTrue(xmi, xmi.contains("employmentType=\"FullTime\"") && xmi.contains("employmentType=\"Regular\""));

        JavaRun r = JavaRun.run(tmp.getRoot(), CoReadTest.class.getName(), "acme.xmi");
        assertEquals(r.output, 0, r.exitCode);
        // Carriage returns are dropped so that the newline-anchored checks below also hold when
        // the program prints Windows line endings.
        String out = r.output.replace("\r", "");
        assertTrue(out, out.contains("    name = ACME\n"));
        assertTrue(out, out.contains("        number: 13\n"));
        assertTrue(out, out.contains("        number: 334\n"));
        for (String name : new String[] {"Miller, Anna", "Baker, Tom", "Clark, Rita", "Doe, John"})
            assertTrue(out, out.contains("  Name = " + name + "\n"));
        // This checks order as well as presence: number 334 must be printed after Clark, Rita and
        // before Doe, John.
        assertTrue(out, out.indexOf("Clark, Rita") < out.indexOf("number: 334") && out.indexOf("number: 334") < out.indexOf("Doe, John"));
    }
}
