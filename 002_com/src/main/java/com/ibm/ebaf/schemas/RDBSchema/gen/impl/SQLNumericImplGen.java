/*
 * Forwards every applied and canceled callback straight to PredefinedTypeImpl and declares no
 * fields, so a numeric type stores and updates only the parent's attributes. It is abstract and is
 * built only through a subclass.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLNumericGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.PredefinedTypeImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class SQLNumericImplGen extends PredefinedTypeImpl implements SQLNumericGen {
	protected SQLNumericImplGen() {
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
