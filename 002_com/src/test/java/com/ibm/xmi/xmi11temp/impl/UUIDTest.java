/*
 * Checks the identifier printers UUID and Guid through their main methods. It runs them in the
 * test JVM with System.out captured, and in child JVMs whose java.library.path points at a built
 * native library. Output is split on \R so any line terminator works. Each line is then matched
 * against a lowercase time-based pattern or an uppercase pattern that may be wrapped in braces.
 */
package com.ibm.xmi.xmi11temp.impl;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

public class UUIDTest {

    private static String run(String... args) {
        // System.out is restored in finally, so a main that throws does not leave later tests
        // writing into this buffer.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before it is read.
        System.setOut(new PrintStream(out, true));
        try {
            UUID.main(args);
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    public void mainPrintsTheAskedNumberOfDistinctIds() {
        String[] ids = run("3").trim().split("\\R");
        assertEquals(3, ids.length);
        for (String id : ids)
            assertTrue(id, id.matches("DCE:[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}:1"));
        assertNotEquals(ids[0], ids[1]);
        assertNotEquals(ids[1], ids[2]);
    }

    @Test
    public void noArgumentGivesOneId() {
        assertEquals(1, run().trim().split("\\R").length);
    }

    private static final String NATIVE = "\\{?DCE:[0-9A-F]{8}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{12}:1\\}?";
    private static final String TIME_BASED = "DCE:[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}:1";

    /** Runs a main class in a JVM that finds the Guid30 stand-in library. */
    private static String[] runWithGuidLibrary(String mainClass, String... args) throws Exception {
        // The path is relative to the test's working directory. The assertion fails with a plain
        // message when the library has not been built yet.
        File lib = new File("../stubs/mof/target/native");
        assertTrue("libGuid30.so not built", new File(lib, "libGuid30.so").isFile());
        // The child runs the current JDK's java with the test JVM's class path, so it loads the
        // same classes.
        java.util.List<String> cmd = new java.util.ArrayList<String>(java.util.List.of(
            System.getProperty("java.home") + "/bin/java", "-Djava.library.path=" + lib.getAbsolutePath(),
            "-cp", System.getProperty("java.class.path"), mainClass));
        cmd.addAll(java.util.List.of(args));
        // Standard error is merged into the output so it shows in the exit-code assertion. All
        // output is read before waitFor, so the child cannot block on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, p.waitFor());
        return out.split("\\R");
    }

    @Test
    public void guidMainUsesTheNativeLibrary() throws Exception {
        String[] out = runWithGuidLibrary("com.ibm.xmi.xmi11temp.impl.Guid");
        assertEquals(1, out.length);
        assertTrue(out[0], out[0].matches(NATIVE) && out[0].startsWith("{"));
    }

    @Test
    public void uuidOptionsChooseTheNativeOrTimeBasedForm() throws Exception {
        String[] nat = runWithGuidLibrary("com.ibm.xmi.xmi11temp.impl.UUID", "2");
        assertEquals(2, nat.length);
        assertTrue(nat[0], nat[0].matches(NATIVE));
        // u: time based; c: each one between two native guids, groups separated by a blank line
        String[] both = runWithGuidLibrary("com.ibm.xmi.xmi11temp.impl.UUID", "2", "u", "c");
        // With count 2 and c, each group is native, time-based, native, and a blank line separates
        // the two groups. That gives 3 + 1 + 3 = 7 lines, with the blank line at index 3.
        assertEquals(7, both.length);
        assertTrue(both[1], both[1].matches(TIME_BASED));
        assertTrue(both[5], both[5].matches(TIME_BASED));
        assertTrue(both[0].matches(NATIVE) && both[2].matches(NATIVE) && both[4].matches(NATIVE) && both[6].matches(NATIVE));
        assertEquals("", both[3]);
    }
}
