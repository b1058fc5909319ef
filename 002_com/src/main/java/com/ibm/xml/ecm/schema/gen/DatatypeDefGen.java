/*
 * Declares a top-level datatype definition with an abstract flag, one DatatypeSpec holding the
 * datatype expression, and final and block sets that are listed as arrays and edited by single add
 * or remove calls.
 */
package com.ibm.xml.ecm.schema.gen;

import com.ibm.xml.ecm.schema.BlockElement;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.FinalElement;
import com.ibm.xml.ecm.schema.TopComponent;

/**
 * A datatype definition
 */
public interface DatatypeDefGen extends TopComponent {
	static final String copyright =
	  "Licensed Materials - Property of Example Vendor " +
	  "(C) Copyright Example Vendor 2000, 2001, 2002 " +
	  "   All Rights Reserved. " +
	  "US Government Users Restricted Rights - " +
	  "Use, duplication or disclosure restricted " +
	  "by GSA ADP Schedule Contract with Example Vendor.";

	public boolean isAbstract();
	public void setAbstract(boolean value);

	/**
	 * The spec holds the datatype expression itself; this definition wraps it with the flags and
	 * sets.
	 */
	public DatatypeSpec getDatatypeSpec();
	public void setDatatypeSpec(DatatypeSpec value);

	/**
	 * No setter exists for final, so callers change the set only through addFinal and removeFinal.
	 */
	public FinalElement[] listFinal();
	public void addFinal(FinalElement value);
	public void removeFinal(FinalElement value);

	/**
	 * Block values are handled exactly like final ones.
	 */
	public BlockElement[] listBlock();
	public void addBlock(BlockElement value);
	public void removeBlock(BlockElement value);
}
