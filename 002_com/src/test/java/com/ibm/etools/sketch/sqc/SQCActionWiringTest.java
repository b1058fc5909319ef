/*
 * Checks how the schema quality action is wired and run. The test finds the action's plugin.xml
 * among the class path resources and compares its extension point, action classes and name filters
 * with the constants SQCAction declares. It then runs the host main twice through SketchRun, each
 * time in a new JVM: first on a broken schema and a valid one, then on the error report once the
 * schema is mended. A last test checks that the checker throws on a bad option. plugin() and
 * elements() are the shared DOM helpers; plugin() records the descriptor's URL so files beside it
 * can be resolved.
 */
package com.ibm.etools.sketch.sqc;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;

import com.ibm.sketch.SketchRun;
import com.ibm.sketch.util.ArgumentException;
import com.ibm.sketch.util.SchemaQualityChecker;

/**
 * SQCAction (job 6): its plugin.xml registers it as the action expects, and it runs in the Eclipse 3.3
 * platform of the stand-in workbench host SQCHost (stubs/eclipse/sqc), in a fresh JVM under a display.
 */
public class SQCActionWiringTest {
    /**
     * A fresh directory for each test, removed afterwards; it is the working directory of the host
     * runs and holds their inputs and workspace.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Several class path entries may each hold a plugin.xml, so every one is parsed and the first
     * whose root id matches is returned; the test fails when none matches.
     */
    private static Element plugin() throws Exception {
        Enumeration<URL> all = SQCActionWiringTest.class.getClassLoader().getResources("plugin.xml");
        while (all.hasMoreElements()) {
            URL u = all.nextElement();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            Element root = dbf.newDocumentBuilder().parse(u.toString()).getDocumentElement();
            if ("com.ibm.etools.sketch.sqc".equals(root.getAttribute("id"))) {
                // The URL is set only on the parsed DOM, not written to the file, so the
                // stylesheet check can later resolve a path relative to the descriptor.
                root.setAttribute("location", u.toString());
                return root;
            }
        }
        fail("no plugin.xml of com.ibm.etools.sketch.sqc");
        // Never reached, because fail throws; the compiler still needs a return.
        return null;
    }

    /**
     * getElementsByTagName matches descendants at any depth in document order; copying its live
     * NodeList into a list lets callers use for-each loops and get(0).
     */
    private static List<Element> elements(Element root, String name) {
        List<Element> l = new ArrayList<>();
        NodeList nl = root.getElementsByTagName(name);
        for (int i = 0; i < nl.getLength(); i++)
            l.add((Element) nl.item(i));
        return l;
    }

    @Test
    public void pluginXmlRegistersTheActionAndItsExtensionPoint() throws Exception {
        Element plugin = plugin();
        // the extension point the action reads its per-extension options from
        Element point = elements(plugin, "extension-point").get(0);
        // The full id joins the plug-in id and the point's local id with a dot, and must equal the
        // constant the action reads its options from. Only the first extension-point element is
        // checked.
        assertEquals(SQCAction.SQC_EXTENSION_POINT, plugin.getAttribute("id") + "." + point.getAttribute("id"));
        List<String> filters = new ArrayList<>();
        boolean revalidation = false;
        // Every action element must name the same class, so a single class serves all
        // contributions. The name filter sits on the action's parent element.
        for (Element action : elements(plugin, "action")) {
            assertEquals("com.ibm.etools.sketch.sqc.SQCAction", action.getAttribute("class"));
            String filter = ((Element) action.getParentNode()).getAttribute("nameFilter");
            filters.add(filter);
            if (action.getAttribute("id").equals(SQCAction.REVALIDATION_ACTION_ID))
                revalidation = true;
        }
        // Each report suffix with "*" in front is a glob, so the action must be offered on schemas
        // and on all three kinds of report.
        assertTrue(filters.toString(), filters.contains("*.xsd"));
        assertTrue(filters.toString(), filters.contains("*" + SQCAction.ERROR_REPORT_SUFFIX));
        assertTrue(filters.toString(), filters.contains("*" + SQCAction.WARNING_REPORT_SUFFIX));
        assertTrue(filters.toString(), filters.contains("*" + SQCAction.NO_ERROR_REPORT_SUFFIX));
        assertTrue(revalidation);
        // The compiled action class must be on the test class path. The next statement throws if
        // the stylesheet cannot be opened beside plugin.xml.
        assertNotNull(getClass().getResource("/com/ibm/etools/sketch/sqc/SQCAction.class"));
        // the action's stylesheet lies in the plug-in's folder, beside plugin.xml
        new URL(new URL(plugin.getAttribute("location")), "SimpleErrorReport.xsl").openStream().close();
    }

    /** The action run in its host on a schema with one error and a valid one: the reports it leaves. */
    @Test
    public void theActionRunsInItsHost() throws Exception {
        String arch = System.getProperty("os.arch");
        // Assume skips the test rather than failing it on other machines. Only the two names for
        // 64-bit x86 are accepted.
        Assume.assumeTrue("SWT 3.3 has fragments for x86 only; this machine is " + arch, arch.equals("amd64") || arch.equals("x86_64"));
        // The workspace directory is not created here. Only its path reaches the host, through
        // --workspace.
        File in = tmp.newFolder("in"), workspace = new File(tmp.getRoot(), "workspace");
        File bad = new File(in, "bad.xsd");
        // The type t:Missing is never declared, so this schema should give exactly one error.
        SketchRun.write(bad, "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:t' xmlns:t='urn:t'>"
            + "<xs:element name='e' type='t:Missing'/></xs:schema>");
        // Both schemas go to one run. The host prints one "report" line per schema, giving a
        // workspace path under /schemas/SchemaAnalysis/ with the suffix .clean.xml or .err.xml.
        SketchRun run = SketchRun.run(tmp.getRoot(), "com.ibm.etools.sketch.sqc.host.SQCHost", "--workspace", workspace.toString(),
            bad.toString(), SketchRun.copy("valid.xsd", in).toString());
        assertTrue(run.out + run.err, run.out.contains("report /schemas/SchemaAnalysis/valid.xsd.clean.xml\n"));
        assertTrue(run.out, run.out.contains("report /schemas/SchemaAnalysis/bad.xsd.err.xml\n"));
        Document report = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new File(workspace, "schemas/SchemaAnalysis/bad.xsd.err.xml"));
        NodeList errors = report.getElementsByTagName("error");
        assertEquals(1, errors.getLength());
        // The single error, the unresolved type, has severity "1".
        assertEquals("1", ((Element) errors.item(0)).getAttribute("severity"));
        // the plug-in's stylesheet, found through its descriptor's install URL
        ProcessingInstruction pi = (ProcessingInstruction) report.getFirstChild();
        // The report's first child is cast to a processing instruction, so a report that starts
        // with anything else fails here. Its href must be a file: URL ending in the plug-in's
        // stylesheet name.
        assertTrue(pi.getData(), pi.getData().contains("href=\"file:") && pi.getData().endsWith("/SimpleErrorReport.xsl\""));
        // the schema mended in the workspace, its report revalidated where it lies
        SketchRun.write(new File(workspace, "schemas/bad.xsd"), "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
            + "<xs:element name='e' type='xs:string'/></xs:schema>");
        // This time the error report itself is the argument. The action revalidates the schema at
        // schemas/bad.xsd, which has just been overwritten with a valid one.
        run = SketchRun.run(tmp.getRoot(), "com.ibm.etools.sketch.sqc.host.SQCHost", "--workspace", workspace.toString(),
            new File(workspace, "schemas/SchemaAnalysis/bad.xsd.err.xml").toString());
        assertTrue(run.out + run.err, run.out.contains("report /schemas/SchemaAnalysis/bad.xsd.clean.xml\n") && run.exitCode == 0);
        // The stale error report must be gone both from the output and from disk.
        assertFalse(run.out, run.out.contains("bad.xsd.err.xml\n") || new File(workspace, "schemas/SchemaAnalysis/bad.xsd.err.xml").exists());
    }

    @Test
    public void invalidOptionsThrowInsteadOfEndingTheWorkbench() throws Exception {
        SchemaQualityChecker checker = new SchemaQualityChecker();
        // With this flag the checker reports bad options by throwing ArgumentException, so the
        // test can catch it.
        checker.setThrowArgumentException(true);
        try {
            // The options name report.xsd as the place to write the report. The checker must
            // reject this with the quoted message.
            checker.processFromCommandLine(new String[] {"-reportAsXML", "report.xsd", "a.xsd"});
            fail();
        } catch (ArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("is not permitted to be where the SchemaQualityChecker report is written"));
        }
    }
}
