package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.gen.DistinctTypeGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.UserDefinedTypeImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

/**
 * Mirrors the final and instantiable attributes as primitive booleans. Both default to false.
 */
public abstract class DistinctTypeImplGen extends UserDefinedTypeImpl implements DistinctTypeGen {

	protected boolean ffinal = false;
	protected boolean finstantiable = false;

	/**
	 * This abstract class must be instantiated through a concrete subclass.
	 */
	protected DistinctTypeImplGen() {
	}

	/**
	 * Tells this object that the given setting has been applied to it.
	 */
	public void applied(MOFAttributeSetting setting) {

		super.applied(setting);

		if (setting.getMetaObject() == FactoryImplGen.DistinctType_final) {

			// The setting's object is cast to Boolean and unboxed. A null value throws
			// NullPointerException, and a non-Boolean value throws ClassCastException.
			ffinal = ((Boolean) setting.getObject()).booleanValue();
		} else if (setting.getMetaObject() == FactoryImplGen.DistinctType_instantiable) {

			finstantiable = ((Boolean) setting.getObject()).booleanValue();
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

		if (setting.getMetaObject() == FactoryImplGen.DistinctType_final) {

			ffinal = ((Boolean) setting.getObject()).booleanValue();
		} else if (setting.getMetaObject() == FactoryImplGen.DistinctType_instantiable) {

			finstantiable = ((Boolean) setting.getObject()).booleanValue();
		}
	}

	/**
	 * Tells the object that an attribute setting has been canceled.
	 */
	public void canceled(MOFAttributeSetting setting) {

		super.canceled(setting);

		if (setting.getMetaObject() == FactoryImplGen.DistinctType_final) {

			// Cancelling resets the attribute to false, so afterwards isFinal cannot tell a
			// cancelled true apart from a value that was never set.
			ffinal = false;
		} else if (setting.getMetaObject() == FactoryImplGen.DistinctType_instantiable) {

			finstantiable = false;
		}
	}

	/**
	 * Tells the object that an attribute setting at the given index has been canceled.
	 */
	public void canceled(MOFAttributeSetting setting, int index) {

		super.canceled(setting, index);

		if (setting.getMetaObject() == FactoryImplGen.DistinctType_final) {

			ffinal = false;
		} else if (setting.getMetaObject() == FactoryImplGen.DistinctType_instantiable) {

			finstantiable = false;
		}
	}

	public boolean isFinal() {
		return ffinal;
	}

	public boolean isInstantiable() {
		return finstantiable;
	}

	public void setFinal(boolean value) {
		// The value is boxed because the setting carries an object, and applied casts it back to
		// Boolean.
		setValue(FactoryImplGen.DistinctType_final, new Boolean(value));
	}

	public void setInstantiable(boolean value) {
		setValue(FactoryImplGen.DistinctType_instantiable, new Boolean(value));
	}
}
