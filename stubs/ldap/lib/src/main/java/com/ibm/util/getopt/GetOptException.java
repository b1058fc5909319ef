// Stand-in for the com.ibm.util.getopt command-line parser (outside code, no Maven artifact), written from
// its callers in 005_ibm (com.ibm.ldap.tools). A bad or missing command-line argument.
package com.ibm.util.getopt;

public class GetOptException extends Exception {
    public GetOptException(String msg) {
        super(msg);
    }
}
