package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.MemberType;
import com.ibm.ebaf.schemas.RDBSchema.StructuredType;
import com.ibm.ebaf.schemas.RDBSchema.gen.FieldGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 * Holds local copies of the name, type and row type. They change only in the callbacks below, and
 * each one is null until it is set.
 */
public abstract class FieldImplGen extends RefObjectExtnImpl implements FieldGen {

	protected String   fname    = null;
	protected MemberType  ftype;
	/**
	 * No setter for the row type is declared here. It changes only when a Field_rowType setting is
	 * applied or cancelled.
	 */
	protected StructuredType frowType;

	/**
	 * This abstract class must be instantiated through a concrete subclass.
	 */
	protected FieldImplGen() {
	}

	/**
	 * Tells this object that the given setting has been applied to it.
	 */
	public void applied(MOFAttributeSetting setting) {

		super.applied(setting);

		if (setting.getMetaObject() == FactoryImplGen.Field_name) {

			fname = (String) setting.getObject();
		} else if (setting.getMetaObject() == FactoryImplGen.Field_type) {

			// The cast expects a MemberType. A setting of any other type throws
			// ClassCastException, and the field keeps its previous value.
			ftype = (MemberType) setting.getObject();
		} else if (setting.getMetaObject() == FactoryImplGen.Field_rowType) {

			frowType = (StructuredType) setting.getObject();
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

		if (setting.getMetaObject() == FactoryImplGen.Field_name) {

			fname = (String) setting.getObject();
		} else if (setting.getMetaObject() == FactoryImplGen.Field_type) {

			ftype = (MemberType) setting.getObject();
		} else if (setting.getMetaObject() == FactoryImplGen.Field_rowType) {

			frowType = (StructuredType) setting.getObject();
		}
	}

	/**
	 * Tells the object that an attribute setting has been canceled.
	 */
	public void canceled(MOFAttributeSetting setting) {

		super.canceled(setting);

		if (setting.getMetaObject() == FactoryImplGen.Field_name) {

			fname = null;
		} else if (setting.getMetaObject() == FactoryImplGen.Field_type) {

			// Cancelling type or rowType sets the reference back to null, so the getters may
			// return null at any time.
			ftype = null;
		} else if (setting.getMetaObject() == FactoryImplGen.Field_rowType) {

			frowType = null;
		}
	}

	/**
	 * Tells the object that an attribute setting at the given index has been canceled.
	 */
	public void canceled(MOFAttributeSetting setting, int index) {

		super.canceled(setting, index);

		if (setting.getMetaObject() == FactoryImplGen.Field_name) {

			fname = null;
		} else if (setting.getMetaObject() == FactoryImplGen.Field_type) {

			ftype = null;
		} else if (setting.getMetaObject() == FactoryImplGen.Field_rowType) {

			frowType = null;
		}
	}

	public String getName() {
		return fname;
	}

	public StructuredType getRowType() {
		return frowType;
	}

	public MemberType getType() {
		return ftype;
	}

	public void setName(String value) {
		setValue(FactoryImplGen.Field_name, value);
	}

	/**
	 * This does not assign ftype directly. ftype changes only in applied and canceled.
	 */
	public void setType(MemberType value) {
		setValue(FactoryImplGen.Field_type, value);
	}
}
