/*
 * Keeps a user-defined type's instantiable and final flags, its ordering form and category
 * strings, and two ordered lists of Member and Method objects as fields on top of MemberTypeImpl.
 * Each mutator forwards to setValue, removeValue or removeValueAt with a FactoryImplGen
 * meta-object key. The fields change only when applied or canceled receives a setting with that
 * key. Both lists support appending, inserting at an index with a block flag, removing by value
 * and removing by position, and each path has a matching branch in the plain or indexed applied
 * and canceled overloads.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.Member;
import com.ibm.ebaf.schemas.RDBSchema.Method;
import com.ibm.ebaf.schemas.RDBSchema.gen.UserDefinedTypeGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.MemberTypeImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

public abstract class UserDefinedTypeImplGen extends MemberTypeImpl implements UserDefinedTypeGen {
  protected boolean finstantiable = false;
  protected String forderingForm = null;
  protected String forderingCategory = null;
  protected boolean ffinal = false;
  /**
   * Both lists start as empty arrays, so listMembers and listMethodList return empty arrays rather
   * than null until something is applied.
   */
  protected Member[] fMembers = new Member[0];
  protected Method[] fMethodList = new Method[0];
  
  
  protected UserDefinedTypeImplGen() {
  }

  public void addMembers(Member value) {
    setValue(FactoryImplGen.UserDefinedType_Members, value);
  }
  /**
   * Passes index and block through unchanged, since setValue alone interprets block; fMembers
   * itself changes only in the indexed applied overload.
   */
  public void addMembers(Member value, int index, boolean block) {
    setValue(FactoryImplGen.UserDefinedType_Members, value, index, block);
  }
  public void addMethodList(Method value) {
    setValue(FactoryImplGen.UserDefinedType_MethodList, value);
  }
  public void addMethodList(Method value, int index, boolean block) {
    setValue(FactoryImplGen.UserDefinedType_MethodList, value, index, block);
  }
  public void applied(MOFAttributeSetting as) {
    // The superclass runs first to handle inherited attributes. At most one branch below matches,
    // chosen by identity with a FactoryImplGen key.
    super.applied(as);
    if (as.getMetaObject() == FactoryImplGen.UserDefinedType_instantiable) {
      // Boolean attributes arrive boxed and are unboxed here, so a null object in the setting
      // would throw NullPointerException.
      this.finstantiable = ((Boolean)as.getObject()).booleanValue();
    }
    else if (as.getMetaObject() == FactoryImplGen.UserDefinedType_orderingForm) {
      this.forderingForm = (String)as.getObject();
    }
    else if (as.getMetaObject() == FactoryImplGen.UserDefinedType_orderingCategory) {
      this.forderingCategory = (String)as.getObject();
    }
    else if (as.getMetaObject() == FactoryImplGen.UserDefinedType_final) {
      this.ffinal = ((Boolean)as.getObject()).booleanValue();
    }
    else if (as.getMetaObject() == FactoryImplGen.UserDefinedType_Members) {
      // Plain applied always appends; for example, members applied as A and then B list as [A, B].
      this.fMembers = (Member[])MOFTypedObjectSupport.appendToArray(this.fMembers, as.getObject(), Member.class);
    }
    else if (as.getMetaObject() == FactoryImplGen.UserDefinedType_MethodList) {
      this.fMethodList = (Method[])MOFTypedObjectSupport.appendToArray(this.fMethodList, as.getObject(), Method.class);
    }
  }
  public void applied(MOFAttributeSetting as, int index, MOFAttributeSetting old) {
    super.applied(as, index, old);
    if (as.getMetaObject() == FactoryImplGen.UserDefinedType_instantiable) {
      this.finstantiable = ((Boolean)as.getObject()).booleanValue();
    }
    else if (as.getMetaObject() == FactoryImplGen.UserDefinedType_orderingForm) {
      this.forderingForm = (String)as.getObject();
    }
    else if (as.getMetaObject() == FactoryImplGen.UserDefinedType_orderingCategory) {
      this.forderingCategory = (String)as.getObject();
    }
    else if (as.getMetaObject() == FactoryImplGen.UserDefinedType_final) {
      this.ffinal = ((Boolean)as.getObject()).booleanValue();
    }
    else if (as.getMetaObject() == FactoryImplGen.UserDefinedType_Members) {
      // Inserts at index and passes old != null to the helper to say whether a prior setting was
      // given for that slot.
      this.fMembers = (Member[])MOFTypedObjectSupport.insertToArrayAt(this.fMembers, as.getObject(), index,(old != null), Member.class);
    }
    else if (as.getMetaObject() == FactoryImplGen.UserDefinedType_MethodList) {
      this.fMethodList = (Method[])MOFTypedObjectSupport.insertToArrayAt(this.fMethodList, as.getObject(), index,(old != null), Method.class);
    }
  }
  public void canceled(MOFAttributeSetting mas) {
    super.canceled(mas);
    if (mas.getMetaObject() == FactoryImplGen.UserDefinedType_instantiable) {
      // Canceling a flag restores false, its initial value, rather than negating the current one.
      this.finstantiable = false;
    }
    else if (mas.getMetaObject() == FactoryImplGen.UserDefinedType_orderingForm) {
      this.forderingForm = null;
    }
    else if (mas.getMetaObject() == FactoryImplGen.UserDefinedType_orderingCategory) {
      this.forderingCategory = null;
    }
    else if (mas.getMetaObject() == FactoryImplGen.UserDefinedType_final) {
      this.ffinal = false;
    }
    else if (mas.getMetaObject() == FactoryImplGen.UserDefinedType_Members) {
      // Removes by the setting's object value; the indexed overload below removes by position
      // instead.
      this.fMembers = (Member[])MOFTypedObjectSupport.removeFromArray(this.fMembers, mas.getObject(), Member.class);
    }
    else if (mas.getMetaObject() == FactoryImplGen.UserDefinedType_MethodList) {
      this.fMethodList = (Method[])MOFTypedObjectSupport.removeFromArray(this.fMethodList, mas.getObject(), Method.class);
    }
  }
  public void canceled(MOFAttributeSetting mas, int index) {
    super.canceled(mas, index);
    if (mas.getMetaObject() == FactoryImplGen.UserDefinedType_instantiable) {
      this.finstantiable = false;
    }
    else if (mas.getMetaObject() == FactoryImplGen.UserDefinedType_orderingForm) {
      this.forderingForm = null;
    }
    else if (mas.getMetaObject() == FactoryImplGen.UserDefinedType_orderingCategory) {
      this.forderingCategory = null;
    }
    else if (mas.getMetaObject() == FactoryImplGen.UserDefinedType_final) {
      this.ffinal = false;
    }
    else if (mas.getMetaObject() == FactoryImplGen.UserDefinedType_Members) {
      // Removes whatever sits at index, without checking it against the setting's object.
      this.fMembers = (Member[])MOFTypedObjectSupport.removeFromArray(this.fMembers, index, Member.class);
    }
    else if (mas.getMetaObject() == FactoryImplGen.UserDefinedType_MethodList) {
      this.fMethodList = (Method[])MOFTypedObjectSupport.removeFromArray(this.fMethodList, index, Method.class);
    }
  }
  public String getOrderingCategory() {
    return this.forderingCategory;
  }
  public String getOrderingForm() {
    return this.forderingForm;
  }
  public boolean isFinal() {
    return this.ffinal;
  }
  public boolean isInstantiable() {
    return this.finstantiable;
  }
  public Member[] listMembers() {
    // Returns the live array, not a copy, so writes into it change this object's list.
    return this.fMembers;
  }
  public Method[] listMethodList() {
    return this.fMethodList;
  }

  // List Maintenance methods
  public void removeMembers(int index) {
    // Removes by position through removeValueAt, whereas the overload below removes by value
    // through removeValue.
    removeValueAt(FactoryImplGen.UserDefinedType_Members, index);
  }
  public void removeMembers(Member value) {
    removeValue(FactoryImplGen.UserDefinedType_Members, value);
  }
  public void removeMethodList(int index) {
    removeValueAt(FactoryImplGen.UserDefinedType_MethodList, index);
  }
  public void removeMethodList(Method value) {
    removeValue(FactoryImplGen.UserDefinedType_MethodList, value);
  }
  public void setFinal(boolean value) {
    // Wraps the flag in a new Boolean, the boxed form that applied unboxes back into ffinal.
    setValue(FactoryImplGen.UserDefinedType_final, new Boolean(value));
  }  // end Method: setFinal
  public void setInstantiable(boolean value) {
    setValue(FactoryImplGen.UserDefinedType_instantiable, new Boolean(value));
  }  // end Method: setInstantiable
  public void setOrderingCategory(String value) {
    setValue(FactoryImplGen.UserDefinedType_orderingCategory, value);
  }  // end Method: setOrderingCategory
  public void setOrderingForm(String value) {
    setValue(FactoryImplGen.UserDefinedType_orderingForm, value);
  }  // end Method: setOrderingForm
}
