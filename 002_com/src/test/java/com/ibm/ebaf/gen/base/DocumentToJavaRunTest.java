/*
 * Runs the DocumentToJava generator programs as separate runs, each with a temporary folder as its
 * working directory, and checks their results on disk. One run feeds DocumentToJava the company
 * schema with options, then reads the generated factory and compiles all generated sources.
 * Another run checks that bad options and a missing document end with exit status 1 and a message.
 * The last run copies several schemas into one directory, points DocumentToJavaTest at it, and
 * samples the generated files.
 */
package com.ibm.ebaf.gen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ebaf.JavaRun;

/** DocumentToJava (with its options) and DocumentToJavaTest, which regenerates a set of schemas. */
public class DocumentToJavaRunTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void documentToJavaGeneratesCodeThatLoadsItsSchemaByFileName() throws Exception {
        File schema = JavaRun.copyResource("/company.xmi", new File(tmp.getRoot(), "company.xmi"));
        File gen = tmp.newFolder("gen");
        // Options carry their values glued on (-d<dir>, -p<pkg>). The -p value here is expected to
        // have no effect on where the files land.
        JavaRun r = JavaRun.run(tmp.getRoot(), DocumentToJava.class.getName(), schema.getPath(), "-d" + gen.getPath(),
                "-pignored.pkg", "-iI", "-gebaf");
        // Program output is the failure message, so a failed run shows what the generator printed.
        assertEquals(r.output, 0, r.exitCode);
        // the package names come from the schema's root package
        String factory = JavaRun.read(new File(gen, "com/ibm/ebaf/company/gen/impl/FactoryImplGen.java"));
        assertTrue(factory, factory.contains("\"/company.xmi\""));
        // JavaRun.compile is expected to return the compiler's messages, so an empty string means
        // the generated sources compiled with no diagnostics.
        assertEquals("", JavaRun.compile(JavaRun.javaFiles(gen), tmp.newFolder("classes")));
    }

    @Test
    public void documentToJavaReportsEveryBadOptionThenExits() throws Exception {
        // Two unknown options are given so the test can show that both are reported, not just the
        // first, before the usage text and exit status 1.
        JavaRun r = JavaRun.run(tmp.getRoot(), DocumentToJava.class.getName(), "company.xmi", "-x", "-y");
        assertEquals(1, r.exitCode);
        assertTrue(r.output, r.output.contains("Invalid option Specified :-x") && r.output.contains("Invalid option Specified :-y")
                && r.output.contains("Usage: DocumentToJava"));
        // The option is valid here, but the named document does not exist in the working folder.
        r = JavaRun.run(tmp.getRoot(), DocumentToJava.class.getName(), "missing.xmi", "-d" + tmp.getRoot());
        assertEquals(1, r.exitCode);
        assertTrue(r.output, r.output.contains("Document File not Found : missing.xmi"));
    }

    @Test
    public void documentToJavaTestRegeneratesTheSchemasOfADirectory() throws Exception {
        File dir = tmp.newFolder("schemas");
        // Several schemas are copied under names that differ from their resources: Java.xmi
        // becomes javaImplementation.xmi, RDBSchema.xmi becomes rdbSchema.xmi, and rdbmapping.xmi
        // is also copied as vapMapping.xmi.
        JavaRun.copyResource("/schemas/Java.xmi", new File(dir, "javaImplementation.xmi"));
        JavaRun.copyResource("/schemas/mapping.xmi", new File(dir, "mapping.xmi"));
        JavaRun.copyResource("/schemas/rdbmapping.xmi", new File(dir, "rdbmapping.xmi"));
        JavaRun.copyResource("/schemas/RDBSchema.xmi", new File(dir, "rdbSchema.xmi"));
        JavaRun.copyResource("/schemas/rdbmapping.xmi", new File(dir, "vapMapping.xmi"));
        JavaRun.copyResource("/company.xmi", new File(dir, "company.xmi"));
        File gen = tmp.newFolder("gen");
        // DocumentToJavaTest takes the schema directory and the output directory as plain
        // positional arguments, with no option letters.
        JavaRun r = JavaRun.run(tmp.getRoot(), DocumentToJavaTest.class.getName(), dir.getPath(), gen.getPath());
        assertEquals(r.output, 0, r.exitCode);
        assertTrue(r.output, r.output.contains("End DocumentToJavaTest"));
        // One generated file is sampled from each of five packages, mixing gen, gen/impl, impl and
        // plain interface files.
        for (String f : new String[] {"schemas/Java/gen/impl/JavaClassImplGen", "schemas/Mapping/impl/ClassMapperImpl",
                "schemas/RDBMapping/gen/RDBTableMapperGen", "schemas/RDBSchema/Table", "company/impl/FactoryImpl"})
            assertTrue(f, new File(gen, "com/ibm/ebaf/" + f + ".java").exists());
        String factory = JavaRun.read(new File(gen, "com/ibm/ebaf/schemas/RDBSchema/gen/impl/FactoryImplGen.java"));
        // The generated RDBSchema factory refers to its schema by the copied file name,
        // /schemas/rdbSchema.xmi, not by the resource name RDBSchema.xmi.
        assertTrue(factory, factory.contains("\"/schemas/rdbSchema.xmi\""));
    }
}
