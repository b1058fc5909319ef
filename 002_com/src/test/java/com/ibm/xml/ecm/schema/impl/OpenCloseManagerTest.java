/*
 * Writes XML Schema documents to a per-test temporary folder, opens them through the open-close
 * manager taken from the factory singleton, and checks the resulting components, cached lookups,
 * saving, and a missing location. Locations are passed as URI objects whose value is a file URL.
 * Each test that opens schemas closes them all at its end.
 */
package com.ibm.xml.ecm.schema.impl;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.xml.ecm.schema.GlobalElementDecl;
import com.ibm.xml.ecm.schema.LocationNotFoundException;
import com.ibm.xml.ecm.schema.OpenCloseManager;
import com.ibm.xml.ecm.schema.ReferenceResolutionException;
import com.ibm.xml.ecm.schema.Schema;
import com.ibm.xml.ecm.schema.TopComponent;
import com.ibm.xml.ecm.schema.URI;

/** Schemas opened from their location through the XSD parser, and kept by the manager (job 4). */
public class OpenCloseManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * File.toURI yields an absolute file URL; the include of part.xsd in the first test depends on
     * being resolvable against that location.
     */
    private URI location(File f) {
        URI u = FactoryImpl.instance().createURI();
        u.setValue(f.toURI().toString());
        return u;
    }

    /**
     * The file is created through the rule, so it is deleted after the test, and the text is
     * written as UTF-8.
     */
    private File write(String name, String text) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    /**
     * main.xsd holds only the root element and pulls type T from part.xsd by include, yet the pair
     * opens as one schema and root's type reference must reach T across the two documents. The
     * second lookup, passing false, must return the same Schema object rather than a newly read
     * one.
     */
    @Test
    public void openASchemaDocumentAndFindItsComponents() throws Exception {
        File main = write("main.xsd",
            "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:m' xmlns:m='urn:m'>"
            + "<xs:include schemaLocation='part.xsd'/>"
            + "<xs:element name='root' type='m:T'/></xs:schema>");
        write("part.xsd",
            "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:m'>"
            + "<xs:complexType name='T'><xs:sequence><xs:element name='x' type='xs:int'/></xs:sequence></xs:complexType>"
            + "</xs:schema>");
        OpenCloseManager ocm = FactoryImpl.instance().getOpenCloseManager();
        Schema[] schemas = ocm.getSchemasLocatedAt(location(main), true);
        assertEquals(1, schemas.length);
        assertEquals("urn:m", schemas[0].getTargetNamespace().getValue());
        GlobalElementDecl root = null;
        TopComponent[] tcs = schemas[0].listTopComponent();
        for (int i = 0; i < tcs.length; i++)
            if ("root".equals(tcs[i].getNCName()))
                root = (GlobalElementDecl) tcs[i];
        assertNotNull(root);
        // the included type is reached through the reference of the element
        assertEquals("T", ((TopComponent) root.getEffectiveType()).getNCName());
        // the manager keeps what it has read
        assertSame(schemas[0], ocm.getSchemasLocatedAt(location(main), false)[0]);
        ocm.closeAllOpenedSchemas();
    }

    /**
     * Both imports omit schemaLocation, yet dt:token must resolve to a component named token in
     * the datatypes namespace, and opening must not fail over the xml:lang reference. If no
     * element named code were found, code would stay null and the test would fail with a
     * NullPointerException.
     */
    @Test
    public void theDatatypesAndXmlNamespacesAreFoundWithoutASchemaLocation() throws Exception {
        File main = write("dt.xsd",
            "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:d'"
            + " xmlns:dt='http://www.w3.org/2001/XMLSchema-datatypes'>"
            + "<xs:import namespace='http://www.w3.org/2001/XMLSchema-datatypes'/>"
            + "<xs:import namespace='http://www.w3.org/XML/1998/namespace'/>"
            + "<xs:element name='code' type='dt:token'/>"
            + "<xs:attributeGroup name='g'><xs:attribute ref='xml:lang'/></xs:attributeGroup></xs:schema>");
        Schema s = FactoryImpl.instance().getOpenCloseManager().getSchemasLocatedAt(location(main), true)[0];
        TopComponent[] tcs = s.listTopComponent();
        GlobalElementDecl code = null;
        for (int i = 0; i < tcs.length; i++)
            if ("code".equals(tcs[i].getNCName()))
                code = (GlobalElementDecl) tcs[i];
        TopComponent token = (TopComponent) code.getEffectiveType();
        assertEquals("token", token.getNCName());
        assertEquals("http://www.w3.org/2001/XMLSchema-datatypes", token.getTargetNamespace().getValue());
        FactoryImpl.instance().getOpenCloseManager().closeAllOpenedSchemas();
    }

    @Test
    public void saveASchemaBuiltInCodeAndFindItAtItsNewPlace() throws Exception {
        Schema s = FactoryImpl.instance().createSchema("", "urn:saved", "1.0");
        GlobalElementDecl e = FactoryImpl.instance().createGlobalElementDecl();
        e.setNCName("kept");
        s.addTopComponent(e);
        e.setExplicitType(FactoryImpl.instance().createDatatypeRef("xsd:string"));
        File out = new File(tmp.getRoot(), "saved.xsd");
        OpenCloseManager ocm = FactoryImpl.instance().getOpenCloseManager();
        ocm.saveAs(s, new java.net.URL("file://" + out.getAbsolutePath()));
        String text = new String(Files.readAllBytes(out.toPath()), "UTF-8");
        assertTrue(text, text.contains("name=\"kept\""));
        assertTrue(text, text.contains("targetNamespace=\"urn:saved\""));
        URI at = FactoryImpl.instance().createURI();
        at.setValue("file://" + out.getAbsolutePath());
        assertSame(s, ocm.getSchemasLocatedAt(at, false)[0]);
        // saving again keeps no backup behind
        ocm.save(s);
        assertFalse(new File(out.getPath() + ".AAA.bak").exists());
    }

    /**
     * The file is only named inside the temporary folder and never created, so the lookup must
     * throw LocationNotFoundException.
     */
    @Test(expected = LocationNotFoundException.class)
    public void aMissingDocumentIsNotFound() throws ReferenceResolutionException {
        FactoryImpl.instance().getOpenCloseManager().getSchemasLocatedAt(location(new File(tmp.getRoot(), "none.xsd")), true);
    }
}
