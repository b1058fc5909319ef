// Stand-in for com.ibm.cfwk.API (outside code, no Maven artifact), written from its caller in 005_ibm
// (com.ibm.ldap.tools.LDAPCertTool, which does `new API() {}.open()`): the entry to the crypto framework.
// Here it checks that the JDK's X.509 certificate support the framework's classes rely on is there.
package com.ibm.cfwk;

import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public abstract class API {
    public API open() throws CertificateException {
        CertificateFactory.getInstance("X.509");
        return this;
    }
}
