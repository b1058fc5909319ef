package com.ibm.util.x500name;

import java.util.Enumeration;
import java.util.Vector;

import com.ibm.util.ArrayEnumerator;

/**
 * An X.500 name: a sequence of relative distinguished names (RDNs), each of one or more
 * RDNAttributes, in the order they are shown (e.g. CN first).
 */
public class X500Name {
	private final RDNAttribute[][] rdns;

	/**
	 * @param rdns a Vector of RDNs, each a Vector of RDNAttributes
	 */
	public X500Name(Vector rdns) {
		this.rdns = new RDNAttribute[rdns.size()][];
		for (int i = 0; i < this.rdns.length; i++) {
			Vector rdn = (Vector) rdns.elementAt(i);
			this.rdns[i] = new RDNAttribute[rdn.size()];
			rdn.copyInto(this.rdns[i]);
		}
	}

	/** The RDNs and their attributes; a fresh copy the caller may change. */
	public RDNAttribute[][] attributes() {
		RDNAttribute[][] a = new RDNAttribute[rdns.length][];
		for (int i = 0; i < a.length; i++)
			a[i] = rdns[i].clone();
		return a;
	}

	/**
	 * Enumerates the RDNs: a single-valued RDN as its RDNAttribute, a multi-valued one as an
	 * Enumeration of its RDNAttributes.
	 */
	public Enumeration enumerateRDNAttributes() {
		Vector v = new Vector();
		for (int i = 0; i < rdns.length; i++)
			v.addElement(rdns[i].length == 1 ? (Object) rdns[i][0] : new ArrayEnumerator(rdns[i], 0));
		return v.elements();
	}

	/** Enumerates the RDNAttributeFactory of every known attribute type. */
	public static Enumeration enumerateRDNAttributeFactories() {
		return new ArrayEnumerator(RDNAttributeFactory.ALL, 0);
	}

	/** "CN=Ann+SERIALNUMBER=7, O=test": RDNs joined by ", ", the attributes of one RDN by "+". */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < rdns.length; i++) {
			if (i > 0)
				sb.append(", ");
			for (int j = 0; j < rdns[i].length; j++)
				sb.append(j > 0 ? "+" : "").append(rdns[i][j]);
		}
		return sb.toString();
	}
}
