/*
 * Holds an operand that carries a string value and a Column reference. setValue(String) and
 * setColumn hand a FactoryImplGen key to the inherited two-argument setValue. The fields are
 * updated only in applied and are cleared to null in canceled, each after the superclass has
 * handled the setting.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.Column;
import com.ibm.ebaf.schemas.RDBSchema.gen.OperandGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public abstract class OperandImplGen extends RefObjectExtnImpl implements OperandGen {

  // Attribute
  protected String fvalue = null;

  protected Column fcolumn;

  protected OperandImplGen() {
  }

  public void applied(MOFAttributeSetting aSetting) {
    super.applied(aSetting);
    if (aSetting.getMetaObject() == FactoryImplGen.Operand_value) {
      this.fvalue = (String) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Operand_column) {
      this.fcolumn = (Column) aSetting.getObject();
      return;
    }
  }

  public void applied(MOFAttributeSetting aSetting, int aIndex, MOFAttributeSetting aMemento) {
    super.applied(aSetting, aIndex, aMemento);
    if (aSetting.getMetaObject() == FactoryImplGen.Operand_value) {
      this.fvalue = (String) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Operand_column) {
      this.fcolumn = (Column) aSetting.getObject();
      return;
    }
  }

  public void canceled(MOFAttributeSetting aSetting) {
    super.canceled(aSetting);
    if (aSetting.getMetaObject() == FactoryImplGen.Operand_value) {
      this.fvalue = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Operand_column) {
      this.fcolumn = null;
      return;
    }
  }

  public void canceled(MOFAttributeSetting aSetting, int aIndex) {
    super.canceled(aSetting, aIndex);
    // Canceling either attribute clears it to null; the index plays no part for these
    // single-valued attributes.
    if (aSetting.getMetaObject() == FactoryImplGen.Operand_value) {
      this.fvalue = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.Operand_column) {
      this.fcolumn = null;
      return;
    }
  }

  public Column getColumn() {
    return this.fcolumn;
  }

  public String getValue() {
    return this.fvalue;
  }

  public void setColumn(Column apColumn) {
    setValue(FactoryImplGen.Operand_column, apColumn);
  }

  /**
   * This one-argument overload calls the inherited two-argument setValue with the value key; the
   * different argument count is what keeps it from calling itself.
   */
  public void setValue(String apValue) {
    setValue(FactoryImplGen.Operand_value, apValue);
  }
}
