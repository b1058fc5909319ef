/*
 * Forwards each applied and canceled callback unchanged to its superclass. It declares no cached
 * fields, so every setting is processed only by the superclass logic.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.AnyTypeGen;

public abstract class AnyTypeImplGen extends com.ibm.xml.ecm.schema.impl.ComplexTypeDefImpl implements AnyTypeGen {

	protected	AnyTypeImplGen() {
		super();
	}
	
	public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// --- overrides ---

	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
	}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
	}

	/**
	 * Both the index and the previous setting are handed on as given, so positional inserts keep
	 * the superclass behaviour.
	 */
	public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting previousSetting) {
		super.applied(setting, index, previousSetting);
	}

	public void canceled(MOFAttributeSetting settings, int index) {
		super.canceled(settings, index);
	}


}
