/*
 * Mirrors an alias's name, target table, database and list of query identifiers in fields that
 * change only when MOF attribute settings are applied or canceled. Name and target table have
 * setters that route through setValue with their FactoryImplGen keys; identifiers and database
 * have no setter here. Each callback first lets the superclass handle the setting. It then
 * compares the setting's meta object by identity against the four keys and updates at most one
 * field, leaving every field unchanged for any other key.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.Database;
import com.ibm.ebaf.schemas.RDBSchema.QueryIdentifier;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.ebaf.schemas.RDBSchema.gen.AliasGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public abstract class AliasImplGen extends RefObjectExtnImpl
                                   implements AliasGen
{
  protected String fname = null;
  protected Table fisATable;
  /**
   * Starts as an empty array, so listIdentifies returns an array rather than null before any
   * identifier is applied.
   */
  protected QueryIdentifier[] fidentifies = new QueryIdentifier[0];
  protected Database fdatabase;

  protected AliasImplGen()
  {
  }

  public String getName()
  {
    return fname;
  }

  public Table getIsATable()
  {
    return fisATable;
  }

  /**
   * Returns the stored array itself, so a caller that changes its elements changes this object's
   * list.
   */
  public QueryIdentifier[] listIdentifies()
  {
    return fidentifies;
  }

  public Database getDatabase()
  {
    return fdatabase;
  }

  /**
   * Does not assign fname; the field takes a new name only when applied receives a setting for
   * Alias_name.
   */
  public void setName(String name)
  {
    setValue(FactoryImplGen.Alias_name, name);
  }

  public void setIsATable(Table table)
  {
    setValue(FactoryImplGen.Alias_isATable, table);
  }

  public void applied(MOFAttributeSetting mofattributesetting)
  {
    super.applied(mofattributesetting);
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_name)
    {
      fname = (String )mofattributesetting.getObject();
      return;
    }
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_isATable)
    {
      fisATable = (Table )mofattributesetting.getObject();
      return;
    }
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_identifies)
    {
      // The identifies value is multi-valued, so each applied setting appends one element.
      fidentifies = (QueryIdentifier[]) MOFTypedObjectSupport.appendToArray(fidentifies, mofattributesetting.getObject(), QueryIdentifier.class);
      return;
    }
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_database)
    {
      fdatabase = (Database )mofattributesetting.getObject();
      return;
    }
  }

  public void applied(MOFAttributeSetting mofattributesetting, int index, MOFAttributeSetting relatedMofattributesetting)
  {
    super.applied(mofattributesetting, index, relatedMofattributesetting);
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_name)
    {
      fname = (String )mofattributesetting.getObject();
      return;
    }
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_isATable)
    {
      fisATable = (Table )mofattributesetting.getObject();
      return;
    }
    // With an index, the identifier goes to insertToArrayAt along with that index. Its flag
    // argument is true exactly when a related setting is given, so a null related setting passes
    // false.
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_identifies)
    {
      fidentifies = (QueryIdentifier[]) MOFTypedObjectSupport.insertToArrayAt(fidentifies, mofattributesetting.getObject(), index, relatedMofattributesetting != null,QueryIdentifier.class);
      return;
    }
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_database)
    {
      fdatabase = (Database )mofattributesetting.getObject();
      return;
    }
  }

  /**
   * Single-valued fields reset to null whatever value the canceled setting held. The identifier
   * list is instead shrunk by value, by passing the setting's object to removeFromArray.
   */
  public void canceled(MOFAttributeSetting mofattributesetting)
  {
    super.canceled(mofattributesetting);
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_name)
    {
      fname = null;
      return;
    }
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_isATable)
    {
      fisATable = null;
      return;
    }
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_identifies)
    {
      fidentifies = (QueryIdentifier[]) MOFTypedObjectSupport.removeFromArray(fidentifies, mofattributesetting.getObject(), QueryIdentifier.class);
      return;
    }
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_database)
    {
      fdatabase = null;
      return;
    }
  }

  public void canceled(MOFAttributeSetting mofattributesetting, int index)
  {
    super.canceled(mofattributesetting, index);
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_name)
    {
      fname = null;
      return;
    }
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_isATable)
    {
      fisATable = null;
      return;
    }
    // Here removal goes by position: removeFromArray receives the index rather than the setting's
    // object, so that object plays no part in choosing which element is removed.
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_identifies)
    {
      fidentifies = (QueryIdentifier[]) MOFTypedObjectSupport.removeFromArray(fidentifies, index, QueryIdentifier.class);
      return;
    }
    if(mofattributesetting.getMetaObject() == FactoryImplGen.Alias_database)
    {
      fdatabase = null;
      return;
    }
  }
}
