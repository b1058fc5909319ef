/*
 * Abstract base for a complex type reference that keeps no fields of its own. Its constructor is
 * empty, and the four MOF setting callbacks pass straight through to TypeRefImpl with unchanged
 * arguments.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class ComplexTypeRefImplGen extends com.ibm.xml.ecm.schema.impl.TypeRefImpl implements com.ibm.xml.ecm.schema.gen.ComplexTypeRefGen
{


  protected ComplexTypeRefImplGen()
  {
  }

  public void applied(MOFAttributeSetting setting)
  {
    super.applied(setting);
  }

  public void canceled(MOFAttributeSetting setting)
  {
    super.canceled(setting);
  }

  public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting oldetting)
  {
    super.applied(setting, index, oldetting);
  }

  public void canceled(MOFAttributeSetting setting, int index)
  {
    super.canceled(setting, index);
  }

}
