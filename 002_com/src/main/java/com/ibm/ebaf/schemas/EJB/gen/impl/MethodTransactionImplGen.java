/*
 * Holds the transaction settings of a method transaction: an enum-coded transaction attribute, a
 * description, and lists of assembly descriptors and methods. The public setters and add/remove
 * methods never write the fields; they pass the value and its meta-object to the inherited
 * setValue, removeValue or the setEnumValue helper. The fields change only inside the applied and
 * canceled callbacks, which compare the setting's meta-object with the FactoryImplGen constants to
 * pick the field. The get and list methods then read those cached fields.
 */
package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.AssemblyDescriptor;
import com.ibm.ebaf.schemas.EJB.gen.MethodTransactionGen;
import com.ibm.ebaf.schemas.Java.Method;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 * Implementation class for MethodTransaction.
 */

public abstract class MethodTransactionImplGen extends RefObjectExtnImpl implements MethodTransactionGen
{
  /**
   * Numeric code of the transaction enum. Starts at 1, and both canceled overloads put it back to
   * 1, so a cancelled setting reads the same as one never made.
   */
  protected  int ftransactionAttribute = 1;
  protected  String fdescription = null;
  /**
   * The list fields start as empty arrays rather than null, so listing before any add returns
   * length zero.
   */
  protected  AssemblyDescriptor [] fassemblyDescriptor = new AssemblyDescriptor[0];
  protected  Method [] fmethod = new Method[0];
protected MethodTransactionImplGen()
{
}
/**
 * Does not append to fmethod directly; fmethod only grows when applied receives a setting whose
 * meta-object is MethodTransaction_method.
 */
public void addMethod(Method object)
{
   setValue(FactoryImplGen.MethodTransaction_method, object);
}
/**
 * Calls super first so the base class processes the setting; each branch then handles one feature,
 * and a setting for any other meta-object leaves these fields untouched.
 */
public void applied(MOFAttributeSetting setting)
{
   super.applied(setting);
   if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_transactionAttribute)
   {
      // The setting object must be a MOFEnumValue, or the cast throws ClassCastException; only its
      // number is kept.
      ftransactionAttribute = ((MOFEnumValue) setting.getObject()).getNumber();
   }
   else if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_description)
   {
      fdescription = (String) setting.getObject();
   }
   else if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_assemblyDescriptor)
   {
      // With no index given, the new descriptor is added through appendToArray, and the array it
      // returns replaces the field.
      fassemblyDescriptor = (AssemblyDescriptor []) MOFTypedObjectSupport.appendToArray(fassemblyDescriptor, setting.getObject(), AssemblyDescriptor.class);
   }
   else if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_method)
   {
      fmethod = (Method []) MOFTypedObjectSupport.appendToArray(fmethod, setting.getObject(), Method.class);
   }
}
/**
 * Indexed form of applied: single-valued features are stored as in the plain overload, while list
 * features are inserted at the given position.
 */
public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting opposite)
{
   super.applied(setting, index, opposite);
   if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_transactionAttribute)
   {
      ftransactionAttribute = ((MOFEnumValue) setting.getObject()).getNumber();
   }
   else if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_description)
   {
      fdescription = (String) setting.getObject();
   }
   else if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_assemblyDescriptor)
   {
      // Passes the index and whether an opposite setting was supplied, as a boolean, to
      // insertToArrayAt.
      fassemblyDescriptor = (AssemblyDescriptor []) MOFTypedObjectSupport.insertToArrayAt(fassemblyDescriptor, setting.getObject(), index, opposite != null, AssemblyDescriptor.class);
   }
   else if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_method)
   {
      fmethod = (Method []) MOFTypedObjectSupport.insertToArrayAt(fmethod, setting.getObject(), index, opposite != null, Method.class);
   }
}
/**
 * Undoes a setting by value: scalar fields go back to their initial values, and list entries are
 * removed by matching the setting's object.
 */
public void canceled(MOFAttributeSetting setting)
{
   super.canceled(setting);
   if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_transactionAttribute)
   {
      ftransactionAttribute = 1;
   }
   else if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_description)
   {
      fdescription = null;
   }
   else if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_assemblyDescriptor)
   {
      fassemblyDescriptor = (AssemblyDescriptor []) MOFTypedObjectSupport.removeFromArray(fassemblyDescriptor, setting.getObject(), AssemblyDescriptor.class);
   }
   else if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_method)
   {
      fmethod = (Method []) MOFTypedObjectSupport.removeFromArray(fmethod, setting.getObject(), Method.class);
   }
}
/**
 * Removes list entries by position instead of by object, for callers that know where the entry
 * sits.
 */
public void canceled(MOFAttributeSetting setting, int index)
{
   super.canceled(setting, index);
   if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_transactionAttribute)
   {
      ftransactionAttribute = 1;
   }
   else if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_description)
   {
      fdescription = null;
   }
   else if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_assemblyDescriptor)
   {
      fassemblyDescriptor = (AssemblyDescriptor []) MOFTypedObjectSupport.removeFromArray(fassemblyDescriptor, index, AssemblyDescriptor.class);
   }
   else if(setting.getMetaObject() == FactoryImplGen.MethodTransaction_method)
   {
      fmethod = (Method []) MOFTypedObjectSupport.removeFromArray(fmethod, index, Method.class);
   }
}
public String getDescription()
{
   return fdescription;
}
public int getTransactionAttribute()
{
   return ftransactionAttribute;
}
/**
 * Returns the stored array reference itself, not a copy.
 */
public AssemblyDescriptor [] listAssemblyDescriptor()
{
   return fassemblyDescriptor;
}
public Method [] listMethod()
{
   return fmethod;
}
/**
 * Like addMethod, routes through removeValue, so fmethod only shrinks when canceled runs for the
 * method meta-object.
 */
public void removeMethod(Method object)
{
   removeValue(FactoryImplGen.MethodTransaction_method, object);
}
public void setDescription(String value)
{
   setValue(FactoryImplGen.MethodTransaction_description, value);
}
/**
 * Takes the raw int; setEnumValue builds the enum setting that applied later unwraps with
 * getNumber.
 */
public void setTransactionAttribute(int value)
{
   MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.MethodTransaction_transactionAttribute, value);
}
}
