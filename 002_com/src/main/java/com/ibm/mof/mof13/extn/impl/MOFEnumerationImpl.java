/*
 * Represents a MOF enumeration type whose allowed values are MOFEnumValue objects held under the
 * enum-values role. getObjectFromInt and getObjectFromString find a value by scanning that list in
 * order, and both throw a RuntimeException naming this enumeration when nothing matches.
 * serializeAsValue writes a value in full when it belongs to the values role and by name
 * everywhere else, so the name can later be read back through getObjectFromString.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.Classifier;
import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.XMISerializer;

import java.util.Enumeration;
import java.util.Vector;

/* Used to encapsulate one set of enumeration values. */

public class MOFEnumerationImpl
  extends MofClassExtnImpl
{
  public MOFEnumerationImpl()
  {
    // The metaobject is fixed to the enumeration metaclass, so generic code sees every instance as
    // an enumeration.
    setMetaObject(MOFConstants.mofEnumeration);
  }

  public MOFEnumerationImpl(XMIDocument d, MofClass mc, String id)
  {
    super(d,mc,id);
    // This runs after super(d, mc, id), so it is the last metaobject assignment made in this
    // constructor.
    setMetaObject(MOFConstants.mofEnumeration);
  }

  /**
   * The default is the first listed value. An empty values Enumeration makes nextElement throw
   * NoSuchElementException.
   */
  public MOFEnumValue getDefaultEnumValue() {
    return (MOFEnumValue) ((Enumeration)getValue(MOFConstants.mofEnumValuesRole)).nextElement();
  }

  public Object getObjectFromInt(int someVal) {
    for ( Enumeration values = (Enumeration) getValue(MOFConstants.mofEnumValuesRole);
	  values.hasMoreElements();) {
      MOFEnumValue mev = (MOFEnumValue) values.nextElement();
      // The first value whose number equals someVal is returned; a later value with the same
      // number is never reached.
      if (mev.getNumber() == someVal) {
	return mev;
      }
    }
    throw new RuntimeException("Invalid enumeration value: " + someVal +
			       " for " + this);
  }

  public Object getObjectFromString(String someString, XMIDocument d) {
    for ( Enumeration values = (Enumeration) getValue(MOFConstants.mofEnumValuesRole);
	  values.hasMoreElements();) {
      MOFEnumValue mev = (MOFEnumValue) values.nextElement();
      // Names must match exactly and case-sensitively, and the XMIDocument argument is ignored; a
      // null someString matches nothing and ends in the exception.
      if (mev.getName().equals(someString)) {
	return mev;
      }
    }
    throw new RuntimeException("Invalid enumeration value: " + someString +
			       " for " + this);
  }

  public void serializeAsValue(TypedElementExtn te, Object value, XMISerializer s, Object serializeUserData) {
    // This is an identity test: the enumeration's own values role writes each value as a full
    // object, while any other feature writes only the value's name.
    if (te == MOFConstants.mofEnumValuesRole) {
      RefObjectExtnImpl obje = (RefObjectExtnImpl) value;
      obje.serializeAsObject(s,serializeUserData);
    } else {
      MOFEnumValue val = (MOFEnumValue) value;
      s.serializeString(val.getName(),serializeUserData);
    }
  }

  public boolean specializes( Classifier oc) {
    // Returns false whatever classifier is passed.
    return false;
  }

}
