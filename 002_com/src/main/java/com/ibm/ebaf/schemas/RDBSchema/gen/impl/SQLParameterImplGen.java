/*
 * Caches a parameter's name and its member type, two single-valued attributes set through setValue
 * with FactoryImplGen keys. Only the applied and canceled callbacks write the fields. applied
 * stores the setting's object in the field whose key matches by identity, and canceled sets that
 * field to null.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.MemberType;
import com.ibm.ebaf.schemas.RDBSchema.gen.SQLParameterGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public abstract class SQLParameterImplGen extends RefObjectExtnImpl implements SQLParameterGen {
	protected String fname = null;
	/**
	 * Unlike fname it has no explicit initializer, but as a reference field it also starts null.
	 */
	protected MemberType fm_MemberType;

	protected SQLParameterImplGen() {
		super();
	}

	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.SQLParameter_name) {
			fname = (String) setting.getObject();
		} else if (setting.getMetaObject() == FactoryImplGen.SQLParameter_m_MemberType) {
			fm_MemberType = (MemberType) setting.getObject();
		}
	}

	/**
	 * The index and the previous setting are forwarded to the superclass only. Both fields hold
	 * one value each, so handling here matches the one-argument form.
	 */
	public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting prevSetting) {
		super.applied(setting, index, prevSetting);
		if (setting.getMetaObject() == FactoryImplGen.SQLParameter_name) {
			fname = (String) setting.getObject();
		} else if (setting.getMetaObject() == FactoryImplGen.SQLParameter_m_MemberType) {
			fm_MemberType = (MemberType) setting.getObject();
		}
	}

	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.SQLParameter_name) {
			fname = null;
		} else if (setting.getMetaObject() == FactoryImplGen.SQLParameter_m_MemberType) {
			fm_MemberType = null;
		}
	}

	/**
	 * Ignores the index and clears the matched field, so cancelling by position acts like
	 * cancelling by value.
	 */
	public void canceled(MOFAttributeSetting setting, int index) {
		super.canceled(setting, index);
		if (setting.getMetaObject() == FactoryImplGen.SQLParameter_name) {
			fname = null;
		} else if (setting.getMetaObject() == FactoryImplGen.SQLParameter_m_MemberType) {
			fm_MemberType = null;
		}
	}

	public MemberType getM_MemberType() {
		return fm_MemberType;
	}

	public String getName() {
		return fname;
	}

	public void setM_MemberType(MemberType newValue) {
		setValue(FactoryImplGen.SQLParameter_m_MemberType, newValue);
	}

	public void setName(String newValue) {
		setValue(FactoryImplGen.SQLParameter_name, newValue);
	}

}
