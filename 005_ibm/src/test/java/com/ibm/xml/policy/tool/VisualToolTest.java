/*
 * Checks the visual tool end to end by running VisualToolDriver in a separate JVM inside a
 * temporary folder that holds the target, policy, status, bind, group and request files it reads.
 * Each test writes those files, calls drive with a mode, then searches the driver's captured
 * output for RESULT lines and reads back the files the run must leave or leave alone. Tests are
 * skipped, not failed, when the JVM has no display.
 */
package com.ibm.xml.policy.tool;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The XACL Visual Tool (runs on a display, e.g. under xvfb-run). */
public class VisualToolTest {
    /**
     * Namespace given to the policy, status and request roots written below.
     */
    static final String NS = "http://www.trl.ibm.com/projects/xml/xacl";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes UTF-8 text into the temporary folder, replacing any file of that name.
     */
    void write(String name, String text) throws Exception {
        Files.write(new File(tmp.getRoot(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(tmp.getRoot(), name).toPath()), StandardCharsets.UTF_8);
    }

    /** Runs VisualToolDriver in the folder with the given mode (none: the whole tour); it must end with 0. */
    String drive(String... mode) throws Exception {
        // Starts the driver with the same java binary and class path as this test and pins the DOM
        // parser factory to the JDK's built-in implementation; the mode words follow the class
        // name, so with none the driver gets no arguments.
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
            "-Djavax.xml.parsers.DocumentBuilderFactory=com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl",
            "-cp", System.getProperty("java.class.path"), VisualToolDriver.class.getName()));
        cmd.addAll(Arrays.asList(mode));
        // The working directory is the temporary folder so the relative hrefs in bind.xml and the
        // driver's own output files resolve there; stdout and stderr go together into out.txt,
        // which is read only afterwards, so the child cannot stall on an undrained pipe.
        Process p = new ProcessBuilder(cmd)
            .directory(tmp.getRoot()).redirectErrorStream(true).redirectOutput(new File(tmp.getRoot(), "out.txt"))
            .start();
        // Waits at most 90 seconds; a hung driver is killed so the test cannot block forever.
        boolean ended = p.waitFor(90, java.util.concurrent.TimeUnit.SECONDS);
        if (!ended)
            p.destroyForcibly();
        // The output is read before the asserts so every failure message carries what the driver
        // printed; the timeout check comes before exitValue, which would throw for a process that
        // has not ended.
        String out = read("out.txt");
        assertTrue(out, ended);
        assertEquals(out, 0, p.exitValue());
        return out;
    }

    @Test
    public void opensDocumentsRunsRequestAndShowsDecision() throws Exception {
        // assumeFalse marks the test as skipped rather than failed on a headless JVM.
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        write("target.xml", "<?xml version=\"1.0\"?><record><name>Bob</name><diagnosis>flu</diagnosis></record>");
        // Grants read on /record to group staff and denies read on /record/diagnosis to everyone,
        // so the view must keep the name and lose the diagnosis.
        write("policy.xml", "<policy xmlns=\"" + NS + "\"><xacl><object href=\"/record\"/><rule><acl>"
            + "<subject><group>staff</group></subject><action name=\"read\" permission=\"grant\"/></acl></rule></xacl>"
            + "<xacl><object href=\"/record/diagnosis\"/><rule><acl><action name=\"read\" permission=\"deny\"/>"
            + "</acl></rule></xacl></policy>");
        write("status.xml", "<status xmlns=\"" + NS + "\"/>");
        write("bind.xml", "<bind><binding><target href=\"target.xml\"/><policy href=\"policy.xml\"/>"
            + "<status href=\"status.xml\"/></binding></bind>");
        // alice belongs to staff only through group.xml, since the request names a uid but no
        // group; the test expects the driver to report that group.
        write("group.xml", "<groups><group><name>staff</name><member>alice</member></group></groups>");
        write("req.xml", "<access_req type=\"execute\" xmlns=\"" + NS + "\"><object href=\"/record\"/>"
            + "<subject><uid>alice</uid></subject><action name=\"read\"/></access_req>");

        // Runs the whole tour; RESULT lines are matched as substrings, so other output around them
        // does not matter.
        String out = drive();
        assertTrue(out, out.contains("RESULT loaded true true"));
        assertTrue(out, out.contains("RESULT group staff"));
        assertTrue(out, out.contains("RESULT decisions true viewer true help true filter true"));
        assertTrue(out, out.contains("RESULT href /record/diagnosis"));
        // The granted read of /record must appear in the saved decision list.
        String dl = read("decision_list.xml");
        assertTrue(dl, dl.contains("permission=\"grant\""));
        String view = read("view.xml");
        // Bob comes from the granted record, while flu sits in the denied diagnosis and must be
        // absent from the saved view.
        assertTrue(view, view.contains("Bob") && !view.contains("flu"));
    }

    @Test
    public void stoppedRequestIsNotProcessedAndTheNextRuns() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        write("target.xml", "<?xml version=\"1.0\"?><record><name>Bob</name></record>");
        // each granted read is logged in the status: two log entries per run
        write("policy.xml", "<policy xmlns=\"" + NS + "\"><xacl><object href=\"/record\"/><rule><acl>"
            + "<subject><group>staff</group></subject><action name=\"read\" permission=\"grant\">"
            + "<provisional_action name=\"log\" timing=\"after\"/></action></acl></rule></xacl></policy>");
        write("status.xml", "<status xmlns=\"" + NS + "\"/>");
        write("bind.xml", "<bind><binding><target href=\"target.xml\"/><policy href=\"policy.xml\"/>"
            + "<status href=\"status.xml\"/></binding></bind>");
        write("group.xml", "<groups><group><name>staff</name><member>alice</member></group></groups>");
        write("req.xml", "<access_req type=\"execute\" xmlns=\"" + NS + "\"><object href=\"/record\"/>"
            + "<subject><uid>alice</uid><group>staff</group></subject><action name=\"read\"/></access_req>");

        // Runs the stop mode, where the driver is expected to report an aborted request and still
        // produce decisions.
        String out = drive("stop");
        assertTrue(out, out.contains("RESULT aborted true"));
        assertTrue(out, out.contains("RESULT decisions true"));
        String status = read("status.xml");
        // Splitting on "<log " and subtracting one counts the log tags: text with two such tags
        // splits into three pieces, so 3 - 1 = 2; exactly two means only one run's entries reached
        // status.xml.
        assertEquals(status, 2, status.split("<log ").length - 1);
    }

    @Test
    public void startAfterFailedLoadWritesNoFile() throws Exception {
        assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        write("target.xml", "<?xml version=\"1.0\"?><record><name>Bob</name></record>");
        write("second.xml", "<?xml version=\"1.0\"?><record><name>Ann</name></record>");
        write("policy.xml", "<policy xmlns=\"" + NS + "\"><xacl><object href=\"/record\"/><rule><acl>"
            + "<action name=\"read\" permission=\"grant\"/></acl></rule></xacl></policy>");
        write("status.xml", "<status xmlns=\"" + NS + "\"/>");
        // status2.xml is left unclosed, so it is not well-formed and loading the second binding
        // must fail; the string is kept to compare the file unchanged afterwards.
        String unfinished = "<status xmlns=\"" + NS + "\"><log>";
        write("status2.xml", unfinished);
        write("bind.xml", "<bind><binding><target href=\"target.xml\"/><policy href=\"policy.xml\"/>"
            + "<status href=\"status.xml\"/></binding><binding><target href=\"second.xml\"/>"
            + "<policy href=\"policy.xml\"/><status href=\"status2.xml\"/></binding></bind>");
        write("group.xml", "<groups/>");
        write("req.xml", "<access_req type=\"execute\" xmlns=\"" + NS + "\"><object href=\"/record\"/>"
            + "<subject><uid>alice</uid></subject><action name=\"read\"/></access_req>");

        // The reload mode loads the second binding after the first; the first load is expected to
        // succeed and the second to fail.
        String out = drive("reload");
        assertTrue(out, out.contains("RESULT loaded true false"));
        // the failed load must not let a query save the first document's status over status2.xml
        assertEquals(out, unfinished, read("status2.xml"));
    }
}
