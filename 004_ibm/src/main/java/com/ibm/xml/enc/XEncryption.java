/*
 * Holds the XML Encryption namespace URI for use across the package.
 */
package com.ibm.xml.enc;

public class XEncryption {
	/** xmlenc namespace */
	public static final String XMLENC_NS =
		"http://www.w3.org/2001/04/xmlenc#";
} //class:XEncryption
