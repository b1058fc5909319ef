/*
 * Caches the facet's type attribute, an enumerated value, as an int. setType does not write the
 * field; it hands the number to MOFTypedObjectSupport.setEnumValue. The field changes only in the
 * applied and canceled callbacks, which let the superclass handle the setting first and then match
 * its meta-object by identity.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xml.ecm.schema.gen.FundamentalFacetGen;

  public abstract class FundamentalFacetImplGen extends RefObjectExtnImpl implements FundamentalFacetGen {
    public static final String copyright = "Licensed Materials - Property of IBM " + "(C) Copyright IBM Corp. 2000, 2001, 2002 " + "   All Rights Reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Enum number of the type attribute: 0 until a setting is applied, and set back to 0 when that
     * setting is canceled.
     */
    protected int ftype = 0;

    protected FundamentalFacetImplGen()
    {
      super();
    }

    public int getType()
    {
      return this.ftype;
    }

    public void setType(int value)
    {
      MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.FundamentalFacet_type, value);
    }

    public void applied(MOFAttributeSetting setting)
    {
      super.applied(setting);

      // Compares by reference against the factory's meta-object for this attribute; super has
      // already handled any other setting, so nothing more is done for it here.
      if ( setting.getMetaObject() == FactoryImplGen.FundamentalFacet_type )
      {
        // Stores only the enum's number, so getType returns an int and not the MOFEnumValue
        // object.
        this.ftype = ((MOFEnumValue) setting.getObject()).getNumber();
        return;
      }
    }

    public void canceled(MOFAttributeSetting setting)
    {
      super.canceled(setting);

      if ( setting.getMetaObject() == FactoryImplGen.FundamentalFacet_type )
      {
        this.ftype = 0;
        return;
      }
    }

    /**
     * The index and the second setting go to super only; for this single-valued attribute the
     * indexed form updates the field exactly as the plain form does.
     */
    public void applied(MOFAttributeSetting setting, int i, MOFAttributeSetting setting2)
    {
      super.applied(setting, i, setting2);

      if ( setting.getMetaObject() == FactoryImplGen.FundamentalFacet_type )
      {
        this.ftype = ((MOFEnumValue) setting.getObject()).getNumber();
        return;
      }
    }

    public void canceled(MOFAttributeSetting setting, int i)
    {
      super.canceled(setting, i);

      if ( setting.getMetaObject() == FactoryImplGen.FundamentalFacet_type )
      {
        this.ftype = 0;
        return;
      }
    }
  }
