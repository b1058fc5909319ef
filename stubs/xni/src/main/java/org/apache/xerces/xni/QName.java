/* Stand-in for the Xerces-J 2.0.0-beta XNI API (no registry serves that early API): written from its callers in 004_ibm. */
package org.apache.xerces.xni;

/** A qualified name: prefix, local part, raw (qualified) name and namespace URI; null when absent. */
public class QName implements Cloneable {

    public String prefix;
    public String localpart;
    public String rawname;
    public String uri;

    public QName() {
    }

    public QName(String prefix, String localpart, String rawname, String uri) {
        setValues(prefix, localpart, rawname, uri);
    }

    public QName(QName qname) {
        setValues(qname);
    }

    public void setValues(QName qname) {
        prefix = qname.prefix;
        localpart = qname.localpart;
        rawname = qname.rawname;
        uri = qname.uri;
    }

    public void setValues(String prefix, String localpart, String rawname, String uri) {
        this.prefix = prefix;
        this.localpart = localpart;
        this.rawname = rawname;
        this.uri = uri;
    }

    public void clear() {
        prefix = null;
        localpart = null;
        rawname = null;
        uri = null;
    }

    public Object clone() {
        return new QName(this);
    }

    public int hashCode() {
        if (uri != null) {
            return uri.hashCode() + (localpart != null ? localpart.hashCode() : 0);
        }
        return rawname != null ? rawname.hashCode() : 0;
    }

    /** Names with a URI are equal by URI and local part; names without one by raw name. */
    public boolean equals(Object object) {
        if (object instanceof QName) {
            QName qname = (QName) object;
            if (qname.uri != null) {
                return qname.uri.equals(uri) && eq(localpart, qname.localpart);
            } else if (uri == null) {
                return eq(rawname, qname.rawname);
            }
        }
        return false;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public String toString() {
        return "prefix=\"" + prefix + "\",localpart=\"" + localpart + "\",rawname=\"" + rawname + "\",uri=\"" + uri + "\"";
    }
}
