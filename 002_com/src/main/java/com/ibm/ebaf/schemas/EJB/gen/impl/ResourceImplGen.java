/*
 * Caches three string features of a resource: description, name and type. The setters hand each
 * value to setValue with the matching FactoryImplGen meta-object and do not write fields directly.
 * Both applied overloads copy the setting's object into the matching field, and both canceled
 * overloads reset it to null, so the getters return null until a value is applied.
 */
package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.gen.ResourceGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 * Implementation class for Resource.
 */

public abstract class ResourceImplGen extends RefObjectExtnImpl implements ResourceGen
{
  /**
   * All three fields start as null, which is the same value canceled restores.
   */
  protected  String fdescription = null;
  protected  String fname = null;
  protected  String ftype = null;
protected ResourceImplGen()
{
}
/**
 * super.applied runs first; only settings whose meta-object is one of the three Resource constants
 * change a field here.
 */
public void applied(MOFAttributeSetting setting)
{
   super.applied(setting);
   if(setting.getMetaObject() == FactoryImplGen.Resource_description)
   {
      fdescription = (String) setting.getObject();
   }
   else if(setting.getMetaObject() == FactoryImplGen.Resource_name)
   {
      fname = (String) setting.getObject();
   }
   else if(setting.getMetaObject() == FactoryImplGen.Resource_type)
   {
      ftype = (String) setting.getObject();
   }
}
/**
 * The index and opposite are passed only to super; every feature here holds a single value, so
 * this overload stores exactly as the plain one does.
 */
public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting opposite)
{
   super.applied(setting, index, opposite);
   if(setting.getMetaObject() == FactoryImplGen.Resource_description)
   {
      fdescription = (String) setting.getObject();
   }
   else if(setting.getMetaObject() == FactoryImplGen.Resource_name)
   {
      fname = (String) setting.getObject();
   }
   else if(setting.getMetaObject() == FactoryImplGen.Resource_type)
   {
      ftype = (String) setting.getObject();
   }
}
/**
 * Clears the field whose meta-object matches, ignoring the setting's object.
 */
public void canceled(MOFAttributeSetting setting)
{
   super.canceled(setting);
   if(setting.getMetaObject() == FactoryImplGen.Resource_description)
   {
      fdescription = null;
   }
   else if(setting.getMetaObject() == FactoryImplGen.Resource_name)
   {
      fname = null;
   }
   else if(setting.getMetaObject() == FactoryImplGen.Resource_type)
   {
      ftype = null;
   }
}
/**
 * The index matters only to super, since no list feature exists here; the matching field is
 * cleared as in the single-argument form.
 */
public void canceled(MOFAttributeSetting setting, int index)
{
   super.canceled(setting, index);
   if(setting.getMetaObject() == FactoryImplGen.Resource_description)
   {
      fdescription = null;
   }
   else if(setting.getMetaObject() == FactoryImplGen.Resource_name)
   {
      fname = null;
   }
   else if(setting.getMetaObject() == FactoryImplGen.Resource_type)
   {
      ftype = null;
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
public String getType()
{
   return ftype;
}
/**
 * Leaves fdescription unchanged until a matching setting reaches applied.
 */
public void setDescription(String value)
{
   setValue(FactoryImplGen.Resource_description, value);
}
public void setName(String value)
{
   setValue(FactoryImplGen.Resource_name, value);
}
public void setType(String value)
{
   setValue(FactoryImplGen.Resource_type, value);
}
}
