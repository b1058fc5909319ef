/*
 * Adds no attributes to ReferenceImpl. Each of the four setting callbacks only forwards to the
 * superclass, so a notation reference tracks exactly the settings ReferenceImpl handles.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.NotationRefGen;
import com.ibm.xml.ecm.schema.impl.ReferenceImpl;

public abstract class NotationRefImplGen
  extends ReferenceImpl
  implements NotationRefGen
{

    /**
     * Default constructor
     */
    protected NotationRefImplGen() {
        super();
    }

    // settings

      public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
      }

      public void canceled(MOFAttributeSetting setting) {
        super.canceled(setting);
      }

      /**
       * Index and hint are passed through unchanged.
       */
      public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting hint) {
        super.applied(setting, index, hint);
      }

      public void canceled(MOFAttributeSetting setting, int index) {
        super.canceled(setting, index);
      }

}
