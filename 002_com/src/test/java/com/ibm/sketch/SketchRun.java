package com.ibm.sketch;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: runs a main class of the schema tools in a fresh JVM, as a user starts it (the tools keep
 * static state and call System.exit), in a given working directory, with the test class path and the
 * --add-exports flags the URL handlers need.
 */
public final class SketchRun {
    public final int exitCode;
    /** standard output */
    public final String out;
    /** standard error */
    public final String err;

    private SketchRun(int exitCode, String out, String err) {
        this.exitCode = exitCode;
        this.out = out;
        this.err = err;
    }

    public static SketchRun run(File dir, String mainClass, String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        for (String p : new String[] {"file", "ftp", "http", "jar", "mailto"})
            cmd.add("--add-exports=java.base/sun.net.www.protocol." + p + "=ALL-UNNAMED");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(mainClass);
        for (String a : args)
            cmd.add(a);
        File errFile = File.createTempFile("sketch", ".err");
        try {
            Process p = new ProcessBuilder(cmd).directory(dir).redirectError(errFile).start();
            p.getOutputStream().close();
            byte[] out = p.getInputStream().readAllBytes();
            int rc = p.waitFor();
            return new SketchRun(rc, new String(out, StandardCharsets.UTF_8).replace("\r", ""), read(errFile));
        } finally {
            errFile.delete();
        }
    }

    /** Copies the test resource /sketch/NAME to DIR/NAME. */
    public static File copy(String name, File dir) throws IOException {
        File target = new File(dir, name);
        target.getParentFile().mkdirs();
        try (InputStream in = SketchRun.class.getResourceAsStream("/sketch/" + name)) {
            if (in == null)
                throw new IOException("no resource /sketch/" + name);
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return target;
    }

    public static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("\r", "");
    }

    public static void write(File f, String text) throws IOException {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
