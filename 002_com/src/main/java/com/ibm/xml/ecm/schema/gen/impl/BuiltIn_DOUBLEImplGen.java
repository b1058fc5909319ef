/*
 * Adds no fields to PrimitiveDatatypeImpl. Each of the four applied and canceled callbacks
 * forwards its arguments unchanged to the superclass, which does all handling of attribute
 * settings.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.BuiltIn_DOUBLEGen;
import com.ibm.xml.ecm.schema.impl.PrimitiveDatatypeImpl;

public abstract class BuiltIn_DOUBLEImplGen extends PrimitiveDatatypeImpl implements BuiltIn_DOUBLEGen {
	public static final String copyright = "Licensed Materials - Property of Example (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected BuiltIn_DOUBLEImplGen(){
		super();
	}
	
	// begin of applied/canceled
	public void applied(MOFAttributeSetting ate) {
		super.applied(ate);
	}
	
	public void canceled(MOFAttributeSetting ate) {
		// With nothing cached in this class, canceling needs no local reset and only the
		// superclass reacts.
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
