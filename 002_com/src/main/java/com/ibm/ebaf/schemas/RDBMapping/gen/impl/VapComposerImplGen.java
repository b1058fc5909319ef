/*
 * Stores four string attributes of a composer converter as cached fields: the composer class name,
 * attribute names, source data types and target class name. Each setter hands its value to
 * setValue with a matching FactoryImplGen meta object rather than writing the field. The applied
 * callbacks copy the setting's object into the one field whose meta object matches, and the
 * canceled callbacks reset it to null. Getters only read the cache, so they reflect settings that
 * have been applied and not canceled.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen.impl;

/**
 * VapComposer model element.
 */
public abstract class VapComposerImplGen
    extends com.ibm.ebaf.schemas.Mapping.impl.ConverterImpl
    implements com.ibm.ebaf.schemas.RDBMapping.gen.VapComposerGen {

  // Field for composerClassName *******************************************
  
  /**
   * Attribute name: composerClassName<br>
   * Type: java.lang.String
   */
  protected String fcomposerClassName = null;
  
  // Field for attributeNames **********************************************
  
  /**
   * Attribute name: attributeNames<br>
   * Type: java.lang.String
   */
  protected String fattributeNames = null;
  
  // Field for sourceDataTypes *********************************************
  
  /**
   * Attribute name: sourceDataTypes<br>
   * Type: java.lang.String
   */
  protected String fsourceDataTypes = null;
  
  // Field for targetClassName *********************************************
  
  /**
   * Attribute name: targetClassName<br>
   * Type: java.lang.String
   */
  protected String ftargetClassName = null;
  
  // Constructors **********************************************************
  
  protected VapComposerImplGen() {
    super();
  }

  // Accessors *************************************************************

  /**
   * Returns the value of <B>attributeNames</B>. Type: java.lang.String
   * @return the value of <B>attributeNames</B>.
   */
  public String getAttributeNames() {
    // Returns null until an attributeNames setting is applied; the string is kept as given, and
    // this class does no splitting or parsing.
    return fattributeNames;
  }
  
  /**
   * Returns the value of <B>composerClassName</B>. Type: java.lang.String
   * @return the value of <B>composerClassName</B>.
   */
  public String getComposerClassName() {
    // setComposerClassName("x") leaves this result unchanged until the applied callback receives a
    // VapComposer_composerClassName setting carrying "x".
    return fcomposerClassName;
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
   * Only forwards to setValue; fattributeNames is not changed here and is updated by applied once
   * a setting with VapComposer_attributeNames is reported.
   */
  public void setAttributeNames(String newValue) {
    setValue(FactoryImplGen.VapComposer_attributeNames,
             newValue);
  }

  public void setComposerClassName(String newValue) {
    setValue(FactoryImplGen.VapComposer_composerClassName,
             newValue);
  }

  public void setSourceDataTypes(String newValue) {
    setValue(FactoryImplGen.VapComposer_sourceDataTypes,
             newValue);
  }

  public void setTargetClassName(String newValue) {
    setValue(FactoryImplGen.VapComposer_targetClassName,
             newValue);
  }

  // Setting callbacks: keep the cached fields in sync *********************

  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting sourceSetting) {
    super.applied(sourceSetting);
    // The four checks are identity comparisons against FactoryImplGen constants, and each returns
    // after a match, so one setting updates at most one field. A meta object that matches none of
    // them, such as an inherited attribute, leaves all four fields untouched after the superclass
    // has handled it.
    if (sourceSetting.getMetaObject() == FactoryImplGen.VapComposer_composerClassName) {
      // The setting's object must be a String or null; any other type throws ClassCastException.
      fcomposerClassName = (String)sourceSetting.getObject();
      return;
    }
    if (sourceSetting.getMetaObject() == FactoryImplGen.VapComposer_attributeNames) {
      fattributeNames = (String)sourceSetting.getObject();
      return;
    }
    if (sourceSetting.getMetaObject() == FactoryImplGen.VapComposer_sourceDataTypes) {
      fsourceDataTypes = (String)sourceSetting.getObject();
      return;
    }
    if (sourceSetting.getMetaObject() == FactoryImplGen.VapComposer_targetClassName) {
      // The same cast rule applies: a non-String object throws before ftargetClassName is
      // assigned.
      ftargetClassName = (String)sourceSetting.getObject();
      return;
    }
  }
  
  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting sourceSetting, int position, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting targetSetting) {
    // Same dispatch as the single-argument form; position and targetSetting go only to the
    // superclass, since each field here holds a single string rather than a list.
    super.applied(sourceSetting, position, targetSetting);
    if (sourceSetting.getMetaObject() == FactoryImplGen.VapComposer_composerClassName) {
      fcomposerClassName = (String)sourceSetting.getObject();
      return;
    }
    if (sourceSetting.getMetaObject() == FactoryImplGen.VapComposer_attributeNames) {
      fattributeNames = (String)sourceSetting.getObject();
      return;
    }
    if (sourceSetting.getMetaObject() == FactoryImplGen.VapComposer_sourceDataTypes) {
      fsourceDataTypes = (String)sourceSetting.getObject();
      return;
    }
    if (sourceSetting.getMetaObject() == FactoryImplGen.VapComposer_targetClassName) {
      ftargetClassName = (String)sourceSetting.getObject();
      return;
    }
  }
  
  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting) {
    super.canceled(setting);
    // Cancelling resets the matched field to null, the value a fresh instance starts with, so its
    // getter again reports no value.
    if (setting.getMetaObject() == FactoryImplGen.VapComposer_composerClassName) {
      fcomposerClassName = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.VapComposer_attributeNames) {
      fattributeNames = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.VapComposer_sourceDataTypes) {
      fsourceDataTypes = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.VapComposer_targetClassName) {
      ftargetClassName = null;
      return;
    }
  }
  
  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting, int arg1) {
    // arg1 is passed only to the superclass; the matched field is cleared whatever its value.
    super.canceled(setting, arg1);
    if (setting.getMetaObject() == FactoryImplGen.VapComposer_composerClassName) {
      fcomposerClassName = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.VapComposer_attributeNames) {
      fattributeNames = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.VapComposer_sourceDataTypes) {
      fsourceDataTypes = null;
      return;
    }
    if (setting.getMetaObject() == FactoryImplGen.VapComposer_targetClassName) {
      ftargetClassName = null;
      return;
    }
  }
  
}
