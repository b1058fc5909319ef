/*
 * Base adaptor whose hooks only print a message. Its equality and hash are taken from its target.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.IAbstractAdaptor;
import com.ibm.mof.mof13.extn.IAdaptable;
import com.ibm.mof.mof13.extn.TypedElementExtn;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public class MOFAbstractAdapter
    implements IAbstractAdaptor
{

	public void applied(MOFAttributeSetting setting)
	{
		System.out.println("MOFAbstractAdapter:applied:Subclass should be called");
	}
	public void canceled(MOFAttributeSetting setting)
	{
		System.out.println("MOFAbstractAdapter:canceled:Subclass should be called");
	}
	public void canceled(TypedElementExtn element)
	{
		System.out.println("MOFAbstractAdapter:canceled:Subclass should be called");
	}
	/**
	 * Equality asks obj whether it equals the target, so an adaptor is equal to anything that
	 * equals its target.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null) 
			return false;
		return obj.equals(getTarget());
	}
	protected RefObjectExtnImpl getTarget()
	{
		System.out.println("MOFAbstractAdapter:getTarget:Subclass should be called");
		return null;
	}
	/**
	 * Hashes the same way as the target, which keeps it consistent with equals.
	 */
	public int hashCode()
	{
		return getTarget().hashCode();
	}
	/**
	 * Returns true by default, so this base adaptor accepts every type.
	 */
	public boolean isAdaptorForType(Object obj)
	{
		System.out.println("MOFAbstractAdapter:isAdaptorForType:Subclass should be called");
		return true;
	}
	public void setTarget(IAdaptable adaptable)
	{
		System.out.println("MOFAbstractAdapter:setTarget:Subclass should be called");
	}
}
