/*
 * Forwards all four setting callbacks unchanged to SQLNumericImpl and adds no fields, so an exact
 * numeric type holds and updates exactly what that parent holds. Being abstract, it is created
 * only through a subclass.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLExactNumericGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.SQLNumericImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class SQLExactNumericImplGen extends SQLNumericImpl implements SQLExactNumericGen {
	protected SQLExactNumericImplGen() {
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
