/*
 * Caches the source URI of an info component: the setter forwards to setValue, fsource is written
 * when the Info_source setting is applied, and it is cleared to null when that setting is
 * canceled. Each callback calls LocalComponentImpl first.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.URI;
import com.ibm.xml.ecm.schema.gen.InfoGen;
import com.ibm.xml.ecm.schema.impl.LocalComponentImpl;

public abstract class InfoImplGen extends LocalComponentImpl implements InfoGen {

  // Constants:
  // -- none.

  // Static Members:
  // -- none.

  // Member variables:
  protected URI fsource;

  // Constructors:
  // -- protected constructor (abstract class).
  protected InfoImplGen() {
    super();
  }

  // Methods: public getter/setter and link manipulation respectively.
  // -- source:
  public URI getSource() {
    return fsource;
  }
  public void setSource(URI val) {
    // Does not write fsource; getSource shows the new URI only after the applied callback stores
    // it.
    setValue(FactoryImplGen.Info_source, val);
  }

  // For non-linked attribute support:

  public void applied(MOFAttributeSetting setting) {
    super.applied(setting);
    if(setting.getMetaObject() == FactoryImplGen.Info_source) {
      fsource = (URI)setting.getObject();
      return;
    }

  }
  public void canceled(MOFAttributeSetting setting) {
    super.canceled(setting);
    if(setting.getMetaObject() == FactoryImplGen.Info_source) {
      fsource = null;
      return;
    }

  }

  public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting anchor) {
    // Index and anchor matter only to the superclass here, because source is a single value.
    super.applied(setting,index,anchor);
    if(setting.getMetaObject() == FactoryImplGen.Info_source) {
      fsource = (URI)setting.getObject();
      return;
    }

  }
  public void canceled(MOFAttributeSetting setting, int index) {
    super.canceled(setting,index);
    if(setting.getMetaObject() == FactoryImplGen.Info_source) {
      // Cleared regardless of the index passed.
      fsource = null;
      return;
    }

  }

}
