/*
 * Adds no state of its own: each of the four callbacks only forwards its setting to TypeRefImpl,
 * so every setting is handled there.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.DatatypeRefGen;
import com.ibm.xml.ecm.schema.impl.TypeRefImpl;

public abstract class DatatypeRefImplGen
	extends
		TypeRefImpl
	implements
		DatatypeRefGen
	{


	protected DatatypeRefImplGen() {
		super();
		}

	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		}

	/**
	 * The indexed form forwards at and oldSetting unchanged.
	 */
	public void applied(MOFAttributeSetting setting, int at, MOFAttributeSetting oldSetting) {
		super.applied(setting, at, oldSetting);
		}

	public void canceled(MOFAttributeSetting setting, int at) {
		super.canceled(setting, at);
		}
}
