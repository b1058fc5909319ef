/*
 * Binary literal that fixes the inherited encoding code to 1, both at construction and whenever
 * conversion runs, and clones by re-parsing its own string form.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.DatatypeFormatException;

public class HexBinaryLiteral extends BinaryLiteral {
	public static final String copyright =
	"Licensed Materials - Property of Example Vendor "
	+ "(C) Copyright Example Vendor Inc. 2000, 2001, 2002 "
	+ "   All Rights Reserved. "
	+ "US Government Users Restricted Rights - "
	+ "Use, duplication or disclosure restricted "
	+ "by GSA ADP Schedule Contract with Example Vendor Inc.";

	public HexBinaryLiteral(String aLiteral)
		throws DatatypeFormatException {
		super(aLiteral);
		setEncoding(1);
	}
	public Object clone() {
		try {
			// Rebuilding from toString re-runs parsing; clone cannot declare the checked
			// DatatypeFormatException, so it is rethrown unchecked.
			return new HexBinaryLiteral(new String(this.toString()));
		} catch (DatatypeFormatException ex) {
			throw new RuntimeException(" Application Error : "+"\n" );
		}
	}
	/**
	* @see BinaryLiteral#conversion(String)
	*/
	protected void conversion(String aLiteral)
		throws DatatypeFormatException {
		// Setting the code here as well as in the constructor means the base conversion always
		// runs with encoding 1, whatever order the calls come in.
		setEncoding(1);
		super.conversion(aLiteral);
	}
}
