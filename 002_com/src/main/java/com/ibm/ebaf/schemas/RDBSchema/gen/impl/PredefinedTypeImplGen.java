/*
 * Holds the attributes of a predefined SQL type as cached fields on a MOF reflective object: a
 * domain string, a uniqueness flag, a rendered string, a numeric type code and the owning
 * SQLPrimitives container. The setters never write these fields themselves. They hand the value to
 * setValue, or to MOFTypedObjectSupport.setEnumValue for the type code, keyed by a FactoryImplGen
 * meta-object. Within this class the fields change only in the applied and canceled callbacks that
 * match that same meta-object. The getters return whatever those callbacks last stored.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLPrimitives;
import com.ibm.ebaf.schemas.RDBSchema.gen.PredefinedTypeGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.MemberTypeImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

/**
 *	Generated Class com.ibm.ebaf.schemas.RDBSchema.gen.impl.PredefinedTypeImplGen
 */

public abstract class PredefinedTypeImplGen
	extends MemberTypeImpl
	implements PredefinedTypeGen
{
	/**
	 * Null until a domain setting is applied, and null again after it is canceled.
	 */
	protected String fdomain = null;
	/**
	 * Starts as false, the same value canceled restores.
	 */
	protected boolean frequiredUniqueInstance = false;
	protected String frenderedString = null;
	/**
	 * Numeric code taken from a MOFEnumValue. It starts at 1 and canceled resets it to 1, so an
	 * unset attribute and a canceled one read the same.
	 */
	protected int ftypeEnum = 1;
	/**
	 * Owning container, stored and cleared only through the container meta-object in the
	 * callbacks; this class has no setter for it.
	 */
	protected SQLPrimitives fcontainer;

	/**
	 *	Generated constructor
	 */
	protected PredefinedTypeImplGen()
	{
		super();
	}
	
	/* 
	 *  @see MOFTypedObject#applied(MOFAttributeSetting)
	 */		
	public void applied(MOFAttributeSetting setting)
	{
		// The superclass runs first, so attributes declared higher in the hierarchy are recorded
		// whether or not a branch below matches.
		super.applied(setting);
		// Meta-objects are compared by identity, so the setting must carry the exact
		// FactoryImplGen instance. A setting for any other attribute falls through every branch
		// and leaves these fields untouched.
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_domain)
		{
			fdomain = (String)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_requiredUniqueInstance)
		{
			// The setting's object must be a Boolean, which is unboxed into the primitive flag.
			frequiredUniqueInstance = ((Boolean)setting.getObject()).booleanValue();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_renderedString)
		{
			frenderedString = (String)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_typeEnum)
		{
			// Only the enum's number is kept. For example, an enum value whose getNumber() returns
			// 3 makes getTypeEnum() return 3.
			ftypeEnum = ((MOFEnumValue)setting.getObject()).getNumber();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_container)
		{
			fcontainer = (SQLPrimitives)setting.getObject();
			return;
		}
	}
	
	/* 
	 *  @see MOFTypedObject#applied(MOFAttributeSetting, int, MOFAttributeSetting)
	 */		
	public void applied(MOFAttributeSetting setting, int position, MOFAttributeSetting extraSetting)
	{
		// The position and extra setting go only to the superclass; the field update is the same
		// as in the single-argument form.
		super.applied(setting, position, extraSetting);
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_domain)
		{
			fdomain = (String)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_requiredUniqueInstance)
		{
			frequiredUniqueInstance = ((Boolean)setting.getObject()).booleanValue();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_renderedString)
		{
			frenderedString = (String)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_typeEnum)
		{
			ftypeEnum = ((MOFEnumValue)setting.getObject()).getNumber();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_container)
		{
			fcontainer = (SQLPrimitives)setting.getObject();
			return;
		}
	}
	
	/* 
	 * @see MOFTypedObject#canceled(MOFAttributeSetting)
	 */
	public void canceled(MOFAttributeSetting setting)
	{
		// Each branch puts the matched field back to its declared initial value: null for
		// references, false for the flag and 1 for the type code.
		super.canceled(setting);

		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_domain)
		{
			fdomain = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_requiredUniqueInstance)
		{
			frequiredUniqueInstance = false;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_renderedString)
		{
			frenderedString = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_typeEnum)
		{
			ftypeEnum = 1;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_container)
		{
			fcontainer = null;
			return;
		}
	}
	
	/* 
	 * @see MOFTypedObject#canceled(MOFAttributeSetting, int)
	 */
	public void canceled(MOFAttributeSetting setting, int position)
	{
		// The position is passed only to the superclass; the reset is identical to the
		// single-argument form.
		super.canceled(setting, position);

		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_domain)
		{
			fdomain = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_requiredUniqueInstance)
		{
			frequiredUniqueInstance = false;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_renderedString)
		{
			frenderedString = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_typeEnum)
		{
			ftypeEnum = 1;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.PredefinedType_container)
		{
			fcontainer = null;
			return;
		}
	}
	
	/**
	 *	Generated function for PredefinedType:container
	 */
	public SQLPrimitives getContainer()
	{
		return fcontainer;
	}
	
	/**
	 *	Generated function for PredefinedType:domain
	 */
	public String getDomain()
	{
		return fdomain;
	}
	
	/**
	 *	Generated function for PredefinedType:renderedString
	 */
	public String getRenderedString()
	{
		return frenderedString;
	}
	
	/**
	 *	Generated function for PredefinedType:typeEnum
	 */
	public int getTypeEnum()
	{
		return ftypeEnum;
	}
	
	/**
	 *	Generated function for PredefinedType:requiredUniqueInstance
	 */
	public boolean isRequiredUniqueInstance()
	{
		return frequiredUniqueInstance;
	}
	
	/**
	 *	Generated function for PredefinedType:domain
	 */
	public void setDomain(String newValue)
	{
		// Does not assign fdomain; getDomain changes only once applied receives the domain
		// setting.
		this.setValue(FactoryImplGen.PredefinedType_domain, newValue);
	}
	
	/**
	 *	Generated function for PredefinedType:renderedString
	 */
	public void setRenderedString(String newValue)
	{
		this.setValue(FactoryImplGen.PredefinedType_renderedString, newValue);
	}
	
	/**
	 *	Generated function for PredefinedType:requiredUniqueInstance
	 */
	public void setRequiredUniqueInstance(boolean newValue)
	{
		// The primitive is boxed because the value travels as an object, and applied unboxes it
		// again.
		this.setValue(FactoryImplGen.PredefinedType_requiredUniqueInstance, new Boolean(newValue));
	}
	
	/**
	 *	Generated function for PredefinedType:typeEnum
	 */
	public void setTypeEnum(int newValue)
	{
		// Passes the raw int to setEnumValue rather than setValue; applied expects the stored
		// object to be a MOFEnumValue and keeps only its number.
		MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.PredefinedType_typeEnum, newValue);
	}
	
}
