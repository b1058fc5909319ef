// Stand-in for the com.ibm.util.getopt command-line parser (outside code, no Maven artifact), written from
// its callers in 005_ibm (com.ibm.ldap.tools).
// An ArgEater takes its arguments off the command line and keeps what it found until the next reset().
package com.ibm.util.getopt;

public abstract class ArgEater {
    protected final String name;
    protected final String doc;

    protected ArgEater(String name, String doc) {
        this.name = name;
        this.doc = doc;
    }

    /**
     * Takes arguments from argv, starting at pos.
     * @return the position after the arguments taken
     */
    public abstract int eat(String[] argv, int pos) throws GetOptException;

    /** Forgets what the last parse found. */
    public abstract void reset();

    /** Short form for the usage line. */
    public String synopsis() {
        return "<" + name + ">";
    }

    /** Appends the help lines: the synopsis, then the doc starting at column indent. */
    public void describe(StringBuffer sb, int indent) {
        line(sb, synopsis(), doc, indent);
    }

    static void line(StringBuffer sb, String head, String doc, int indent) {
        sb.append("  ").append(head);
        if (doc == null || doc.trim().length() == 0) {
            sb.append('\n');
            return;
        }
        int col = head.length() + 2;
        String[] lines = doc.trim().split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (col >= indent) {
                sb.append('\n');
                col = 0;
            }
            for (; col < indent; col++)
                sb.append(' ');
            sb.append(lines[i]).append('\n');
            col = 0;
        }
    }
}
