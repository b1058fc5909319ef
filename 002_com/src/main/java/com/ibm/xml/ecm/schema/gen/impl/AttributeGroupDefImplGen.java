/*
 * Caches a single AttributesSpec for an attribute group definition, mirroring the value held under
 * the AttributeGroupDef_attributesSpec metaobject. The setter only records the value through
 * setValue. The field is assigned only in the applied callbacks and cleared to null in the
 * canceled ones. Each callback calls the superclass first, then acts only if the setting's
 * metaobject is that key by identity.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.AttributeGroupDefGen;

public abstract class AttributeGroupDefImplGen extends com.ibm.xml.ecm.schema.impl.TopComponentImpl implements AttributeGroupDefGen {

	public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Null until an attributesSpec setting is applied, and null again after one is canceled.
	 */
	protected com.ibm.xml.ecm.schema.AttributesSpec fattributesSpec;

	protected	AttributeGroupDefImplGen() {
		super();
	}

	// --- overrides of AttributeGroupDefGen ---

	public com.ibm.xml.ecm.schema.AttributesSpec getAttributesSpec() {
		return fattributesSpec;
	}

	public void setAttributesSpec(com.ibm.xml.ecm.schema.AttributesSpec attributesSpec) {
		// Does not write fattributesSpec, so getAttributesSpec reflects the new value only once
		// the applied callback has run.
		setValue(FactoryImplGen.AttributeGroupDef_attributesSpec, attributesSpec);
	}

	// --- overrides ---

	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.AttributeGroupDef_attributesSpec) {
			fattributesSpec = (com.ibm.xml.ecm.schema.AttributesSpec)setting.getObject();
			return;
		}
	}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.AttributeGroupDef_attributesSpec) {
			fattributesSpec = null;
			return;
		}
	}

	public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting previousSetting) {
		super.applied(setting, index, previousSetting);
		if (setting.getMetaObject() == FactoryImplGen.AttributeGroupDef_attributesSpec) {
			fattributesSpec = (com.ibm.xml.ecm.schema.AttributesSpec)setting.getObject();
			return;
		}
	}

	public void canceled(MOFAttributeSetting settings, int index) {
		super.canceled(settings, index);
		if (settings.getMetaObject() == FactoryImplGen.AttributeGroupDef_attributesSpec) {
			fattributesSpec = null;
			return;
		}
	}


}
