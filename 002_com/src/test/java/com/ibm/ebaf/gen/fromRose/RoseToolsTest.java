/*
 * Runs the Rose export programs on bundled petal models, each copied into a temporary folder, and
 * checks the XMI or Java they write. The acme.mdl tests export the company package, once from a
 * controlled unit in a separate catalog directory named with -c and once from a unit placed beside
 * the model. The shop.mdl tests cover float typing, one schema per package with -genAll, and one
 * combined schema when no package is chosen. Every successful run must exit with status 0,
 * generated Java must compile, and bad arguments must give exit status 1 with a message.
 */
package com.ibm.ebaf.gen.fromRose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ebaf.JavaRun;

/** Rose2Schema and Rose2Java on petal models (acme.mdl with the controlled unit company.cat, shop.mdl). */
public class RoseToolsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Copies a bundled model into models/ under the temporary root and returns the copy. Files
     * copied with this helper therefore share one directory.
     */
    private File model(String name) throws Exception {
        return JavaRun.copyResource("/ebaf/rose/" + name, new File(tmp.getRoot(), "models/" + name));
    }

    @Test
    public void rose2SchemaWritesTheSchemaOfAPackageHeldInAControlledUnit() throws Exception {
        File mdl = model("acme.mdl");
        // the controlled unit lies in its own catalog directory, named with -c
        File cat = JavaRun.copyResource("/ebaf/rose/company.cat", new File(tmp.getRoot(), "units/company.cat"));
        File out = tmp.newFolder("out");
        // -f (here with a separate value) names the package to export, -c the catalog directory,
        // -i a prefix put before the package name, and -d the output directory.
        JavaRun r = JavaRun.run(tmp.getRoot(), Rose2Schema.class.getName(), mdl.getPath(), "-f", "company",
                "-c" + cat.getParent(), "-icom.acme", "-d", out.getPath());
        assertEquals(r.output, 0, r.exitCode);
        String xmi = JavaRun.read(new File(out, "company.xmi"));
        // With prefix com.acme and package company, the impl package is com.acme.company.impl and
        // the interface package is com.acme.company.
        assertTrue(xmi, xmi.contains("mofPackageName=\"com.acme.company.impl\""));
        assertTrue(xmi, xmi.contains("mofIPackageName=\"com.acme.company\""));
        // enumeration literals: "A", "A=n" and initial values; the default value of an enum attribute
        assertTrue(xmi, xmi.contains("name=\"Regular\" number=\"1\"") && xmi.contains("name=\"Contractor\" number=\"4\"")
                && xmi.contains("name=\"FullTime\" number=\"6\"") && xmi.contains("name=\"PartTime\" number=\"8\""));
        assertTrue(xmi, xmi.contains("defaultValue=\"Regular\" multiplicity=\"1..1\" name=\"employmentType\" type=\"EmploymentType\""));
        // A boolean attribute is typed by a path into the MOF schema document,
        // /schemas/MOF.xmi#Boolean, rather than by a local id.
        assertTrue(xmi, xmi.contains("name=\"manager\" type=\"/schemas/MOF.xmi#Boolean\""));
        assertTrue(xmi, xmi.contains("<mof:Class xmi:href=\"Person\"/>"));
        // roles: containment, cardinality, the "ordered" constraint, and an unnamed role named after its class
        assertTrue(xmi, xmi.contains("aggregation=\"COMPOSITE\" isNavigable=\"true\" multiplicity=\"0..*{ordered}\" name=\"department\" type=\"Department\""));
        assertTrue(xmi, xmi.contains("aggregation=\"NONE\" isNavigable=\"true\" multiplicity=\"0..1\" name=\"Company\" type=\"Company\""));
    }

    @Test
    public void rose2JavaGeneratesCodeThatCompilesInTheRosePackageWithoutAPrefix() throws Exception {
        File mdl = model("acme.mdl");
        // Here the controlled unit sits beside acme.mdl in models/, and the run gives no -c
        // option.
        model("company.cat");
        File gen = tmp.newFolder("gen");
        JavaRun r = JavaRun.run(tmp.getRoot(), Rose2Java.class.getName(), mdl.getPath(), "-fcompany", "-d" + gen.getPath());
        assertEquals(r.output, 0, r.exitCode);
        String impl = JavaRun.read(new File(gen, "company/impl/EmployeeImpl.java"));
        // With no -i prefix, the package is just company.impl.
        assertTrue(impl, impl.startsWith("\n\npackage company.impl;") || impl.contains("package company.impl;"));
        assertTrue(new File(gen, "company/gen/impl/DocumentImplGen.java").exists());
        // Besides the Java sources, Rose2Java also writes the schema document company.xmi into the
        // output directory.
        assertTrue(new File(gen, "company.xmi").exists());
        assertEquals("", JavaRun.compile(JavaRun.javaFiles(gen), tmp.newFolder("classes")));
    }

    @Test
    public void rose2JavaTypesAFloatAttributeWithTheMOFFloatType() throws Exception {
        File mdl = model("shop.mdl");
        File gen = tmp.newFolder("gen");
        JavaRun r = JavaRun.run(tmp.getRoot(), Rose2Java.class.getName(), mdl.getPath(), "-fcatalog", "-d" + gen.getPath());
        assertEquals(r.output, 0, r.exitCode);
        String product = JavaRun.read(new File(gen, "catalog/gen/ProductGen.java"));
        // The run of spaces matches the generator's column layout, so a change in formatting alone
        // breaks this check.
        assertTrue(product, product.contains("Float                 getPrice();"));
        assertEquals("", JavaRun.compile(JavaRun.javaFiles(gen), tmp.newFolder("classes")));
    }

    @Test
    public void genAllWritesOneSchemaPerPackageWithCrossPackageReferences() throws Exception {
        File mdl = model("shop.mdl");
        File out = tmp.newFolder("out");
        // -genAll replaces the single package chosen with -f and writes one document per package,
        // named after that package.
        JavaRun r = JavaRun.run(tmp.getRoot(), Rose2Schema.class.getName(), mdl.getPath(), "-genAll", "-d" + out.getPath());
        assertEquals(r.output, 0, r.exitCode);
        String orders = JavaRun.read(new File(out, "orders.xmi"));
        String catalog = JavaRun.read(new File(out, "catalog.xmi"));
        // A reference to another package becomes a path to that package's document plus an id,
        // such as /catalog.xmi#Item.
        assertTrue(orders, orders.contains("superclass=\"/catalog.xmi#Item\""));
        assertTrue(orders, orders.contains("name=\"products\" type=\"/catalog.xmi#Product\""));
        // A role with cardinality 1..* keeps that multiplicity, and the next check shows an
        // attribute default written as defaultValue.
        assertTrue(orders, orders.contains("multiplicity=\"1..*\" name=\"products\""));
        assertTrue(orders, orders.contains("defaultValue=\"1\" multiplicity=\"1..1\" name=\"number\""));
        // A private attribute is written with visibility PRIVATE, and its String type is a path
        // into the MOF schema.
        assertTrue(orders, orders.contains("name=\"customer\" type=\"/schemas/MOF.xmi#String\" visibility=\"PRIVATE\""));
        assertTrue(catalog, catalog.contains("isAbstract=\"true\"") && catalog.contains("multiplicity=\"0..*\" name=\"tags\""));
        assertFalse("the model package has no contents of its own", new File(out, "shop.xmi").exists());
    }

    @Test
    public void rose2SchemaWritesTheClassesOfNestedPackagesIntoTheOneSchema() throws Exception {
        File mdl = model("shop.mdl");
        File out = tmp.newFolder("out");
        // With neither -f nor -genAll, the classes of every nested package go into one document
        // named after the model file, shop.xmi.
        JavaRun r = JavaRun.run(tmp.getRoot(), Rose2Schema.class.getName(), mdl.getPath(), "-d" + out.getPath());
        assertEquals(r.output, 0, r.exitCode);
        String shop = JavaRun.read(new File(out, "shop.xmi"));
        assertTrue(shop, shop.contains("xmi:id=\"Product\"") && shop.contains("xmi:id=\"SpecialOrder\""));
        // references between the packages stay inside the one document
        assertTrue(shop, shop.contains("superclass=\"Item\"") && shop.contains("name=\"products\" type=\"Product\""));
        assertFalse(shop, shop.contains("catalog.xmi"));
    }

    @Test
    public void badArgumentsPrintTheUsageAndExitWithStatus1() throws Exception {
        // A .cat file is refused because the model argument has to end in .mdl, and the usage text
        // follows the error.
        JavaRun r = JavaRun.run(tmp.getRoot(), Rose2Schema.class.getName(), "model.cat");
        assertEquals(1, r.exitCode);
        assertTrue(r.output, r.output.contains("it must have .mdl extension") && r.output.contains("Usage: Rose2Schema"));
        // -d is the last argument, so it has no value to take.
        r = JavaRun.run(tmp.getRoot(), Rose2Java.class.getName(), "model.mdl", "-d");
        assertEquals(1, r.exitCode);
        assertTrue(r.output, r.output.contains("Option value missing for parameter  :-d"));
        // -x1 is unknown; the value glued to it does not make the option valid.
        r = JavaRun.run(tmp.getRoot(), Rose2Java.class.getName(), "model.mdl", "-x1");
        assertEquals(1, r.exitCode);
        assertTrue(r.output, r.output.contains("Invalid option Specified :-x1"));
    }
}
