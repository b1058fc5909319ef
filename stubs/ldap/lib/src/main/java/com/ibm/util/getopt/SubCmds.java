// Stand-in for the com.ibm.util.getopt command-line parser (outside code, no Maven artifact), written from
// its callers in 005_ibm (com.ibm.ldap.tools). A command word followed by the arguments of that command.
package com.ibm.util.getopt;

public class SubCmds extends ArgEater {
    private final KeywordData commands;
    private final ArgEater[] specs;

    /** specs[i] takes the arguments of the i-th keyword of commands. */
    public SubCmds(KeywordData commands, ArgEater[] specs) {
        super(commands.name, commands.doc);
        this.commands = commands;
        this.specs = specs;
    }

    public int eat(String[] argv, int pos) throws GetOptException {
        pos = commands.eat(argv, pos);
        return specs[commands.getKeywordIndex()].eat(argv, pos);
    }

    public void reset() {
        commands.reset();
        for (int i = 0; i < specs.length; i++)
            specs[i].reset();
    }

    public String synopsis() {
        return "<" + name + "> ...";
    }

    public void describe(StringBuffer sb, int indent) {
        line(sb, synopsis(), (doc == null ? "" : doc) + KeywordData.joinKeywords(commands.keywords), indent);
        for (int i = 0; i < specs.length; i++) {
            sb.append('\n');
            line(sb, commands.keywords[i] + " " + specs[i].synopsis(), specs[i].doc, indent);
            specs[i].describe(sb, indent);
        }
    }
}
