/*
 * Adds no state to BuiltInDatatypeDefImpl: each of the four setting callbacks, the plain and the
 * indexed forms of applied and canceled, only forwards its arguments to the superclass.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.GeneratedBuiltInDatatypeGen;
import com.ibm.xml.ecm.schema.impl.BuiltInDatatypeDefImpl;

  /**
   * Because every override forwards unchanged, behaviour matches BuiltInDatatypeDefImpl; a
   * subclass that overrides one of these should still call super to keep that handling.
   */
  public abstract class GeneratedBuiltInDatatypeImplGen extends BuiltInDatatypeDefImpl implements GeneratedBuiltInDatatypeGen {
    public static final String copyright = "Licensed Materials - Property of IBM " + "(C) Copyright IBM Corp. 2000, 2001, 2002 " + "   All Rights Reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected GeneratedBuiltInDatatypeImplGen()
    {
      super();
    }

    public void applied(MOFAttributeSetting setting)
    {
      super.applied(setting);
    }

    public void canceled(MOFAttributeSetting setting)
    {
      super.canceled(setting);
    }

    public void applied(MOFAttributeSetting setting, int i, MOFAttributeSetting setting2)
    {
      super.applied(setting, i, setting2);
    }

    public void canceled(MOFAttributeSetting setting, int i)
    {
      super.canceled(setting, i);
    }
  }
