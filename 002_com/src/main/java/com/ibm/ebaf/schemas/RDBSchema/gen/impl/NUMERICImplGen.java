/*
 * Keeps the precision and scale of an exact numeric SQL type as Strings, on top of whatever
 * SQLExactNumericImpl stores. The setters pass a meta-object key and a value to the inherited
 * setValue. Each field is written only when a matching setting reaches applied, and it is reset to
 * null by canceled, in both cases after the superclass has handled the same setting first.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.gen.NUMERICGen;
import com.ibm.ebaf.schemas.RDBSchema.impl.SQLExactNumericImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class NUMERICImplGen extends SQLExactNumericImpl implements NUMERICGen {

  // Attribute
  protected String fprecision = null;

  // Attribute
  protected String fscale = null;

  protected NUMERICImplGen() {
  }

  public void applied(MOFAttributeSetting aSetting) {
    super.applied(aSetting);
    if (aSetting.getMetaObject() == FactoryImplGen.NUMERIC_precision) {
      this.fprecision = (String) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.NUMERIC_scale) {
      this.fscale = (String) aSetting.getObject();
      return;
    }
  }

  public void applied(MOFAttributeSetting aSetting, int aIndex, MOFAttributeSetting aMemento) {
    super.applied(aSetting, aIndex, aMemento);
    // The index and memento matter only to multi-valued attributes; both attributes here are
    // single-valued, so this form assigns the value exactly as applied(aSetting) does.
    if (aSetting.getMetaObject() == FactoryImplGen.NUMERIC_precision) {
      this.fprecision = (String) aSetting.getObject();
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.NUMERIC_scale) {
      this.fscale = (String) aSetting.getObject();
      return;
    }
  }

  public void canceled(MOFAttributeSetting aSetting) {
    super.canceled(aSetting);
    if (aSetting.getMetaObject() == FactoryImplGen.NUMERIC_precision) {
      this.fprecision = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.NUMERIC_scale) {
      this.fscale = null;
      return;
    }
  }

  public void canceled(MOFAttributeSetting aSetting, int aIndex) {
    super.canceled(aSetting, aIndex);
    if (aSetting.getMetaObject() == FactoryImplGen.NUMERIC_precision) {
      this.fprecision = null;
      return;
    }
    if (aSetting.getMetaObject() == FactoryImplGen.NUMERIC_scale) {
      this.fscale = null;
      return;
    }
  }

  /**
   * Returns null until a precision setting has been applied, and again after it is canceled; the
   * text is returned as stored, with no numeric parsing.
   */
  public String getPrecision() {
    return this.fprecision;
  }

  public String getScale() {
    return this.fscale;
  }

  public void setPrecision(String apPrecision) {
    setValue(FactoryImplGen.NUMERIC_precision, apPrecision);
  }

  public void setScale(String apScale) {
    setValue(FactoryImplGen.NUMERIC_scale, apScale);
  }
}
