package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.gen.EJBMethodCategoryGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 * Interface implementation class EJBMethodCategoryImplGen
 */
public abstract class EJBMethodCategoryImplGen extends RefObjectExtnImpl implements EJBMethodCategoryGen {

  /**
   * Abstract, so only a concrete subclass is ever instantiated. All four applied and canceled
   * overrides below pass their arguments on unchanged, so RefObjectExtnImpl's notification
   * handling applies exactly as it is.
   */
  protected EJBMethodCategoryImplGen() { super(); }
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
