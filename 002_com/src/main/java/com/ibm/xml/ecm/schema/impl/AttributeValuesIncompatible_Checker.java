/*
 * Abstract base for checks that compare two values of one attribute on a type. It passes the
 * subject, type, attribute name, both values and the message to AttributesIncompatible_Checker. It
 * reports the shared ATTRIBUTES_INCOMPATIBLE_CHECKER type.
 */
package com.ibm.xml.ecm.schema.impl;

import com.ibm.xml.ecm.schema.Type;

public abstract class AttributeValuesIncompatible_Checker extends AttributesIncompatible_Checker 
{
	public static final String copyright = "Licensed Materials - Property of Example Vendor (C) Copyright Example Vendor Co. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";
	public 	AttributeValuesIncompatible_Checker(
		Object subject,
		Type typeWithAttribute,
		String attributeName,
		String attributeValue1,
		String attributeValue2,
		String message) 
	{
		super(subject, typeWithAttribute, attributeName, attributeValue1, attributeValue2, message);
	}
	
	/**
	 * Each subclass defines the actual comparison and returns whether the constraint holds.
	 */
	public abstract boolean check(boolean strict); 
	
	public CheckType getCheckType() {
		return CheckType.ATTRIBUTES_INCOMPATIBLE_CHECKER;
	}

}
