// Stand-in for the com.ibm.util.getopt command-line parser (outside code, no Maven artifact), written from
// its callers in 005_ibm (com.ibm.ldap.tools).
// The whole command line: a row of eaters, all of which (except options) must find their arguments, and
// nothing may be left over. On a bad command line parse prints the problem and the short usage to
// standard error and exits with status 1 (or, if exitOnError is false, throws IllegalArgumentException).
package com.ibm.util.getopt;

public class GetOptSpec {
    /** The spec being parsed, for HelpOption. */
    static GetOptSpec current;

    private final String cmd, doc;
    private final ArgBlock args;
    private final int indent;
    private final boolean exitOnError;
    private final GUITrigger gui;

    /**
     * @param indent      column at which the help texts start in the usage
     * @param exitOnError whether a bad command line ends the program
     * @param gui         the option that asks for a form (may be null)
     * @param guiParent   owner of that form (unused: there is no form)
     */
    public GetOptSpec(String cmd, String doc, ArgEater[] args, int indent, boolean exitOnError,
                      GUITrigger gui, Object guiParent) {
        this.cmd = cmd;
        this.doc = doc;
        this.args = new ArgBlock(args, null);
        this.indent = indent;
        this.exitOnError = exitOnError;
        this.gui = gui;
    }

    public void parse(String[] argv) {
        current = this;
        args.reset();
        try {
            int pos = args.eat(argv, 0);
            if (pos < argv.length)
                throw new GetOptException("unexpected argument `" + argv[pos] + "'");
            if (gui != null && gui.isSet())
                throw new GetOptException("--gui: no form for the options is available, give them on the command line");
        } catch (GetOptException e) {
            if (!exitOnError)
                throw new IllegalArgumentException(e.getMessage());
            System.err.println(cmd + ": " + e.getMessage());
            System.err.println(usage(false));
            System.exit(1);
        }
    }

    /** The usage line; if full, also the description of every argument. */
    public String usage(boolean full) {
        StringBuffer sb = new StringBuffer("usage: " + cmd + " " + args.synopsis() + "\n");
        if (!full)
            return sb.append("(" + cmd + " --help tells more)").toString();
        if (doc != null)
            sb.append('\n').append(doc.trim()).append("\n\n");
        args.describe(sb, indent);
        return sb.toString();
    }
}
