/*
 * Names a source in a query and links it to an Alias, a Table and a View, each held in its own
 * cached field. The setters send values through setValue under FactoryImplGen meta-objects. After
 * the superclass has seen the setting, applied stores the matching field and canceled sets it to
 * null. The three links are independent, so setting the table leaves any alias or view in place.
 * Getters return the cached fields.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.Alias;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.ebaf.schemas.RDBSchema.View;
import com.ibm.ebaf.schemas.RDBSchema.gen.QueryIdentifierGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 *	Generated Class com.ibm.ebaf.schemas.RDBSchema.gen.impl.QueryIdentifierImplGen
 */

public abstract class QueryIdentifierImplGen
	extends RefObjectExtnImpl
	implements QueryIdentifierGen
{
	/**
	 * Null until a name setting is applied; canceled makes it null again.
	 */
	protected String fname = null;
	/**
	 * Each reference field stays null until applied receives its own meta-object.
	 */
	protected Alias falias;
	protected Table ftable;
	protected View fview;

	/**
	 *	Generated constructor
	 */
	protected QueryIdentifierImplGen()
	{
		super();
	}
	
	/* 
	 *  @see MOFTypedObject#applied(MOFAttributeSetting)
	 */		
	public void applied(MOFAttributeSetting setting)
	{
		// Meta-objects are compared by identity, and the first match stores the cast object and
		// returns. Unmatched settings change nothing here.
		super.applied(setting);
		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_name)
		{
			fname = (String)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_alias)
		{
			falias = (Alias)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_table)
		{
			// The cast accepts a Table or null; any other object type throws ClassCastException.
			ftable = (Table)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_view)
		{
			fview = (View)setting.getObject();
			return;
		}
	}
	
	/* 
	 *  @see MOFTypedObject#applied(MOFAttributeSetting, int, MOFAttributeSetting)
	 */		
	public void applied(MOFAttributeSetting setting, int position, MOFAttributeSetting extraSetting)
	{
		// The position and extra setting serve only the superclass; the assignments are the same
		// as in the single-argument form.
		super.applied(setting, position, extraSetting);
		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_name)
		{
			fname = (String)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_alias)
		{
			falias = (Alias)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_table)
		{
			ftable = (Table)setting.getObject();
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_view)
		{
			fview = (View)setting.getObject();
			return;
		}
	}
	
	/* 
	 * @see MOFTypedObject#canceled(MOFAttributeSetting)
	 */
	public void canceled(MOFAttributeSetting setting)
	{
		// Clears only the matched field; the other links are left as they were.
		super.canceled(setting);

		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_name)
		{
			fname = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_alias)
		{
			falias = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_table)
		{
			ftable = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_view)
		{
			fview = null;
			return;
		}
	}
	
	/* 
	 * @see MOFTypedObject#canceled(MOFAttributeSetting, int)
	 */
	public void canceled(MOFAttributeSetting setting, int position)
	{
		// The position goes only to the superclass; the reset matches the single-argument form.
		super.canceled(setting, position);

		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_name)
		{
			fname = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_alias)
		{
			falias = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_table)
		{
			ftable = null;
			return;
		}
		if(setting.getMetaObject() == FactoryImplGen.QueryIdentifier_view)
		{
			fview = null;
			return;
		}
	}
	
	/**
	 *	Generated function for QueryIdentifier:alias
	 */
	public Alias getAlias()
	{
		return falias;
	}
	
	/**
	 *	Generated function for QueryIdentifier:name
	 */
	public String getName()
	{
		return fname;
	}
	
	/**
	 *	Generated function for QueryIdentifier:table
	 */
	public Table getTable()
	{
		return ftable;
	}
	
	/**
	 *	Generated function for QueryIdentifier:view
	 */
	public View getView()
	{
		return fview;
	}
	
	/**
	 *	Generated function for QueryIdentifier:alias
	 */
	public void setAlias(Alias newValue)
	{
		this.setValue(FactoryImplGen.QueryIdentifier_alias, newValue);
	}
	
	/**
	 *	Generated function for QueryIdentifier:name
	 */
	public void setName(String newValue)
	{
		// Does not write fname; getName changes only once applied receives the name setting.
		this.setValue(FactoryImplGen.QueryIdentifier_name, newValue);
	}
	
	/**
	 *	Generated function for QueryIdentifier:table
	 */
	public void setTable(Table newValue)
	{
		// Setting a table does not clear an existing alias or view.
		this.setValue(FactoryImplGen.QueryIdentifier_table, newValue);
	}
	
	/**
	 *	Generated function for QueryIdentifier:view
	 */
	public void setView(View newValue)
	{
		this.setValue(FactoryImplGen.QueryIdentifier_view, newValue);
	}
	
}
