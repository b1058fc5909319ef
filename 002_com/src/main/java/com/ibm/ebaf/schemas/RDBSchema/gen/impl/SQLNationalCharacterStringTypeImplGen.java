/*
 * Keeps the length of a national character string type as a String field beside what
 * PredefinedTypeImpl holds. setLength gives the value to setValue, and the field follows only the
 * applied and canceled callbacks for that key.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLNationalCharacterStringTypeGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.PredefinedTypeImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class SQLNationalCharacterStringTypeImplGen extends PredefinedTypeImpl implements SQLNationalCharacterStringTypeGen {
	protected String flength = null;

	protected SQLNationalCharacterStringTypeImplGen() {
		super();
	}

	/**
	 * Matches the setting's meta-object by identity against the length key. Settings for any other
	 * attribute leave flength unchanged once the superclass has handled them.
	 */
	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.SQLNationalCharacterStringType_length) {
			flength = (String) setting.getObject();
		}
	}

	public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting prevSetting) {
		super.applied(setting, index, prevSetting);
		if (setting.getMetaObject() == FactoryImplGen.SQLNationalCharacterStringType_length) {
			flength = (String) setting.getObject();
		}
	}

	/**
	 * Clears the field to null on cancel, the same value a new object starts with.
	 */
	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.SQLNationalCharacterStringType_length) {
			flength = null;
		}
	}

	public void canceled(MOFAttributeSetting setting, int index) {
		super.canceled(setting, index);
		if (setting.getMetaObject() == FactoryImplGen.SQLNationalCharacterStringType_length) {
			flength = null;
		}
	}

	public String getLength() {
		return flength;
	}

	public void setLength(String newValue) {
		setValue(FactoryImplGen.SQLNationalCharacterStringType_length, newValue);
	}

}
