/*
 * Stores a predicate's where string and its PredicateSegment as cached fields of a MOF reflective
 * object. Setters pass each value to setValue keyed by a FactoryImplGen meta-object. The fields
 * change only in applied, which copies the setting's object, and in canceled, which sets them back
 * to null. Getters return the cached fields.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.PredicateSegment;
import com.ibm.ebaf.schemas.RDBSchema.gen.PredicateGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 *	Generated Class com.ibm.ebaf.schemas.RDBSchema.gen.impl.PredicateImplGen
 */

public abstract class PredicateImplGen
	extends RefObjectExtnImpl
	implements PredicateGen
{
	/**
	 * Null until a where-string setting is applied; canceled makes it null again.
	 */
	protected String fwhereString = null;
	/**
	 * Link to the segment, replaced or cleared only through the callbacks below.
	 */
	protected PredicateSegment fpredicateSegment;

	/**
	 *	Generated constructor
	 */
	protected PredicateImplGen()
	{
		super();
	}
	
	/* 
	 *  @see MOFTypedObject#applied(MOFAttributeSetting)
	 */		
	public void applied(MOFAttributeSetting setting)
	{
		// The superclass handles the setting first. The setting is then matched by meta-object
		// identity, and an unmatched setting changes neither field.
		super.applied(setting);
		if(setting.getMetaObject() == FactoryImplGen.Predicate_whereString)
		{
			fwhereString = (String)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.Predicate_predicateSegment)
		{
			fpredicateSegment = (PredicateSegment)setting.getObject();
			return;
		}
	}
	
	/* 
	 *  @see MOFTypedObject#applied(MOFAttributeSetting, int, MOFAttributeSetting)
	 */		
	public void applied(MOFAttributeSetting setting, int position, MOFAttributeSetting extraSetting)
	{
		// The position and extra setting are used only by the superclass; the field update is the
		// same as in the single-argument form.
		super.applied(setting, position, extraSetting);
		if(setting.getMetaObject() == FactoryImplGen.Predicate_whereString)
		{
			fwhereString = (String)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.Predicate_predicateSegment)
		{
			fpredicateSegment = (PredicateSegment)setting.getObject();
			return;
		}
	}
	
	/* 
	 * @see MOFTypedObject#canceled(MOFAttributeSetting)
	 */
	public void canceled(MOFAttributeSetting setting)
	{
		// Only the field whose meta-object matches is cleared, and the other keeps its value.
		super.canceled(setting);

		if(setting.getMetaObject() == FactoryImplGen.Predicate_whereString)
		{
			fwhereString = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.Predicate_predicateSegment)
		{
			fpredicateSegment = null;
			return;
		}
	}
	
	/* 
	 * @see MOFTypedObject#canceled(MOFAttributeSetting, int)
	 */
	public void canceled(MOFAttributeSetting setting, int position)
	{
		super.canceled(setting, position);

		if(setting.getMetaObject() == FactoryImplGen.Predicate_whereString)
		{
			fwhereString = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.Predicate_predicateSegment)
		{
			fpredicateSegment = null;
			return;
		}
	}
	
	/**
	 *	Generated function for Predicate:predicateSegment
	 */
	public PredicateSegment getPredicateSegment()
	{
		return fpredicateSegment;
	}
	
	/**
	 *	Generated function for Predicate:whereString
	 */
	public String getWhereString()
	{
		return fwhereString;
	}
	
	/**
	 *	Generated function for Predicate:predicateSegment
	 */
	public void setPredicateSegment(PredicateSegment newValue)
	{
		// Does not touch fpredicateSegment directly; the getter reflects the new value only after
		// applied receives the matching setting.
		this.setValue(FactoryImplGen.Predicate_predicateSegment, newValue);
	}
	
	/**
	 *	Generated function for Predicate:whereString
	 */
	public void setWhereString(String newValue)
	{
		this.setValue(FactoryImplGen.Predicate_whereString, newValue);
	}
	
}
