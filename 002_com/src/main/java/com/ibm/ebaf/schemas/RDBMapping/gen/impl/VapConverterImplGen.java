/*
 * Caches three string attributes of a converter in fields: the converter class name, target class
 * name and source data types. Setters pass values to setValue keyed by the FactoryImplGen
 * VapConverter meta objects. The applied callbacks copy the matching setting's object into its
 * field, and the canceled callbacks null it. Getters read the cache only, so they return null
 * before a setting is applied and after it is canceled.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen.impl;

/**
 * VapConverter model element.
 */
public abstract class VapConverterImplGen
    extends com.ibm.ebaf.schemas.Mapping.impl.ConverterImpl
    implements com.ibm.ebaf.schemas.RDBMapping.gen.VapConverterGen {

  // Field for converterClassName ******************************************
  
  /**
   * Attribute name: converterClassName<br>
   * Type: java.lang.String
   */
  protected String fconverterClassName = null;
  
  // Field for targetClassName *********************************************
  
  /**
   * Attribute name: targetClassName<br>
   * Type: java.lang.String
   */
  protected String ftargetClassName = null;
  
  // Field for sourceDataTypes *********************************************
  
  /**
   * Attribute name: sourceDataTypes<br>
   * Type: java.lang.String
   */
  protected String fsourceDataTypes = null;
  
  // Constructors **********************************************************
  
  protected VapConverterImplGen() {
    super();
  }

  // Accessors *************************************************************

  /**
   * Returns the value of <B>converterClassName</B>. Type: java.lang.String
   * @return the value of <B>converterClassName</B>.
   */
  public String getConverterClassName() {
    // Reads the cache without consulting the settings, so a value passed to setConverterClassName
    // appears here only after the matching applied callback.
    return fconverterClassName;
  }
  
  /**
   * Returns the value of <B>sourceDataTypes</B>. Type: java.lang.String
   * @return the value of <B>sourceDataTypes</B>.
   */
  public String getSourceDataTypes() {
    return fsourceDataTypes;
  }
  
  /**
   * Returns the value of <B>targetClassName</B>. Type: java.lang.String
   * @return the value of <B>targetClassName</B>.
   */
  public String getTargetClassName() {
    return ftargetClassName;
  }
  
  /**
   * No field is assigned here; the new value reaches fconverterClassName through applied when the
   * setting's meta object is VapConverter_converterClassName.
   */
  public void setConverterClassName(String newValue) {
    setValue(FactoryImplGen.VapConverter_converterClassName,
             newValue);
  }

  public void setSourceDataTypes(String newValue) {
    setValue(FactoryImplGen.VapConverter_sourceDataTypes,
             newValue);
  }

  /**
   * setTargetClassName(null) still goes through setValue rather than clearing ftargetClassName
   * directly.
   */
  public void setTargetClassName(String newValue) {
    setValue(FactoryImplGen.VapConverter_targetClassName,
             newValue);
  }

  // Setting callbacks: keep the cached fields in sync *********************

  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting sourceSetting) {
    super.applied(sourceSetting);
    // The identity checks run in field order and stop at the first match, so each setting changes
    // at most one field; unmatched meta objects have already been handled by the superclass call
    // above.
    if (sourceSetting.getMetaObject() == FactoryImplGen.VapConverter_converterClassName) {
      // A non-String object throws ClassCastException; null is accepted and leaves the cache
      // empty, just as a cancel would.
      fconverterClassName = (String)sourceSetting.getObject();
      return;
    }
    if (sourceSetting.getMetaObject() == FactoryImplGen.VapConverter_targetClassName) {
      ftargetClassName = (String)sourceSetting.getObject();
      return;
    }
    if (sourceSetting.getMetaObject() == FactoryImplGen.VapConverter_sourceDataTypes) {
      fsourceDataTypes = (String)sourceSetting.getObject();
      return;
    }
  }
  
  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting sourceSetting, int position, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting targetSetting) {
    // position and targetSetting are forwarded untouched; the fields are single strings, so only
    // the source setting's object matters here.
    super.applied(sourceSetting, position, targetSetting);
    if (sourceSetting.getMetaObject() == FactoryImplGen.VapConverter_converterClassName) {
      fconverterClassName = (String)sourceSetting.getObject();
      return;
    }
    if (sourceSetting.getMetaObject() == FactoryImplGen.VapConverter_targetClassName) {
      ftargetClassName = (String)sourceSetting.getObject();
      return;
    }
    if (sourceSetting.getMetaObject() == FactoryImplGen.VapConverter_sourceDataTypes) {
      fsourceDataTypes = (String)sourceSetting.getObject();
      return;
    }
  }
  
  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting) {
    super.canceled(setting);
    // Resetting to null puts the attribute back in the state a new instance starts in.
    if (setting.getMetaObject() == FactoryImplGen.VapConverter_converterClassName) {
      fconverterClassName = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.VapConverter_targetClassName) {
      ftargetClassName = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.VapConverter_sourceDataTypes) {
      fsourceDataTypes = null;
      return;
    }
  }
  
  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting, int arg1) {
    // arg1 matters only to the superclass; the matched field is nulled regardless.
    super.canceled(setting, arg1);
    if (setting.getMetaObject() == FactoryImplGen.VapConverter_converterClassName) {
      fconverterClassName = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.VapConverter_targetClassName) {
      ftargetClassName = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.VapConverter_sourceDataTypes) {
      fsourceDataTypes = null;
      return;
    }
  }
  
}
