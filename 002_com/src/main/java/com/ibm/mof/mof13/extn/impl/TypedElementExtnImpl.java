/*
 * Typed element that serves as a Helpee and reads its default value from a stored attribute
 * setting rather than from a plain field.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.MofClass;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.xmi.xmi11temp.XMIDocument;

public class TypedElementExtnImpl extends TypedElementGenImpl implements TypedElementExtn, Helpee
{
  	protected MOFAttributeSetting defaultValue;

	public TypedElementExtnImpl()
	{
		super();
	}
  
	public TypedElementExtnImpl(XMIDocument newNamespace, MofClass typedElementClass, String aName) 
	{
		super(newNamespace, typedElementClass, aName);
	}

  	public Object getDefaultValue()
	{
		// With no default setting stored, yields the MOFConstants.nil marker instead of null.
		return defaultValue == null ? MOFConstants.nil
					    : defaultValue.getObject();
  	}

  	//---- Helpee ----
  	public StructuralFeatureHelperImpl getHelper()
	{

    		System.out.println("TypedElementExtnImpl.getHelper: Should call subclass.");

		// No helper exists at this level, so callers get null.
		return null;
  	}

	public void setDefaultValue(Object val)
	{
		// Goes through the generic setValue with the default value attribute instead of writing
		// the defaultValue field.
		setValue(MOFConstants.mofAttributeDefaultValueAttr, val);
	}
}
