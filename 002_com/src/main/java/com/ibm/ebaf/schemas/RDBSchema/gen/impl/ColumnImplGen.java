/*
 * Holds the column-specific state of a schema member and keeps it in step with attribute settings.
 * Each applied or canceled callback first passes the setting to the superclass. It then compares
 * the setting's meta-object by identity against the column attribute constants of FactoryImplGen
 * and updates the matching field. Settings for any other attribute leave these fields untouched.
 * Single-valued attributes are assigned or reset, while constraints and triggers are kept as
 * arrays that grow and shrink; getters read the fields directly, and setters route values through
 * setValue instead of writing fields.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.MemberType;
import com.ibm.ebaf.schemas.RDBSchema.RDBConstraint;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.ebaf.schemas.RDBSchema.Trigger;
import com.ibm.ebaf.schemas.RDBSchema.gen.ColumnGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.MemberImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

public abstract class ColumnImplGen extends MemberImpl implements ColumnGen {

	protected ColumnImplGen() {
		super();
	}

	/**
	 * Handles a setting with no position: single-valued attributes are overwritten with the
	 * setting's object, and constraints or triggers get the object appended to their array.
	 */
	public void applied(MOFAttributeSetting theMOFAttributeSetting) {
		super.applied(theMOFAttributeSetting);
		if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_selfReferencing) {
			// The setting's object must be a Boolean for this attribute; any other type fails the
			// cast with a ClassCastException.
			fselfReferencing = ((Boolean)theMOFAttributeSetting.getObject()).booleanValue();
		} else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_selfReferenceTable) {
			fselfReferenceTable = (Table)theMOFAttributeSetting.getObject();
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_table) {
			ftable = (Table)theMOFAttributeSetting.getObject();
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_localType) {
			flocalType = (MemberType)theMOFAttributeSetting.getObject();
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_constraints) {
			// Multi-valued attributes grow the array by one element.
			fconstraints = (RDBConstraint[])MOFTypedObjectSupport.appendToArray(fconstraints, theMOFAttributeSetting.getObject(), RDBConstraint.class);
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_triggers) {
			ftriggers = (Trigger[])MOFTypedObjectSupport.appendToArray(ftriggers, theMOFAttributeSetting.getObject(), Trigger.class);
		}
	}
	
	/**
	 * Positional variant: constraints and triggers receive the object at theIndex, and
	 * insertToArrayAt is also told whether a position setting was supplied; single-valued
	 * attributes behave exactly as in the one-argument applied.
	 */
	public void applied(MOFAttributeSetting theMOFAttributeSetting, int theIndex, MOFAttributeSetting theSettingPosition) {
		super.applied(theMOFAttributeSetting, theIndex, theSettingPosition);
		if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_selfReferencing) {
			fselfReferencing = ((Boolean)theMOFAttributeSetting.getObject()).booleanValue();
		} else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_selfReferenceTable) {
			fselfReferenceTable = (Table)theMOFAttributeSetting.getObject();
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_table) {
			ftable = (Table)theMOFAttributeSetting.getObject();
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_localType) {
			flocalType = (MemberType)theMOFAttributeSetting.getObject();
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_constraints) {
			fconstraints = (RDBConstraint[])MOFTypedObjectSupport.insertToArrayAt(fconstraints, theMOFAttributeSetting.getObject(), theIndex, theSettingPosition!=null, RDBConstraint.class);
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_triggers) {
			ftriggers = (Trigger[])MOFTypedObjectSupport.insertToArrayAt(ftriggers, theMOFAttributeSetting.getObject(), theIndex, theSettingPosition!=null, Trigger.class);
		}
	}

	/**
	 * Reverses a setting: scalar fields return to their initial values (false or null) regardless
	 * of the setting's object, while constraints and triggers have that object removed from their
	 * array.
	 */
	public void canceled(MOFAttributeSetting theMOFAttributeSetting) {
		super.canceled(theMOFAttributeSetting);  
		if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_selfReferencing) {
			fselfReferencing = false;
		} else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_selfReferenceTable) {
			fselfReferenceTable = null;
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_table) {
			ftable = null;
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_localType) {
			flocalType = null;
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_constraints) {
			fconstraints = (RDBConstraint[])MOFTypedObjectSupport.removeFromArray(fconstraints, theMOFAttributeSetting.getObject(), RDBConstraint.class);
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_triggers) {
			ftriggers = (Trigger[])MOFTypedObjectSupport.removeFromArray(ftriggers, theMOFAttributeSetting.getObject(), Trigger.class);
		}
	}

	/**
	 * Same resets as the one-argument canceled, but list elements are removed by theIndex instead
	 * of by the setting's object.
	 */
	public void canceled(MOFAttributeSetting theMOFAttributeSetting, int theIndex) {
		super.canceled(theMOFAttributeSetting, theIndex);
		if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_selfReferencing) {
			fselfReferencing = false;
		} else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_selfReferenceTable) {
			fselfReferenceTable = null;
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_table) {
			ftable = null;
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_localType) {
			flocalType = null;
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_constraints) {
			fconstraints = (RDBConstraint[])MOFTypedObjectSupport.removeFromArray(fconstraints, theIndex, RDBConstraint.class);
		}else if (theMOFAttributeSetting.getMetaObject() == FactoryImplGen.Column_triggers) {
			ftriggers = (Trigger[])MOFTypedObjectSupport.removeFromArray(ftriggers, theIndex, Trigger.class);
		}
	}

	protected com.ibm.ebaf.schemas.RDBSchema.MemberType flocalType;
	
	protected com.ibm.ebaf.schemas.RDBSchema.Table fselfReferenceTable;
	
	protected com.ibm.ebaf.schemas.RDBSchema.Table ftable;
	
	protected boolean fselfReferencing=false;
	
	/**
	 * Starts as an empty array, so listConstraints returns an empty array rather than null before
	 * any constraint is applied; ftriggers below follows the same rule.
	 */
	protected com.ibm.ebaf.schemas.RDBSchema.RDBConstraint[] fconstraints=new RDBConstraint[0];
	
	protected com.ibm.ebaf.schemas.RDBSchema.Trigger[] ftriggers=new Trigger[0];

	public MemberType getLocalType() {
	   return flocalType;
	}
	
	public Table getSelfReferenceTable() {
	   return fselfReferenceTable;
	}
	
	public Table getTable() {
	   return ftable;
	}
	
	public boolean isSelfReferencing() {
	   return fselfReferencing;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller writing into its slots changes this
	 * column's state directly.
	 */
	public RDBConstraint[] listConstraints() {
	   return fconstraints;
	}
	
	public Trigger[] listTriggers() {
	   return ftriggers;
	}

	/**
	 * No setter assigns a field; in this class the fields change only inside the applied and
	 * canceled handlers.
	 */
	public void setLocalType(MemberType value){
	   setValue(FactoryImplGen.Column_localType,value);
	}
	
	public void setSelfReferenceTable(Table value){
	   setValue(FactoryImplGen.Column_selfReferenceTable,value);
	}
	
	public void setSelfReferencing(boolean value){
	   // The boolean is boxed because setValue takes an object, and the Boolean cast in applied
	   // expects exactly this type.
	   setValue(FactoryImplGen.Column_selfReferencing, new Boolean(value));
	}}
