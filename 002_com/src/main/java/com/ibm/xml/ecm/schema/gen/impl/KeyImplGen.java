package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.gen.KeyGen;
import com.ibm.xml.ecm.schema.impl.UniqueImpl;

/**
 * Adds no attributes of its own. Every callback only forwards to UniqueImpl, so settings behave as
 * in the unique base.
 */
public abstract class KeyImplGen extends UniqueImpl implements KeyGen {

  // Constants:
  // -- none.

  // Static Members:
  // -- none.

  // Member variables:
  // -- none.

  // Constructors:
  // -- protected constructor (abstract class).
  protected KeyImplGen() {
    super();
  }

  // Methods: public getter/setter and link manipulation respectively.
  // For non-linked attribute support:
  // Null implementation: sub-classes should override these methods.

  public void applied(MOFAttributeSetting setting) {
    // Kept so that subclasses can override these callbacks and chain to super.
    super.applied(setting);
  }
  public void canceled(MOFAttributeSetting setting) {
    super.canceled(setting);
  }

  public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting anchor) {
    super.applied(setting,index,anchor);
  }
  public void canceled(MOFAttributeSetting setting, int index) {
    super.canceled(setting,index);
  }

}
