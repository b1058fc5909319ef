/*
 * Keeps a container-managed entity's persistent fields as a Field array that mirrors the MOF
 * attribute ContainerManagedEntity_persistentFields. Adding or removing a field goes through
 * setValue or removeValue. The array itself is rebuilt only in the applied and canceled callbacks,
 * which first run the EntityImpl handling and then react only to settings whose meta-object is
 * that constant.
 */
package com.ibm.ebaf.schemas.EJB.gen.impl;

import com.ibm.ebaf.schemas.EJB.gen.ContainerManagedEntityGen;
import com.ibm.ebaf.schemas.EJB.impl.EntityImpl;
import com.ibm.ebaf.schemas.Java.Field;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

public abstract class ContainerManagedEntityImplGen extends EntityImpl implements ContainerManagedEntityGen {

  /**
  Constructor which is protected.
  */
  protected ContainerManagedEntityImplGen() {
  }
	  
	  /**
	   * Starts as an empty array so listPersistentFields returns a zero-length array, not null,
	   * before any setting is applied.
	   */
	  protected Field[] fpersistentFields ; { fpersistentFields = new Field[ 0 ]; }
	    
		public void addPersistentFields( Field persistentFields) {
		setValue (FactoryImplGen.ContainerManagedEntity_persistentFields, persistentFields );
	}



	  
	    /**
	     * Any setting for another attribute, such as those the entity superclass handles, passes
	     * through after super without touching this array; the identity test needs the exact
	     * FactoryImplGen constant.
	     */
	    public void applied(MOFAttributeSetting setting) {
	 	super.applied( setting );
	 	if ( setting.getMetaObject() == FactoryImplGen.ContainerManagedEntity_persistentFields ) {
		   fpersistentFields = (Field[]) MOFTypedObjectSupport.appendToArray( 
		       		fpersistentFields, 
		       setting.getObject(), 
						Field.class );
		   return;
		  } 
	  }
    
  /**
   * Inserts at index rather than appending; the before != null flag tells insertToArrayAt whether
   * a prior setting was supplied.
   */
  public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting before) {
	super.applied(setting,index,before);
	if ( setting.getMetaObject() == FactoryImplGen.ContainerManagedEntity_persistentFields ) {
		   fpersistentFields = ( Field[] ) MOFTypedObjectSupport.insertToArrayAt(
		       		fpersistentFields, 
		       setting.getObject(),
		       index,
		       before != null, 
						Field.class );
		   return;
	}
  }
  
  public void canceled(MOFAttributeSetting setting) {
   	super.canceled( setting );
	if ( setting.getMetaObject() == FactoryImplGen.ContainerManagedEntity_persistentFields ) {
		   fpersistentFields = (Field[]) MOFTypedObjectSupport.removeFromArray( 
		  		fpersistentFields,
		 		setting.getObject(), 
						Field.class );
		   return;
	} 
  }
  
  /**
   * Removes by position index, unlike the single-argument canceled, which removes the setting's
   * object.
   */
  public void canceled(MOFAttributeSetting setting, int index) {
    super.canceled( setting ,index );
  	if ( setting.getMetaObject() == FactoryImplGen.ContainerManagedEntity_persistentFields ) {
		   fpersistentFields = (Field[]) MOFTypedObjectSupport.removeFromArray( 
		  		fpersistentFields,
		 		index, 
						Field.class );
		   return;
    }
  }
  
  
  /**
   * Returns the field itself, not a copy made here.
   */
  public Field[] listPersistentFields() {
     	return fpersistentFields;
  }
  
  
  public void removePersistentFields( Field persistentFields) {
		removeValue (FactoryImplGen.ContainerManagedEntity_persistentFields, persistentFields );
	}
  
  
}
