/*
 * Keeps a group's compositor number and its ordered particle list as cached fields that are
 * written only in the applied and canceled callbacks. The setter and the add/remove methods never
 * touch those fields; they hand the value to the setting machinery keyed by a FactoryImplGen
 * meta-object. Each of the four callbacks lets ParticleImpl handle the setting first, then mirrors
 * a matching setting into fcompositor or fparticle.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.Particle;
import com.ibm.xml.ecm.schema.gen.GroupGen;
import com.ibm.xml.ecm.schema.impl.ParticleImpl;

public abstract class GroupImplGen extends ParticleImpl implements GroupGen {

  // Constants:
  // -- none.

  // Member variables:
  protected int fcompositor = 0;
  /**
   * Starts as an empty array rather than null, so listParticle returns no entries before any
   * particle is applied.
   */
  protected Particle[] fparticle = new Particle[0];

  // Constructors:
  // -- protected constructor (abstract class).
  protected GroupImplGen() {
    super();
  }

  // Methods: public getter/setter and link manipulation respectively.
  // -- compositor:
  public int getCompositor() {
    return fcompositor;
  }
  public void setCompositor(int val) {
    // The enum goes through the typed-object support instead of being stored here, so
    // getCompositor reflects it only after applied runs for this setting.
    MOFTypedObjectSupport.setEnumValue(this,
      FactoryImplGen.Group_compositor,val);
  }

  // -- particle:
  public Particle[] listParticle() {
    // Returns the field itself, not a copy, so writing into the array changes this object's list
    // without going through the callbacks.
    return fparticle;
  }
  public void addParticle(Particle val) {
    setValue(FactoryImplGen.Group_particle, val);
  }
  public void removeParticle(Particle val) {
    removeValue(FactoryImplGen.Group_particle, val);
  }

  // For non-linked attribute support:

  public void applied(MOFAttributeSetting setting) {
    // The superclass runs first so inherited particle attributes are handled; each check below
    // compares the meta-object by identity and returns at the first match.
    super.applied(setting);
    if(setting.getMetaObject() == FactoryImplGen.Group_compositor) {
      // Stores the enum's number: a setting whose MOFEnumValue has number 2 makes getCompositor
      // return 2 until it is canceled, which restores the initial 0.
      fcompositor = ((MOFEnumValue)setting.getObject()).getNumber();
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.Group_particle) {
      // The typed array gets the Particle component type.
      fparticle = (Particle[])MOFTypedObjectSupport.appendToArray(fparticle,setting.getObject(),Particle.class);
      return;
    }

  }
  public void canceled(MOFAttributeSetting setting) {
    super.canceled(setting);
    if(setting.getMetaObject() == FactoryImplGen.Group_compositor) {
      fcompositor = 0;
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.Group_particle) {
      fparticle = (Particle[])MOFTypedObjectSupport.removeFromArray(fparticle,setting.getObject(),Particle.class);
      return;
    }

  }

  public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting anchor) {
    super.applied(setting,index,anchor);
    if(setting.getMetaObject() == FactoryImplGen.Group_compositor) {
      fcompositor = ((MOFEnumValue)setting.getObject()).getNumber();
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.Group_particle) {
      // The position and whether an anchor setting was passed go to the array helper, unlike the
      // one-argument applied, which always appends.
      fparticle = (Particle[])MOFTypedObjectSupport.insertToArrayAt(fparticle,setting.getObject(),index,anchor != null,Particle.class);
      return;
    }

  }
  public void canceled(MOFAttributeSetting setting, int index) {
    super.canceled(setting,index);
    if(setting.getMetaObject() == FactoryImplGen.Group_compositor) {
      fcompositor = 0;
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.Group_particle) {
      // Removes by position, whereas the one-argument canceled removes the entry matching the
      // setting's object.
      fparticle = (Particle[])MOFTypedObjectSupport.removeFromArray(fparticle,index,Particle.class);
      return;
    }

  }

}
