/*
 * Starts a child JVM from the running java.home and collects its exit code and its merged stdout
 * and stderr as UTF-8 text. It also offers static helpers for the files such tests handle: copying
 * class path resources to disk, finding .java sources, compiling them in-process with the system
 * compiler, and reading files back. Each JavaRun is an immutable result of one run call.
 */
package com.ibm.ebaf;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * Test helper: runs a main class in a fresh JVM (the eBAF tools keep static state and call
 * System.exit), in a given working directory, with the test class path plus optional entries
 * in front.
 */
public final class JavaRun {
    public final int exitCode;
    public final String output;

    private JavaRun(int exitCode, String output) {
        this.exitCode = exitCode;
        this.output = output;
    }

    /**
     * The class path is built from each cpFront entry followed by the path separator, then this
     * JVM's java.class.path, so front entries are searched first. On Unix, {"a.jar"} gives
     * "a.jar:" followed by the test class path, and a null cpFront adds nothing.
     */
    public static JavaRun run(File dir, String[] cpFront, String mainClass, String... args)
            throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        cmd.add("-cp");
        StringBuilder cp = new StringBuilder();
        if (cpFront != null)
            for (String e : cpFront)
                cp.append(e).append(File.pathSeparator);
        cp.append(System.getProperty("java.class.path"));
        cmd.add(cp.toString());
        cmd.add(mainClass);
        for (String a : args)
            cmd.add(a);
        // Merging stderr into stdout leaves a single stream to drain, and reading it fully before
        // waitFor keeps the child from stalling on a full pipe.
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
        Process p = pb.start();
        byte[] out = p.getInputStream().readAllBytes();
        int rc = p.waitFor();
        return new JavaRun(rc, new String(out, StandardCharsets.UTF_8));
    }

    public static JavaRun run(File dir, String mainClass, String... args) throws IOException, InterruptedException {
        return run(dir, null, mainClass, args);
    }

    /** Copies a class path resource to a file, creating its directory. */
    public static File copyResource(String resource, File target) throws IOException {
        // The target must have a parent path, because getParentFile is dereferenced here.
        target.getParentFile().mkdirs();
        // A resource name with a leading slash resolves from the class path root; any other name
        // resolves relative to the com.ibm.ebaf package.
        try (InputStream in = JavaRun.class.getResourceAsStream(resource)) {
            if (in == null)
                throw new IOException("no resource " + resource);
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return target;
    }

    /** All .java files under a directory. */
    public static List<File> javaFiles(File dir) throws IOException {
        List<File> l = new ArrayList<>();
        // The walk stream must be closed to release directory handles, and sorting by path gives
        // the same file order on every run.
        try (Stream<Path> s = Files.walk(dir.toPath())) {
            s.filter(p -> p.toString().endsWith(".java")).sorted(Comparator.naturalOrder())
                    .forEach(p -> l.add(p.toFile()));
        }
        return l;
    }

    /** Compiles sources against the test class path; returns the error report, or "" when clean. */
    public static String compile(List<File> sources, File outDir) throws IOException {
        outDir.mkdirs();
        // This needs a JDK runtime that provides the system compiler.
        javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
        javax.tools.DiagnosticCollector<javax.tools.JavaFileObject> diags = new javax.tools.DiagnosticCollector<>();
        // Sources are decoded as ISO-8859-1, and errors are collected in diags rather than
        // printed.
        try (javax.tools.StandardJavaFileManager fm = javac.getStandardFileManager(diags, null, StandardCharsets.ISO_8859_1)) {
            List<String> opts = List.of("-nowarn", "-proc:none", "-cp", System.getProperty("java.class.path"),
                    "-d", outDir.getPath());
            boolean ok = javac.getTask(null, fm, diags, opts, null, fm.getJavaFileObjectsFromFiles(sources)).call();
            StringBuilder b = new StringBuilder();
            for (javax.tools.Diagnostic<? extends javax.tools.JavaFileObject> d : diags.getDiagnostics())
                if (d.getKind() == javax.tools.Diagnostic.Kind.ERROR)
                    b.append(d).append('\n');
            // Only ERROR diagnostics are reported. A failed task with no errors still returns
            // "compilation failed", so a non-empty result always means failure and "" always means
            // success.
            return ok ? "" : (b.length() == 0 ? "compilation failed" : b.toString());
        }
    }

    /**
     * Decodes the file as UTF-8, the same charset run uses for process output.
     */
    public static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
