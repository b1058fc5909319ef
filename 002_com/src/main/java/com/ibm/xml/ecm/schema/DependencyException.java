package com.ibm.xml.ecm.schema;

/**
 * A <code>DependencyException</code> is thrown when an object is to
 * be deleted while some other objects use it.
 */

public class DependencyException extends SchemaException {
	public static final String copyright =
		"Licensed Materials - Property of Example Vendor "
			+ "(C) Copyright Example Vendor 2000, 2001, 2002 "
			+ "   All Rights Reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	private Object master;
	private Object[] dependencies;
	/**
	 * master is the object to be deleted, and dependencies are the objects still using it. Both
	 * are stored as passed and returned by the getters.
	 */
	public DependencyException(Object master, Object[] dependencies) {
		this.master = master;
		this.dependencies = dependencies;
	}
	public Object[] getDependencies() {
		return dependencies;
	}
	public Object getMaster() {
		return master;
	}
}
