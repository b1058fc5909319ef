// Stand-in for the com.ibm.util.getopt command-line parser (outside code, no Maven artifact), written from
// its callers in 005_ibm (com.ibm.ldap.tools).
// A row of eaters taking their arguments in turn. Options in the row are optional; of the other eaters the
// first 'required' must find an argument, later ones keep their defaults when the arguments run out.
package com.ibm.util.getopt;

public class ArgBlock extends ArgEater {
    private final ArgEater[] eaters;
    private final int required;
    private final boolean optionsAnywhere;

    /** Every eater that is not an option is required. */
    public ArgBlock(ArgEater[] eaters, String doc) {
        this(eaters, doc, Integer.MAX_VALUE, false);
    }

    /**
     * @param required        how many of the eaters that are not options must find an argument
     * @param optionsAnywhere if true, the options of the row are also taken between later arguments
     */
    public ArgBlock(ArgEater[] eaters, String doc, int required, boolean optionsAnywhere) {
        super(null, doc);
        this.eaters = eaters;
        this.required = required;
        this.optionsAnywhere = optionsAnywhere;
    }

    private int eatOptions(String[] argv, int pos) throws GetOptException {
        for (int i = 0; i < eaters.length; i++)
            if (eaters[i] instanceof Option)
                pos = eaters[i].eat(argv, pos);
        return pos;
    }

    public int eat(String[] argv, int pos) throws GetOptException {
        int data = 0;
        for (int i = 0; i < eaters.length; i++) {
            ArgEater e = eaters[i];
            if (e instanceof Option) {
                pos = e.eat(argv, pos);
                continue;
            }
            if (optionsAnywhere)
                pos = eatOptions(argv, pos);
            if (pos < argv.length)
                pos = e.eat(argv, pos);
            else if (data < required)
                throw new GetOptException("missing " + e.synopsis());
            data++;
        }
        return pos;
    }

    public void reset() {
        for (int i = 0; i < eaters.length; i++)
            eaters[i].reset();
    }

    public String synopsis() {
        StringBuffer sb = new StringBuffer();
        int data = 0;
        for (int i = 0; i < eaters.length; i++) {
            String s = eaters[i].synopsis();
            if (!(eaters[i] instanceof Option) && data++ >= required)
                s = "[" + s + "]";
            if (s.length() > 0)
                sb.append(sb.length() == 0 ? "" : " ").append(s);
        }
        return sb.toString();
    }

    public void describe(StringBuffer sb, int indent) {
        for (int i = 0; i < eaters.length; i++)
            eaters[i].describe(sb, indent);
    }
}
