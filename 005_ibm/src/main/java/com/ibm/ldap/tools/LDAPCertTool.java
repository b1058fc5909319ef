/*
 * Parses the command line, opens and binds an LDAP connection through the shared connection
 * options, and searches a single entry for its userCertificate attribute. It then prints the
 * decoded X.509 certificate or writes its DER encoding to a file. The static initializer builds
 * the crypto API, the option objects and the parse spec once, at class load. main must call
 * spec.parse before any option value is read. Every reported failure prints to standard error and
 * exits with status 1.
 */
package com.ibm.ldap.tools;

import com.ibm.cfwk.API;
import com.ibm.cfwk.pki.X509Cert;
import com.ibm.ldap.LDAP;
import com.ibm.ldap.LDAPAttrib;
import com.ibm.ldap.LDAPConstants;
import com.ibm.ldap.LDAPContext;
import com.ibm.ldap.LDAPFilter;
import com.ibm.ldap.LDAPResult;
import com.ibm.ldap.LDAPSearchResult;
import com.ibm.ldap.LDAPUserCert;
import com.ibm.util.getopt.ArgEater;
import com.ibm.util.getopt.FileData;
import com.ibm.util.getopt.GUITrigger;
import com.ibm.util.getopt.GetOptSpec;
import com.ibm.util.getopt.HelpOption;
import com.ibm.util.getopt.Option;
import com.ibm.util.getopt.OptionSet;
import com.ibm.util.getopt.StringData;

import java.io.OutputStream;

/**
   This program fetches a user certifcate from a particular LDAP entry
   (see the {@link #main} method for an explanation of the options).
 */
public class LDAPCertTool implements LDAPConstants
{
    /**
     * Prefixes every error message and names the program to the option parser.
     */
    static final String cmd = "ldapcert";
    static final String doc =
        "Fetch user certificate via some LDAP server.\n";

    static API api;
    static LDAPUserCert userCert;
    static LDAPContext context;
    static LDAPConOpts con;
    static StringData dn;
    static FileData file;
    static GUITrigger gui;

    static Option[] opts;
    static ArgEater[] args;
    static GetOptSpec spec;

    // Creates all data members, and initialized the API once and for all.
    static {
        try {
            // The API is opened once at class load; if opening fails, the tool exits before any
            // option object is created.
            api = new API() {}.open();
        }
        catch (Exception e) {
            System.err.println(cmd + ": " + e.getMessage());
            System.exit(1);
        }
        userCert = new LDAPUserCert();
        context = new LDAPContext();
        System.err.println("SSL no turned on!!");
        // The connection options get daemon set to false and share the same context later used to
        // parse the search filter.
        con = new LDAPConOpts(cmd, false, context);
        dn =
            new StringData("DN",
                           "DN whose certificate is fetched",
                           (String) null);
        file =
            new FileData("file",
                         "The X509 certificate is stored in this file "
                         + "(DER encoded)\n"
                         + "Specify a `-' to print the certificate",
                         (String) null, false, 0);
        gui = new GUITrigger();
        opts = new Option[] {
            new HelpOption("--help", '?', null), gui, con
        };
        // Parse order: the option set (help, GUI trigger, connection options) comes first, then
        // the two positional arguments, the DN and the output file.
        args = new ArgEater[] {
            new OptionSet(opts, null), dn, file
        };
        spec = new GetOptSpec(cmd, doc, args, 15, true, gui, null);
    }

    /**
       @param argv
              <LI><CODE>-?</CODE><BR>Help</LI>
              <LI><CODE>[-h host]</CODE><BR>LDAP server</LI>
              <LI><CODE>[-p port]</CODE><BR>LDAP port\n</LI>
              <LI><CODE>[-D bind]</CODE><BR>Bind DN\n</LI>
              <LI><CODE>[-w password]</CODE><BR>Password for simple authentication\n</LI>
              <LI><CODE>[-S ssl-config]</CODE><BR>SSL configuration</LI>
              <LI><CODE>dn</CODE><BR>Distinguished name whose certificate is fetched</LI>
              <LI><CODE>[file]</CODE><BR>File to store certificates in, or `` -'' to print certfifcates.</LI>
     */
    public static void main(String[] argv)
    {
        // Parsing must come first because bind, dn.getString and file.getString all read the
        // parsed state.
        spec.parse(argv);
        // Run LDAP query
        try {
            LDAP ldap = con.bind();
            LDAPAttrib[] attrs = new LDAPAttrib[] { userCert };
            // BASE_OBJECT restricts the search to the named entry itself, the filter requires that
            // entry to hold a userCertificate value, and only that attribute is requested.
            LDAPResult r = ldap.search(dn.getString(),
                                       BASE_OBJECT,
                                       DEREF_ALWAYS,
                                       UNLIMITED, UNLIMITED,
                                       false,
                                       LDAPFilter.parse("userCertificate=*", context),
                                       attrs).response();
            // Any other response type means no entry came back: a non-success code is reported as
            // a failed search, and a success code as no certificate found.
            if (! (r instanceof LDAPSearchResult)) {
                if (r.resultCode() != SUCCESS) {
                    System.err.println(cmd + ": Search failed:\n" + r);
                }
                else {
                    System.err.println(cmd + ": No user certificate found.");
                }
                System.exit(1);
            }
            // Takes the value at position (0, 0) of the search result as raw bytes and decodes it
            // as an X.509 certificate; any further values are ignored.
            X509Cert cert =
                new X509Cert((byte[])
                    ((LDAPSearchResult) r).value(0, 0));
            // A file argument of exactly "-" prints the certificate's string form to standard
            // output instead of writing a file.
            if (file.getString().compareTo("-") == 0) {
                System.out.println("Certificate is:\n" + cert);
            }
            else {
                OutputStream out = file.getOutputStream();
                // Writes the certificate's encoding as produced by cert.encode, not the raw bytes
                // received from the server.
                out.write(cert.encode());
                out.close();
            }
        }
        catch (Exception e) {
            System.err.println(cmd + ": Something failed: " + e);
            // The stack trace is printed only when the system property PRINT.STACKTRACE is set,
            // whatever its value.
            if (System.getProperty("PRINT.STACKTRACE") != null) {
                e.printStackTrace();
            }
            // a failure, like the other failures of this tool (was exit 0)
            System.exit(1);
        }
    }
}
