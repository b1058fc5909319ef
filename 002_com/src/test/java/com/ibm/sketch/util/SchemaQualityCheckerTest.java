/*
 * Drives the SchemaQualityChecker command line in a child process through SketchRun, with a fresh
 * temporary folder for each test. It checks the console text and the XML report for valid, invalid
 * and badly formed input. Each test copies or writes schemas into the folder and runs the checker
 * through sqc with the options under test. It then matches exact message fragments on standard
 * output, or parses the report with the namespace-aware parse helper. The url and parse helpers
 * are package visible, and SchemaLintTesterTest reuses parse.
 */
package com.ibm.sketch.util;

import static org.junit.Assert.*;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.sketch.SketchRun;

/** The Schema Quality Checker command line (job 1), run as its users run it. */
public class SchemaQualityCheckerTest {
    /**
     * This is the fully qualified main class handed to SketchRun.run. Renaming the checker class
     * means changing this string.
     */
    private static final String SQC = "com.ibm.sketch.util.SchemaQualityChecker";

    /**
     * Each test gets its own empty root, so report.xml, lc.xml and copied schemas written by one
     * test never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each run is given the temporary root, and the tests later read reports from that root by
     * relative name. Relative arguments such as "valid.xsd" or "sub/valid.xsd" therefore name the
     * copied files.
     */
    private SketchRun sqc(String... args) throws Exception {
        return SketchRun.run(tmp.getRoot(), SQC, args);
    }

    @Test
    public void validSchemaGivesNoError() throws Exception {
        SketchRun.copy("valid.xsd", tmp.getRoot());
        SketchRun r = sqc("valid.xsd");
        // On a failing exit code the assertion message is the checker's standard error.
        assertEquals(r.err, 0, r.exitCode);
        // The match includes the exact spaces and newlines around NO ERROR, so any change to the
        // console layout breaks this assertion.
        assertTrue(r.out + r.err, r.out.contains("valid.xsd (file 1 of 1) now being read ...\n NO ERROR \n"));
        assertFalse(r.out + r.err, r.out.contains("ERROR\n"));
        assertTrue(r.err, r.err.contains("PROCESSING valid.xsd time : "));
        // Without the -locationCorrespondence option, no notice about location correspondence may
        // be printed.
        assertFalse(r.out + r.err, (r.out + r.err).contains("Location correspondence disabled"));
    }

    @Test
    public void eachErrorIsPrintedWithLocationSeverityAndType() throws Exception {
        File bad = SketchRun.copy("invalid.xsd", tmp.getRoot());
        SketchRun r = sqc("invalid.xsd");
        // Errors are located by the file: URL of the copied file, so the expected text is built
        // from that file rather than written out.
        String url = bad.toURI().toURL().toString();
        assertTrue(r.out + r.err, r.out.contains("ERROR\n file = " + url + " line 3 column 46\nSEVERITY: 1\nERROR TYPE: 2\n"
            + "MESSAGE \nType urn:t:Missing is not found. \n"));
        // the duplicate type, told by the schema's own message bundle
        assertTrue(r.out + r.err, r.out.contains("these components are defined more than once:\ncomplexType urn:t:A [ located at "
            + url + " ]\ncomplexType urn:t:A [ located at " + url + " ]"));
        // The ID-attribute message is matched only in part, so its wording before that fragment
        // may change.
        assertTrue(r.out + r.err, r.out.contains("has more than one attribute whose type is or is derived from ID."));
        assertFalse(r.out + r.err, r.out.contains("NO ERROR"));
    }

    @Test
    public void xmlReportListsEveryFileWithItsErrorsAndTheStylesheet() throws Exception {
        SketchRun.copy("valid.xsd", tmp.getRoot());
        SketchRun.copy("invalid.xsd", tmp.getRoot());
        // Options come before the schema names, and the report file name follows -reportAsXML
        // directly. The two files are expected in the report in the order given.
        SketchRun r = sqc("-reportAsXML", "report.xml", "valid.xsd", "invalid.xsd");
        assertEquals(r.err, 0, r.exitCode);
        Document d = parse(new File(tmp.getRoot(), "report.xml"));
        Node pi = d.getFirstChild();
        assertEquals("xml-stylesheet", pi.getNodeName());
        // The stylesheet processing instruction must be the document's first child, ahead of the
        // root element. Its href may have any path as long as it ends in ErrorReport.xsl.
        assertTrue(pi.getNodeValue(), pi.getNodeValue().matches("type=\"text/xsl\" href=\".*ErrorReport.xsl\""));
        Element root = d.getDocumentElement();
        assertEquals("schemaAnalysis", root.getTagName());
        assertEquals("2.2", root.getAttribute("SchemaQualityCheckerVersion"));
        assertEquals("10", root.getAttribute("cost"));
        NodeList files = root.getElementsByTagName("file");
        assertEquals(2, files.getLength());
        Element valid = (Element) files.item(0);
        assertEquals("valid.xsd", valid.getAttribute("filename"));
        assertEquals(1, valid.getElementsByTagName("noErrorFound").getLength());
        assertEquals(0, valid.getElementsByTagName("error").getLength());
        Element invalid = (Element) files.item(1);
        assertEquals(1, invalid.getElementsByTagName("startdatetime").getLength());
        assertEquals(1, invalid.getElementsByTagName("enddatetime").getLength());
        NodeList errors = invalid.getElementsByTagName("error");
        // Only the first error is examined in detail, so the missing-type error must come first in
        // the report.
        assertTrue(errors.getLength() >= 2);
        Element first = (Element) errors.item(0);
        assertEquals("1", first.getAttribute("severity"));
        assertEquals("2", first.getAttribute("type"));
        Element source = (Element) first.getElementsByTagName("source").item(0);
        assertEquals("invalid.xsd", source.getAttribute("locationWithoutPath"));
        assertEquals("3", source.getAttribute("line"));
        // The message keeps the trailing space that the console output also shows.
        assertEquals("Type urn:t:Missing is not found. ", first.getElementsByTagName("message").item(0).getTextContent());

        // the report as its stylesheet shows it
        String href = pi.getNodeValue().replaceAll(".*href=\"(.*)\"", "$1");
        // The href taken from the processing instruction is loaded as the stylesheet, so the very
        // file the report points to is run. The expected row joins the severity word, the error
        // type, the file name without path, and the reported location.
        java.io.StringWriter html = new java.io.StringWriter();
        javax.xml.transform.TransformerFactory.newInstance()
            .newTransformer(new javax.xml.transform.stream.StreamSource(href))
            .transform(new javax.xml.transform.dom.DOMSource(d), new javax.xml.transform.stream.StreamResult(html));
        assertTrue(html.toString(), html.toString().contains("<td>error</td><td>2</td><td>invalid.xsd</td><td>3</td>"));
        assertTrue(html.toString(), html.toString().contains("No error found."));
    }

    @Test
    public void xmlReportGivesTheFileNameWithoutItsPath() throws Exception {
        // The schema sits in a subfolder and is named with the platform separator. The report must
        // strip that path in fileNameWithoutPath.
        SketchRun.copy("valid.xsd", tmp.newFolder("sub"));
        sqc("-reportAsXML", "report.xml", "sub" + File.separator + "valid.xsd");
        Element file = (Element) parse(new File(tmp.getRoot(), "report.xml")).getElementsByTagName("file").item(0);
        assertEquals("valid.xsd", file.getAttribute("fileNameWithoutPath"));
    }

    @Test
    public void reportOptionsSetStylesheetDoctypeSchemaAndExceptionNames() throws Exception {
        SketchRun.copy("invalid.xsd", tmp.getRoot());
        // All report options are given at once. -outputExceptionName adds an exceptions attribute
        // naming the exception class behind each message.
        sqc("-styleSheet", "my.xsl", "-errorReportDTD", "report.dtd", "-errorReportSchema", "report.xsd",
            "-outputExceptionName", "-reportAsXML", "r.xml", "invalid.xsd");
        String xml = SketchRun.read(new File(tmp.getRoot(), "r.xml"));
        assertTrue(xml, xml.contains("<!DOCTYPE schemaAnalysis SYSTEM \"report.dtd\">"));
        assertTrue(xml, xml.contains("<?xml-stylesheet type=\"text/xsl\" href=\"my.xsl\"?>"));
        assertTrue(xml, xml.contains("xsi:noNamespaceSchemaLocation=\"report.xsd\""));
        assertTrue(xml, xml.contains("<message exceptions=\"com.ibm.xml.ecm.schema.TypeNotFoundException\">Type urn:t:Missing"));
    }

    @Test
    public void haltAtFirstErrorStillSavesTheReportWithOneError() throws Exception {
        SketchRun.copy("invalid.xsd", tmp.getRoot());
        // Even when checking stops early, the report is still saved. It records the option on its
        // root and holds exactly one error.
        sqc("-haltAtFirstError", "-reportAsXML", "halt.xml", "invalid.xsd");
        Element root = parse(new File(tmp.getRoot(), "halt.xml")).getDocumentElement();
        assertEquals("true", root.getAttribute("haltAtFirstError"));
        assertEquals(1, root.getElementsByTagName("error").getLength());
    }

    @Test
    public void recursiveOptionChecksEverySchemaUnderTheDirectory() throws Exception {
        // The tree holds one schema at each of two depths plus a text file. The count "of 2" shows
        // that recursion reached d/sub and that notes.txt was skipped.
        SketchRun.copy("valid.xsd", new File(tmp.getRoot(), "d"));
        SketchRun.copy("invalid.xsd", new File(tmp.getRoot(), "d/sub"));
        SketchRun.write(new File(tmp.getRoot(), "d/notes.txt"), "not a schema");
        SketchRun r = sqc("-r", "d");
        assertTrue(r.out + r.err, r.out.contains("(file 1 of 2)"));
        assertTrue(r.out + r.err, r.out.contains("(file 2 of 2)"));
        assertTrue(r.out + r.err, r.out.contains(" NO ERROR "));
        assertTrue(r.out + r.err, r.out.contains("Type urn:t:Missing is not found."));
        assertFalse(r.out + r.err, r.out.contains("notes.txt"));
    }

    @Test
    public void badArgumentsAndMissingFilesAreReported() throws Exception {
        SketchRun.copy("valid.xsd", tmp.getRoot());
        // A report name ending in .xsd is refused before anything is written, so no out.xsd file
        // appears.
        SketchRun r = sqc("-reportAsXML", "out.xsd", "valid.xsd");
        assertTrue(r.out + r.err, r.out.contains("out.xsd is not permitted to be where the SchemaQualityChecker report is written."));
        assertFalse(new File(tmp.getRoot(), "out.xsd").exists());

        // Mutually exclusive options end the run before any schema is checked, so NO ERROR is
        // never printed.
        r = sqc("-requireEachDocumentValid", "-entireSchemaValid", "valid.xsd");
        assertTrue(r.out + r.err, r.out.contains("options '-requireEachDocumentValid' and '-entireSchemaValid' are mutually exclusive"));
        assertFalse(r.out + r.err, r.out.contains("NO ERROR"));

        // A file that does not exist is reported under the name given on the command line, and no
        // result is printed for it.
        r = sqc("missing.xsd");
        assertTrue(r.out + r.err, r.out.contains("Cannot read file : missing.xsd"));
        assertFalse(r.out + r.err, r.out.contains("NO ERROR"));
    }

    /**
     * A location correspondence file maps the URLs a schema is named by to where it is stored; file: URLs
     * are mapped too, both for the main schema and for what it includes, and errors name the mapped-from URL.
     */
    @Test
    public void locationCorrespondenceRedirectsFileUrls() throws Exception {
        File store = new File(tmp.getRoot(), "store");
        SketchRun.copy("include/main.xsd", store);
        File part = SketchRun.copy("include/part.xsd", store);
        // an error in the included document, to see under which name it is reported
        SketchRun.write(part, SketchRun.read(part).replace("value=\"20\"", "value=\"twenty\""));
        // The virtual folder never exists on disk. url drops any trailing slash so that appending
        // "/main.xsd" gives a single slash.
        String named = url(new File(tmp.getRoot(), "virtual/include"));
        String use = url(new File(store, "include"));
        // The root element, with its namespace and the spelling locationCorrespondance, is what
        // the checker reads. Both the main and the included document are mapped from their named
        // URL to their stored URL.
        SketchRun.write(new File(tmp.getRoot(), "lc.xml"),
            "<locationCorrespondance xmlns='http://w3.research.ibm.com/SKETCH/ns/locationCorrespondance'>\n"
            + " <schemaLocation named='" + named + "/main.xsd' use='" + use + "/main.xsd'/>\n"
            + " <schemaLocation named='" + named + "/part.xsd' use='" + use + "/part.xsd'/>\n"
            + "</locationCorrespondance>\n");

        // Without the table the virtual path cannot be read, which shows that the later success
        // comes from the mapping.
        SketchRun r = sqc("virtual/include/main.xsd");
        assertTrue(r.out + r.err, r.out.contains("Cannot read file : virtual/include/main.xsd"));

        r = sqc("-locationCorrespondence", "lc.xml", "virtual/include/main.xsd");
        assertFalse(r.out + r.err, r.out.contains("Cannot read file"));
        // No unresolved OrderType message means the reference in main.xsd was resolved through the
        // mapping.
        assertFalse(r.out + r.err, r.out.contains("OrderType is not found"));
        // The error in part.xsd is reported under the named URL, not the store URL it was read
        // from.
        assertTrue(r.out + r.err, r.out.contains(" file = " + named + "/part.xsd line 6"));
        assertTrue(r.out + r.err, r.out.contains("twenty"));
    }

    @Test
    public void schemasEmbeddedInWsdlAreCheckedAndTheWsdlValidated() throws Exception {
        SketchRun.copy("service.wsdl", tmp.getRoot());
        SketchRun r = sqc("-wsdl", "service.wsdl");
        assertTrue(r.out + r.err, r.out.contains(" line 8 column 48\nSEVERITY: 1\nERROR TYPE: 2\nMESSAGE \nType urn:t:Nowhere is not found."));
        // the WSDL document itself is validated against the WSDL and SOAP binding schemas
        assertTrue(r.out + r.err, r.out.contains("The value 'bogus' of attribute 'style' on element 'soap:binding' is not valid"));
        // The embedded schemas must not clash with the WSDL and SOAP binding grammars loaded for
        // validation, and no unresolved-reference message may reach standard error.
        assertFalse(r.out + r.err, r.out.contains("in conflict with another grammar"));
        assertFalse(r.err, r.err.contains("src-resolve"));
    }

    @Test
    public void everySchemaEmbeddedInWsdlIsChecked() throws Exception {
        SketchRun.copy("two-schemas.wsdl", tmp.getRoot());
        SketchRun r = sqc("-wsdl", "two-schemas.wsdl");
        // Each embedded schema yields its own error, so a checker that stopped after the first
        // schema would fail here.
        assertTrue(r.out + r.err, r.out.contains("Type urn:a:MissingA is not found."));
        assertTrue(r.out + r.err, r.out.contains("Type urn:b:MissingB is not found."));
    }

    @Test
    public void schemasEmbeddedInXFormsAreChecked() throws Exception {
        SketchRun.copy("form.xhtml", tmp.getRoot());
        SketchRun r = sqc("-xform", "form.xhtml");
        assertTrue(r.out + r.err, r.out.contains("Type urn:f:NameType is not found."));
        // The Person declarations in the form are valid, so no message may mention them.
        assertFalse(r.out + r.err, r.out.contains("Person"));
    }

    @Test
    public void aSecondNestedSimpleTypeOfARestrictionIsReportedAndCheckingGoesOn() throws Exception {
        // The restriction holds two nested simpleTypes. The second one is reported as an error of
        // type 1. The missing type declared after it shows that checking went on.
        SketchRun.write(new File(tmp.getRoot(), "two.xsd"), "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'"
            + " targetNamespace='urn:s' xmlns:s='urn:s'>\n<xs:simpleType name='t'><xs:restriction>\n"
            + "<xs:simpleType><xs:restriction base='xs:string'/></xs:simpleType>\n"
            + "<xs:simpleType><xs:restriction base='xs:int'/></xs:simpleType>\n"
            + "</xs:restriction></xs:simpleType>\n<xs:element name='e' type='s:Missing'/>\n</xs:schema>");
        SketchRun r = sqc("two.xsd");
        assertTrue(r.out + r.err, r.out.contains(" line 4 column 63\nSEVERITY: 1\nERROR TYPE: 1\n"));
        assertTrue(r.out + r.err, r.out.contains("cannot be built using more that one type"));
        assertTrue(r.out + r.err, r.out.contains("Type urn:s:Missing is not found."));
    }

    /**
     * This is a shared opening tag with target namespace urn:r bound to prefix r. Callers append
     * their content and the closing tag.
     */
    private static final String SCHEMA = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:r\" xmlns:r=\"urn:r\">";

    @Test
    public void aGlobalAttributeWithoutTypeIsValid() throws Exception {
        SketchRun.write(new File(tmp.getRoot(), "a.xsd"), SCHEMA + "<xs:attribute name=\"a\"/></xs:schema>");
        SketchRun r = sqc("a.xsd");
        assertTrue(r.out + r.err, r.out.contains(" NO ERROR "));
    }

    @Test
    public void aGlobalElementWithoutTypeIsValid() throws Exception {
        SketchRun.write(new File(tmp.getRoot(), "e.xsd"), SCHEMA + "<xs:element name=\"e\"/></xs:schema>");
        SketchRun r = sqc("e.xsd");
        assertTrue(r.out + r.err, r.out.contains(" NO ERROR "));
    }

    @Test
    public void aRestrictionMayDropNillableButMustKeepRequiredElements() throws Exception {
        // The %s sets the minOccurs of element b. Derived keeps only a and drops its nillable
        // attribute.
        String base = "<xs:complexType name=\"Base\"><xs:sequence><xs:element name=\"a\" type=\"xs:string\" nillable=\"true\"/>"
            + "<xs:element name=\"b\" type=\"xs:string\" minOccurs=\"%s\"/></xs:sequence></xs:complexType>"
            + "<xs:complexType name=\"Derived\"><xs:complexContent><xs:restriction base=\"r:Base\"><xs:sequence>"
            + "<xs:element name=\"a\" type=\"xs:string\"/></xs:sequence></xs:restriction></xs:complexContent></xs:complexType></xs:schema>";
        // With "0", b is optional, so Derived may omit it and the schema has no error. With "1", b
        // is required and Derived is not a restriction of Base.
        SketchRun.write(new File(tmp.getRoot(), "ok.xsd"), SCHEMA + String.format(base, "0"));
        SketchRun.write(new File(tmp.getRoot(), "bad.xsd"), SCHEMA + String.format(base, "1"));
        SketchRun r = sqc("ok.xsd");
        assertTrue(r.out + r.err, r.out.contains(" NO ERROR "));
        r = sqc("bad.xsd");
        assertTrue(r.out + r.err, r.out.contains("is not a restriction of"));
    }

    /** The file: URL of a file, as File.toURL writes it, without a trailing slash. */
    static String url(File f) throws Exception {
        // toURI ends the URL with a slash only for an existing directory. For example, the stored
        // "…/store/include/" becomes "…/store/include", ready for "/main.xsd" to be appended.
        String s = f.getAbsoluteFile().toURI().toURL().toString();
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    /**
     * The parser is namespace aware, so prefixed report content such as xsi attributes keeps its
     * namespace. It is package visible for reuse by SchemaLintTesterTest.
     */
    static Document parse(File f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().parse(f);
    }
}
