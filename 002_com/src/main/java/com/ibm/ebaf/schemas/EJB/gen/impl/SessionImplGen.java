/*
 * Extends the enterprise bean model with two enum-coded features of a session bean, its
 * transaction type and its session type. The setters pass an int to
 * MOFTypedObjectSupport.setEnumValue, both applied overloads store the MOFEnumValue number of a
 * matching setting, and both canceled overloads restore the default of 1. Other settings go only
 * to EnterpriseBeanImpl through the super calls.
 */
package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.gen.SessionGen;
import com.ibm.ebaf.schemas.EJB.impl.EnterpriseBeanImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

/**
 * Implementation class for Session.
 */

public abstract class SessionImplGen extends EnterpriseBeanImpl implements SessionGen
{
  /**
   * Both enum fields start at 1, and cancelling a setting puts them back to 1, so a getter cannot
   * tell a cancelled value from one never set.
   */
  protected  int ftransactionType = 1;
  protected  int fsessionType = 1;
protected SessionImplGen()
{
}
/**
 * super.applied runs first so the inherited enterprise bean features are handled; the branches
 * below act only on this class's two meta-objects.
 */
public void applied(MOFAttributeSetting setting)
{
   super.applied(setting);
   if(setting.getMetaObject() == FactoryImplGen.Session_transactionType)
   {
      // Requires a MOFEnumValue setting object; anything else throws ClassCastException at the
      // cast.
      ftransactionType = ((MOFEnumValue) setting.getObject()).getNumber();
   }
   else if(setting.getMetaObject() == FactoryImplGen.Session_sessionType)
   {
      fsessionType = ((MOFEnumValue) setting.getObject()).getNumber();
   }
}
public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting opposite)
{
   super.applied(setting, index, opposite);
   if(setting.getMetaObject() == FactoryImplGen.Session_transactionType)
   {
      ftransactionType = ((MOFEnumValue) setting.getObject()).getNumber();
   }
   else if(setting.getMetaObject() == FactoryImplGen.Session_sessionType)
   {
      fsessionType = ((MOFEnumValue) setting.getObject()).getNumber();
   }
}
/**
 * Resets to the same default used by the field initializers rather than to the value held before
 * the setting.
 */
public void canceled(MOFAttributeSetting setting)
{
   super.canceled(setting);
   if(setting.getMetaObject() == FactoryImplGen.Session_transactionType)
   {
      ftransactionType = 1;
   }
   else if(setting.getMetaObject() == FactoryImplGen.Session_sessionType)
   {
      fsessionType = 1;
   }
}
public void canceled(MOFAttributeSetting setting, int index)
{
   super.canceled(setting, index);
   if(setting.getMetaObject() == FactoryImplGen.Session_transactionType)
   {
      ftransactionType = 1;
   }
   else if(setting.getMetaObject() == FactoryImplGen.Session_sessionType)
   {
      fsessionType = 1;
   }
}
public int getSessionType()
{
   return fsessionType;
}
public int getTransactionType()
{
   return ftransactionType;
}
/**
 * The int is not checked here; fsessionType reflects it only once applied unwraps the resulting
 * enum setting.
 */
public void setSessionType(int value)
{
   MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.Session_sessionType, value);
}
public void setTransactionType(int value)
{
   MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.Session_transactionType, value);
}
}
