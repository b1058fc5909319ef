/*
 * Holds minimum and maximum occurrence values as strings, cached in fields that follow the
 * attribute-setting callbacks inherited from RefObjectExtnImpl. The setters pass values to
 * setValue keyed by FactoryImplGen meta-objects. Within this class the fields are assigned only in
 * applied, which copies the setting's object, and in canceled, which resets them to null. Each
 * callback calls the superclass first and stops at the first identity match.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;
import com.ibm.xml.ecm.schema.gen.OccursGen;

public abstract class OccursImplGen
  extends RefObjectExtnImpl
  implements OccursGen
{
public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corp. 2000, 2001, 2002    All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

        /**
         * Kept as a String rather than a number, so no parsing or range check happens here;
         * whatever string, including null, the setting carries is stored as given.
         */
        protected String fminOccurs_CA
    = null;
        protected String fmaxOccurs_CA
    = null;

    /**
     * Default constructor
     */
    protected OccursImplGen() {
        super();
    }

    // getters & setters

      public String getMinOccurs_CA() {
          return fminOccurs_CA;
      }
      public void setMinOccurs_CA(String pMinOccurs_CA) {
          // Does not assign fminOccurs_CA; within this class that happens only in applied and
          // canceled.
          setValue(FactoryImplGen.Occurs_minOccurs_CA, pMinOccurs_CA);
      }
      public String getMaxOccurs_CA() {
          return fmaxOccurs_CA;
      }
      public void setMaxOccurs_CA(String pMaxOccurs_CA) {
          setValue(FactoryImplGen.Occurs_maxOccurs_CA, pMaxOccurs_CA);
      }

    // settings

      public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
        if(setting.getMetaObject() == FactoryImplGen.Occurs_minOccurs_CA) {
          fminOccurs_CA = (String) setting.getObject();
          return;
        }
        // Reached only when the minimum check above did not match, because each branch returns
        // after handling its key.
        if(setting.getMetaObject() == FactoryImplGen.Occurs_maxOccurs_CA) {
          fmaxOccurs_CA = (String) setting.getObject();
          return;
        }
      }

      public void canceled(MOFAttributeSetting setting) {
        super.canceled(setting);
        if(setting.getMetaObject() == FactoryImplGen.Occurs_minOccurs_CA) {
          fminOccurs_CA = null;
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Occurs_maxOccurs_CA) {
          fmaxOccurs_CA = null;
          return;
        }
      }

      /**
       * The index and hint are not used for these single-valued strings, so this behaves like the
       * two-argument applied.
       */
      public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting hint) {
        super.applied(setting, index, hint);
        if(setting.getMetaObject() == FactoryImplGen.Occurs_minOccurs_CA) {
          fminOccurs_CA = (String) setting.getObject();
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Occurs_maxOccurs_CA) {
          fmaxOccurs_CA = (String) setting.getObject();
          return;
        }
      }

      public void canceled(MOFAttributeSetting setting, int index) {
        super.canceled(setting, index);
        if(setting.getMetaObject() == FactoryImplGen.Occurs_minOccurs_CA) {
          fminOccurs_CA = null;
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Occurs_maxOccurs_CA) {
          fmaxOccurs_CA = null;
          return;
        }
      }

}
