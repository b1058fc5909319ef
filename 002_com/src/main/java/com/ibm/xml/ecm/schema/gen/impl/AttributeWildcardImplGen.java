/*
 * Caches the Wildcard of an attribute wildcard, following the setting stored under the
 * AttributeWildcard_wildcard metaobject. setWildcard only records the value through setValue.
 * fwildcard is assigned by the applied callbacks and set back to null by the canceled ones, each
 * after the superclass has processed the setting.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.AttributeWildcardGen;

public abstract class AttributeWildcardImplGen extends com.ibm.xml.ecm.schema.impl.LocalComponentImpl implements AttributeWildcardGen {

	protected com.ibm.xml.ecm.schema.Wildcard fwildcard;

	protected	AttributeWildcardImplGen() {
		super();
	}

	// --- overrides of AttributeWildcardGen ---

	public com.ibm.xml.ecm.schema.Wildcard getWildcard() {
		return fwildcard;
	}

	public void setWildcard(com.ibm.xml.ecm.schema.Wildcard wildcard) {
		setValue(FactoryImplGen.AttributeWildcard_wildcard, wildcard);
	}

	// --- overrides ---

	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.AttributeWildcard_wildcard) {
			fwildcard = (com.ibm.xml.ecm.schema.Wildcard)setting.getObject();
			return;
		}
	}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.AttributeWildcard_wildcard) {
			// Cancellation drops the cached reference entirely rather than restoring an earlier
			// wildcard.
			fwildcard = null;
			return;
		}
	}

	public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting previousSetting) {
		// The indexed form ignores index and previousSetting for this single-valued feature and
		// simply takes the setting's object.
		super.applied(setting, index, previousSetting);
		if (setting.getMetaObject() == FactoryImplGen.AttributeWildcard_wildcard) {
			fwildcard = (com.ibm.xml.ecm.schema.Wildcard)setting.getObject();
			return;
		}
	}

	public void canceled(MOFAttributeSetting settings, int index) {
		super.canceled(settings, index);
		if (settings.getMetaObject() == FactoryImplGen.AttributeWildcard_wildcard) {
			fwildcard = null;
			return;
		}
	}


}
