/*
 * Runs XSD2SchemaComponents and Ecm2file through SketchRun, each in a new JVM inside a temporary
 * folder, and parses the files they write with SchemaQualityCheckerTest.parse to check them.
 * XSD2SchemaComponents writes NAME.psv, a document of the schema's components; the tests look its
 * elements up by namespace-qualified names. Ecm2file writes a flattened schema named after the
 * input and the selector (-t, -element, -group), or after -out. Small inline schemas each cover
 * one case: "1" as a boolean, block and final lists, absent properties, nested groups and a union
 * of enumerations.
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

/** XSD2SchemaComponents and Ecm2file (job 3): the schema components written out as files. */
public class SchemaComponentToolsTest {
    private static final String XSD2 = "com.ibm.sketch.util.XSD2SchemaComponents";
    private static final String ECM2FILE = "com.ibm.sketch.util.Ecm2file";
    /**
     * Namespace of the component elements in a .psv file.
     */
    private static final String PSVI = "http://www.w3.org/2001/05/PSVInfosetExtension";
    private static final String XS = "http://www.w3.org/2001/XMLSchema";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void xsd2SchemaComponentsWritesThePsviComponents() throws Exception {
        // The output is written beside the input, named after it with ".psv" appended.
        SketchRun.copy("valid.xsd", tmp.getRoot());
        SketchRun r = SketchRun.run(tmp.getRoot(), XSD2, "valid.xsd");
        assertTrue(r.out + r.err, r.out.contains("No error found."));
        Element root = SchemaQualityCheckerTest.parse(new File(tmp.getRoot(), "valid.xsd.psv")).getDocumentElement();
        assertEquals("schemaInformation", root.getLocalName());
        assertEquals("urn:t", root.getElementsByTagNameNS(PSVI, "schemaNamespace").item(0).getTextContent());
        // The first element declaration in document order is taken to be "order".
        Element element = (Element) root.getElementsByTagNameNS(PSVI, "elementDeclaration").item(0);
        assertEquals("order", element.getElementsByTagNameNS(PSVI, "name").item(0).getTextContent());
        // the element's type is a pointer to the complex type component
        Element pointer = (Element) ((Element) element.getElementsByTagNameNS(PSVI, "typeDefinition").item(0))
            .getElementsByTagNameNS("http://www.w3.org/2001/05/XMLInfoset", "pointer").item(0);
        // The pointer's ref must equal the id of one complex type definition. If several match,
        // the loop keeps the last.
        NodeList types = root.getElementsByTagNameNS(PSVI, "complexTypeDefinition");
        Element orderType = null;
        for (int i = 0; i < types.getLength(); i++)
            if (((Element) types.item(i)).getAttribute("id").equals(pointer.getAttribute("ref")))
                orderType = (Element) types.item(i);
        // The message shows the ref that was looked for.
        assertNotNull(pointer.getAttribute("ref"), orderType);
        assertEquals("OrderType", orderType.getElementsByTagNameNS(PSVI, "name").item(0).getTextContent());
    }

    @Test
    public void xsd2SchemaComponentsTakesMixedOneAsTrue() throws Exception {
        // XML Schema booleans accept "1" for true, so the content type must come out as mixed.
        SketchRun.write(new File(tmp.getRoot(), "m.xsd"), "<xs:schema xmlns:xs='" + XS + "' targetNamespace='urn:m'>"
            + "<xs:element name='note'><xs:complexType mixed='1'><xs:sequence><xs:element name='em' type='xs:string'/>"
            + "</xs:sequence></xs:complexType></xs:element></xs:schema>");
        SketchRun r = SketchRun.run(tmp.getRoot(), XSD2, "m.xsd");
        assertTrue(r.out + r.err, r.out.contains("No error found."));
        Element root = SchemaQualityCheckerTest.parse(new File(tmp.getRoot(), "m.xsd.psv")).getDocumentElement();
        assertEquals("mixed", root.getElementsByTagNameNS(PSVI, "variety").item(0).getTextContent());
    }

    @Test
    public void xsd2SchemaComponentsTakesNillableOneAsTrue() throws Exception {
        // nillable='1' must be written as "true".
        SketchRun.write(new File(tmp.getRoot(), "n.xsd"), "<xs:schema xmlns:xs='" + XS + "' targetNamespace='urn:n'>"
            + "<xs:complexType name='T'><xs:sequence><xs:element name='em' type='xs:string' nillable='1'/>"
            + "</xs:sequence></xs:complexType></xs:schema>");
        SketchRun r = SketchRun.run(tmp.getRoot(), XSD2, "n.xsd");
        assertTrue(r.out + r.err, r.out.contains("No error found."));
        Element root = SchemaQualityCheckerTest.parse(new File(tmp.getRoot(), "n.xsd.psv")).getDocumentElement();
        assertEquals("true", root.getElementsByTagNameNS(PSVI, "nillable").item(0).getTextContent());
    }

    @Test
    public void xsd2SchemaComponentsTakesProhibitedSubstitutionsFromTheBlockList() throws Exception {
        // The block list must appear as prohibitedSubstitutions and the final list as final.
        SketchRun.write(new File(tmp.getRoot(), "b.xsd"), "<xs:schema xmlns:xs='" + XS + "' targetNamespace='urn:b'>"
            + "<xs:complexType name='T' block='extension' final='restriction'><xs:sequence>"
            + "<xs:element name='em' type='xs:string'/></xs:sequence></xs:complexType></xs:schema>");
        SketchRun r = SketchRun.run(tmp.getRoot(), XSD2, "b.xsd");
        assertTrue(r.out + r.err, r.out.contains("No error found."));
        Element root = SchemaQualityCheckerTest.parse(new File(tmp.getRoot(), "b.xsd.psv")).getDocumentElement();
        assertEquals("extension", root.getElementsByTagNameNS(PSVI, "prohibitedSubstitutions").item(0).getTextContent());
        assertEquals("restriction", root.getElementsByTagNameNS(PSVI, "final").item(0).getTextContent());
    }

    @Test
    public void xsd2SchemaComponentsMarksAbsentPropertiesWithXsiNil() throws Exception {
        SketchRun.copy("valid.xsd", tmp.getRoot());
        // Only the written file is checked here, not the output.
        SketchRun.run(tmp.getRoot(), XSD2, "valid.xsd");
        File psv = new File(tmp.getRoot(), "valid.xsd.psv");
        Element root = SchemaQualityCheckerTest.parse(psv).getDocumentElement();
        // the type has no attribute wildcard
        Element wildcard = (Element) root.getElementsByTagNameNS(PSVI, "attributeWildcard").item(0);
        // The absent wildcard must still be written, as an element marked xsi:nil="true". The
        // whole file is the failure message.
        assertEquals(SketchRun.read(psv), "true", wildcard.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"));
    }

    @Test
    public void xsd2SchemaComponentsTakesExactlyOneFile() throws Exception {
        SketchRun.copy("valid.xsd", tmp.getRoot());
        SketchRun.copy("invalid.xsd", tmp.getRoot());
        // Two input files give the usage text, and no .psv is written for the first one.
        SketchRun r = SketchRun.run(tmp.getRoot(), XSD2, "valid.xsd", "invalid.xsd");
        assertTrue(r.out + r.err, (r.out + r.err).contains("Usage : XSD2SchemaComponents"));
        assertFalse(new File(tmp.getRoot(), "valid.xsd.psv").exists());
        // an invalid schema: its errors are listed before the conversion
        r = SketchRun.run(tmp.getRoot(), XSD2, "invalid.xsd");
        // The tool lists invalid.xsd's errors, then warns that conversion might fail.
        assertTrue(r.out, r.out.contains("Type urn:t:Missing is not found."));
        assertTrue(r.out, r.out.contains("errors and warnings were found. Conversion might fail."));
    }

    @Test
    public void ecm2fileWritesTheFlattenedTypeOrElement() throws Exception {
        SketchRun.copy("valid.xsd", tmp.getRoot());
        // The output name is built from the input's base name and the selected type:
        // valid-Type_OrderType.xsd.
        SketchRun r = SketchRun.run(tmp.getRoot(), ECM2FILE, "-t", "OrderType", "valid.xsd");
        assertTrue(r.out + r.err, r.out.contains("No error found."));
        Element schema = SchemaQualityCheckerTest.parse(new File(tmp.getRoot(), "valid-Type_OrderType.xsd")).getDocumentElement();
        assertEquals("urn:t", schema.getAttribute("targetNamespace"));
        // Exactly one exec element in the ecm namespace.
        assertEquals(1, schema.getElementsByTagNameNS("http://w3.research.ibm.com/SKETCH/ecm", "exec").getLength());
        Element type = (Element) schema.getElementsByTagNameNS(XS, "complexType").item(0);
        assertEquals("OrderType", type.getAttribute("name"));
        assertEquals(1, schema.getElementsByTagNameNS(XS, "element").getLength()); // only the local "item"

        // -out overrides the derived output name.
        r = SketchRun.run(tmp.getRoot(), ECM2FILE, "-element", "order", "-out", "order.xsd", "valid.xsd");
        schema = SchemaQualityCheckerTest.parse(new File(tmp.getRoot(), "order.xsd")).getDocumentElement();
        Element order = (Element) schema.getElementsByTagNameNS(XS, "element").item(0);
        assertEquals("order", order.getAttribute("name"));
        // the type is flattened into the element: an anonymous complex type holding "item"
        Element anonymous = (Element) order.getElementsByTagNameNS(XS, "complexType").item(0);
        // getAttribute returns "" when the attribute is missing, so the type is anonymous.
        assertEquals("", anonymous.getAttribute("name"));
        assertEquals("item", ((Element) anonymous.getElementsByTagNameNS(XS, "element").item(0)).getAttribute("name"));

        // With no selector, all top-level types are flattened into valid-allTopTypesFlattened.xsd.
        r = SketchRun.run(tmp.getRoot(), ECM2FILE, "valid.xsd");
        assertTrue(new File(tmp.getRoot(), "valid-allTopTypesFlattened.xsd").exists());
    }

    @Test
    public void ecm2fileFlattensNestedGroupReferences() throws Exception {
        SketchRun.copy("groups.xsd", tmp.getRoot());
        SketchRun.run(tmp.getRoot(), ECM2FILE, "-group", "Outer", "-out", "outer.xsd", "groups.xsd");
        // Flattening group Outer must inline its nested group references, giving the elements x y
        // z. Type T gives x y b.
        assertEquals("x y z", elementNames(new File(tmp.getRoot(), "outer.xsd")));
        SketchRun.run(tmp.getRoot(), ECM2FILE, "-t", "T", "-out", "t.xsd", "groups.xsd");
        assertEquals("x y b", elementNames(new File(tmp.getRoot(), "t.xsd")));
    }

    @Test
    public void ecm2fileFlattensAUnionOfEnumerations() throws Exception {
        SketchRun.write(new File(tmp.getRoot(), "union.xsd"), "<xs:schema xmlns:xs=\"" + XS + "\" targetNamespace=\"urn:u\" xmlns:u=\"urn:u\">"
            + "<xs:simpleType name=\"A\"><xs:restriction base=\"xs:string\"><xs:enumeration value=\"red\"/><xs:enumeration value=\"blue\"/></xs:restriction></xs:simpleType>"
            + "<xs:simpleType name=\"B\"><xs:restriction base=\"xs:string\"><xs:enumeration value=\"green\"/></xs:restriction></xs:simpleType>"
            + "<xs:simpleType name=\"AB\"><xs:union memberTypes=\"u:A u:B\"/></xs:simpleType></xs:schema>");
        // A has two enumeration values and B has one, so the flattened union AB must hold all 3.
        SketchRun.run(tmp.getRoot(), ECM2FILE, "-t", "AB", "-out", "ab.xsd", "union.xsd");
        Element schema = SchemaQualityCheckerTest.parse(new File(tmp.getRoot(), "ab.xsd")).getDocumentElement();
        assertEquals(3, schema.getElementsByTagNameNS(XS, "enumeration").getLength());
    }

    /** The names of the elements in a flattened schema, in order; fails on a group reference left. */
    private static String elementNames(File f) throws Exception {
        // Fails if any "ref=" text is left, meaning a reference was not inlined. Names are joined
        // by single spaces, for example "x y z".
        Element schema = SchemaQualityCheckerTest.parse(f).getDocumentElement();
        assertFalse(SketchRun.read(f), SketchRun.read(f).contains("ref="));
        NodeList elements = schema.getElementsByTagNameNS(XS, "element");
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < elements.getLength(); i++)
            names.append(i == 0 ? "" : " ").append(((Element) elements.item(i)).getAttribute("name"));
        return names.toString();
    }

    @Test
    public void ecm2fileWithoutSelectorFlattensNoElementOrGroupOfASchemaWithoutTypes() throws Exception {
        // The schema has a top-level element and a group but no named type.
        SketchRun.write(new File(tmp.getRoot(), "notypes.xsd"), "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
            + "<xs:element name=\"note\" type=\"xs:string\"/>"
            + "<xs:group name=\"G\"><xs:sequence><xs:element name=\"a\" type=\"xs:string\"/></xs:sequence></xs:group></xs:schema>");
        SketchRun r = SketchRun.run(tmp.getRoot(), ECM2FILE, "notypes.xsd");
        assertTrue(r.out + r.err, r.out.contains("No type found at notypes.xsd"));
        // Without a selector only types are flattened, so no output file is written here.
        assertFalse(new File(tmp.getRoot(), "notypes-allTopTypesFlattened.xsd").exists());
    }

    @Test
    public void ecm2fileSelectorsAreMutuallyExclusive() throws Exception {
        SketchRun.copy("valid.xsd", tmp.getRoot());
        SketchRun r = SketchRun.run(tmp.getRoot(), ECM2FILE, "-t", "OrderType", "-element", "order", "valid.xsd");
        // Giving both -t and -element is an error reported on stderr.
        assertTrue(r.out + r.err, r.err.contains("are mutually exclusive"));
        // The folder holds only the copied valid.xsd, so nothing was written.
        assertEquals(1, tmp.getRoot().list().length);
        // An unknown type name gives the same "No type found" message as a schema with no types.
        r = SketchRun.run(tmp.getRoot(), ECM2FILE, "-t", "NoSuchType", "valid.xsd");
        assertTrue(r.out + r.err, r.out.contains("No type found at valid.xsd"));
    }
}
