/*
 * Extends an identity constraint with a prefix, a referred NCName and a link to the referenced
 * identity constraint, caching all three in fields written only by the applied and canceled
 * callbacks. Setters forward to setValue keyed by FactoryImplGen meta-objects. Each callback first
 * lets IdentityConstraintImpl handle the setting, then matches this class's three attributes by
 * identity. All three are single-valued: applying replaces the field and canceling sets it to
 * null, and index and anchor are used only in the superclass call.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.xml.ecm.schema.IdentityConstraint;
import com.ibm.xml.ecm.schema.gen.KeyRefGen;
import com.ibm.xml.ecm.schema.impl.IdentityConstraintImpl;

public abstract class KeyRefImplGen extends IdentityConstraintImpl implements KeyRefGen {

  // Constants:
  // -- none.

  // Static Members:
  // -- none.

  // Member variables:
  protected String fprefix  = null;
  /**
   * Stored separately from freferencedIdentityConstraint; nothing in this class derives either one
   * from the other, so each is updated only by its own setting.
   */
  protected String freferNCName  = null;
  /**
   * Null until a KeyRef_referencedIdentityConstraint setting is applied, and null again after
   * cancel.
   */
  protected IdentityConstraint freferencedIdentityConstraint;

  // Constructors:
  // -- protected constructor (abstract class).
  protected KeyRefImplGen() {
    super();
  }

  // Methods: public getter/setter and link manipulation respectively.
  // -- prefix:
  public String getPrefix() {
    return fprefix;
  }
  public void setPrefix(String val) {
    setValue(FactoryImplGen.KeyRef_prefix, val);
  }

  // -- referNCName:
  public String getReferNCName() {
    return freferNCName;
  }
  public void setReferNCName(String val) {
    setValue(FactoryImplGen.KeyRef_referNCName, val);
  }

  // -- referencedIdentityConstraint:
  public IdentityConstraint getReferencedIdentityConstraint() {
    return freferencedIdentityConstraint;
  }
  public void setReferencedIdentityConstraint(IdentityConstraint val) {
    // The link is not stored here; getReferencedIdentityConstraint returns it only after the
    // applied callback runs.
    setValue(FactoryImplGen.KeyRef_referencedIdentityConstraint, val);
  }

  // For non-linked attribute support:

  public void applied(MOFAttributeSetting setting) {
    // The superclass goes first so settings for inherited attributes such as fields and selector
    // reach IdentityConstraintImpl; a setting matching none of the three checks below leaves these
    // fields unchanged.
    super.applied(setting);
    if(setting.getMetaObject() == FactoryImplGen.KeyRef_prefix) {
      fprefix = (String)setting.getObject();
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.KeyRef_referNCName) {
      freferNCName = (String)setting.getObject();
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.KeyRef_referencedIdentityConstraint) {
      // The cast requires the setting's object to be an IdentityConstraint, otherwise
      // ClassCastException is thrown.
      freferencedIdentityConstraint = (IdentityConstraint)setting.getObject();
      return;
    }

  }
  public void canceled(MOFAttributeSetting setting) {
    super.canceled(setting);
    if(setting.getMetaObject() == FactoryImplGen.KeyRef_prefix) {
      fprefix = null;
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.KeyRef_referNCName) {
      freferNCName = null;
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.KeyRef_referencedIdentityConstraint) {
      // Clears only the resolved link; fprefix and freferNCName keep their values.
      freferencedIdentityConstraint = null;
      return;
    }

  }

  public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting anchor) {
    // Same handling as the one-argument applied, since none of the three attributes is positional.
    super.applied(setting,index,anchor);
    if(setting.getMetaObject() == FactoryImplGen.KeyRef_prefix) {
      fprefix = (String)setting.getObject();
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.KeyRef_referNCName) {
      freferNCName = (String)setting.getObject();
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.KeyRef_referencedIdentityConstraint) {
      freferencedIdentityConstraint = (IdentityConstraint)setting.getObject();
      return;
    }

  }
  public void canceled(MOFAttributeSetting setting, int index) {
    super.canceled(setting,index);
    if(setting.getMetaObject() == FactoryImplGen.KeyRef_prefix) {
      fprefix = null;
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.KeyRef_referNCName) {
      freferNCName = null;
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.KeyRef_referencedIdentityConstraint) {
      // Cleared whatever index is passed, because the link holds one value.
      freferencedIdentityConstraint = null;
      return;
    }

  }

}
