// Stand-in for the com.ibm.util.getopt command-line parser (outside code, no Maven artifact), written from
// its callers in 005_ibm (com.ibm.ldap.tools). A file name argument; "-" stands for standard output.
package com.ibm.util.getopt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileData extends StringData {
    private final boolean mustExist;
    /** Width of the entry field in a form of the options; kept for callers, the text parser has no form. */
    final int fieldWidth;

    /** @param mustExist if true, the parse fails unless the file exists */
    public FileData(String name, String doc, String dflt, boolean mustExist, int fieldWidth) {
        super(name, doc, dflt);
        this.mustExist = mustExist;
        this.fieldWidth = fieldWidth;
    }

    protected void check(String arg) throws GetOptException {
        if (mustExist && !arg.equals("-") && !new File(arg).exists())
            throw new GetOptException("no such file: " + arg);
    }

    /** Opens the file for writing (standard output for "-"). */
    public OutputStream getOutputStream() throws IOException {
        String f = getString();
        return f.equals("-") ? System.out : new FileOutputStream(f);
    }
}
