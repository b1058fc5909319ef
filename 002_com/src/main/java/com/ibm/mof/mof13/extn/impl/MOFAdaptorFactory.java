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
	public MOFAdaptorFactory(Object obj, Class class1)
	{
		this(obj, class1, true);
	}
	public MOFAdaptorFactory(Object obj, Class class1, boolean flag)
	{
		adaptorClass = class1;
		adaptorKey = obj;
		shouldRegisterAdaptor = flag;
	}
	/**
	 * Returns null when instantiation fails. The target is set before registration, so a
	 * registered adapter already knows its target.
	 */
	public IAbstractAdaptor adapt(IAdaptable ialetarget)
	{
		MOFAbstractAdapter mofabstractadapter = createAdaptor(ialetarget);
		if (mofabstractadapter == null)
			return mofabstractadapter;
		mofabstractadapter.setTarget(ialetarget);
		if (shouldRegisterAdaptor)
			ialetarget.addAdaptor(mofabstractadapter);
		return mofabstractadapter;
	}
	public MOFAbstractAdapter createAdaptor(IAdaptable ialetarget)
	{
		try
		{
			// adaptorClass needs an accessible no-argument constructor and must produce a
			// MOFAbstractAdapter.
			return (MOFAbstractAdapter)adaptorClass.newInstance();
		}
		catch (Exception exception)
		{
		System.out.println(getClass().getName() + ": Error instantiating Adaptor of type " + adaptorClass.getName());
			exception.printStackTrace();
			return null;
		}
	}
	public boolean isFactoryForType(Object obj)
	{
		// obj must be non-null.
		return obj.equals(adaptorKey);
	}
	public void setAdaptorClass(Class class1)
	{
		// Write-once. A value given to the two- or three-argument constructor counts as the one
		// setting.
		if (adaptorClass != null)
			throw new IllegalAccessError("Adaptor Class cannot be set more than once.");
		else
			adaptorClass = class1;
	}
	public void setAdaptorKey(Object obj)
	{
		if (adaptorKey != null)
			throw new IllegalAccessError("Adaptor Key cannot be set more than once.");
		else
			adaptorKey = obj;
	}
	public void setRegisterAdaptors(boolean flag)
	{
		shouldRegisterAdaptor = flag;
	}
}
