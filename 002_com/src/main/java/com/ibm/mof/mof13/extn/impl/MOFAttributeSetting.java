/*
 * Holds one value (object) of one feature (metaObject) on a subject, along with its document and
 * links to neighbouring settings. Applying, cancelling, replacing, validating and parsing are not
 * done here. They go to the StructuralFeatureHelperImpl obtained by casting metaObject to Helpee,
 * so metaObject must be set, and must be a Helpee, before any of them is called. Here getObject
 * and primGetObject return the raw value, and subclasses override them.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xmi.xmi11temp.IBMXMIDocument;
import com.ibm.xmi.xmi11temp.XMIDocument;
import com.ibm.xmi.xmi11temp.XMISerializer;

import java.util.Vector;

public class MOFAttributeSetting
{
	protected TypedElementExtn metaObject;
	protected RefObjectExtnImpl subject;
	protected Object object;
	/**
	 * Previous and next form a doubly linked chain. Each setter changes only this side, so both
	 * neighbours must be updated to keep the chain whole.
	 */
	protected MOFAttributeSetting nextSetting;
	protected MOFAttributeSetting previousSetting;
	protected XMIDocument xmiDocument;

	/**
	 * Adds at most two errors, one for the subject and one for the object. subject must not be
	 * null, because it is asked to validate.
	 */
	public void addMOFErrors(Vector errors)
	{
		if (!isValidSubject())
			errors.addElement(new MOFAttributeSettingError(this, MOFAttributeSettingError.INVALID_SUBJECT));
		if (!isValidObject())
			errors.addElement(new MOFAttributeSettingError(this, MOFAttributeSettingError.INVALID_OBJECT));
	}
	/**
	 * A setting holds a single value, so adding an object replaces the current one.
	 */
	public void addObject(Object obj)
	{
		setObject(obj);
	}
	public void apply()
	{
		((Helpee) getMetaObject()).getHelper().apply(this);
	}
	public void apply(int index, boolean replace)
	{
		((Helpee) getMetaObject()).getHelper().apply(this, index, replace);
	}
	public void cancel()
	{
		((Helpee) getMetaObject()).getHelper().cancel(this);
	}
	public void cancel(int position)
	{
		((Helpee) getMetaObject()).getHelper().cancel(this, position);
	}
	public TypedElementExtn getMetaObject()
	{
		return metaObject;
	}
	public MOFAttributeSetting getNextSetting()
	{
		return nextSetting;
	}
	public Object getObject()
	{
		return object;
	}
	public MOFAttributeSetting getPreviousSetting()
	{
		return previousSetting;
	}
	public RefObjectExtnImpl getSubject()
	{
		return subject;
	}
	public XMIDocument getXMIDocument()
	{
		return xmiDocument;
	}
	public boolean isValidObject()
	{
		return ((Helpee) getMetaObject()).getHelper().isValidObject(object);
	}
	public boolean isValidSubject()
	{
		return subject.isValidAttributeSetting(this);
	}
	public Object parseObjectFromString(String s, IBMXMIDocument ibmxmidocument)
	{
		return ((Helpee) getMetaObject()).getHelper().parseObjectFromString(s, ibmxmidocument);
	}
	public Object primGetObject()
	{
		return object;
	}
	public void replace()
	{
		((Helpee) getMetaObject()).getHelper().replaceInSubject(this);
	}
	/**
	 * Writes nothing when the serializer belongs to another document. Otherwise it opens an
	 * attribute element named after the feature and lets the feature's type, which must be a
	 * ClassifierExtnImpl, write the raw value.
	 */
	public void serializeAsSetting(XMISerializer serializer, Object parent)
	{
		if (getXMIDocument() != serializer.getXMIDocument())
			return;
		TypedElementExtn feature = getMetaObject();
		Object attributeElement = serializer.serializeAttribute(feature.getName(), parent);
		Object value = primGetObject();
		ClassifierExtnImpl type = (ClassifierExtnImpl)feature.getType();
		type.serializeAsValue(feature, value, serializer, attributeElement);
	}
	public void setMetaObject(TypedElementExtn feature)
	{
		metaObject = feature;
	}
	public void setNextSetting(MOFAttributeSetting setting)
	{
		nextSetting = setting;
	}
	public void setObject(Object obj)
	{
		object = obj;
	}
	public void setPreviousSetting(MOFAttributeSetting setting)
	{
		previousSetting = setting;
	}
	public void setSubject(RefObjectExtn robjext)
	{
		subject = (RefObjectExtnImpl)robjext;
	}
	public void setValue()
	{
	}
	public void setValue(Object obj)
	{
		setObject(obj);
	}
	/**
	 * Any document that is not an IBMXMIDocument throws ClassCastException here.
	 */
	public void setXMIDocument(XMIDocument xmidocument)
	{
		xmiDocument = (IBMXMIDocument)xmidocument;
	}
	/**
	 * A value of any other type gives false instead of an exception.
	 */
	public boolean toBoolean()
	{
		try
		{
			return ((Boolean)getObject()).booleanValue();
		}
		catch (ClassCastException classcastexception)
		{
			return false;
		}
	}
	/**
 	* Returns a string containing a concise, human-readable description of the receiver.
 	*/
	public String toString()
	{
		// For a feature named size holding 3 this gives size(3). With no value it falls back to
		// Object's toString of the setting.
		return getMetaObject().getName() + "(" + (object == null ? super.toString() : object.toString()) + ")";
	}
}
