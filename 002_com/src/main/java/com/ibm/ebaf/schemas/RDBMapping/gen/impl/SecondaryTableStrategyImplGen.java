/*
 * Holds the joinKey attribute of a secondary-table strategy as a cached field on top of the
 * inherited table-strategy behavior. Writes go through setValue keyed by the
 * FactoryImplGen.SecondaryTableStrategy_joinKey meta object. The applied and canceled callbacks
 * then copy the setting's object into fjoinKey or clear it, so getJoinKey returns whatever the
 * last applied setting left there.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen.impl;

/**
 * SecondaryTableStrategy model element.
 */
public abstract class SecondaryTableStrategyImplGen
    extends com.ibm.ebaf.schemas.RDBMapping.impl.TableStrategyImpl
    implements com.ibm.ebaf.schemas.RDBMapping.gen.SecondaryTableStrategyGen {

  // Field for joinKey *****************************************************
  
  /**
   * Attribute name: joinKey<br>
   * Type: com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey
   */
  protected com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey fjoinKey;
  
  // Constructors **********************************************************
  
  protected SecondaryTableStrategyImplGen() {
    super();
  }

  // Accessors *************************************************************

  /**
   * Returns the value of <B>joinKey</B>. Type: com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey
   * @return the value of <B>joinKey</B>.
   */
  public com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey getJoinKey() {
    // Returns null until a joinKey setting is applied, and again after it is canceled; in this
    // class only the callbacks below write the field.
    return fjoinKey;
  }
  
  public void setJoinKey(com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey newValue) {
    // Does not assign fjoinKey directly; the cached value changes when applied reports a setting
    // for this meta object.
    setValue(FactoryImplGen.SecondaryTableStrategy_joinKey,
             newValue);
  }

  // Setting callbacks: keep the cached field in sync **********************

  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting sourceSetting) {
    super.applied(sourceSetting);
    // Meta objects are compared by identity, so only the exact FactoryImplGen constant matches;
    // the superclass runs first, so inherited attributes are handled before this check.
    if (sourceSetting.getMetaObject() == FactoryImplGen.SecondaryTableStrategy_joinKey) {
      // The setting's object must be a ReferenceByKey or null, or the cast throws
      // ClassCastException.
      fjoinKey = (com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey)sourceSetting.getObject();
      return;
    }
  }
  
  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting sourceSetting, int position, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting targetSetting) {
    super.applied(sourceSetting, position, targetSetting);
    if (sourceSetting.getMetaObject() == FactoryImplGen.SecondaryTableStrategy_joinKey) {
      fjoinKey = (com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey)sourceSetting.getObject();
      return;
    }
  }
  
  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting) {
    super.canceled(setting);
    if (setting.getMetaObject() == FactoryImplGen.SecondaryTableStrategy_joinKey) {
      fjoinKey = null;
      return;
    }
  }
  
  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting, int arg1) {
    super.canceled(setting, arg1);
    if (setting.getMetaObject() == FactoryImplGen.SecondaryTableStrategy_joinKey) {
      fjoinKey = null;
      return;
    }
  }
  
}
