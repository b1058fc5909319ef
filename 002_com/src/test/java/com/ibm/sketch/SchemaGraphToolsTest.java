/*
 * Runs the smaller schema command-line tools through SketchRun, each in a new JVM with a temporary
 * folder as working directory, and checks what they print or write. Inputs are test resources
 * copied with SketchRun.copy or written inline. url() turns a path in the folder into the file:
 * URL form the tools print, so expected lines can be built from it. One test drives GraphBuilder
 * in-process, as the SAX content handler of a pooled reader, to read the errors it collects.
 */
package com.ibm.sketch;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The smaller command-line tools (job 4): built-in types, the documents a schema uses, the composition
 * graphs, the pooled parser, the element names, and the demo mains.
 */
public class SchemaGraphToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The same conversion builds the arguments and the expected output, so the two match character
     * for character.
     */
    private String url(String name) throws Exception {
        return new File(tmp.getRoot(), name).toURI().toURL().toString();
    }

    @Test
    public void listBuiltInTypesDescribesEachDatatype() throws Exception {
        // With no arguments the tool describes every built-in datatype.
        SketchRun r = SketchRun.run(tmp.getRoot(), "com.ibm.sketch.utilities.ListBuiltInTypes");
        assertEquals(r.err, 0, r.exitCode);
        assertTrue(r.out, r.out.contains("unsignedInt:\n\tBasetype: simpleType http://www.w3.org/2001/XMLSchema:unsignedLong\n"
            + "\tVariety= ATOMIC\n"));
        // The facet value is 2^32−1, the largest unsigned 32-bit value.
        assertTrue(r.out, r.out.contains("\t\tmaxInclusive: 4294967295\n"));
        // A list type prints its item type as well as its base type.
        assertTrue(r.out, r.out.contains("IDREFS:\n\tBasetype: simpleType http://www.w3.org/2001/XMLSchema:anySimpleType\n"
            + "\tVariety= LIST\n\titemType= simpleType http://www.w3.org/2001/XMLSchema:IDREF\n"));
    }

    @Test
    public void usedSchemasFinderAndGraphBuilderTakeTheSchemaFromTheFirstArgument() throws Exception {
        SketchRun.copy("include/main.xsd", tmp.getRoot());
        SketchRun.copy("include/part.xsd", tmp.getRoot());
        String main = url("include/main.xsd"), part = url("include/part.xsd");

        // main.xsd refers to part.xsd, so the finder reports two schemas and prints both URLs.
        SketchRun r = SketchRun.run(tmp.getRoot(), "com.ibm.sketch.utilities.UsedSchemasFinder", main);
        assertTrue(r.out + r.err, r.out.contains("number of schemas : 2\n"));
        assertTrue(r.out, r.out.contains(main + "\n"));
        assertTrue(r.out, r.out.contains(part + "\n"));

        r = SketchRun.run(tmp.getRoot(), "com.ibm.sketch.schemaparser.composition.GraphBuilder", main);
        // The output starts with a line of digits. After it comes one line per document: "node :
        // (target ; weight )" for each edge, or nothing after the colon when there are no edges,
        // as for part.xsd.
        assertTrue(r.out + r.err, r.out.matches("(?s)\\d+\n.*"));
        assertTrue(r.out, r.out.contains(main + " : (" + part + " ; 1.0 )\n"));
        assertTrue(r.out, r.out.contains(part + " :\n"));
    }

    @Test
    public void graphBuilderRecordsAReferencedDocumentThatDoesNotParse() throws Exception {
        SketchRun.copy("include/main.xsd", tmp.getRoot());
        // part.xsd is replaced with malformed XML: element a is never closed.
        SketchRun.write(new File(tmp.getRoot(), "include/part.xsd"),
            "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:t'><xs:element name='a'></xs:schema>");
        com.ibm.sketch.schemaparser.composition.GraphBuilder builder = new com.ibm.sketch.schemaparser.composition.GraphBuilder(
            com.ibm.xml.ecm.schema.impl.FactoryImpl.instance().createURI(url("include/main.xsd")));
        org.xml.sax.XMLReader reader = com.ibm.sketch.connection.ParserConnectionPool.instance().acquireImpl();
        // With namespaces on, the xs: elements are recognized by namespace URI.
        reader.setFeature("http://xml.org/sax/features/namespaces", true);
        reader.setContentHandler(builder);
        reader.parse(url("include/main.xsd"));

        com.ibm.sketch.utilities.Error[] errors = builder.getExceptions();
        // The builder must record the failure rather than leave no errors. There must be exactly
        // one, located in part.xsd, with severity 2.
        assertNotNull("a referenced document that does not parse must be reported", errors);
        assertEquals(1, errors.length);
        assertEquals(url("include/part.xsd"), errors[0].getLocator().getSystemId());
        assertEquals(2, errors[0].getSeverity());
    }

    @Test
    public void graphBuilderForEmbeddedSchemasFollowsImportsOutOfWsdl() throws Exception {
        SketchRun.copy("include/main.xsd", tmp.getRoot());
        SketchRun.copy("include/part.xsd", tmp.getRoot());
        // The WSDL embeds one schema, which imports main.xsd.
        SketchRun.write(new File(tmp.getRoot(), "include/w.wsdl"),
            "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:xs='http://www.w3.org/2001/XMLSchema'"
            + " targetNamespace='urn:w'><wsdl:types><xs:schema targetNamespace='urn:w'>"
            + "<xs:import namespace='urn:t' schemaLocation='main.xsd'/></xs:schema></wsdl:types></wsdl:definitions>");
        SketchRun r = SketchRun.run(tmp.getRoot(), "com.ibm.sketch.schemaparser.composition.GraphBuilderForEmbeddedSchemas",
            url("include/w.wsdl"));
        // The edge from the WSDL carries weight 5.0, while the edge from main to part carries 1.0.
        // Targets are printed by schemaLocation as written ("main.xsd"), not as a resolved URL.
        assertTrue(r.out + r.err, r.out.contains(url("include/w.wsdl") + " : (main.xsd ; 5.0 )\n"));
        assertTrue(r.out, r.out.contains("main.xsd : (part.xsd ; 1.0 )\n"));
    }

    @Test
    public void graphBuilderForEmbeddedSchemasGivesEachSchemaItsImport() throws Exception {
        SketchRun.copy("include/main.xsd", tmp.getRoot());
        SketchRun.copy("include/part.xsd", tmp.getRoot());
        // Template for an embedded schema; %s becomes its namespace suffix, "a" or "b".
        String schema = "<xs:schema targetNamespace='urn:%s'><xs:import namespace='urn:t' schemaLocation='main.xsd'/></xs:schema>";
        SketchRun.write(new File(tmp.getRoot(), "include/two.wsdl"),
            "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:xs='http://www.w3.org/2001/XMLSchema'"
            + " targetNamespace='urn:w'><wsdl:types>" + String.format(schema, "a") + String.format(schema, "b")
            + "</wsdl:types></wsdl:definitions>");
        SketchRun r = SketchRun.run(tmp.getRoot(), "com.ibm.sketch.schemaparser.composition.GraphBuilderForEmbeddedSchemas",
            url("include/two.wsdl"));
        String edge = url("include/two.wsdl") + " : (main.xsd ; 5.0 )\n";
        // Counts occurrences of the edge line. Pattern.quote keeps the URL's dots literal. The
        // limit -1 keeps trailing empty pieces, so pieces minus one equals the number of matches:
        // text+edge+text+edge splits into 3 pieces, giving 2, one edge per embedded schema.
        assertEquals(r.out + r.err, 2, r.out.split(java.util.regex.Pattern.quote(edge), -1).length - 1);
    }

    @Test
    public void parserConnectionPoolParsesWithSchemaValidation() throws Exception {
        SketchRun.copy("valid.xsd", tmp.getRoot());
        SketchRun.write(new File(tmp.getRoot(), "doc.xml"), "<t:order xmlns:t='urn:t'"
            + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:schemaLocation='urn:t valid.xsd'><t:item>a</t:item></t:order>");
        SketchRun.write(new File(tmp.getRoot(), "other.xml"), "<t:bill xmlns:t='urn:t'"
            + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:schemaLocation='urn:t valid.xsd'/>");
        SketchRun.write(new File(tmp.getRoot(), "broken.xml"), "<a><b></a>");
        String pool = "com.ibm.sketch.connection.ParserConnectionPool";

        // doc.xml is valid against valid.xsd, so nothing is printed and the exit code is 0.
        SketchRun r = SketchRun.run(tmp.getRoot(), pool, url("doc.xml"));
        assertEquals(r.err, 0, r.exitCode);
        assertEquals("", r.out + r.err);
        r = SketchRun.run(tmp.getRoot(), pool, url("other.xml"));
        // other.xml's root t:bill has no declaration, so validation reports an error on stderr.
        assertTrue(r.err, r.err.contains("[Error] other.xml:1:"));
        assertTrue(r.err, r.err.contains("cvc-elt.1.a: Cannot find the declaration of element 't:bill'."));
        r = SketchRun.run(tmp.getRoot(), pool, url("broken.xml"));
        // broken.xml has mismatched tags, which is a fatal error with exit code 1.
        assertEquals(1, r.exitCode);
        assertTrue(r.err, r.err.contains("[Fatal Error] broken.xml:1:"));
    }

    @Test
    public void listOfNameOfElementsPrintsOrWritesTheSortedNames() throws Exception {
        SketchRun.copy("valid.xsd", tmp.getRoot());
        String tool = "com.ibm.sketch.parser.ListOfNameOfElementsInASchema";
        // With one argument the sorted names are printed as a Java list. With a second argument
        // they go to that file in brace form.
        SketchRun r = SketchRun.run(tmp.getRoot(), tool, "valid.xsd");
        assertEquals(r.err, "[item, order]\n", r.out);
        r = SketchRun.run(tmp.getRoot(), tool, "valid.xsd", "names.txt");
        assertEquals("{ \"item\", \"order\" }", SketchRun.read(new File(tmp.getRoot(), "names.txt")));
    }

    @Test
    public void demoMainsPrintTheirFixedResults() throws Exception {
        // The demo mains take no arguments and print results from their own built-in data.
        SketchRun r = SketchRun.run(tmp.getRoot(), "com.ibm.sketch.util.DuplicationFinder");
        assertTrue(r.out + r.err, r.out.contains("coucou3 = [coucou3, coucou3, coucou3]\n"));
        assertTrue(r.out, r.out.contains("youyou = null\n"));
        r = SketchRun.run(tmp.getRoot(), "com.ibm.sketch.util.CollectionWithDuplications");
        assertTrue(r.out + r.err, r.out.startsWith("Type:1:http://www.example.com/IPO:1:Address\n"));
        r = SketchRun.run(tmp.getRoot(), "com.ibm.sketch.parser.NameWithPrefix");
        assertEquals(r.err, "po*digit\n", r.out);
        r = SketchRun.run(tmp.getRoot(), "com.ibm.sketch.graph.GraphImpl");
        assertTrue(r.out + r.err, r.out.contains("graph :\n0 : (1 ; 0.0 ) (1 ; 0.0 )\n"));
        r = SketchRun.run(tmp.getRoot(), "com.ibm.sketch.schemaparser.SchemaForParserImpl");
        assertEquals(r.err, 0, r.exitCode);
        // The output is an array's default toString, so only the prefix is stable; the hash after
        // "@" changes from run to run.
        assertTrue(r.out, r.out.startsWith("[Ljava.lang.Object;@"));
    }
}
