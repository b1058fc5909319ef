/*
 * Gives a predicate operand three references beyond what OperandImpl holds: a nested
 * PredicateSegment, a Select subquery and a SelectMember. Setters route each value through
 * setValue under its FactoryImplGen meta-object. The fields are assigned only in the applied
 * callbacks and cleared to null in the canceled ones. The three are tracked independently, so
 * setting one leaves the others as they were. Getters return the cached fields.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.PredicateSegment;
import com.ibm.ebaf.schemas.RDBSchema.Select;
import com.ibm.ebaf.schemas.RDBSchema.SelectMember;
import com.ibm.ebaf.schemas.RDBSchema.gen.PredicateOperandGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.OperandImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

/**
 *	Generated Class com.ibm.ebaf.schemas.RDBSchema.gen.impl.PredicateOperandImplGen
 */

public abstract class PredicateOperandImplGen
	extends OperandImpl
	implements PredicateOperandGen
{
	/**
	 * Null until a setting with the subPredicateSegment meta-object is applied.
	 */
	protected PredicateSegment fsubPredicateSegment;
	protected Select fsubselect;
	protected SelectMember fmember;

	/**
	 *	Generated constructor
	 */
	protected PredicateOperandImplGen()
	{
		super();
	}
	
	/* 
	 *  @see MOFTypedObject#applied(MOFAttributeSetting)
	 */		
	public void applied(MOFAttributeSetting setting)
	{
		// OperandImpl records its own attributes first. The setting is then matched by identity
		// against the three meta-objects, and the first hit stores the cast object and returns.
		super.applied(setting);
		if(setting.getMetaObject() == FactoryImplGen.PredicateOperand_subPredicateSegment)
		{
			// The cast accepts a PredicateSegment or null; an object of any other type throws
			// ClassCastException.
			fsubPredicateSegment = (PredicateSegment)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateOperand_subselect)
		{
			fsubselect = (Select)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateOperand_member)
		{
			fmember = (SelectMember)setting.getObject();
			return;
		}
	}
	
	/* 
	 *  @see MOFTypedObject#applied(MOFAttributeSetting, int, MOFAttributeSetting)
	 */		
	public void applied(MOFAttributeSetting setting, int position, MOFAttributeSetting extraSetting)
	{
		// The position and extra setting reach only the superclass; the assignments mirror the
		// single-argument form.
		super.applied(setting, position, extraSetting);
		if(setting.getMetaObject() == FactoryImplGen.PredicateOperand_subPredicateSegment)
		{
			fsubPredicateSegment = (PredicateSegment)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateOperand_subselect)
		{
			fsubselect = (Select)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateOperand_member)
		{
			fmember = (SelectMember)setting.getObject();
			return;
		}
	}
	
	/* 
	 * @see MOFTypedObject#canceled(MOFAttributeSetting)
	 */
	public void canceled(MOFAttributeSetting setting)
	{
		// Nulls only the field whose meta-object matches; the other two references keep their
		// values.
		super.canceled(setting);

		if(setting.getMetaObject() == FactoryImplGen.PredicateOperand_subPredicateSegment)
		{
			fsubPredicateSegment = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateOperand_subselect)
		{
			fsubselect = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateOperand_member)
		{
			fmember = null;
			return;
		}
	}
	
	/* 
	 * @see MOFTypedObject#canceled(MOFAttributeSetting, int)
	 */
	public void canceled(MOFAttributeSetting setting, int position)
	{
		// The position goes only to the superclass; the reset is the same as in the
		// single-argument form.
		super.canceled(setting, position);

		if(setting.getMetaObject() == FactoryImplGen.PredicateOperand_subPredicateSegment)
		{
			fsubPredicateSegment = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateOperand_subselect)
		{
			fsubselect = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateOperand_member)
		{
			fmember = null;
			return;
		}
	}
	
	/**
	 *	Generated function for PredicateOperand:member
	 */
	public SelectMember getMember()
	{
		return fmember;
	}
	
	/**
	 *	Generated function for PredicateOperand:subPredicateSegment
	 */
	public PredicateSegment getSubPredicateSegment()
	{
		return fsubPredicateSegment;
	}
	
	/**
	 *	Generated function for PredicateOperand:subselect
	 */
	public Select getSubselect()
	{
		return fsubselect;
	}
	
	/**
	 *	Generated function for PredicateOperand:member
	 */
	public void setMember(SelectMember newValue)
	{
		// The member field is not written here; it follows once applied sees the member
		// meta-object.
		this.setValue(FactoryImplGen.PredicateOperand_member, newValue);
	}
	
	/**
	 *	Generated function for PredicateOperand:subPredicateSegment
	 */
	public void setSubPredicateSegment(PredicateSegment newValue)
	{
		this.setValue(FactoryImplGen.PredicateOperand_subPredicateSegment, newValue);
	}
	
	/**
	 *	Generated function for PredicateOperand:subselect
	 */
	public void setSubselect(Select newValue)
	{
		// Setting a subselect does not clear the member or the sub-segment.
		this.setValue(FactoryImplGen.PredicateOperand_subselect, newValue);
	}
	
}
