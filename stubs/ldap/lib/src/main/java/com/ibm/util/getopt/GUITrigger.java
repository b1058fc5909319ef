// Stand-in for the com.ibm.util.getopt command-line parser (outside code, no Maven artifact), written from
// its callers in 005_ibm (com.ibm.ldap.tools).
// The option (--gui) that asks for the options to be entered in a form instead. This text-only stand-in has
// no form: GetOptSpec.parse rejects the option with a message.
package com.ibm.util.getopt;

public class GUITrigger extends Option {
    public GUITrigger() {
        super("--gui", '\0', "Enter the options in a form (not available here)", null);
    }
}
