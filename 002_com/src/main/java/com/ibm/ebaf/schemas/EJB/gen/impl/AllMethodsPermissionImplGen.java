/*
 * An abstract method-permission base that adds no state of its own: all four MOF setting callbacks
 * only forward to the MethodPermissionImpl versions. Subclasses therefore get the superclass
 * handling of applied and canceled settings unchanged.
 */
package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.gen.AllMethodsPermissionGen;
import com.ibm.ebaf.schemas.EJB.impl.MethodPermissionImpl;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;

public abstract class AllMethodsPermissionImplGen extends MethodPermissionImpl implements AllMethodsPermissionGen {

  /**
  Constructor which is protected.
  */
  protected AllMethodsPermissionImplGen() {
  }
	  
	    
  /**
   * Has no logic of its own, so the call path is the same as MethodPermissionImpl; any
   * per-attribute handling added here should still call super first.
   */
  public void applied(MOFAttributeSetting setting) {
 	super.applied( setting );
  }
  
  public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting before) {
	super.applied(setting,index,before);
  }
  
  public void canceled(MOFAttributeSetting setting) {
   	super.canceled( setting );
  }
  
  public void canceled(MOFAttributeSetting setting, int index) {
    super.canceled( setting ,index );
  }
  
}
