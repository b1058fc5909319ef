/*
 * Creates adaptors of one class for targets and is chosen by adaptorKey. adapt instantiates
 * adaptorClass through its no-argument constructor and points the new adaptor at the target. When
 * shouldRegisterAdaptor is true, which is the default, it also adds the adaptor to the target. The
 * class and key can each be set once only, either through a constructor or through their setters.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.IAbstractAdaptor;
import com.ibm.mof.mof13.extn.IAdaptable;
import com.ibm.mof.mof13.extn.IAdaptorFactory;

public class MOFAdaptorFactory
    implements IAdaptorFactory
{

	protected Class adaptorClass;
	protected Object adaptorKey;
	protected boolean shouldRegisterAdaptor = true;
	public MOFAdaptorFactory()
	{
	}
	public MOFAdaptorFactory(Object key, Class aClass)
	{
		this(key, aClass, true);
	}
	public MOFAdaptorFactory(Object key, Class aClass, boolean register)
	{
		adaptorClass = aClass;
		adaptorKey = key;
		shouldRegisterAdaptor = register;
	}
	public IAbstractAdaptor adapt(IAdaptable target)
	{
		MOFAbstractAdapter adaptor = createAdaptor(target);
		// Instantiation failed, so null is returned and the target gets no adaptor.
		if (adaptor == null)
			return adaptor;
		adaptor.setTarget(target);
		if (shouldRegisterAdaptor)
			target.addAdaptor(adaptor);
		return adaptor;
	}
	/**
	 * Any exception from newInstance or from the cast, including a class that is not a
	 * MOFAbstractAdapter, is printed and turned into null.
	 */
	public MOFAbstractAdapter createAdaptor(IAdaptable target)
	{
		try
		{
			return (MOFAbstractAdapter)adaptorClass.newInstance();
		}
		catch (Exception exception)
		{
		System.out.println(getClass().getName() + ": Error instantiating Adaptor of type " + adaptorClass.getName());
			exception.printStackTrace();
			return null;
		}
	}
	public boolean isFactoryForType(Object type)
	{
		// type must be non-null.
		return type.equals(adaptorKey);
	}
	/**
	 * Throws IllegalAccessError once a class is present, including a class given to a constructor.
	 * setAdaptorKey follows the same rule for the key.
	 */
	public void setAdaptorClass(Class aClass)
	{
		if (adaptorClass != null)
			throw new IllegalAccessError("Adaptor Class cannot be set more than once.");
		else
			adaptorClass = aClass;
	}
	public void setAdaptorKey(Object key)
	{
		if (adaptorKey != null)
			throw new IllegalAccessError("Adaptor Key cannot be set more than once.");
		else
			adaptorKey = key;
	}
	public void setRegisterAdaptors(boolean register)
	{
		shouldRegisterAdaptor = register;
	}
}
