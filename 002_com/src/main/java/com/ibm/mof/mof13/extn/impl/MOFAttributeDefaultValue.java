/*
 * A setting whose value may arrive as a string and is then parsed on first read through the
 * subject's type. setObject keeps a string aside and marks the value unparsed. primGetObject
 * parses it through the subject, which must be a TypedElementExtn typed by a ClassifierExtnImpl,
 * and caches the result. serializeAsSetting writes the value using the subject's type rather than
 * the feature's type.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.XMISerializer;

public class MOFAttributeDefaultValue extends MOFAttributeSetting
{

	String objectString;
	// Sentinel meaning the object has not yet been parsed from objectString
	static Object nil = new Object();

	public MOFAttributeDefaultValue()
		{
		object = nil;
		}
	
	/**
	 * The parsed value, never the not-yet-parsed sentinel.
	 */
	public Object getObject()
		{
		return primGetObject();
		}

	/**
	 * Returns the string unchanged, because the real parsing happens in primGetObject through the
	 * subject's type.
	 */
	public Object parseObjectFromString(String s, IBMXMIDocument ibmxmidocument)
		{
		return s;
		}
	
	public Object primGetObject()
      	{
      	if (object != nil)
        	return object;
      	// Without a string or a subject this returns null and caches nothing, so a later
      	// setSubject still allows parsing. A null type also gives null.
      	if (objectString == null || subject == null)
        	return null;
      	TypedElementExtn typedElement = (TypedElementExtn) subject;
      	ClassifierExtnImpl classifierExtnImpl = (ClassifierExtnImpl) typedElement.getType();
      	if (classifierExtnImpl == null)
        	return null;
      	// The parsed result replaces the sentinel, so later reads return it without parsing again.
      	object = classifierExtnImpl.getObjectFromString(objectString, getXMIDocument());
      	return object;
      	}
      	
	public void serializeAsSetting(XMISerializer serializer, Object parent)
      	{
      	if (getXMIDocument() != serializer.getXMIDocument())
        	return;
      	TypedElementExtn feature = getMetaObject();
      	Object attributeElement = serializer.serializeAttribute(feature.getName(), parent);
      	Object value = primGetObject();
      	TypedElementExtn typedSubject = (TypedElementExtn) getSubject();
      	ClassifierExtnImpl classifierExtnImpl = (ClassifierExtnImpl) typedSubject.getType();
      	classifierExtnImpl.serializeAsValue(feature, value, serializer, attributeElement);

      	}

	/**
	 * Any non-String value, null included, skips parsing and is stored directly.
	 */
	public void setObject(Object object)
      	{
      	if (object instanceof String)
        	{
        	objectString = (String)object;
        	this.object = nil;
        	return;
        	}
        super.setObject(object);
      	}
}
