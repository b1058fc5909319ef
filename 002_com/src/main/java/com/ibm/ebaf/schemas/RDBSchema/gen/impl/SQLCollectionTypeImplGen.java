/*
 * Keeps a single constructor string for a collection type, on top of PredefinedTypeImpl.
 * setConstructor hands the value to setValue, and the field is written only in the applied and
 * canceled callbacks for that key.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.gen.SQLCollectionTypeGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.PredefinedTypeImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class SQLCollectionTypeImplGen extends PredefinedTypeImpl implements SQLCollectionTypeGen {
	protected String fconstructor = null;

	protected SQLCollectionTypeImplGen() {
		super();
	}

	/**
	 * Both applied overloads store the object the same way. The index and the previous setting go
	 * only to the superclass, since this attribute holds one value.
	 */
	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.SQLCollectionType_constructor) {
			fconstructor = (String) setting.getObject();
		}
	}

	public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting prevSetting) {
		super.applied(setting, index, prevSetting);
		if (setting.getMetaObject() == FactoryImplGen.SQLCollectionType_constructor) {
			fconstructor = (String) setting.getObject();
		}
	}

	/**
	 * Any cancel of the constructor key, by value or by index, sets the field back to null, the
	 * value it starts with.
	 */
	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.SQLCollectionType_constructor) {
			fconstructor = null;
		}
	}

	public void canceled(MOFAttributeSetting setting, int index) {
		super.canceled(setting, index);
		if (setting.getMetaObject() == FactoryImplGen.SQLCollectionType_constructor) {
			fconstructor = null;
		}
	}

	public String getConstructor() {
		return fconstructor;
	}

	public void setConstructor(String newValue) {
		setValue(FactoryImplGen.SQLCollectionType_constructor, newValue);
	}

}
