/*
 * Keeps an assembly descriptor's method permissions and method transactions as typed arrays that
 * mirror two MOF attributes. The add and remove methods only pass a value to setValue or
 * removeValue under the matching FactoryImplGen meta-object. The arrays themselves change only in
 * the applied and canceled callbacks, which match the setting's meta-object by reference and
 * rebuild the array for that attribute. The list methods then read those arrays directly.
 */
package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.MethodPermission;
import com.ibm.ebaf.schemas.EJB.MethodTransaction;
import com.ibm.ebaf.schemas.EJB.gen.AssemblyDescriptorGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public abstract class AssemblyDescriptorImplGen extends RefObjectExtnImpl implements AssemblyDescriptorGen {

  /**
  Constructor which is protected.
  */
  protected AssemblyDescriptorImplGen() {
  }
	  
	  /**
	   * Instance initializers give both lists an empty array, so the list methods return a
	   * zero-length array rather than null before any setting is applied.
	   */
	  protected MethodPermission[] fmethodPermissions ; { fmethodPermissions = new MethodPermission[ 0 ]; }
	  protected MethodTransaction[] fmethodTransactions ; { fmethodTransactions = new MethodTransaction[ 0 ]; }
	    
		/**
		 * Does not touch fmethodPermissions; that array grows only when applied receives a setting
		 * whose meta-object is AssemblyDescriptor_methodPermissions.
		 */
		public void addMethodPermissions( MethodPermission methodPermissions ) {
		setValue (FactoryImplGen.AssemblyDescriptor_methodPermissions, methodPermissions );
	}
	  public void addMethodTransactions( MethodTransaction methodTransactions ) {
		setValue (FactoryImplGen.AssemblyDescriptor_methodTransactions, methodTransactions );
	}



	  
	    /**
	     * Super is called first so inherited handling runs for every setting; after that only
	     * settings for one of the two attributes here change an array, and any other setting
	     * passes through unchanged.
	     */
	    public void applied(MOFAttributeSetting setting) {
	 	super.applied( setting );
	 	// Meta-objects are compared with ==, so the setting must carry the very FactoryImplGen
	 	// constant, not an equal copy.
	 	if ( setting.getMetaObject() == FactoryImplGen.AssemblyDescriptor_methodPermissions ) {
		   fmethodPermissions = (MethodPermission[]) MOFTypedObjectSupport.appendToArray( 
		       		fmethodPermissions, 
		       setting.getObject(), 
						MethodPermission.class );
		   // Returning here skips the transactions check, since one setting names one attribute.
		   return;
		  } 
	 	if ( setting.getMetaObject() == FactoryImplGen.AssemblyDescriptor_methodTransactions ) {
		   fmethodTransactions = (MethodTransaction[]) MOFTypedObjectSupport.appendToArray( 
		       		fmethodTransactions, 
		       setting.getObject(), 
						MethodTransaction.class );
		   return;
		  } 
	  }
    
  /**
   * Positional variant of applied: the object goes in at index instead of being appended at the
   * end.
   */
  public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting before) {
	super.applied(setting,index,before);
	// before != null tells insertToArrayAt whether a prior setting came with this one; how that
	// flag affects placement is decided inside insertToArrayAt.
	if ( setting.getMetaObject() == FactoryImplGen.AssemblyDescriptor_methodPermissions ) {
		   fmethodPermissions = ( MethodPermission[] ) MOFTypedObjectSupport.insertToArrayAt(
		       		fmethodPermissions, 
		       setting.getObject(),
		       index,
		       before != null, 
						MethodPermission.class );
		   return;
	}
	if ( setting.getMetaObject() == FactoryImplGen.AssemblyDescriptor_methodTransactions ) {
		   fmethodTransactions = ( MethodTransaction[] ) MOFTypedObjectSupport.insertToArrayAt(
		       		fmethodTransactions, 
		       setting.getObject(),
		       index,
		       before != null, 
						MethodTransaction.class );
		   return;
	}
  }
  
  /**
   * Removes by value, matching the object the setting carries, whereas the indexed canceled below
   * removes by position.
   */
  public void canceled(MOFAttributeSetting setting) {
   	super.canceled( setting );
	if ( setting.getMetaObject() == FactoryImplGen.AssemblyDescriptor_methodPermissions ) {
		   fmethodPermissions = (MethodPermission[]) MOFTypedObjectSupport.removeFromArray( 
		  		fmethodPermissions,
		 		setting.getObject(), 
						MethodPermission.class );
		   return;
	} 
	if ( setting.getMetaObject() == FactoryImplGen.AssemblyDescriptor_methodTransactions ) {
		   fmethodTransactions = (MethodTransaction[]) MOFTypedObjectSupport.removeFromArray( 
		  		fmethodTransactions,
		 		setting.getObject(), 
						MethodTransaction.class );
		   return;
	} 
  }
  
  public void canceled(MOFAttributeSetting setting, int index) {
    super.canceled( setting ,index );
  	if ( setting.getMetaObject() == FactoryImplGen.AssemblyDescriptor_methodPermissions ) {
		   fmethodPermissions = (MethodPermission[]) MOFTypedObjectSupport.removeFromArray( 
		  		fmethodPermissions,
		 		index, 
						MethodPermission.class );
		   return;
    }
  	if ( setting.getMetaObject() == FactoryImplGen.AssemblyDescriptor_methodTransactions ) {
		   fmethodTransactions = (MethodTransaction[]) MOFTypedObjectSupport.removeFromArray( 
		  		fmethodTransactions,
		 		index, 
						MethodTransaction.class );
		   return;
    }
  }
  
  
  /**
   * Returns the field reference itself with no copy made here, so callers should not modify the
   * returned array.
   */
  public MethodPermission[] listMethodPermissions() {
     	return fmethodPermissions;
  }
  public MethodTransaction[] listMethodTransactions() {
     	return fmethodTransactions;
  }
  
  
  /**
   * Like the add methods, this only forwards to removeValue; the array shrinks only in a canceled
   * callback for this meta-object.
   */
  public void removeMethodPermissions( MethodPermission methodPermissions ) {
		removeValue (FactoryImplGen.AssemblyDescriptor_methodPermissions, methodPermissions );
	}
  public void removeMethodTransactions( MethodTransaction methodTransactions ) {
		removeValue (FactoryImplGen.AssemblyDescriptor_methodTransactions, methodTransactions );
	}
  
  
}
