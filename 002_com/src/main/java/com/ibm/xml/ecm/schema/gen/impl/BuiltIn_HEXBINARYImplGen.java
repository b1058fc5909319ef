/*
 * Abstract base for the BuiltIn_HEXBINARY primitive datatype that stores no attribute values
 * itself. The two whole-value MOF callbacks and the two indexed ones, applied and canceled, each
 * delegate directly to PrimitiveDatatypeImpl with the same arguments. Subclasses that override
 * them therefore keep superclass handling only by calling super.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class BuiltIn_HEXBINARYImplGen extends com.ibm.xml.ecm.schema.impl.PrimitiveDatatypeImpl implements com.ibm.xml.ecm.schema.gen.BuiltIn_HEXBINARYGen
{
  public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  protected BuiltIn_HEXBINARYImplGen()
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
