package com.ibm.mof.mof13.extn;

/**
 * Interface for adaptable objects.
 */
public interface IAdaptable
{
  /**
   * Adds an adaptor.
   *
   * @param adaptor the adaptor
   */
  public void addAdaptor(IAbstractAdaptor adaptor);

  /**
   * Gets the adaptor for the given key.
   *
   * @param key the adaptor type key
   * @return the adaptor
   */
  public IAbstractAdaptor getAdaptor(Object key);
}
