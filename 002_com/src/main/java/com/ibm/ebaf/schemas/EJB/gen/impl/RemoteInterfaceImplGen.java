/*
 * Adds no state of its own; every applied and canceled callback passes straight to JavaClassImpl,
 * so a remote interface is handled exactly like a Java class.
 */
package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.gen.RemoteInterfaceGen;
import com.ibm.ebaf.schemas.Java.impl.JavaClassImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

/**
 * Implementation class for RemoteInterface.
 */

public abstract class RemoteInterfaceImplGen extends JavaClassImpl implements RemoteInterfaceGen
{
protected RemoteInterfaceImplGen()
{
}
/**
 * Only delegates; there are no feature-specific branches here.
 */
public void applied(MOFAttributeSetting setting)
{
   super.applied(setting);
}
public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting opposite)
{
   super.applied(setting, index, opposite);
}
public void canceled(MOFAttributeSetting setting)
{
   super.canceled(setting);
}
public void canceled(MOFAttributeSetting setting, int index)
{
   super.canceled(setting, index);
}
}
