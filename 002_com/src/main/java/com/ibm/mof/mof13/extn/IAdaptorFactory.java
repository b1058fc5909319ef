package com.ibm.mof.mof13.extn;

/**
 * Interface for adaptor factory.
 */
public interface IAdaptorFactory
{
	public boolean isFactoryForType(Object adaptor);
	
	/**
	 * The result type matches IAdaptable.addAdaptor, so the returned adaptor can be registered
	 * there.
	 */
	public IAbstractAdaptor adapt(IAdaptable adaptable);
}
