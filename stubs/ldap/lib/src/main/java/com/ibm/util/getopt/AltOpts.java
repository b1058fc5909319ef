// Stand-in for the com.ibm.util.getopt command-line parser (outside code, no Maven artifact), written from
// its callers in 005_ibm (com.ibm.ldap.tools).
// Alternative options: at most one (or, if many, several) of them; if required, at least one.
package com.ibm.util.getopt;

public class AltOpts extends OptionSet {
    private final boolean required, many;

    public AltOpts(Option[] options, String doc, boolean required, boolean many) {
        super(options, doc);
        this.required = required;
        this.many = many;
    }

    public int eat(String[] argv, int pos) throws GetOptException {
        int taken = 0;
        while (pos < argv.length && matches(argv[pos]) && (many || taken == 0)) {
            pos = eatOption(argv, pos);
            taken++;
        }
        if (required && taken == 0)
            throw new GetOptException("expected " + synopsis());
        return pos;
    }

    public String synopsis() {
        StringBuffer sb = new StringBuffer("(");
        for (int i = 0; i < options.length; i++)
            sb.append(i == 0 ? "" : "|").append(options[i].label());
        return sb.append(")").toString();
    }

    public void describe(StringBuffer sb, int indent) {
        line(sb, synopsis(), doc, indent);
        super.describe(sb, indent);
    }
}
