/*
 * Records which setting failed validation and why: INVALID_SUBJECT (1) or INVALID_OBJECT (2).
 */
package com.ibm.mof.mof13.extn.impl;

public class MOFAttributeSettingError extends MOFError
{
	MOFAttributeSetting settingInError;
	public int errorNumber;
	public static int INVALID_SUBJECT = 1;
	public static int INVALID_OBJECT = 2;
	public MOFAttributeSettingError(MOFAttributeSetting mofattributesetting, int i)
	{
		settingInError = mofattributesetting;
		errorNumber = i;
	}
}
