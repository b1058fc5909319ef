/*
 * Adds no attributes of its own to PredefinedTypeImpl. Each applied and canceled override only
 * forwards to the superclass, so all setting handling for a date-time type happens in the parent.
 * Being abstract, it is created only through a subclass.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLDateTimeGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.PredefinedTypeImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class SQLDateTimeImplGen extends PredefinedTypeImpl implements SQLDateTimeGen {
	protected SQLDateTimeImplGen() {
		super();
	}

	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
	}

	public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting prevSetting) {
		super.applied(setting, index, prevSetting);
	}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
	}

	public void canceled(MOFAttributeSetting setting, int index) {
		super.canceled(setting, index);
	}

}
