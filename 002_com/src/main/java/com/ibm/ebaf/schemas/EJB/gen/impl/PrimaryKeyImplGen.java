/*
 * Adds no fields or behaviour of its own; each callback only forwards the setting to
 * JavaClassImpl, so a primary key's features are those of a Java class.
 */
package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.gen.PrimaryKeyGen;
import com.ibm.ebaf.schemas.Java.impl.JavaClassImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

/**
 * Implementation class for PrimaryKey.
 */

public abstract class PrimaryKeyImplGen extends JavaClassImpl implements PrimaryKeyGen
{
protected PrimaryKeyImplGen()
{
}
/**
 * Kept as an override with no added branches, so settings are handled wholly by the superclass.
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
