/*
 * Runs SchemaLintTester as a separate command on two schemas and reads back the XML report it
 * writes. One schema is copied unchanged, and the other is a copy with every isValid annotation
 * value swapped. The unchanged schema must yield a single perfect element. The swapped copy must
 * yield an ImplementationError for each of its two annotated components, in document order.
 */
package com.ibm.sketch.util;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.sketch.SketchRun;

/**
 * SchemaLintTester (job 2): test schemas say in validationInfo annotations which top components are
 * invalid; the report tells where the checker disagrees.
 */
public class SchemaLintTesterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void annotatedExpectationsGiveTheTestersReport() throws Exception {
        // The swap goes through the placeholder X. Turning false into true and then true into
        // false directly would leave every annotation false.
        File ok = SketchRun.copy("lint.xsd", tmp.getRoot());
        // the same schema with both expectations turned round
        SketchRun.write(new File(tmp.getRoot(), "wrong.xsd"), SketchRun.read(ok)
            .replace("isValid=\"false\"", "isValid=\"X\"").replace("isValid=\"true\"", "isValid=\"false\"")
            .replace("isValid=\"X\"", "isValid=\"true\""));
        SketchRun r = SketchRun.run(tmp.getRoot(), "com.ibm.sketch.util.SchemaLintTester",
            "-reportAsXML", "lint.xml", "lint.xsd", "wrong.xsd");
        // The run must exit with zero even though the second file disagrees with its annotations.
        // Standard error is the failure message.
        assertEquals(r.err, 0, r.exitCode);
        Element root = SchemaQualityCheckerTest.parse(new File(tmp.getRoot(), "lint.xml")).getDocumentElement();
        assertEquals("schemaLintTester", root.getTagName());
        NodeList files = root.getElementsByTagName("file");
        assertEquals(2, files.getLength());

        Element first = (Element) files.item(0);
        assertEquals("lint.xsd", first.getAttribute("filename"));
        assertEquals(1, first.getElementsByTagName("perfect").getLength());
        assertEquals(0, first.getElementsByTagName("ImplementationError").getLength());

        Element second = (Element) files.item(1);
        assertEquals(0, second.getElementsByTagName("perfect").getLength());
        NodeList wrong = second.getElementsByTagName("ImplementationError");
        assertEquals(2, wrong.getLength());
        Element broken = (Element) wrong.item(0);
        assertEquals("broken", broken.getAttribute("ID"));
        // expected valid but found invalid: the errors found are listed
        assertTrue(broken.getTextContent(), broken.getTextContent().contains("Type urn:t:Missing is not found."));
        // This is the reverse case: the component was expected invalid but the checker found
        // nothing. The entry is still reported, but it has no error children.
        Element fine = (Element) wrong.item(1);
        assertEquals("fine", fine.getAttribute("ID"));
        assertEquals(0, fine.getElementsByTagName("error").getLength());
    }
}
