package com.ibm.xmi.xmi11temp.impl;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An XMI reference string split into its parts: "namespace#ID|attr1|attr2".
 * The namespace (a document URL, or xmlns:alias) is the text before the first '#', "" when there
 * is none, so "#a1" and "a1" are local ids and "xmlns:uml" stays a whole ID. The optional
 * '|'-separated names after the ID are attributes to follow from the object found.
 */
public class URL {
	public String namespaceName;
	public String ID;
	private Vector attributeNames;

	public URL(String url) {
		int hash = url.indexOf('#');
		String rest;
		if (hash < 0) {
			namespaceName = "";
			rest = url;
		} else {
			namespaceName = url.substring(0, hash);
			if (namespaceName.equals(XMIDocumentImpl.DefaultDocumentURL))
				namespaceName = XMIDocumentImpl.DefaultDocumentURL;
			rest = url.substring(hash + 1);
		}
		int bar = rest.indexOf('|');
		if (bar < 0) {
			ID = rest;
		} else {
			ID = rest.substring(0, bar);
			attributeNames = new Vector();
			for (StringTokenizer t = new StringTokenizer(rest.substring(bar + 1), "|"); t.hasMoreTokens();)
				attributeNames.addElement(t.nextToken());
		}
	}

	/**
	 * The attribute names to follow, or null when the reference has none.
	 */
	public Vector getAttributeNames() {
		return attributeNames;
	}
}
