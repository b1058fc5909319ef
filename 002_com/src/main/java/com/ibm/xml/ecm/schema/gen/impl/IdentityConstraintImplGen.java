/*
 * Holds an identity constraint's NCName, its selector and its ordered list of field XPath
 * containers, each cached in a field written only by the applied and canceled callbacks. Setters
 * and add/remove methods pass values to setValue or removeValue keyed by a FactoryImplGen
 * meta-object. Each callback first defers to LocalComponentImpl, then matches the setting's
 * meta-object by identity and updates one field. Single-valued attributes are replaced on apply
 * and cleared to null on cancel, while the field list is appended to, inserted into or shrunk.
 */
package com.ibm.xml.ecm.schema.gen.impl;

import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.xml.ecm.schema.XpathContainer;
import com.ibm.xml.ecm.schema.gen.IdentityConstraintGen;
import com.ibm.xml.ecm.schema.impl.LocalComponentImpl;

public abstract class IdentityConstraintImplGen extends LocalComponentImpl implements IdentityConstraintGen {

  // Constants:
  // -- none.

  // Member variables:
  protected String fNCName  = null;
  /**
   * Empty array rather than null, so listField returns no entries before any field setting is
   * applied.
   */
  protected XpathContainer[] ffield = new XpathContainer[0];
  /**
   * Stays null until a selector setting is applied and goes back to null when that setting is
   * canceled.
   */
  protected XpathContainer fselector;

  // Constructors:
  // -- protected constructor (abstract class).
  protected IdentityConstraintImplGen() {
    super();
  }

  // Methods: public getter/setter and link manipulation respectively.
  // -- NCName:
  public String getNCName() {
    return fNCName;
  }
  public void setNCName(String val) {
    // Does not assign fNCName directly; the value shows up in getNCName only once the applied
    // callback stores it.
    setValue(FactoryImplGen.IdentityConstraint_NCName, val);
  }

  // -- field:
  public XpathContainer[] listField() {
    // Returns the cached array itself, so writing into it bypasses the setting callbacks.
    return ffield;
  }
  public void addField(XpathContainer val) {
    // Each call adds one container to the list rather than replacing it, because applied appends
    // field settings to ffield.
    setValue(FactoryImplGen.IdentityConstraint_field, val);
  }
  public void removeField(XpathContainer val) {
    removeValue(FactoryImplGen.IdentityConstraint_field, val);
  }

  // -- selector:
  public XpathContainer getSelector(){
    return fselector;
  }
  public void setSelector(XpathContainer val) {
    setValue(FactoryImplGen.IdentityConstraint_selector, val);
  }

  // For non-linked attribute support:

  public void applied(MOFAttributeSetting setting) {
    // Superclass handling comes first so inherited attributes are processed before this class
    // checks its own three; identity comparison means only the exact FactoryImplGen meta-object
    // matches.
    super.applied(setting);
    if(setting.getMetaObject() == FactoryImplGen.IdentityConstraint_NCName) {
      fNCName = (String)setting.getObject();
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.IdentityConstraint_field) {
      // Appends at the end; the indexed applied overload is the one that places a field at a
      // position.
      ffield = (XpathContainer[])MOFTypedObjectSupport.appendToArray(ffield,setting.getObject(),XpathContainer.class);
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.IdentityConstraint_selector) {
      fselector = (XpathContainer)setting.getObject();
      return;
    }

  }
  public void canceled(MOFAttributeSetting setting) {
    super.canceled(setting);
    if(setting.getMetaObject() == FactoryImplGen.IdentityConstraint_NCName) {
      fNCName = null;
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.IdentityConstraint_field) {
      // Removes the entry matching the setting's object, whereas the indexed cancel removes by
      // position.
      ffield = (XpathContainer[])MOFTypedObjectSupport.removeFromArray(ffield,setting.getObject(),XpathContainer.class);
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.IdentityConstraint_selector) {
      fselector = null;
      return;
    }

  }

  public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting anchor) {
    super.applied(setting,index,anchor);
    if(setting.getMetaObject() == FactoryImplGen.IdentityConstraint_NCName) {
      fNCName = (String)setting.getObject();
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.IdentityConstraint_field) {
      // The index and whether an anchor setting was given are passed to the helper so the field
      // lands by position instead of at the end.
      ffield = (XpathContainer[])MOFTypedObjectSupport.insertToArrayAt(ffield,setting.getObject(),index,anchor != null,XpathContainer.class);
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.IdentityConstraint_selector) {
      fselector = (XpathContainer)setting.getObject();
      return;
    }

  }
  public void canceled(MOFAttributeSetting setting, int index) {
    super.canceled(setting,index);
    if(setting.getMetaObject() == FactoryImplGen.IdentityConstraint_NCName) {
      fNCName = null;
      return;
    }

    if(setting.getMetaObject() == FactoryImplGen.IdentityConstraint_field) {
      // Removal here is by index alone, so the setting's object is not consulted.
      ffield = (XpathContainer[])MOFTypedObjectSupport.removeFromArray(ffield,index,XpathContainer.class);
      return;
    }

    // Canceling the selector clears only this reference; the NCName and the field list are left as
    // they are.
    if(setting.getMetaObject() == FactoryImplGen.IdentityConstraint_selector) {
      fselector = null;
      return;
    }

  }

}
