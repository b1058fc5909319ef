/*
 * Holds the character set, length and bit-data flag of a character string type, on top of what
 * PredefinedTypeImpl keeps. The setters pass values to setValue under FactoryImplGen keys and do
 * not assign fields. The applied callback stores a setting's object into the field whose key it
 * matches by identity, and canceled resets that field to its starting value.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLCharacterStringTypeGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.PredefinedTypeImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class SQLCharacterStringTypeImplGen extends PredefinedTypeImpl implements SQLCharacterStringTypeGen {
	protected String fcharacterSet = null;
	/**
	 * Length is kept as a String, not a number, and is cast directly from the setting's object.
	 */
	protected String flength = null;
	protected boolean fbitData = false;

	protected SQLCharacterStringTypeImplGen() {
		super();
	}

	/**
	 * The bitData branch unboxes the object as a Boolean, so a setting for that key must carry a
	 * non-null Boolean or the call throws.
	 */
	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.SQLCharacterStringType_characterSet) {
			fcharacterSet = (String) setting.getObject();
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCharacterStringType_length) {
			flength = (String) setting.getObject();
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCharacterStringType_bitData) {
			fbitData = ((Boolean) setting.getObject()).booleanValue();
		}
	}

	public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting prevSetting) {
		super.applied(setting, index, prevSetting);
		if (setting.getMetaObject() == FactoryImplGen.SQLCharacterStringType_characterSet) {
			fcharacterSet = (String) setting.getObject();
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCharacterStringType_length) {
			flength = (String) setting.getObject();
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCharacterStringType_bitData) {
			fbitData = ((Boolean) setting.getObject()).booleanValue();
		}
	}

	/**
	 * Resets each field to the value it starts with: null for the two strings and false for
	 * bitData, so a cancelled flag reads as false.
	 */
	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.SQLCharacterStringType_characterSet) {
			fcharacterSet = null;
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCharacterStringType_length) {
			flength = null;
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCharacterStringType_bitData) {
			fbitData = false;
		}
	}

	public void canceled(MOFAttributeSetting setting, int index) {
		super.canceled(setting, index);
		if (setting.getMetaObject() == FactoryImplGen.SQLCharacterStringType_characterSet) {
			fcharacterSet = null;
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCharacterStringType_length) {
			flength = null;
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCharacterStringType_bitData) {
			fbitData = false;
		}
	}

	public String getCharacterSet() {
		return fcharacterSet;
	}

	public String getLength() {
		return flength;
	}

	public boolean isBitData() {
		return fbitData;
	}

	/**
	 * Wraps the primitive in a Boolean because settings carry objects, and applied unwraps it
	 * again.
	 */
	public void setBitData(boolean newValue) {
		setValue(FactoryImplGen.SQLCharacterStringType_bitData, new Boolean(newValue));
	}

	public void setCharacterSet(String newValue) {
		setValue(FactoryImplGen.SQLCharacterStringType_characterSet, newValue);
	}

	public void setLength(String newValue) {
		setValue(FactoryImplGen.SQLCharacterStringType_length, newValue);
	}

}
