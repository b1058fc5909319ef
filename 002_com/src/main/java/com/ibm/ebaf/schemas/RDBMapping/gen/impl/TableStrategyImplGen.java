/*
 * Base table-strategy element over the mapping converter. It declares no attributes, and its four
 * setting callbacks forward unchanged to the converter superclass so that subclasses can chain
 * through them.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen.impl;

/**
 * TableStrategy model element.
 */
public abstract class TableStrategyImplGen
    extends com.ibm.ebaf.schemas.Mapping.impl.ConverterImpl
    implements com.ibm.ebaf.schemas.RDBMapping.gen.TableStrategyGen {

  
  // Constructors **********************************************************
  
  protected TableStrategyImplGen() {
    super();
  }

  // Setting callbacks *****************************************************

  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting sourceSetting) {
    super.applied(sourceSetting);
  }
  
  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting sourceSetting, int position, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting targetSetting) {
    super.applied(sourceSetting, position, targetSetting);
  }
  
  /**
   * SecondaryTableStrategyImplGen reaches this through TableStrategyImpl before it clears its own
   * joinKey cache.
   */
  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting) {
    super.canceled(setting);
  }
  
  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting, int arg1) {
    super.canceled(setting, arg1);
  }
  
}
