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
	   * Starts empty, never null, so listPersistentFields returns a zero-length array until a
	   * field is applied.
	   */
	  protected Field[] fpersistentFields ; { fpersistentFields = new Field[ 0 ]; }

	  // Element class for the typed array, resolved on first use
	  static Class fieldClass;
	    
		/**
		 * This only forwards to setValue. fpersistentFields changes in the callbacks, not here.
		 */
		public void addPersistentFields( Field persistentFields) {
		setValue (FactoryImplGen.ContainerManagedEntity_persistentFields, persistentFields );
	}



	  
	    /**
	     * The superclass handling runs first. The array is appended to only when the setting is
	     * for persistentFields, and other settings leave it as it is.
	     */
	    public void applied(MOFAttributeSetting setting) {
	 	super.applied( setting );
	 	if ( setting.getMetaObject() == FactoryImplGen.ContainerManagedEntity_persistentFields ) {
		   fpersistentFields = (Field[]) MOFTypedObjectSupport.appendToArray( 
		       		fpersistentFields, 
		       setting.getObject(), 
						fieldClass != null ? fieldClass : (fieldClass = classForName("com.ibm.ebaf.schemas.Java.Field")) );
		   return;
		  } 
	  }
    
  /**
   * This inserts at index instead of appending. The boolean passes whether a previous setting was
   * given.
   */
  public void applied(MOFAttributeSetting setting, int index, MOFAttributeSetting before) {
	super.applied(setting,index,before);
	if ( setting.getMetaObject() == FactoryImplGen.ContainerManagedEntity_persistentFields ) {
		   fpersistentFields = ( Field[] ) MOFTypedObjectSupport.insertToArrayAt(
		       		fpersistentFields, 
		       setting.getObject(),
		       index,
		       before != null, 
						fieldClass != null ? fieldClass : (fieldClass = classForName("com.ibm.ebaf.schemas.Java.Field")) );
		   return;
	}
  }
  
  public void canceled(MOFAttributeSetting setting) {
   	super.canceled( setting );
	if ( setting.getMetaObject() == FactoryImplGen.ContainerManagedEntity_persistentFields ) {
		   fpersistentFields = (Field[]) MOFTypedObjectSupport.removeFromArray( 
		  		fpersistentFields,
		 		setting.getObject(), 
						fieldClass != null ? fieldClass : (fieldClass = classForName("com.ibm.ebaf.schemas.Java.Field")) );
		   return;
	} 
  }
  
  /**
   * This removes by position, unlike the overload above, which removes by the setting's object.
   */
  public void canceled(MOFAttributeSetting setting, int index) {
    super.canceled( setting ,index );
  	if ( setting.getMetaObject() == FactoryImplGen.ContainerManagedEntity_persistentFields ) {
		   fpersistentFields = (Field[]) MOFTypedObjectSupport.removeFromArray( 
		  		fpersistentFields,
		 		index, 
						fieldClass != null ? fieldClass : (fieldClass = classForName("com.ibm.ebaf.schemas.Java.Field")) );
		   return;
    }
  }
  
  /**
   * Rethrows as an unchecked error so the lookup can run inline in the argument lists. Only the
   * message survives.
   */
  static Class classForName( String className )  {
    try {
       return Class.forName( className );
    } catch ( ClassNotFoundException e ) {
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }

  
  public Field[] listPersistentFields() {
     	return fpersistentFields;
  }
  
  
  public void removePersistentFields( Field persistentFields) {
		removeValue (FactoryImplGen.ContainerManagedEntity_persistentFields, persistentFields );
	}
  
  
}
