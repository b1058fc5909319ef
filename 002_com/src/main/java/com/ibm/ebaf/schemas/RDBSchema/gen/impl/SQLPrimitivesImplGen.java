/*
 * Keeps an ordered array of predefined types and a link to an XRSRoot object. addTypes and
 * removeTypes pass values to setValue and removeValue without touching the array. applied appends
 * to or inserts into ftypes, and canceled removes from it, each time replacing the field with the
 * array the support call returns. The root is simply stored or cleared.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.PredefinedType;
import com.ibm.ebaf.schemas.RDBSchema.XRSRoot;
import com.ibm.ebaf.schemas.RDBSchema.gen.SQLPrimitivesGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public abstract class SQLPrimitivesImplGen extends RefObjectExtnImpl implements SQLPrimitivesGen {
	/**
	 * Starts empty, so a new object lists zero types rather than null.
	 */
	protected PredefinedType[] ftypes = new PredefinedType[0];
	protected XRSRoot fxrsRoot;

	protected SQLPrimitivesImplGen() {
		super();
	}

	public void addTypes(PredefinedType newValue) {
		setValue(FactoryImplGen.SQLPrimitives_types, newValue);
	}

	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.SQLPrimitives_types) {
			ftypes = (PredefinedType[]) MOFTypedObjectSupport.appendToArray(
					ftypes,
					setting.getObject(),
					PredefinedType.class);
		} else if (setting.getMetaObject() == FactoryImplGen.SQLPrimitives_xrsRoot) {
			fxrsRoot = (XRSRoot) setting.getObject();
		}
	}

	/**
	 * Inserts at index instead of appending, and passes insertToArrayAt a flag saying whether
	 * prevSetting was given.
	 */
	public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting prevSetting) {
		super.applied(setting, index, prevSetting);
		if (setting.getMetaObject() == FactoryImplGen.SQLPrimitives_types) {
			ftypes = (PredefinedType[]) MOFTypedObjectSupport.insertToArrayAt(
					ftypes,
					setting.getObject(),
					index,
					prevSetting != null,
					PredefinedType.class);
		} else if (setting.getMetaObject() == FactoryImplGen.SQLPrimitives_xrsRoot) {
			fxrsRoot = (XRSRoot) setting.getObject();
		}
	}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.SQLPrimitives_types) {
			ftypes = (PredefinedType[]) MOFTypedObjectSupport.removeFromArray(
					ftypes,
					setting.getObject(),
					PredefinedType.class);
		} else if (setting.getMetaObject() == FactoryImplGen.SQLPrimitives_xrsRoot) {
			fxrsRoot = null;
		}
	}

	/**
	 * Removes the type at position index, whereas the one-argument form removes the entry equal to
	 * the setting's object. The root is cleared in both forms.
	 */
	public void canceled(MOFAttributeSetting setting, int index) {
		super.canceled(setting, index);
		if (setting.getMetaObject() == FactoryImplGen.SQLPrimitives_types) {
			ftypes = (PredefinedType[]) MOFTypedObjectSupport.removeFromArray(
					ftypes,
					index,
					PredefinedType.class);
		} else if (setting.getMetaObject() == FactoryImplGen.SQLPrimitives_xrsRoot) {
			fxrsRoot = null;
		}
	}

	public XRSRoot getXrsRoot() {
		return fxrsRoot;
	}

	/**
	 * Returns the field itself rather than a copy.
	 */
	public PredefinedType[] listTypes() {
		return ftypes;
	}

	public void removeTypes(PredefinedType newValue) {
		removeValue(FactoryImplGen.SQLPrimitives_types, newValue);
	}

}
