/*
 * Adds no state of its own to DatatypeDefImpl. Each of the four applied and canceled callbacks
 * passes its arguments straight to the superclass, so settings are handled entirely by inherited
 * code.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.BuiltInDatatypeDefGen;
import com.ibm.xml.ecm.schema.impl.DatatypeDefImpl;

public abstract class BuiltInDatatypeDefImplGen extends DatatypeDefImpl implements BuiltInDatatypeDefGen {
	public static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected BuiltInDatatypeDefImplGen(){
		super();
	}
	
	// begin of applied/canceled
	public void applied(MOFAttributeSetting ate) {
		// A subclass that calls super from its own override lands here and reaches
		// DatatypeDefImpl's handling with the setting unchanged.
		super.applied(ate);
	}
	
	public void canceled(MOFAttributeSetting ate) {
		super.canceled(ate);
	}
	
	public void applied(MOFAttributeSetting ate, int pos, MOFAttributeSetting replacedAte) {
		super.applied(ate, pos, replacedAte);
	}
	
	public void canceled(MOFAttributeSetting ate, int pos) {
		super.canceled(ate, pos);
	}
	// end of applied/canceled
	
}
