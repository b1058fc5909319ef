package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.SQLCast;
import com.ibm.ebaf.schemas.RDBSchema.gen.SQLSpecificRoutineGen;

/** SQLSpecificRoutine class implementation 
  */
public abstract class SQLSpecificRoutineImplGen extends com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl implements SQLSpecificRoutineGen {
  
  /** Constructor for SQLSpecificRoutine */
  protected SQLSpecificRoutineImplGen () {}
  
  /** Event Handler for when an attribute is (re)set
    * @param attributeSetting the attributeSetting affected
    */
  public void applied (com.ibm.mof.mof13.extn.impl.MOFAttributeSetting attributeSetting) {
    // The superclass runs first. Unknown metaobjects fall through with no field change.
    super.applied(attributeSetting);
    if (attributeSetting.getMetaObject() == FactoryImplGen.SQLSpecificRoutine_type) {
      // The cast fails with ClassCastException if the setting holds something other than a String.
      this.ftype = (String) attributeSetting.getObject();
      return;
    }
    if (attributeSetting.getMetaObject() == FactoryImplGen.SQLSpecificRoutine_sqlCast) {
      this.fsqlCast = (SQLCast) attributeSetting.getObject();
      return;
    }
  }

  /** Event Handler for when an attribute is (re)set at a position
    * @param attributeSetting the attributeSetting affected
    * @param position index of the setting
    * @param previousSetting the previous setting, passed on to the superclass
    */
  public void applied (com.ibm.mof.mof13.extn.impl.MOFAttributeSetting attributeSetting, int position, com.ibm.mof.mof13.extn.impl.MOFAttributeSetting previousSetting) {
    super.applied(attributeSetting, position, previousSetting);
    // The position is ignored, so the latest positional set becomes the value of ftype.
    if (attributeSetting.getMetaObject() == FactoryImplGen.SQLSpecificRoutine_type) {
      this.ftype = (String) attributeSetting.getObject();
      return;
    }
    if (attributeSetting.getMetaObject() == FactoryImplGen.SQLSpecificRoutine_sqlCast) {
      this.fsqlCast = (SQLCast) attributeSetting.getObject();
      return;
    }
  }

    /** Event Handler for when an attribute is removed
    * @param attributeSetting the affected attributeSetting
    */
   public void canceled (com.ibm.mof.mof13.extn.impl.MOFAttributeSetting attributeSetting) {
    super.canceled(attributeSetting);
    // Canceling resets ftype to null, which is also its initial value.
    if (attributeSetting.getMetaObject() == FactoryImplGen.SQLSpecificRoutine_type) {
       this.ftype = null;
       return;
     }
     if (attributeSetting.getMetaObject() == FactoryImplGen.SQLSpecificRoutine_sqlCast) {
       this.fsqlCast = null;
       return;
     }
   }

   /** Event Handler for when an attribute is removed at a position
    * @param attributeSetting the affected attributeSetting
    * @param position index of the setting
    */
   public void canceled (com.ibm.mof.mof13.extn.impl.MOFAttributeSetting attributeSetting, int position) {
    super.canceled(attributeSetting, position);
    // The field is cleared regardless of position.
    if (attributeSetting.getMetaObject() == FactoryImplGen.SQLSpecificRoutine_type) {
       this.ftype = null;
       return;
     }
     if (attributeSetting.getMetaObject() == FactoryImplGen.SQLSpecificRoutine_sqlCast) {
       this.fsqlCast = null;
       return;
     }
   }

    
      /** Getter for SQLCast attribute
        * @return SQLCast value
        */
     public SQLCast getSqlCast () {
      return this.fsqlCast;
    }

    
      /** Getter for type attribute
        * @return String value
        */
     public String getType () {
      // Returns the cached value, which these handlers keep in step with the attribute settings.
      return this.ftype;
    }
    
      /** Setter for type attribute
        * @param attribValue String value
        */
	 public void setType (String attribValue) {
      // Routes through setValue with the type metaobject instead of writing ftype directly, so
      // ftype changes only through the applied handlers.
      this.setValue(FactoryImplGen.SQLSpecificRoutine_type,attribValue);
	}
      /** type attribute
       */
	protected String ftype = null;

      /** SQLCast attribute
       */
	protected SQLCast fsqlCast;

}
