/*
 * Models one predicate segment: a left and a right PredicateOperand joined by an operator string,
 * a numeric operator type code and a negation flag. Values enter through setters that call
 * setValue, or setEnumValue for the type code, keyed by FactoryImplGen meta-objects. The cached
 * fields change only in applied and return to their initial values in canceled. Since the operand
 * class above can itself hold a PredicateSegment, segments can nest, and the getters expose one
 * level at a time.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.PredicateOperand;
import com.ibm.ebaf.schemas.RDBSchema.gen.PredicateSegmentGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 *	Generated Class com.ibm.ebaf.schemas.RDBSchema.gen.impl.PredicateSegmentImplGen
 */

public abstract class PredicateSegmentImplGen
	extends RefObjectExtnImpl
	implements PredicateSegmentGen
{
	/**
	 * Starts as false and goes back to false on cancel.
	 */
	protected boolean fnegation = false;
	/**
	 * Starts at 1 and is reset to 1 on cancel; applied replaces it with the number of the
	 * MOFEnumValue it receives.
	 */
	protected int foperatorType = 1;
	/**
	 * Stored independently of foperatorType; changing one does not update the other.
	 */
	protected String foperator = null;
	/**
	 * Left operand, null until applied with the left meta-object.
	 */
	protected PredicateOperand fleft;
	protected PredicateOperand fright;

	/**
	 *	Generated constructor
	 */
	protected PredicateSegmentImplGen()
	{
		super();
	}
	
	/* 
	 *  @see MOFTypedObject#applied(MOFAttributeSetting)
	 */		
	public void applied(MOFAttributeSetting setting)
	{
		// The superclass records inherited attributes before the identity checks below. A setting
		// that matches none of the five meta-objects leaves every field unchanged.
		super.applied(setting);
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_negation)
		{
			// The setting's object must be a Boolean to be unboxed.
			fnegation = ((Boolean)setting.getObject()).booleanValue();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_operatorType)
		{
			// For example, an enum value whose getNumber() returns 2 makes getOperatorType()
			// return 2.
			foperatorType = ((MOFEnumValue)setting.getObject()).getNumber();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_operator)
		{
			foperator = (String)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_left)
		{
			fleft = (PredicateOperand)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_right)
		{
			fright = (PredicateOperand)setting.getObject();
			return;
		}
	}
	
	/* 
	 *  @see MOFTypedObject#applied(MOFAttributeSetting, int, MOFAttributeSetting)
	 */		
	public void applied(MOFAttributeSetting setting, int position, MOFAttributeSetting extraSetting)
	{
		// The position and extra setting go only to the superclass; the updates mirror the
		// single-argument form.
		super.applied(setting, position, extraSetting);
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_negation)
		{
			fnegation = ((Boolean)setting.getObject()).booleanValue();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_operatorType)
		{
			foperatorType = ((MOFEnumValue)setting.getObject()).getNumber();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_operator)
		{
			foperator = (String)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_left)
		{
			fleft = (PredicateOperand)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_right)
		{
			fright = (PredicateOperand)setting.getObject();
			return;
		}
	}
	
	/* 
	 * @see MOFTypedObject#canceled(MOFAttributeSetting)
	 */
	public void canceled(MOFAttributeSetting setting)
	{
		// Each branch restores the field's declared initial value: false, 1 or null.
		super.canceled(setting);

		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_negation)
		{
			fnegation = false;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_operatorType)
		{
			// Resetting to 1 keeps a canceled type code equal to the field's initializer.
			foperatorType = 1;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_operator)
		{
			foperator = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_left)
		{
			fleft = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_right)
		{
			fright = null;
			return;
		}
	}
	
	/* 
	 * @see MOFTypedObject#canceled(MOFAttributeSetting, int)
	 */
	public void canceled(MOFAttributeSetting setting, int position)
	{
		// The position is passed only to the superclass; the resets match the single-argument
		// form.
		super.canceled(setting, position);

		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_negation)
		{
			fnegation = false;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_operatorType)
		{
			foperatorType = 1;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_operator)
		{
			foperator = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_left)
		{
			fleft = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredicateSegment_right)
		{
			fright = null;
			return;
		}
	}
	
	/**
	 *	Generated function for PredicateSegment:left
	 */
	public PredicateOperand getLeft()
	{
		return fleft;
	}
	
	/**
	 *	Generated function for PredicateSegment:operator
	 */
	public String getOperator()
	{
		return foperator;
	}
	
	/**
	 *	Generated function for PredicateSegment:operatorType
	 */
	public int getOperatorType()
	{
		return foperatorType;
	}
	
	/**
	 *	Generated function for PredicateSegment:right
	 */
	public PredicateOperand getRight()
	{
		return fright;
	}
	
	/**
	 *	Generated function for PredicateSegment:negation
	 */
	public boolean isNegation()
	{
		return fnegation;
	}
	
	/**
	 *	Generated function for PredicateSegment:left
	 */
	public void setLeft(PredicateOperand newValue)
	{
		this.setValue(FactoryImplGen.PredicateSegment_left, newValue);
	}
	
	/**
	 *	Generated function for PredicateSegment:negation
	 */
	public void setNegation(boolean newValue)
	{
		// Boxes the flag so it can travel as an object; applied unboxes it.
		this.setValue(FactoryImplGen.PredicateSegment_negation, new Boolean(newValue));
	}
	
	/**
	 *	Generated function for PredicateSegment:operator
	 */
	public void setOperator(String newValue)
	{
		this.setValue(FactoryImplGen.PredicateSegment_operator, newValue);
	}
	
	/**
	 *	Generated function for PredicateSegment:operatorType
	 */
	public void setOperatorType(int newValue)
	{
		// Uses setEnumValue with the raw int, while applied expects a MOFEnumValue and keeps only
		// its number.
		MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.PredicateSegment_operatorType, newValue);
	}
	
	/**
	 *	Generated function for PredicateSegment:right
	 */
	public void setRight(PredicateOperand newValue)
	{
		this.setValue(FactoryImplGen.PredicateSegment_right, newValue);
	}
	
}
