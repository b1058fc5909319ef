/*
 * Runs the XMI regression test programs as separate runs against an install directory rebuilt in a
 * temporary folder before each test. The setup copies test documents under the testcases package
 * path and copies toolkit schemas and examples under project_resources/MOFToolkit. The run helper
 * then starts a named program with that directory as both working directory and class path entry.
 * The tests check a full passing run and the files it leaves behind, a document edited so that a
 * comparison fails, and option errors that stop a program before any test runs.
 */
package com.ibm.ebaf.testcases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ebaf.JavaRun;

/**
 * The XMI regression test programs, run as their users run them: from an install directory that
 * holds com/ibm/ebaf/testcases/ and project_resources/MOFToolkit/, which is also on the class path.
 */
public class XMIDOMTestProgramsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * This holds the install directory, set before each test to the root of that test's temporary
     * folder.
     */
    private File home;

    @Before
    public void installTestData() throws Exception {
        home = tmp.getRoot();
        String[] data = {"better-ACME2c.xmi", "better-ACME2d.xmi", "better-ACME2e.xmi",
                "university.xmi", "university3.xmi", "university4.xmi"};
        for (String d : data)
            JavaRun.copyResource("/ebaf/testcases/" + d, new File(home, "com/ibm/ebaf/testcases/" + d));
        // the metadata document of the serializing tests is the company metamodel that ships
        JavaRun.copyResource("/company.xmi", new File(home, "com/ibm/ebaf/testcases/companyTest.xmi"));
        File kit = new File(home, "project_resources/MOFToolkit");
        for (String s : new String[] {"awt.xmi", "awtMeta.xmi", "mof.xmi", "vce.xmi", "vcf.xmi"})
            JavaRun.copyResource("/ebaf/MOFToolkit/schemas/" + s, new File(kit, "schemas/" + s));
        JavaRun.copyResource("/ebaf/MOFToolkit/examples/appbldr1.xmi", new File(kit, "examples/appbldr1.xmi"));
        // Some toolkit files are copied under other names: the company schema, RDBSchema.xmi as
        // rdbSchema.xmi, and two testcase documents that serve as better-ACME2.xmi and
        // better-ACME2a.xmi.
        JavaRun.copyResource("/company.xmi", new File(kit, "schemas/company.xmi"));
        JavaRun.copyResource("/schemas/mapping.xmi", new File(kit, "schemas/mapping.xmi"));
        JavaRun.copyResource("/schemas/rdbmapping.xmi", new File(kit, "schemas/rdbmapping.xmi"));
        JavaRun.copyResource("/schemas/RDBSchema.xmi", new File(kit, "schemas/rdbSchema.xmi"));
        JavaRun.copyResource("/ebaf/testcases/better-ACME2c.xmi", new File(kit, "examples/better-ACME2.xmi"));
        JavaRun.copyResource("/ebaf/testcases/better-ACME2e.xmi", new File(kit, "examples/better-ACME2a.xmi"));
    }

    private JavaRun run(String program, String... args) throws Exception {
        // The install directory is passed as the extra class path, and the program name is
        // completed with the testcases package.
        return JavaRun.run(home, new String[] {home.getPath()}, "com.ibm.ebaf.testcases." + program, args);
    }

    @Test
    public void allTestsPassThroughTheTextTestRunner() throws Exception {
        // -t takes a separate value here, while -o has its value glued on.
        JavaRun r = run("XMIDOMAllTests", "-t", "false", "-otrue");
        assertEquals(r.output, 0, r.exitCode);
        // The text runner's summary must report all 13 tests as passed.
        assertTrue(r.output, r.output.contains("OK (13 tests)"));
        // the maintenance tests leave only test3.xmi behind
        assertTrue(new File(home, "com/ibm/ebaf/testcases/test3.xmi").exists());
        assertTrue(!new File(home, "com/ibm/ebaf/testcases/test1.xmi").exists());
        r = run("XMIDOMParserTests");
        assertEquals(r.output, 0, r.exitCode);
        assertTrue(r.output, r.output.contains("OK (1 test)"));
    }

    @Test
    public void documentsThatDifferAreReportedAsFailures() throws Exception {
        File d = new File(home, "com/ibm/ebaf/testcases/better-ACME2d.xmi");
        // One number in the expected document is changed from 334 to 335, so the comparison finds
        // a mismatch.
        Files.write(d.toPath(), JavaRun.read(d).replace("<number>334</number>", "<number>335</number>").getBytes("UTF-8"));
        JavaRun r = run("XMIDOMParserTests");
        // Exit status 1 here comes from a failed test, not from bad options.
        assertEquals(r.output, 1, r.exitCode);
        assertTrue(r.output, r.output.contains("number(334) for field \"object\" does not equal number(335)"));
    }

    @Test
    public void aBadOptionEndsTheProgramBeforeAnyTestRuns() throws Exception {
        // -t is the last argument, so its value is missing.
        JavaRun r = run("XMIDOMSerializingTest", "-t");
        assertEquals(1, r.exitCode);
        assertTrue(r.output, r.output.contains("Option value missing for parameter  :-t"));
        r = run("XMIDOMParserTest", "-xtrue");
        assertEquals(1, r.exitCode);
        assertTrue(r.output, r.output.contains("Invalid option Specified :-xtrue"));
        // No test run summary may be printed, which shows that the option error stops the program
        // before any test runs.
        assertTrue(r.output, !r.output.contains("Tests run"));
    }
}
