/*
 * Adds no attributes of its own to the primary-table strategy it extends. Each of the four setting
 * callbacks just forwards to the superclass, so any inherited cached fields stay in sync through
 * the parent's handling.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen.impl;

/**
 * TableHierarchyStrategy model element.
 */
public abstract class TableHierarchyStrategyImplGen
    extends com.ibm.ebaf.schemas.RDBMapping.impl.PrimaryTableStrategyImpl
    implements com.ibm.ebaf.schemas.RDBMapping.gen.TableHierarchyStrategyGen {

  
  // Constructors **********************************************************
  
  protected TableHierarchyStrategyImplGen() {
    super();
  }

  // Setting callbacks *****************************************************

  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting sourceSetting) {
    super.applied(sourceSetting);
  }
  
  /**
   * The position and target setting pass through unchanged, since this class has no fields to
   * match against them.
   */
  public void applied(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting sourceSetting, int position, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting targetSetting) {
    super.applied(sourceSetting, position, targetSetting);
  }
  
  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting) {
    super.canceled(setting);
  }
  
  public void canceled(com.ibm.mof.mof13.extn.impl.MOFAttributeSetting setting, int arg1) {
    super.canceled(setting, arg1);
  }
  
}
