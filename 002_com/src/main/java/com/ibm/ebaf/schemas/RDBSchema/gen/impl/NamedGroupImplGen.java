/*
 * Models a named group that belongs to a Table name space and holds an ordered array of members.
 * Adding and removing members, and setting the name, go through the inherited setValue,
 * removeValue and removeValueAt with a FactoryImplGen key. The name, name space and members array
 * change only in applied and canceled. Those callbacks let the superclass act first, then match
 * the setting's meta-object by reference and update at most one field before returning.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.Member;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.ebaf.schemas.RDBSchema.gen.NamedGroupGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public abstract class NamedGroupImplGen extends RefObjectExtnImpl implements NamedGroupGen {

  // Attribute
  protected String fname = null;

  /**
   * There is no setter for this in this class; it is filled only by an applied name-space setting
   * and cleared to null by canceled.
   */
  protected Table fnameSpace;

  /**
   * Empty rather than null, so listMembers gives a zero-length array before any member is added.
   */
  protected Member[] fmembers = new Member[0];

  protected NamedGroupImplGen() {
  }

  public void addMembers(Member apMembers) {
    setValue(FactoryImplGen.NamedGroup_members, apMembers);
  }

  public void addMembers(Member apMembers, int aIndex, boolean aReplace) {
    // aIndex and aReplace are forwarded unchanged; placement at aIndex happens in the
    // three-argument applied.
    setValue(FactoryImplGen.NamedGroup_members, apMembers, aIndex, aReplace);
  }

  public void applied(MOFAttributeSetting aSetting) {
    super.applied(aSetting);
    if (aSetting.getMetaObject() == FactoryImplGen.NamedGroup_name) {
      this.fname = (String) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.NamedGroup_nameSpace) {
      this.fnameSpace = (Table) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.NamedGroup_members) {
      // Appends one member per setting.
      this.fmembers = (Member[]) MOFTypedObjectSupport.appendToArray(this.fmembers, aSetting.getObject(),
          Member.class);
      return;
    }
  }

  public void applied(MOFAttributeSetting aSetting, int aIndex, MOFAttributeSetting aMemento) {
    super.applied(aSetting, aIndex, aMemento);
    if (aSetting.getMetaObject() == FactoryImplGen.NamedGroup_name) {
      this.fname = (String) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.NamedGroup_nameSpace) {
      this.fnameSpace = (Table) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.NamedGroup_members) {
      // Inserts at aIndex, passing whether a memento accompanies the setting as the boolean
      // argument.
      this.fmembers = (Member[]) MOFTypedObjectSupport.insertToArrayAt(this.fmembers, aSetting.getObject(), aIndex, aMemento != null,
          Member.class);
      return;
    }
  }

  public void canceled(MOFAttributeSetting aSetting) {
    super.canceled(aSetting);
    if (aSetting.getMetaObject() == FactoryImplGen.NamedGroup_name) {
      this.fname = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.NamedGroup_nameSpace) {
      this.fnameSpace = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.NamedGroup_members) {
      // Removes by the setting's object; the indexed canceled below removes by position instead.
      this.fmembers = (Member[]) MOFTypedObjectSupport.removeFromArray(this.fmembers, aSetting.getObject(),
          Member.class);
      return;
    }
  }

  public void canceled(MOFAttributeSetting aSetting, int aIndex) {
    super.canceled(aSetting, aIndex);
    if (aSetting.getMetaObject() == FactoryImplGen.NamedGroup_name) {
      this.fname = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.NamedGroup_nameSpace) {
      this.fnameSpace = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.NamedGroup_members) {
      this.fmembers = (Member[]) MOFTypedObjectSupport.removeFromArray(this.fmembers, aIndex,
          Member.class);
      return;
    }
  }

  public String getName() {
    return this.fname;
  }

  public Table getNameSpace() {
    return this.fnameSpace;
  }

  /**
   * Hands out the field itself, so element changes made on the returned array bypass setValue.
   */
  public Member[] listMembers() {
    return this.fmembers;
  }

  public void removeMembers(int aIndex) {
    removeValueAt(FactoryImplGen.NamedGroup_members, aIndex);
  }

  public void removeMembers(Member apMembers) {
    removeValue(FactoryImplGen.NamedGroup_members, apMembers);
  }

  public void setName(String apName) {
    setValue(FactoryImplGen.NamedGroup_name, apName);
  }
}
