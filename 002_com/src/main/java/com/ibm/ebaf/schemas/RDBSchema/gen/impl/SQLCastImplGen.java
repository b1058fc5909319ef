/*
 * Caches an SQL cast's target member type, its ordered source member types and its cast-function
 * routine. The setters and the add and remove methods only pass values to setValue or removeValue
 * under FactoryImplGen keys. The fields change only in the applied and canceled callbacks, which
 * match a setting's meta-object by identity and then store, insert, remove or clear the matching
 * field.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.MemberType;
import com.ibm.ebaf.schemas.RDBSchema.SQLSpecificRoutine;
import com.ibm.ebaf.schemas.RDBSchema.gen.SQLCastGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public abstract class SQLCastImplGen extends RefObjectExtnImpl implements SQLCastGen {
	protected MemberType ftargetMemberType;
	/**
	 * Starts as an empty array, so a new object lists zero source types rather than null.
	 */
	protected com.ibm.ebaf.schemas.RDBSchema.MemberType[] fsourceMemberType
			= new com.ibm.ebaf.schemas.RDBSchema.MemberType[0];
	protected SQLSpecificRoutine fcastFunction;

	protected SQLCastImplGen() {
		super();
	}

	public void addSourceMemberType(com.ibm.ebaf.schemas.RDBSchema.MemberType newValue) {
		setValue(FactoryImplGen.SQLCast_sourceMemberType, newValue);
	}

	/**
	 * Runs super first, and a setting that matches none of the three keys changes no field here.
	 * Source types are passed through appendToArray, and the field takes the array it returns.
	 */
	public void applied(MOFAttributeSetting setting) {
		super.applied(setting);
		if (setting.getMetaObject() == FactoryImplGen.SQLCast_targetMemberType) {
			ftargetMemberType = (MemberType) setting.getObject();
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCast_sourceMemberType) {
			fsourceMemberType = (com.ibm.ebaf.schemas.RDBSchema.MemberType[]) MOFTypedObjectSupport.appendToArray(
					fsourceMemberType,
					setting.getObject(),
					MemberType.class);
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCast_castFunction) {
			fcastFunction = (SQLSpecificRoutine) setting.getObject();
		}
	}

	/**
	 * For the source list the object is placed at index, and insertToArrayAt is told whether a
	 * previous setting was supplied. Single-valued keys are stored just as in the one-argument
	 * form.
	 */
	public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting prevSetting) {
		super.applied(setting, index, prevSetting);
		if (setting.getMetaObject() == FactoryImplGen.SQLCast_targetMemberType) {
			ftargetMemberType = (MemberType) setting.getObject();
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCast_sourceMemberType) {
			fsourceMemberType = (com.ibm.ebaf.schemas.RDBSchema.MemberType[]) MOFTypedObjectSupport.insertToArrayAt(
					fsourceMemberType,
					setting.getObject(),
					index,
					prevSetting != null,
					MemberType.class);
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCast_castFunction) {
			fcastFunction = (SQLSpecificRoutine) setting.getObject();
		}
	}

	/**
	 * Single-valued keys are cleared to null. For the source list, the entry matching the
	 * setting's object is removed.
	 */
	public void canceled(MOFAttributeSetting setting) {
		super.canceled(setting);
		if (setting.getMetaObject() == FactoryImplGen.SQLCast_targetMemberType) {
			ftargetMemberType = null;
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCast_sourceMemberType) {
			fsourceMemberType = (com.ibm.ebaf.schemas.RDBSchema.MemberType[]) MOFTypedObjectSupport.removeFromArray(
					fsourceMemberType,
					setting.getObject(),
					MemberType.class);
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCast_castFunction) {
			fcastFunction = null;
		}
	}

	/**
	 * Removes the source entry by position instead of by value. The target type and cast function
	 * are cleared to null, and the index plays no part for them.
	 */
	public void canceled(MOFAttributeSetting setting, int index) {
		super.canceled(setting, index);
		if (setting.getMetaObject() == FactoryImplGen.SQLCast_targetMemberType) {
			ftargetMemberType = null;
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCast_sourceMemberType) {
			fsourceMemberType = (com.ibm.ebaf.schemas.RDBSchema.MemberType[]) MOFTypedObjectSupport.removeFromArray(
					fsourceMemberType,
					index,
					MemberType.class);
		} else if (setting.getMetaObject() == FactoryImplGen.SQLCast_castFunction) {
			fcastFunction = null;
		}
	}

	public SQLSpecificRoutine getCastFunction() {
		return fcastFunction;
	}

	public MemberType getTargetMemberType() {
		return ftargetMemberType;
	}

	/**
	 * Returns the cached array itself, not a copy.
	 */
	public com.ibm.ebaf.schemas.RDBSchema.MemberType[] listSourceMemberType() {
		return fsourceMemberType;
	}

	public void removeSourceMemberType(com.ibm.ebaf.schemas.RDBSchema.MemberType newValue) {
		removeValue(FactoryImplGen.SQLCast_sourceMemberType, newValue);
	}

	public void setCastFunction(SQLSpecificRoutine newValue) {
		setValue(FactoryImplGen.SQLCast_castFunction, newValue);
	}

	public void setTargetMemberType(com.ibm.ebaf.schemas.RDBSchema.MemberType newValue) {
		setValue(FactoryImplGen.SQLCast_targetMemberType, newValue);
	}

}
