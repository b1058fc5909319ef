/*
 * Keeps the name and description of a security role as cached strings. Setters route through
 * setValue with SecurityRole meta-objects, both applied overloads copy the setting's object into
 * the matching field, and both canceled overloads null it out.
 */
package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.gen.SecurityRoleGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 * Implementation class for SecurityRole.
 */

public abstract class SecurityRoleImplGen extends RefObjectExtnImpl implements SecurityRoleGen
{
  /**
   * Null until a name setting is applied, and null again after it is cancelled.
   */
  protected  String fname = null;
  protected  String fdescription = null;
protected SecurityRoleImplGen()
{
}
/**
 * Settings for other meta-objects fall through with only super's handling; a non-String object
 * would fail the cast with ClassCastException.
 */
public void applied(MOFAttributeSetting setting)
{
   super.applied(setting);
   if(setting.getMetaObject() == FactoryImplGen.SecurityRole_name)
   {
      fname = (String) setting.getObject();
   }
   else if(setting.getMetaObject() == FactoryImplGen.SecurityRole_description)
   {
      fdescription = (String) setting.getObject();
   }
}
/**
 * Identical to the plain overload for these single-valued features; index and opposite matter only
 * to super.
 */
public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting opposite)
{
   super.applied(setting, index, opposite);
   if(setting.getMetaObject() == FactoryImplGen.SecurityRole_name)
   {
      fname = (String) setting.getObject();
   }
   else if(setting.getMetaObject() == FactoryImplGen.SecurityRole_description)
   {
      fdescription = (String) setting.getObject();
   }
}
/**
 * The object of the cancelled setting is not examined; matching the meta-object is enough to reset
 * the field.
 */
public void canceled(MOFAttributeSetting setting)
{
   super.canceled(setting);
   if(setting.getMetaObject() == FactoryImplGen.SecurityRole_name)
   {
      fname = null;
   }
   else if(setting.getMetaObject() == FactoryImplGen.SecurityRole_description)
   {
      fdescription = null;
   }
}
public void canceled(MOFAttributeSetting setting, int index)
{
   super.canceled(setting, index);
   if(setting.getMetaObject() == FactoryImplGen.SecurityRole_name)
   {
      fname = null;
   }
   else if(setting.getMetaObject() == FactoryImplGen.SecurityRole_description)
   {
      fdescription = null;
   }
}
public String getDescription()
{
   return fdescription;
}
public String getName()
{
   return fname;
}
public void setDescription(String value)
{
   setValue(FactoryImplGen.SecurityRole_description, value);
}
/**
 * The name is not stored here; fname changes only when applied sees SecurityRole_name.
 */
public void setName(String value)
{
   setValue(FactoryImplGen.SecurityRole_name, value);
}
}
