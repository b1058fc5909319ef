/*
 * Caches the default, fixed and datatype-spec attributes of a global attribute declaration as
 * fields on top of TopComponentImpl. The setters never write these fields; they pass the value to
 * the inherited two-argument setValue, keyed by a FactoryImplGen meta-object. The fields change
 * only when applied or canceled is called. Each callback runs the superclass version first,
 * compares the setting's meta-object by identity against the three keys, updates at most one field
 * and returns. A getter therefore shows a new value only after the matching applied call.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.DatatypeSpec;
import com.ibm.xml.ecm.schema.gen.GlobalAttributeDeclGen;
import com.ibm.xml.ecm.schema.impl.TopComponentImpl;

  public abstract class GlobalAttributeDeclImplGen extends TopComponentImpl implements GlobalAttributeDeclGen {
    public static final String copyright = "Licensed Materials - Property of IBM " + "(C) Copyright IBM Corp. 2000, 2001, 2002 " + "   All Rights Reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Only the callbacks below fill these three fields; null means the attribute has no current
     * setting.
     */
    protected String fdefault = null;
    protected String ffixed = null;
    protected DatatypeSpec fdatatypeSpec;

    protected GlobalAttributeDeclImplGen()
    {
      super();
    }

    public String getDefault()
    {
      return this.fdefault;
    }

    public void setDefault(String value)
    {
      // Goes through the framework instead of assigning fdefault, so getDefault keeps returning
      // the old value until applied runs for this key.
      setValue(FactoryImplGen.GlobalAttributeDecl_default, value);
    }

    public String getFixed()
    {
      return this.ffixed;
    }

    public void setFixed(String value)
    {
      setValue(FactoryImplGen.GlobalAttributeDecl_fixed, value);
    }

    public DatatypeSpec getDatatypeSpec()
    {
      return this.fdatatypeSpec;
    }

    public void setDatatypeSpec(DatatypeSpec value)
    {
      setValue(FactoryImplGen.GlobalAttributeDecl_datatypeSpec, value);
    }

    public void applied(MOFAttributeSetting setting)
    {
      super.applied(setting);

      if ( setting.getMetaObject() == FactoryImplGen.GlobalAttributeDecl_default )
      {
        // The cast assumes a setting under this key carries a String; any other object type throws
        // ClassCastException here, after super.applied has already run.
        this.fdefault = (String) setting.getObject();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalAttributeDecl_fixed )
      {
        this.ffixed = (String) setting.getObject();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalAttributeDecl_datatypeSpec )
      {
        // Holds the same DatatypeSpec reference the setting carries, so no copy is made at this
        // point.
        this.fdatatypeSpec = (DatatypeSpec) setting.getObject();
        return;
      }
    }

    public void canceled(MOFAttributeSetting setting)
    {
      super.canceled(setting);

      // Canceling does not bring back an earlier value: the field goes straight to null, whatever
      // was held before.
      if ( setting.getMetaObject() == FactoryImplGen.GlobalAttributeDecl_default )
      {
        this.fdefault = null;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalAttributeDecl_fixed )
      {
        this.ffixed = null;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalAttributeDecl_datatypeSpec )
      {
        this.fdatatypeSpec = null;
        return;
      }
    }

    /**
     * The index i and setting2 reach super but play no part here; these attributes are
     * single-valued, so this form updates the fields just as the plain applied does.
     */
    public void applied(MOFAttributeSetting setting, int i, MOFAttributeSetting setting2)
    {
      super.applied(setting, i, setting2);

      if ( setting.getMetaObject() == FactoryImplGen.GlobalAttributeDecl_default )
      {
        this.fdefault = (String) setting.getObject();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalAttributeDecl_fixed )
      {
        this.ffixed = (String) setting.getObject();
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalAttributeDecl_datatypeSpec )
      {
        this.fdatatypeSpec = (DatatypeSpec) setting.getObject();
        return;
      }
    }

    public void canceled(MOFAttributeSetting setting, int i)
    {
      // As in the indexed applied, i is ignored here and the matching field is reset to null,
      // exactly as in the plain canceled.
      super.canceled(setting, i);

      if ( setting.getMetaObject() == FactoryImplGen.GlobalAttributeDecl_default )
      {
        this.fdefault = null;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalAttributeDecl_fixed )
      {
        this.ffixed = null;
        return;
      }

      if ( setting.getMetaObject() == FactoryImplGen.GlobalAttributeDecl_datatypeSpec )
      {
        this.fdatatypeSpec = null;
        return;
      }
    }
  }
