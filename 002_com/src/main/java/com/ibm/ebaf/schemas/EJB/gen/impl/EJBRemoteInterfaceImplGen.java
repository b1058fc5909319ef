package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.gen.EJBRemoteInterfaceGen;
import com.ibm.ebaf.schemas.EJB.impl.RemoteInterfaceImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

/**
 * Interface implementation class EJBRemoteInterfaceImplGen
 */
public abstract class EJBRemoteInterfaceImplGen extends RemoteInterfaceImpl implements EJBRemoteInterfaceGen {

  /**
   * Abstract, so only a concrete subclass is ever instantiated. All four applied and canceled
   * overrides below pass their arguments on unchanged, so RemoteInterfaceImpl's notification
   * handling applies exactly as it is.
   */
  protected EJBRemoteInterfaceImplGen() { super(); }
  /** applied
   *  delegates to super()
   */
public void applied(MOFAttributeSetting setting)
{
	super.applied(setting);
  }
  /** applied
   *  delegates to super()
   */
public void applied(MOFAttributeSetting setting, int i, MOFAttributeSetting setting1)
{
	super.applied(setting, i, setting1);
  }
  /** canceled
   *  delegates to super()
   */
public void canceled(MOFAttributeSetting setting)
{
	super.canceled(setting);
  }
  /** canceled
   *  delegates to super()
   */
public void canceled(MOFAttributeSetting setting, int i)
{
	super.canceled(setting, i);
  }
  
}
