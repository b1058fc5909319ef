// Stand-in for the com.ibm.util.getopt command-line parser (outside code, no Maven artifact), written from
// its callers in 005_ibm (com.ibm.ldap.tools).
// A group of options, given in any order before the arguments that follow the group; "--" ends it.
// A group is itself an option, so groups nest.
package com.ibm.util.getopt;

public class OptionSet extends Option {
    protected Option[] options;

    public OptionSet(Option[] options, String doc) {
        super(null, '\0', doc, null);
        this.options = options;
    }

    private Option find(String a) {
        for (int i = 0; i < options.length; i++)
            if (options[i].matches(a))
                return options[i];
        return null;
    }

    public boolean matches(String a) {
        return find(a) != null;
    }

    public int eatOption(String[] argv, int pos) throws GetOptException {
        return find(argv[pos]).eatOption(argv, pos);
    }

    public int eat(String[] argv, int pos) throws GetOptException {
        while (pos < argv.length) {
            String a = argv[pos];
            if (a.equals("--"))
                return pos + 1;
            Option o = find(a);
            if (o != null)
                pos = o.eatOption(argv, pos);
            else if (a.startsWith("-") && a.length() > 1)
                throw new GetOptException("unknown option " + a);
            else
                break;
        }
        return pos;
    }

    public boolean isSet() {
        for (int i = 0; i < options.length; i++)
            if (options[i].isSet())
                return true;
        return false;
    }

    public void reset() {
        for (int i = 0; i < options.length; i++)
            options[i].reset();
    }

    public String synopsis() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < options.length; i++) {
            String s = options[i].synopsis();
            if (s.length() > 0)
                sb.append(sb.length() == 0 ? "" : " ").append(s);
        }
        return sb.toString();
    }

    public void describe(StringBuffer sb, int indent) {
        for (int i = 0; i < options.length; i++)
            options[i].describe(sb, indent);
    }
}
