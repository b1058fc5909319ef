/*
 * Boolean data type that parses strings with Boolean.valueOf. "true" in any letter case gives
 * TRUE, and anything else, null included, gives FALSE.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.xmi.xmi11temp.XMIDocument;

public class MOFBooleanDataTypeImpl
	extends DataTypeExtnImpl
{

	public MOFBooleanDataTypeImpl(XMIDocument xmidocument, String s)
	{
		super(xmidocument, null, s);
	}
	public Object getObjectFromString(String s, XMIDocument xmidocument)
	{
		Boolean boolean1 = null;
		try
		{
			boolean1 = Boolean.valueOf(s);
		}
		catch (Exception exception) { }
		return boolean1;
	}
}
