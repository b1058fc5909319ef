/*
 * Calls the QualityChecker library in the test JVM, on schemas copied into a temporary folder. It
 * checks the IError arrays returned, the schemas passed back through a Vector argument, the WSDL
 * switch and the location correspondence table. Because a run with no errors may return null or an
 * empty array, the messages helper treats null as an empty list. UsedSchemasFinder.find must list
 * both a schema and the document it includes.
 */
package com.ibm.sketch.utilities;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.sketch.SketchRun;
import com.ibm.xml.ecm.schema.Schema;

/** The QualityChecker library API (job 5) and UsedSchemasFinder.find, called as their callers do. */
public class QualityCheckerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void findErrorsReturnsTheErrorsOfASchema() throws Exception {
        URL valid = SketchRun.copy("valid.xsd", tmp.getRoot()).toURI().toURL();
        URL invalid = SketchRun.copy("invalid.xsd", tmp.getRoot()).toURI().toURL();
        QualityChecker qc = new QualityChecker();
        IError[] none = qc.findErrors(valid);
        // Either null or an empty array counts as no errors.
        assertTrue(none == null || none.length == 0);

        IError[] errors = qc.findErrors(invalid);
        assertNotNull(errors);
        IError first = errors[0];
        // The locator's system id is the URL passed in, compared as a string.
        assertEquals(invalid.toString(), first.getLocator().getSystemId());
        assertEquals(3, first.getLocator().getLineNumber());
        assertEquals(1, first.getSeverity());
        assertEquals(2, first.getErrorType());
        assertEquals("Type urn:t:Missing is not found. ", first.getMessage());
        // sorted by location: lines never go down
        for (int i = 1; i < errors.length; i++)
            assertTrue(errors[i - 1].getLocator().getLineNumber() <= errors[i].getLocator().getLineNumber());

        // the fifth argument receives the schemas read
        Vector schemas = new Vector();
        qc.findErrors(valid, 10, "USEnglish", "beginner", schemas);
        assertEquals(1, schemas.size());
        assertEquals("urn:t", ((Schema) schemas.get(0)).getTargetNamespace().getValue());
    }

    @Test
    public void documentationKeepsTheTextAfterANestedElement() throws Exception {
        File doc = new File(tmp.getRoot(), "doc.xsd");
        SketchRun.write(doc, "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:d'>"
            + "<xs:element name='e' type='xs:string'><xs:annotation><xs:documentation>"
            + "<p>Before <b>bold</b> after.</p></xs:documentation></xs:annotation></xs:element></xs:schema>");
        Vector schemas = new Vector();
        new QualityChecker().findErrors(doc.toURI().toURL(), 10, "USEnglish", "beginner", schemas);
        // toXMLString writes the schema read back. The text after the nested b element must still
        // be there, not cut off at the first child.
        String xml = ((Schema) schemas.get(0)).toXMLString();
        assertTrue(xml, xml.contains("<p>Before <b>bold</b> after.</p>"));
    }

    @Test
    public void wsdlSettingChecksTheSchemasInAWsdlDocument() throws Exception {
        URL wsdl = SketchRun.copy("service.wsdl", tmp.getRoot()).toURI().toURL();
        QualityChecker qc = new QualityChecker();
        qc.setWSDL(true);
        assertTrue(qc.getWSDL());
        List<String> messages = messages(qc.findErrors(wsdl));
        assertTrue(messages.toString(), messages.contains("Type urn:t:Nowhere is not found. "));
        assertTrue(messages.toString(), messages.stream().anyMatch(m -> m.contains("'bogus'")));
        // The same checker is reused with the switch off, so the setting takes effect between
        // calls.
        qc.setWSDL(false);
        // read as a plain schema document, a WSDL document is not one
        assertFalse(messages(qc.findErrors(wsdl)).contains("Type urn:t:Nowhere is not found. "));
    }

    @Test
    public void locationCorrespondenceMapsTheNamedUrlsToTheStoredOnes() throws Exception {
        File store = new File(tmp.getRoot(), "store");
        SketchRun.copy("include/main.xsd", store);
        SketchRun.copy("include/part.xsd", store);
        URL namedMain = new File(tmp.getRoot(), "named/main.xsd").toURI().toURL();
        URL namedPart = new File(tmp.getRoot(), "named/part.xsd").toURI().toURL();
        QualityChecker qc = new QualityChecker();
        // The table belongs to the checker, so entries added here apply to that checker's later
        // findErrors calls.
        ILocationCorrespondance lc = qc.getLocationCorrespondance();
        try {
            lc.add(namedMain, new File(store, "include/main.xsd").toURI().toURL());
            lc.add(namedPart, new File(store, "include/part.xsd").toURI().toURL());
            IError[] errors = qc.findErrors(namedMain);
            assertTrue(messages(errors).toString(), errors == null || errors.length == 0);
        } finally {
            // The table is cleared in finally so the mapping goes even if an assertion fails. The
            // check that follows then runs with an empty table.
            lc.clear();
        }
        // without the table the named documents cannot be read
        assertFalse(messages(qc.findErrors(namedMain)).isEmpty());
    }

    @Test
    public void usedSchemasFinderListsEveryDocumentReached() throws Exception {
        URL main = SketchRun.copy("include/main.xsd", tmp.getRoot()).toURI().toURL();
        URL part = SketchRun.copy("include/part.xsd", tmp.getRoot()).toURI().toURL();
        // Exactly two URLs are expected: the main schema and the document it includes, each listed
        // once.
        URL[] used = new UsedSchemasFinder().find(main);
        assertEquals(2, used.length);
        assertTrue(Arrays.asList(used).contains(main));
        assertTrue(Arrays.asList(used).contains(part));
    }

    /**
     * Collects messages in array order and turns a null array into an empty list, so callers can
     * use contains and isEmpty without a null check.
     */
    static List<String> messages(IError[] errors) {
        List<String> l = new Vector<>();
        if (errors != null)
            for (IError e : errors)
                l.add(e.getMessage());
        return l;
    }
}
