/*
 * Extends ParticleImpl with a single wildcard reference, cached in fwildcard and kept in step with
 * the inherited attribute-setting callbacks. setWildcard passes the value to setValue under a
 * FactoryImplGen key. applied stores the setting's object and canceled resets the field to null,
 * each after the superclass has handled the setting.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.Wildcard;
import com.ibm.xml.ecm.schema.gen.ParticleWildcardGen;
import com.ibm.xml.ecm.schema.impl.ParticleImpl;

public abstract class ParticleWildcardImplGen
  extends ParticleImpl
  implements ParticleWildcardGen
{
        /**
         * Starts null, so getWildcard returns null until a wildcard setting is applied.
         */
        protected Wildcard fwildcard
    ;

    /**
     * Default constructor
     */
    protected ParticleWildcardImplGen() {
        super();
    }

    // getters & setters

      /**
       * The wildcard for the particle
       */
      public Wildcard getWildcard() {
          return fwildcard;
      }
      /**
       * The wildcard for the particle
       */
      public void setWildcard(Wildcard pWildcard) {
          setValue(FactoryImplGen.ParticleWildcard_wildcard, pWildcard);
      }

    // settings

      public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
        if(setting.getMetaObject() == FactoryImplGen.ParticleWildcard_wildcard) {
          fwildcard = (Wildcard) setting.getObject();
          return;
        }
      }

      public void canceled(MOFAttributeSetting setting) {
        super.canceled(setting);
        if(setting.getMetaObject() == FactoryImplGen.ParticleWildcard_wildcard) {
          fwildcard = null;
          return;
        }
      }

      public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting hint) {
        super.applied(setting, index, hint);
        // Index and hint play no part for this single-valued attribute, so this matches the
        // two-argument applied.
        if(setting.getMetaObject() == FactoryImplGen.ParticleWildcard_wildcard) {
          fwildcard = (Wildcard) setting.getObject();
          return;
        }
      }

      public void canceled(MOFAttributeSetting setting, int index) {
        super.canceled(setting, index);
        if(setting.getMetaObject() == FactoryImplGen.ParticleWildcard_wildcard) {
          fwildcard = null;
          return;
        }
      }

}
