package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.gen.FLOATGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.SQLApproximateNumericImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

/**
 * Adds only the precision attribute. All other settings are left to the superclass, which is
 * notified first in each callback.
 */
public abstract class FLOATImplGen extends SQLApproximateNumericImpl implements FLOATGen {

	/**
	 * Precision is kept as a String, exactly as the setting supplies it. It is not parsed, and
	 * null means it is unset.
	 */
	protected String fprecision = null;

	/**
	 * This abstract class must be instantiated through a concrete subclass.
	 */
	protected FLOATImplGen() {
	}

	/**
	 * Tells this object that the given setting has been applied to it.
	 */
	public void applied(MOFAttributeSetting setting) {

		super.applied(setting);

		if (setting.getMetaObject() == FactoryImplGen.FLOAT_precision) {

			fprecision = (String) setting.getObject();
		}
	}

	/**
	 * Tells this object that the given setting has been inserted
	 * at the given index.
	 * @param setting MOFAttributeSetting
	 * @param index int
	 * @param pendingRequestSubmitter MOFAttributeSetting
	 */
	public void applied(
			MOFAttributeSetting setting,
			int index,
			MOFAttributeSetting pendingRequestSubmitter) {

		super.applied(setting, index, pendingRequestSubmitter);

		if (setting.getMetaObject() == FactoryImplGen.FLOAT_precision) {

			fprecision = (String) setting.getObject();
		}
	}

	/**
	 * Tells the object that an attribute setting has been canceled.
	 */
	public void canceled(MOFAttributeSetting setting) {

		super.canceled(setting);

		if (setting.getMetaObject() == FactoryImplGen.FLOAT_precision) {

			// Cancelling returns precision to null, the same state as never having been set.
			fprecision = null;
		}
	}

	/**
	 * Tells the object that an attribute setting at the given index has been canceled.
	 */
	public void canceled(MOFAttributeSetting setting, int index) {

		super.canceled(setting, index);

		if (setting.getMetaObject() == FactoryImplGen.FLOAT_precision) {

			fprecision = null;
		}
	}

	public String getPrecision() {
		return fprecision;
	}

	public void setPrecision(String value) {
		setValue(FactoryImplGen.FLOAT_precision, value);
	}
}
