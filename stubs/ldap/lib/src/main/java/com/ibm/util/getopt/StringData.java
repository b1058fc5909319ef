// Stand-in for the com.ibm.util.getopt command-line parser (outside code, no Maven artifact), written from
// its callers in 005_ibm (com.ibm.ldap.tools). A single argument taken as a string.
package com.ibm.util.getopt;

public class StringData extends ArgEater {
    private final String dflt;
    private String value;

    /** @param dflt value returned when the argument was not given (may be null) */
    public StringData(String name, String doc, String dflt) {
        super(name, doc);
        this.dflt = dflt;
    }

    public String getString() {
        return value != null ? value : dflt;
    }

    /** Checks (and may convert) an argument before it is taken; subclasses throw GetOptException. */
    protected void check(String arg) throws GetOptException {
    }

    public int eat(String[] argv, int pos) throws GetOptException {
        if (pos >= argv.length)
            throw new GetOptException("missing " + synopsis());
        check(argv[pos]);
        value = argv[pos];
        return pos + 1;
    }

    public void reset() {
        value = null;
    }
}
