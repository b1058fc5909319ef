// Stand-in for the com.ibm.util.getopt command-line parser (outside code, no Maven artifact), written from
// its callers in 005_ibm (com.ibm.ldap.tools).
// An option: its long name as typed (e.g. "--host"), an optional one-letter form ('h' for -h, '\0' for
// none) and the eater of its value (null for a flag). A value can follow as the next argument, or be
// attached: --host=x, -hx.
package com.ibm.util.getopt;

public class Option extends ArgEater {
    protected final char shortName;
    protected final ArgEater arg;
    private boolean set;

    public Option(String longName, char shortName, String doc, ArgEater arg) {
        super(longName, doc);
        this.shortName = shortName;
        this.arg = arg;
    }

    public boolean isSet() {
        return set;
    }

    /** Whether the argument a names this option. */
    public boolean matches(String a) {
        if (name != null && (a.equals(name) || (arg != null && a.startsWith(name + "="))))
            return true;
        return shortName != '\0' && a.length() >= 2 && a.charAt(0) == '-' && a.charAt(1) == shortName
            && (a.length() == 2 || arg != null);
    }

    /** Takes this option (argv[pos] matches it) and its value. */
    public int eatOption(String[] argv, int pos) throws GetOptException {
        String a = argv[pos];
        set = true;
        if (arg == null)
            return pos + 1;
        String attached = null;
        if (name != null && a.startsWith(name + "="))
            attached = a.substring(name.length() + 1);
        else if (!a.equals(name) && a.length() > 2)
            attached = a.substring(2);
        try {
            if (attached != null) {
                arg.eat(new String[] { attached }, 0);
                return pos + 1;
            }
            return arg.eat(argv, pos + 1);
        } catch (GetOptException e) {
            throw new GetOptException(label() + ": " + e.getMessage());
        }
    }

    /** In a row of arguments an option is optional: taken if the next argument names it. */
    public int eat(String[] argv, int pos) throws GetOptException {
        return pos < argv.length && matches(argv[pos]) ? eatOption(argv, pos) : pos;
    }

    public void reset() {
        set = false;
        if (arg != null)
            arg.reset();
    }

    String label() {
        return shortName != '\0' ? "-" + shortName : name;
    }

    public String synopsis() {
        return "[" + label() + (arg == null ? "" : " " + arg.synopsis()) + "]";
    }

    public void describe(StringBuffer sb, int indent) {
        String head = (shortName != '\0' ? "-" + shortName + (name != null ? ", " : "") : "")
            + (name != null ? name : "") + (arg == null ? "" : " " + arg.synopsis());
        line(sb, head, doc != null ? doc : (arg != null ? arg.doc : null), indent);
    }
}
