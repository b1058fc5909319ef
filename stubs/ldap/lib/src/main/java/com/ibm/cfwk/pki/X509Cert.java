// Stand-in for com.ibm.cfwk.pki.X509Cert (outside code, no Maven artifact), written from its caller in
// 005_ibm (com.ibm.ldap.tools.LDAPCertTool): an X.509 certificate read from its DER encoding, over the
// JDK's CertificateFactory.
package com.ibm.cfwk.pki;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class X509Cert {
    private final X509Certificate cert;

    public X509Cert(byte[] der) throws CertificateException {
        cert = (X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(new ByteArrayInputStream(der));
    }

    /** The DER encoding. */
    public byte[] encode() throws CertificateException {
        return cert.getEncoded();
    }

    public String toString() {
        return cert.toString();
    }
}
