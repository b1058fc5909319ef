/*
 * Enumeration literal with a name and an integer number, which prints as its name.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.MofClass;
import com.ibm.xmi.xmi11temp.XMIDocument;

public class MOFEnumValue extends ModelElementExtnImpl
{
  protected int number;
public MOFEnumValue(){}
public MOFEnumValue(XMIDocument xmiDocument, MofClass metaObject, String name)
{
  super(xmiDocument, metaObject, name);
  _name = name;
}
public MOFEnumValue(XMIDocument xmiDocument, MofClass metaObject, String name, 
        int value)
{
  super(xmiDocument, metaObject, name);
  _name = name;
  setNumber(value);
}
/**
 * After the inherited handling, refreshes the cached _name or number when the applied setting's
 * feature is the enum name or number attribute. The features are matched by identity.
 */
public void applied(MOFAttributeSetting setting)
{
  super.applied(setting);
  if(setting.getMetaObject() == MOFConstants.mofEnumValueNameAttr) _name = (String) setting.getObject();
  else
  if(setting.getMetaObject() == MOFConstants.mofEnumValueNumberAttr) number = ((Integer)setting.getObject()).intValue();
}
public int getNumber() {
  return number;
}
/**
 * Copying from a prototype sets this literal itself as the prototype's value.
 */
public void setAttributeValueFromPrototype(MOFAttributeSetting prototype)
{
  prototype.setObject(this);
}
/**
 * Goes through setValue on the number attribute rather than writing the field directly. applied is
 * where the field is updated from such a setting.
 */
public void setNumber(int number) {
  setValue(MOFConstants.mofEnumValueNumberAttr, new Integer(number));
}
public String toString()
{
  return getName();
}
}
