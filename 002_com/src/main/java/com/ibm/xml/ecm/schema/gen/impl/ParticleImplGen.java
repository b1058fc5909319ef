/*
 * Adds a numeric position and an Occurs object to LocalComponentImpl, each cached in a field kept
 * in step with the inherited attribute-setting callbacks. Setters go through setValue with a
 * FactoryImplGen key. applied copies the setting's value into the field and canceled resets it,
 * both after the superclass has acted.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.Occurs;
import com.ibm.xml.ecm.schema.gen.ParticleGen;
import com.ibm.xml.ecm.schema.impl.LocalComponentImpl;

public abstract class ParticleImplGen
  extends LocalComponentImpl
  implements ParticleGen
{
        /**
         * This is a primitive int, so canceling resets it to 0, the same as its initial value,
         * rather than to null.
         */
        protected int fposition
    = 0;
        protected Occurs foccurs
    ;

    /**
     * Default constructor
     */
    protected ParticleImplGen() {
        super();
    }

    // getters & setters

      public int getPosition() {
          return fposition;
      }
      public void setPosition(int pPosition) {
          // The int is boxed into an Integer because settings carry objects, and applied unboxes
          // it. For example, setPosition(3) passes Integer 3, and fposition becomes 3 when that
          // setting is applied.
          setValue(FactoryImplGen.Particle_position, new Integer(pPosition));
      }
      public Occurs getOccurs() {
          return foccurs;
      }
      public void setOccurs(Occurs pOccurs) {
          setValue(FactoryImplGen.Particle_occurs, pOccurs);
      }

    // settings

      public void applied(MOFAttributeSetting setting) {
        super.applied(setting);
        if(setting.getMetaObject() == FactoryImplGen.Particle_position) {
          // Assumes the setting holds an Integer; a null object would throw NullPointerException
          // when unboxed.
          fposition = ((Integer) setting.getObject()).intValue();
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Particle_occurs) {
          foccurs = (Occurs) setting.getObject();
          return;
        }
      }

      public void canceled(MOFAttributeSetting setting) {
        super.canceled(setting);
        if(setting.getMetaObject() == FactoryImplGen.Particle_position) {
          fposition = 0;
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Particle_occurs) {
          foccurs = null;
          return;
        }
      }

      public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting hint) {
        super.applied(setting, index, hint);
        if(setting.getMetaObject() == FactoryImplGen.Particle_position) {
          fposition = ((Integer) setting.getObject()).intValue();
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Particle_occurs) {
          foccurs = (Occurs) setting.getObject();
          return;
        }
      }

      public void canceled(MOFAttributeSetting setting, int index) {
        super.canceled(setting, index);
        if(setting.getMetaObject() == FactoryImplGen.Particle_position) {
          fposition = 0;
          return;
        }
        if(setting.getMetaObject() == FactoryImplGen.Particle_occurs) {
          foccurs = null;
          return;
        }
      }

}
