/*
 * Parses strings with the helper of the subject's own meta object, not with the helper of this
 * setting's feature.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.xmi.xmi11temp.IBMXMIDocument;

public class MOFAttributeSettingValue extends MOFAttributeSetting
{

	public Object parseObjectFromString(String s, IBMXMIDocument ibmxmidocument)
	{
		return ((Helpee)subject.getMetaObject()).getHelper().parseObjectFromString(s, ibmxmidocument);
	}
}
