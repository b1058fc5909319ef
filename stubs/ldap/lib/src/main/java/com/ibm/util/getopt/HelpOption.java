// Stand-in for the com.ibm.util.getopt command-line parser (outside code, no Maven artifact), written from
// its callers in 005_ibm (com.ibm.ldap.tools). An option that prints the full usage and exits with 0.
package com.ibm.util.getopt;

public class HelpOption extends Option {
    public HelpOption(String longName, char shortName, String doc) {
        super(longName, shortName, doc != null ? doc : "Print this help", null);
    }

    public int eatOption(String[] argv, int pos) throws GetOptException {
        super.eatOption(argv, pos);
        if (GetOptSpec.current != null) {
            System.out.println(GetOptSpec.current.usage(true));
            System.exit(0);
        }
        return pos + 1;
    }
}
