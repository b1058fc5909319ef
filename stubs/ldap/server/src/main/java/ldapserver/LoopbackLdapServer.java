// Helper for trying 005_ibm's LDAP tools by hand (not part of the product): UnboundID's in-memory LDAP
// server, listening on the loopback address only (UnboundID's own command-line tool listens on every
// interface). Usage: LoopbackLdapServer <port> <baseDN> [<ldif-file>]
// Without an LDIF file the base entry is made; its naming attribute must then be o, ou or dc. The standard
// schema is in force. Runs until killed.
package ldapserver;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.RDN;

import java.net.InetAddress;

public class LoopbackLdapServer {
    public static void main(String[] args) throws Exception {
        if (args.length < 2 || args.length > 3) {
            System.err.println("usage: LoopbackLdapServer <port> <baseDN> [<ldif-file>]");
            System.exit(2);
        }
        InMemoryDirectoryServerConfig cfg = new InMemoryDirectoryServerConfig(args[1]);
        cfg.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("loopback",
            InetAddress.getLoopbackAddress(), Integer.parseInt(args[0]), null));
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(cfg);
        if (args.length == 3) {
            server.importFromLDIF(true, args[2]);
        } else {
            RDN rdn = new DN(args[1]).getRDN();
            String attr = rdn.getAttributeNames()[0].toLowerCase();
            String oc = attr.equals("o") ? "organization" : attr.equals("ou") ? "organizationalUnit"
                : attr.equals("dc") ? "domain" : null;
            if (oc == null) {
                System.err.println("base DN must start with o=, ou= or dc= (or give an LDIF file)");
                System.exit(2);
            }
            server.add(new Entry(args[1], new Attribute[] {
                new Attribute("objectClass", "top", oc),
                new Attribute(attr, rdn.getAttributeValues()[0]) }));
        }
        server.startListening();
        System.out.println("LDAP server for " + args[1] + " listening on "
            + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getListenPort());
    }
}
