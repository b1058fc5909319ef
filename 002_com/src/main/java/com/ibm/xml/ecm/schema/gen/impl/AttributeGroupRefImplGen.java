/*
 * Relays the four attribute-setting callbacks to its superclass without change. It holds no state
 * of its own, so a setting on an attribute group reference is handled entirely by the superclass.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.AttributeGroupRefGen;

public abstract class AttributeGroupRefImplGen extends com.ibm.xml.ecm.schema.impl.ReferenceImpl implements AttributeGroupRefGen {

	protected	AttributeGroupRefImplGen() {
		super();
	}
	

	// --- overrides ---

	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
	}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
	}

	public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting previousSetting) {
		super.applied(setting, index, previousSetting);
	}

	public void canceled(MOFAttributeSetting settings, int index) {
		super.canceled(settings, index);
	}


}
