/*
 * Runs Schema2Java on the bundled company schema, each run with a temporary folder as its working
 * directory, and checks the generated tree. The generated sources must always compile against the
 * runtime, including when attribute names are Java keywords. The tests also cover an options file
 * that renames the gen classes, and the errors for a non-.xmi input, an unknown option and a
 * missing options file. Each successful run writes into a fresh gen folder, and JavaRun.compile
 * must return an empty string for it.
 */
package com.ibm.ebaf.gen.fromSchema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ebaf.JavaRun;

/** Schema2Java turns a schema document into Java that compiles against the MOF/XMI runtime. */
public class Schema2JavaTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void generatesInterfacesImplsFactoryAndDocumentThatCompile() throws Exception {
        File schema = JavaRun.copyResource("/company.xmi", new File(tmp.getRoot(), "company.xmi"));
        File gen = tmp.newFolder("gen");
        JavaRun r = JavaRun.run(tmp.getRoot(), Schema2Java.class.getName(), schema.getPath(), "-d" + gen.getPath());
        assertEquals(r.output, 0, r.exitCode);
        // Employee, Factory and Document are checked in all four layers: the interface, gen, impl
        // and gen/impl. Company and EmploymentType are checked only as top-level interfaces.
        String[] files = {"Company", "Employee", "EmploymentType", "Factory", "Document", "gen/EmployeeGen",
                "gen/FactoryGen", "gen/DocumentGen", "impl/EmployeeImpl", "impl/FactoryImpl", "impl/DocumentImpl",
                "gen/impl/EmployeeImplGen", "gen/impl/FactoryImplGen", "gen/impl/DocumentImplGen"};
        for (String f : files)
            assertTrue(f, new File(gen, "com/ibm/ebaf/company/" + f + ".java").exists());
        String factory = JavaRun.read(new File(gen, "com/ibm/ebaf/company/gen/impl/FactoryImplGen.java"));
        // The generated factory embeds the schema path /company.xmi as a string literal.
        assertTrue(factory, factory.contains("\"/company.xmi\""));
        String enumGen = JavaRun.read(new File(gen, "com/ibm/ebaf/company/gen/EmploymentTypeGen.java"));
        // Whitespace is collapsed to single spaces, so the constant is found however the generator
        // aligns its columns.
        assertTrue(enumGen, enumGen.replaceAll("\\s+", " ").contains("int Contractor = 4;"));
        // as in the shipped company classes: Person is abstract, departments have no positioned add
        assertTrue(JavaRun.read(new File(gen, "com/ibm/ebaf/company/impl/PersonImpl.java")).contains("abstract"));
        // A parameter named int position would mean a positioned add, which CompanyGen must not
        // have.
        assertFalse(JavaRun.read(new File(gen, "com/ibm/ebaf/company/gen/CompanyGen.java")).contains("int position"));
        assertEquals("", JavaRun.compile(JavaRun.javaFiles(gen), tmp.newFolder("classes")));
    }

    @Test
    public void attributesNamedLikeJavaKeywordsGiveJavaThatCompiles() throws Exception {
        File schema = JavaRun.copyResource("/company.xmi", new File(tmp.getRoot(), "company.xmi"));
        // Three attribute names in the copied schema are rewritten to Java keywords. The compile
        // check below then passes only if the generator does not emit them as bare identifiers.
        String text = JavaRun.read(schema).replace("name=\"location\"", "name=\"import\"")
                .replace("name=\"title\"", "name=\"protected\"").replace("name=\"phone\"", "name=\"strictfp\"");
        // The edited text overwrites the copied schema, so the run below reads the keyword names.
        Files.write(schema.toPath(), text.getBytes("UTF-8"));
        File gen = tmp.newFolder("gen");
        JavaRun r = JavaRun.run(tmp.getRoot(), Schema2Java.class.getName(), schema.getPath(), "-d" + gen.getPath());
        assertEquals(r.output, 0, r.exitCode);
        assertEquals("", JavaRun.compile(JavaRun.javaFiles(gen), tmp.newFolder("classes")));
    }

    @Test
    public void anOptionsFileRenamesOnlyTheGenClasses() throws Exception {
        File schema = JavaRun.copyResource("/company.xmi", new File(tmp.getRoot(), "company.xmi"));
        File opts = new File(tmp.getRoot(), "gen.properties");
        // mofIPostfix is no Gen option, so Schema2Java leaves the interface names alone
        Files.write(opts.toPath(), "mofGIPostfix=Base\nmofIPostfix=Ignored\n".getBytes());
        File gen = tmp.newFolder("gen");
        // Unlike the other runs, -d and -F take their values as separate arguments here.
        JavaRun r = JavaRun.run(tmp.getRoot(), Schema2Java.class.getName(), schema.getPath(), "-d", gen.getPath(),
                "-F", opts.getPath());
        assertEquals(r.output, 0, r.exitCode);
        // With mofGIPostfix set to Base, the gen interface is written as EmployeeBase and no
        // EmployeeGen exists.
        assertTrue(new File(gen, "com/ibm/ebaf/company/gen/EmployeeBase.java").exists());
        assertFalse(new File(gen, "com/ibm/ebaf/company/gen/EmployeeGen.java").exists());
        // The plain interface keeps its name, so the renaming reaches only the gen classes.
        assertTrue(new File(gen, "com/ibm/ebaf/company/Employee.java").exists());
        assertEquals("", JavaRun.compile(JavaRun.javaFiles(gen), tmp.newFolder("classes")));
    }

    @Test
    public void rejectsOtherFilesUnknownOptionsAndMissingOptionsFiles() throws Exception {
        // Only the file extension is checked here; company.mdl does not exist and is never read.
        JavaRun r = JavaRun.run(tmp.getRoot(), Schema2Java.class.getName(), "company.mdl");
        assertEquals(1, r.exitCode);
        assertTrue(r.output, r.output.contains("it must have .xmi extension"));
        r = JavaRun.run(tmp.getRoot(), Schema2Java.class.getName(), "company.xmi", "-q");
        assertEquals(1, r.exitCode);
        assertTrue(r.output, r.output.contains("Usage: Schema2Java"));
        File schema = JavaRun.copyResource("/company.xmi", new File(tmp.getRoot(), "company.xmi"));
        // The schema exists this time, so the failure comes from the options file glued to -F.
        r = JavaRun.run(tmp.getRoot(), Schema2Java.class.getName(), schema.getPath(), "-Fmissing.properties");
        assertEquals(1, r.exitCode);
        assertTrue(r.output, r.output.contains("Options file not found"));
    }
}
