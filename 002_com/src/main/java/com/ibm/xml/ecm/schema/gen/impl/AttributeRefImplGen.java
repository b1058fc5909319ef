/*
 * Caches the value string and the numeric use of an attribute reference, each keyed by its own
 * metaobject in FactoryImplGen. Setters route through setValue or setEnumValue and leave the
 * fields alone. The applied callbacks copy the setting into the matching field, the canceled
 * callbacks reset it, and the first metaobject that matches ends the callback.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.gen.AttributeRefGen;

public abstract class AttributeRefImplGen extends com.ibm.xml.ecm.schema.impl.ReferenceImpl implements AttributeRefGen {

	protected String fvalue = null;
	/**
	 * Holds the enum number, not the enum object. It is 0 both before any use is applied and after
	 * a use setting is canceled, so getUse cannot tell those cases apart from an applied value
	 * numbered 0.
	 */
	protected int fuse = 0;

	protected	AttributeRefImplGen() {
		super();
	}

	// --- overrides of AttributeRefGen ---

	public String getValue() {
		return fvalue;
	}

	public void setValue(String value) {
		setValue(FactoryImplGen.AttributeRef_value, value);
	}

	public int getUse() {
		return fuse;
	}

	public void setUse(int use) {
		MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.AttributeRef_use, use);
	}

	// --- overrides ---

	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.AttributeRef_value) {
			fvalue = (String)setting.getObject();
			return;
		}
		else if (setting.getMetaObject() == FactoryImplGen.AttributeRef_use) {
			// The setting carries a MOFEnumValue, so its number is unwrapped here to keep fuse a
			// plain int.
			fuse = ((com.ibm.mof.mof13.extn.impl.MOFEnumValue)setting.getObject()).getNumber();
			return;
		}
	}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.AttributeRef_value) {
			fvalue = null;
			return;
		}
		else if (setting.getMetaObject() == FactoryImplGen.AttributeRef_use) {
			fuse = 0;
			return;
		}
	}

	public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting previousSetting) {
		super.applied(setting, index, previousSetting);
		if (setting.getMetaObject() == FactoryImplGen.AttributeRef_value) {
			fvalue = (String)setting.getObject();
			return;
		}
		else if (setting.getMetaObject() == FactoryImplGen.AttributeRef_use) {
			fuse = ((com.ibm.mof.mof13.extn.impl.MOFEnumValue)setting.getObject()).getNumber();
			return;
		}
	}

	public void canceled(MOFAttributeSetting settings, int index) {
		super.canceled(settings, index);
		if (settings.getMetaObject() == FactoryImplGen.AttributeRef_value) {
			fvalue = null;
			return;
		}
		else if (settings.getMetaObject() == FactoryImplGen.AttributeRef_use) {
			fuse = 0;
			return;
		}
	}


}
