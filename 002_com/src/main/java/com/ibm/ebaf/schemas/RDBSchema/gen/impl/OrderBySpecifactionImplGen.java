/*
 * Records which select member an ORDER BY item sorts on and the direction of the sort. The
 * direction is stored as the number of a MOFEnumValue. applied unwraps that number, setDirection
 * passes a plain int to MOFTypedObjectSupport.setEnumValue instead of setValue, and canceled puts
 * back 1, the field's starting value. The member reference is set through setValue and cleared to
 * null on cancel.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.SelectMember;
import com.ibm.ebaf.schemas.RDBSchema.gen.OrderBySpecifactionGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

/**
 * Order by specification
 */
public abstract class OrderBySpecifactionImplGen extends RefObjectExtnImpl implements OrderBySpecifactionGen {

  // Attribute
  /**
   * Sort direction for the SelectMember
   */
  protected int fdirection = 1;

  /**
   * The SelectMember that is the target of the sort
   */
  protected SelectMember fmember;

  protected OrderBySpecifactionImplGen() {
  }

  public void applied(MOFAttributeSetting aSetting) {
    super.applied(aSetting);
    if (aSetting.getMetaObject() == FactoryImplGen.OrderBySpecifaction_direction) {
      // The setting's object is cast to MOFEnumValue, and only its number is kept. For example,
      // applying an enum value numbered 2 makes getDirection return 2, and canceling that setting
      // returns it to 1.
      this.fdirection = ((MOFEnumValue) aSetting.getObject()).getNumber();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.OrderBySpecifaction_member) {
      this.fmember = (SelectMember) aSetting.getObject();
      return;
    }
  }

  public void applied(MOFAttributeSetting aSetting, int aIndex, MOFAttributeSetting aMemento) {
    super.applied(aSetting, aIndex, aMemento);
    if (aSetting.getMetaObject() == FactoryImplGen.OrderBySpecifaction_direction) {
      this.fdirection = ((MOFEnumValue) aSetting.getObject()).getNumber();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.OrderBySpecifaction_member) {
      this.fmember = (SelectMember) aSetting.getObject();
      return;
    }
  }

  public void canceled(MOFAttributeSetting aSetting) {
    super.canceled(aSetting);
    if (aSetting.getMetaObject() == FactoryImplGen.OrderBySpecifaction_direction) {
      // Reset to 1 rather than 0, so a canceled direction matches one that was never set.
      this.fdirection = 1;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.OrderBySpecifaction_member) {
      this.fmember = null;
      return;
    }
  }

  public void canceled(MOFAttributeSetting aSetting, int aIndex) {
    super.canceled(aSetting, aIndex);
    if (aSetting.getMetaObject() == FactoryImplGen.OrderBySpecifaction_direction) {
      this.fdirection = 1;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.OrderBySpecifaction_member) {
      this.fmember = null;
      return;
    }
  }

  public int getDirection() {
    return this.fdirection;
  }

  public SelectMember getMember() {
    return this.fmember;
  }

  public void setDirection(int aDirection) {
    // Passes the raw int, this object and the direction key to the helper, rather than building a
    // MOFEnumValue here.
    MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.OrderBySpecifaction_direction, aDirection);
  }

  public void setMember(SelectMember apMember) {
    setValue(FactoryImplGen.OrderBySpecifaction_member, apMember);
  }
}
