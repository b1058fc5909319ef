/*
 * Exercises the XACL policy processor both as a command line program, run in a child JVM on four
 * files in a temporary folder, and in process through Processor.process, which takes a parsed
 * request and target plus the policy and status root elements (either may be null) and returns a
 * Result. The string helpers build requests, policies and xacl entries; write puts text into the
 * folder, parse reads it back through DOMSource, and permission pulls one decision out of the
 * Result's decision list by href. The tests cover default decisions, propagation, conflict
 * resolution, conditions, the status log, execute actions and the codes carried by XaclException.
 */
package com.ibm.xml.policy.xacl;

import static org.junit.Assert.*;

import com.ibm.xml.policy.util.DOMSource;
import com.ibm.xml.policy.util.DefaultErrorHandlerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The XACL policy processor: the command line job and the rules it rests on. */
public class ProcessorTest {
    /**
     * Namespace of requests, policies, status documents and of the decision elements that
     * permission searches for.
     */
    static final String NS = "http://www.trl.ibm.com/projects/xml/xacl";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Shared target: note holds a nested memo, so a decision for note can be checked against its
     * descendant /record/note/memo.
     */
    static final String TARGET = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<record><name>Bob</name><diagnosis>flu</diagnosis><note><memo>rest</memo></note></record>";

    /**
     * Pieces are spliced in unescaped, so a role such as "doctor</role><role>doctor" yields two
     * role elements; the action argument is raw XML placed after the object.
     */
    static String request(String type, String uid, String role, String object, String action) {
        return "<access_req type=\"" + type + "\" xmlns=\"" + NS + "\"><subject><uid>" + uid + "</uid><role>" + role
            + "</role></subject><object href=\"" + object + "\"/>" + action + "</access_req>";
    }

    /**
     * property is raw XML placed before the xacl entries; an empty string leaves the policy
     * without a property element.
     */
    static String policy(String property, String xacls) {
        return "<policy xmlns=\"" + NS + "\">" + property + xacls + "</policy>";
    }

    /**
     * One xacl entry for the given href, with all its acls inside a single rule.
     */
    static String xacl(String object, String acls) {
        return "<xacl><object href=\"" + object + "\"/><rule>" + acls + "</rule></xacl>";
    }

    /**
     * Writes UTF-8 text into the temporary folder, replacing any file of that name, and returns
     * the file.
     */
    File write(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    Document parse(String name, String text) throws Exception {
        return new DOMSource(new DefaultErrorHandlerImpl()).parse(write(name, text), false);
    }

    /**
     * Writes and parses each document under a fixed name, so later calls overwrite the files while
     * documents already parsed stay in memory; a null status passes a null status element.
     */
    Result process(String req, String target, String pol, String status) throws Exception {
        Document s = status == null ? null : parse("s.xml", status);
        return new Processor().process(parse("r.xml", req), parse("t.xml", target),
            parse("p.xml", pol).getDocumentElement(), s == null ? null : s.getDocumentElement());
    }

    /** permission of the decision for href, or null */
    static String permission(Document decisionList, String href) {
        // Scans every decision in the namespace and returns the permission of the first action
        // under the first decision whose first object href equals href exactly, so "/record/note"
        // does not match "/record/note[1]".
        NodeList ds = decisionList.getElementsByTagNameNS(NS, "decision");
        for (int i = 0; i < ds.getLength(); i++) {
            Element d = (Element) ds.item(i);
            Element o = (Element) d.getElementsByTagNameNS(NS, "object").item(0);
            if (o.getAttribute("href").equals(href))
                return ((Element) d.getElementsByTagNameNS(NS, "action").item(0)).getAttribute("permission");
        }
        // No decision carries that href.
        return null;
    }

    @Test
    public void commandLineExecuteWriteUpdatesTargetStatusAndWritesDecisionList() throws Exception {
        // alice as doctor asks to write cold into /record/diagnosis, which the policy grants to
        // the doctor role with a log step after the write.
        write("req.xml", request("execute", "alice", "doctor", "/record/diagnosis",
            "<action name=\"write\"><parameter value=\"cold\"/></action>"));
        write("target.xml", TARGET);
        write("policy.xml", policy("", xacl("/record/diagnosis",
            "<acl><subject><role>doctor</role></subject><action name=\"write\" permission=\"grant\">"
            + "<provisional_action name=\"log\" timing=\"after\"/></action></acl>")));
        write("status.xml", "<status xmlns=\"" + NS + "\"/>");

        // Runs the processor's main in a fresh JVM with this test's class path and the JDK's
        // built-in DOM parser factory, passing request, target, policy and status in that order.
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.add("-Djavax.xml.parsers.DocumentBuilderFactory=com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(Processor.class.getName());
        for (String a : new String[] {"req.xml", "target.xml", "policy.xml", "status.xml"})
            cmd.add(a);
        // The working directory is the folder so the relative names resolve there and
        // decision_list.xml is written there; with stderr merged, reading the stream to its end
        // before waitFor keeps the child from stalling on a full pipe.
        Process p = new ProcessBuilder(cmd).directory(tmp.getRoot()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, p.waitFor());
        assertTrue(out, out.contains("Policy enforcement was completed."));

        // A successful run leaves three results: a decision list with the granted write, the
        // target with its diagnosis text replaced, and a status holding a log entry naming alice
        // and the object.
        String dl = new String(Files.readAllBytes(new File(tmp.getRoot(), "decision_list.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(dl, dl.contains("<action name=\"write\" permission=\"grant\">"));
        String target = new String(Files.readAllBytes(new File(tmp.getRoot(), "target.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(target, target.contains("<diagnosis>cold</diagnosis>"));
        String status = new String(Files.readAllBytes(new File(tmp.getRoot(), "status.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(status, status.contains("<log") && status.contains("alice") && status.contains("/record/diagnosis"));

        // wrong argument count: usage and exit 1
        cmd.remove(cmd.size() - 1);
        // The same command without status.xml has only three file arguments, which the program
        // must reject with a usage text and exit code 1.
        p = new ProcessBuilder(cmd).directory(tmp.getRoot()).redirectErrorStream(true).start();
        out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(1, p.waitFor());
        assertTrue(out, out.contains("Usage:"));
    }

    @Test
    public void queryGrantsBySubjectDeniesByDefaultAndPropagatesDown() throws Exception {
        // Read on /record/note is granted only to the doctor role.
        String pol = policy("", xacl("/record/note",
            "<acl><subject><role>doctor</role></subject><action name=\"read\" permission=\"grant\"/></acl>"));
        // A query for /record/note also yields a decision for memo below it.
        Document dl = process(request("query", "alice", "doctor", "/record/note", "<action name=\"read\"/>"),
            TARGET, pol, null).getDecisionList();
        assertEquals("grant", permission(dl, "/record/note"));
        // a query also answers every descendant; read propagates down by default
        assertEquals("grant", permission(dl, "/record/note/memo"));

        // eve as clerk matches no acl subject, so the default decides, and that is deny.
        dl = process(request("query", "eve", "clerk", "/record/note", "<action name=\"read\"/>"),
            TARGET, pol, null).getDecisionList();
        assertEquals("deny", permission(dl, "/record/note"));

        // default and propagation from the property element
        String pol2 = policy("<property><propagation read=\"no\"/><default read=\"grant\"/></property>",
            xacl("/record/note", "<acl><action name=\"read\" permission=\"deny\"/></acl>"));
        // The explicit deny on note stands, but with read propagation off it does not reach memo,
        // which falls back to the property's default grant.
        dl = process(request("query", "eve", "clerk", "/record/note", "<action name=\"read\"/>"),
            TARGET, pol2, null).getDecisionList();
        assertEquals("deny", permission(dl, "/record/note"));
        assertEquals("grant", permission(dl, "/record/note/memo"));
    }

    @Test
    public void withoutAPolicyEveryDecisionTakesTheDefault() throws Exception {
        // A null policy element leaves no rule and no property, so note and memo both get deny.
        Document dl = new Processor().process(parse("r.xml", request("query", "alice", "doctor", "/record/note",
            "<action name=\"read\"/>")), parse("t.xml", TARGET), null, null).getDecisionList();
        assertEquals("deny", permission(dl, "/record/note"));
        assertEquals("deny", permission(dl, "/record/note/memo"));
    }

    @Test
    public void decisionHrefsCountOnlySiblings() throws Exception {
        // Decision hrefs index an element by its position among same-named siblings and omit the
        // index when it has none: the outer notes become /record/note[1] and /record/note[2],
        // while the inner note, alone under its parent, becomes /record/note[1]/note.
        String target = "<record><note><note>inner</note></note><note>second</note></record>";
        String pol = policy("", xacl("/record/note[2]", "<acl><action name=\"read\" permission=\"grant\"/></acl>"));
        // Querying /record answers every descendant; only note[2] is granted, the rest take the
        // default deny.
        Document dl = process(request("query", "alice", "doctor", "/record", "<action name=\"read\"/>"),
            target, pol, null).getDecisionList();
        assertEquals("deny", permission(dl, "/record/note[1]"));
        assertEquals("deny", permission(dl, "/record/note[1]/note"));
        assertEquals("grant", permission(dl, "/record/note[2]"));
    }

    @Test
    public void conflictResolution() throws Exception {
        // alice as doctor matches both acls, the role grant and the uid deny, so the outcome rests
        // only on how the conflict is resolved.
        String acls = "<acl><subject><role>doctor</role></subject><action name=\"read\" permission=\"grant\"/></acl>"
            + "<acl><subject><uid>alice</uid></subject><action name=\"read\" permission=\"deny\"/></acl>";
        String req = request("query", "alice", "doctor", "/record/name", "<action name=\"read\"/>");
        // With no conflict_resolution property the deny wins.
        assertEquals("deny", permission(process(req, TARGET, policy("", xacl("/record/name", acls)), null)
            .getDecisionList(), "/record/name"));
        // gtp lets the grant win.
        assertEquals("grant", permission(process(req, TARGET,
            policy("<property><conflict_resolution read=\"gtp\"/></property>", xacl("/record/name", acls)), null)
            .getDecisionList(), "/record/name"));
        // ntp together with a default of grant also ends in grant.
        assertEquals("grant", permission(process(req, TARGET,
            policy("<property><conflict_resolution read=\"ntp\"/><default read=\"grant\"/></property>",
                xacl("/record/name", acls)), null).getDecisionList(), "/record/name"));
        // An unknown resolution value fails the whole process call with code 603 instead of
        // yielding a decision.
        try {
            process(req, TARGET, policy("<property><conflict_resolution read=\"xyz\"/></property>",
                xacl("/record/name", acls)), null);
            fail();
        } catch (XaclException e) {
            assertEquals(603, e.getCode());
        }
    }

    @Test
    public void conditionsWithBuiltInPredicatesAndFunctions() throws Exception {
        // grant only when the uid of the requester equals the name in the record (getUid, getValue, compareStr)
        String cond = "<condition operation=\"and\"><predicate name=\"compareStr\">"
            + "<parameter value=\"eq\"/>"
            + "<parameter><function name=\"getUid\"/></parameter>"
            + "<parameter><function name=\"getValue\"><parameter value=\"/record/name\"/></function></parameter>"
            + "</predicate><predicate name=\"compareInt\"><parameter value=\"lt\"/><parameter value=\"3\"/>"
            + "<parameter value=\"10\"/></predicate></condition>";
        // The and condition holds only when compareStr eq finds the requester's uid equal to the
        // text of /record/name; compareInt lt on 3 and 10 is always true, so it never changes the
        // outcome.
        String pol = policy("", xacl("/record/diagnosis",
            "<acl>" + cond + "<action name=\"read\" permission=\"grant\"/></acl>"));
        // Bob equals the record's name, so the read is granted; Eve differs and falls back to
        // deny.
        assertEquals("grant", permission(process(request("query", "Bob", "patient", "/record/diagnosis",
            "<action name=\"read\"/>"), TARGET, pol, null).getDecisionList(), "/record/diagnosis"));
        assertEquals("deny", permission(process(request("query", "Eve", "patient", "/record/diagnosis",
            "<action name=\"read\"/>"), TARGET, pol, null).getDecisionList(), "/record/diagnosis"));

        // not
        String notPol = policy("", xacl("/record/diagnosis", "<acl><condition operation=\"not\">"
            + "<predicate name=\"compareStr\"><parameter value=\"eq\"/><parameter><function name=\"getUid\"/>"
            + "</parameter><parameter value=\"Eve\"/></predicate></condition>"
            + "<action name=\"read\" permission=\"grant\"/></acl>"));
        // not inverts the uid test: for Eve it is true and becomes false, leaving deny, while for
        // Bob it becomes true and grants.
        assertEquals("deny", permission(process(request("query", "Eve", "x", "/record/diagnosis",
            "<action name=\"read\"/>"), TARGET, notPol, null).getDecisionList(), "/record/diagnosis"));
        assertEquals("grant", permission(process(request("query", "Bob", "x", "/record/diagnosis",
            "<action name=\"read\"/>"), TARGET, notPol, null).getDecisionList(), "/record/diagnosis"));

        // an unknown predicate is reported when evaluated
        String bad = policy("", xacl("/record/diagnosis", "<acl><condition operation=\"and\">"
            + "<predicate name=\"noSuchPredicate\"/></condition><action name=\"read\" permission=\"grant\"/></acl>"));
        // A query on the diagnosis evaluates the unknown predicate and fails with code 404.
        try {
            process(request("query", "Bob", "x", "/record/diagnosis", "<action name=\"read\"/>"), TARGET, bad, null);
            fail();
        } catch (XaclException e) {
            assertEquals(404, e.getCode());
        }
    }

    @Test
    public void loggedPredicateReadsStatus() throws Exception {
        // logged is given a subject and an object but no action, and must find a matching entry in
        // the status.
        String pol = policy("", xacl("/record/diagnosis", "<acl><condition operation=\"and\">"
            + "<predicate name=\"logged\"><parameter><subject><uid>alice</uid><role>doctor</role><group>ward</group>"
            + "</subject></parameter>"
            + "<parameter><object href=\"/record/diagnosis\"/></parameter></predicate></condition>"
            + "<action name=\"read\" permission=\"grant\"/></acl>"));
        String req = request("query", "alice", "doctor", "/record/diagnosis", "<action name=\"read\"/>");
        String empty = "<status xmlns=\"" + NS + "\"/>";
        String logged = "<status xmlns=\"" + NS + "\"><log time=\"t\"><subject><uid>alice</uid><role>doctor</role>"
            + "<group>ward</group></subject>"
            + "<object href=\"/record/diagnosis\"/><action name=\"write\" permission=\"grant\"/></log></status>";
        // An empty status has no entries, so the condition fails and the default deny applies; the
        // second status logs alice, doctor and ward on the diagnosis, and since the predicate
        // names no action, the logged write still matches and the read is granted.
        assertEquals("deny", permission(process(req, TARGET, pol, empty).getDecisionList(), "/record/diagnosis"));
        assertEquals("grant", permission(process(req, TARGET, pol, logged).getDecisionList(), "/record/diagnosis"));
    }

    @Test
    public void executeReadBuildsViewWithoutDeniedContent() throws Exception {
        // Read is granted on /record and denied on /record/diagnosis, so the grant flows down to
        // name and note/memo but stops at the diagnosis.
        String pol = policy("", xacl("/record", "<acl><action name=\"read\" permission=\"grant\"/></acl>")
            + xacl("/record/diagnosis", "<acl><action name=\"read\" permission=\"deny\"/></acl>"));
        Result r = process(request("execute", "alice", "doctor", "/record", "<action name=\"read\"/>"),
            TARGET, pol, null);
        // An execute read returns a view holding only readable parts: name and memo once each and
        // no diagnosis.
        Document view = r.getView();
        assertNotNull(view);
        assertEquals(1, view.getElementsByTagName("name").getLength());
        assertEquals(1, view.getElementsByTagName("memo").getLength());
        assertEquals(0, view.getElementsByTagName("diagnosis").getLength());
    }

    @Test
    public void executeCreateAndDelete() throws Exception {
        // The same target document is passed to every call below, so each change carries over to
        // the next.
        Document target = parse("t.xml", TARGET);
        String pol = policy("", xacl("/record/note", "<acl><action name=\"create\" permission=\"grant\"/>"
            + "<action name=\"delete\" permission=\"grant\"/></acl>"));
        Element p = parse("p.xml", pol).getDocumentElement();
        // A granted create adds the parameter's extra element to the target.
        new Processor().process(parse("r.xml", request("execute", "a", "b", "/record/note",
            "<action name=\"create\"><parameter><extra>x</extra></parameter></action>")), target, p, null);
        assertEquals(1, target.getElementsByTagName("extra").getLength());
        // delete propagates up by default: the children (no rule, default deny) block it
        new Processor().process(parse("r2.xml", request("execute", "a", "b", "/record/note",
            "<action name=\"delete\"/>")), target, p, null);
        assertEquals(1, target.getElementsByTagName("note").getLength());
        // With delete propagation off only the note's own grant counts, so the delete goes through
        // and no note remains.
        Element p2 = parse("p2.xml", policy("<property><propagation delete=\"no\"/></property>",
            xacl("/record/note", "<acl><action name=\"delete\" permission=\"grant\"/></acl>"))).getDocumentElement();
        new Processor().process(parse("r2.xml", request("execute", "a", "b", "/record/note",
            "<action name=\"delete\"/>")), target, p2, null);
        assertEquals(0, target.getElementsByTagName("note").getLength());

        // denied by default: nothing happens to name
        new Processor().process(parse("r3.xml", request("execute", "a", "b", "/record/name",
            "<action name=\"delete\"/>")), target, p, null);
        assertEquals(1, target.getElementsByTagName("name").getLength());
    }

    @Test
    public void provisionalActionsWriteCreateDeleteRunAfterAGrantedWrite() throws Exception {
        Document target = parse("t.xml", TARGET);
        // The granted write triggers three after-actions whose paths are read relative to
        // /record/diagnosis: ../name is set to Robert, .. (the record) gets an audit child, and
        // ../note is removed.
        String pol = policy("", xacl("/record/diagnosis", "<acl><action name=\"write\" permission=\"grant\">"
            + "<provisional_action name=\"write\" timing=\"after\"><parameter value=\"../name\"/>"
            + "<parameter value=\"Robert\"/></provisional_action>"
            + "<provisional_action name=\"create\" timing=\"after\"><parameter value=\"..\"/>"
            + "<parameter><audit>changed</audit></parameter></provisional_action>"
            + "<provisional_action name=\"delete\" timing=\"after\"><parameter value=\"../note\"/>"
            + "</provisional_action></action></acl>"));
        // The requested write must land too, turning the diagnosis text into cold.
        Result r = new Processor().process(parse("r.xml", request("execute", "a", "b", "/record/diagnosis",
            "<action name=\"write\"><parameter value=\"cold\"/></action>")), target,
            parse("p.xml", pol).getDocumentElement(), null);
        assertEquals("grant", permission(r.getDecisionList(), "/record/diagnosis"));
        assertEquals("cold", target.getElementsByTagName("diagnosis").item(0).getFirstChild().getNodeValue());
        assertEquals("Robert", target.getElementsByTagName("name").item(0).getFirstChild().getNodeValue());
        assertEquals(1, target.getElementsByTagName("audit").getLength());
        assertEquals(0, target.getElementsByTagName("note").getLength());
    }

    @Test
    public void compareDateWithGetDate() throws Exception {
        // The epoch instant formatted by XaclDateFormat serves as a date that lies in the past.
        String past = XaclDateFormat.Date2String(new java.util.Date(0));
        // compareDate before, with the past date first and the current date from getDate second,
        // is true, so read on /record is granted.
        String pol = policy("", xacl("/record", "<acl><condition operation=\"and\"><predicate name=\"compareDate\">"
            + "<parameter value=\"before\"/><parameter value=\"" + past + "\"/>"
            + "<parameter><function name=\"getDate\"/></parameter></predicate></condition>"
            + "<action name=\"read\" permission=\"grant\"/></acl>"));
        String req = request("query", "a", "b", "/record", "<action name=\"read\"/>");
        assertEquals("grant", permission(process(req, TARGET, pol, null).getDecisionList(), "/record"));
        // Replacing the operator with an unknown word makes evaluation fail with code 405.
        String bad = pol.replace("\"before\"", "\"sometime\"");
        try {
            process(req, TARGET, bad, null);
            fail();
        } catch (XaclException e) {
            assertEquals(405, e.getCode());
        }
    }

    @Test
    public void requestWithoutObjectIsRejected() throws Exception {
        try {
            // A request with no object element is rejected with code 604.
            process("<access_req type=\"query\" xmlns=\"" + NS + "\"><action name=\"read\"/></access_req>",
                TARGET, policy("", ""), null);
            fail();
        } catch (XaclException e) {
            assertEquals(604, e.getCode());
        }
    }

    @Test
    public void executeWriteReplacesTextBesideChildElements() throws Exception {
        // note mixes the text "see ", the memo element and the text " later".
        Document target = parse("t.xml", "<record><note>see <memo>rest</memo> later</note></record>");
        String pol = policy("", xacl("/record/note", "<acl><action name=\"write\" permission=\"grant\"/></acl>"));
        // Writing done leaves two children: memo stays first and a single text node done comes
        // last, so both old text pieces are gone.
        new Processor().process(parse("r.xml", request("execute", "a", "b", "/record/note",
            "<action name=\"write\"><parameter value=\"done\"/></action>")), target, parse("p.xml", pol).getDocumentElement(), null);
        Element note = (Element) target.getElementsByTagName("note").item(0);
        assertEquals(2, note.getChildNodes().getLength());
        assertEquals("memo", note.getFirstChild().getNodeName());
        assertEquals("done", note.getLastChild().getNodeValue());
    }

    @Test
    public void commandLineExitsWithOneWhenProcessingFails() throws Exception {
        // A valid request whose policy names an unknown predicate.
        write("req.xml", request("query", "alice", "doctor", "/record/name", "<action name=\"read\"/>"));
        write("target.xml", TARGET);
        write("policy.xml", policy("", xacl("/record/name", "<acl><condition operation=\"and\">"
            + "<predicate name=\"noSuchPredicate\"/></condition><action name=\"read\" permission=\"grant\"/></acl>")));
        write("status.xml", "<status xmlns=\"" + NS + "\"/>");
        // The arguments are complete, so exit code 1 here comes from the failure during
        // processing, with the exception's text in the output.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
            "-Djavax.xml.parsers.DocumentBuilderFactory=com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl",
            "-cp", System.getProperty("java.class.path"), Processor.class.getName(),
            "req.xml", "target.xml", "policy.xml", "status.xml").directory(tmp.getRoot()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 1, p.waitFor());
        assertTrue(out, out.contains("XaclException:"));
    }

    @Test
    public void repeatedRoleDoesNotStandInForAMissingOne() throws Exception {
        // The acl requires both roles, doctor and nurse.
        String pol = policy("", xacl("/record/diagnosis", "<acl><subject><role>doctor</role><role>nurse</role></subject>"
            + "<action name=\"read\" permission=\"grant\"/></acl>"));
        // The spliced role gives the request two doctor roles; the duplicate does not count as the
        // missing nurse, so read is denied, while nurse plus doctor is granted.
        String req = request("query", "alice", "doctor</role><role>doctor", "/record/diagnosis", "<action name=\"read\"/>");
        assertEquals("deny", permission(process(req, TARGET, pol, null).getDecisionList(), "/record/diagnosis"));
        req = request("query", "alice", "nurse</role><role>doctor", "/record/diagnosis", "<action name=\"read\"/>");
        assertEquals("grant", permission(process(req, TARGET, pol, null).getDecisionList(), "/record/diagnosis"));
    }

    @Test
    public void compareIntTakesNonNumericTextAsMissing() throws Exception {
        // getValue on /record/name returns Bob, which is not a number, and it is compared with 3.
        String pol = policy("", xacl("/record/diagnosis", "<acl><condition operation=\"and\"><predicate name=\"compareInt\">"
            + "<parameter value=\"neq\"/><parameter><function name=\"getValue\"><parameter value=\"/record/name\"/></function>"
            + "</parameter><parameter value=\"3\"/></predicate></condition><action name=\"read\" permission=\"grant\"/></acl>"));
        String req = request("query", "a", "b", "/record/diagnosis", "<action name=\"read\"/>");
        // neq holds and grants while eq fails and denies, so the non-numeric text equals no
        // number.
        assertEquals("grant", permission(process(req, TARGET, pol, null).getDecisionList(), "/record/diagnosis"));
        assertEquals("deny", permission(process(req, TARGET, pol.replace("\"neq\"", "\"eq\""), null)
            .getDecisionList(), "/record/diagnosis"));
    }

    @Test
    public void loggedPredicateMatchesAnActionParameter() throws Exception {
        // logged here names an object and an action but no subject.
        String pol = policy("", xacl("/record/diagnosis", "<acl><condition operation=\"and\">"
            + "<predicate name=\"logged\"><parameter><object href=\"/record/diagnosis\"/></parameter>"
            + "<parameter><action name=\"write\" permission=\"grant\"/></parameter></predicate></condition>"
            + "<action name=\"read\" permission=\"grant\"/></acl>"));
        String req = request("query", "alice", "doctor", "/record/diagnosis", "<action name=\"read\"/>");
        String logged = "<status xmlns=\"" + NS + "\"><log time=\"t\"><subject><uid>bob</uid></subject>"
            + "<object href=\"/record/diagnosis\"/><action name=\"write\" permission=\"grant\"/></log></status>";
        // The status logs bob writing the diagnosis; with no subject in the predicate the entry
        // matches alice's query and grants. Swapping the predicate's write for delete leaves no
        // matching entry and gives deny; the replace touches only the predicate, since the acl's
        // own action is read.
        assertEquals("grant", permission(process(req, TARGET, pol, logged).getDecisionList(), "/record/diagnosis"));
        assertEquals("deny", permission(process(req, TARGET, pol.replace("\"write\"", "\"delete\""), logged)
            .getDecisionList(), "/record/diagnosis"));
    }
}
