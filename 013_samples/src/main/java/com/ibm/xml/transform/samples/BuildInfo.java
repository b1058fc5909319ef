package com.ibm.xml.transform.samples;

public class BuildInfo {

	public BuildInfo() {
	}
	
	/**
	 * The concatenated literals form a single compile-time constant.
	 */
	public static final String copyright =
	"Licensed Materials -- Property of Sample Vendor Inc.\n" +
    "(c) Copyright Sample Vendor Inc., 2001,2005\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
}
