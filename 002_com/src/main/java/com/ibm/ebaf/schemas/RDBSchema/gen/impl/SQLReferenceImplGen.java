package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.RDBConstraint;
import com.ibm.ebaf.schemas.RDBSchema.ReferenceByKey;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.ebaf.schemas.RDBSchema.gen.SQLReferenceGen;

/** SQLReference class implementation 
  */
public abstract class SQLReferenceImplGen extends com.ibm.ebaf.schemas.RDBSchema.impl.NamedGroupImpl implements SQLReferenceGen {
  
  /** Constructor for SQLReference */
  protected SQLReferenceImplGen () {}
  
  /** Event Handler for when an attribute is (re)set
    * @param attributeSetting the attributeSetting affected
    */
  public void applied (com.ibm.mof.mof13.extn.impl.MOFAttributeSetting attributeSetting) {
    // The superclass handles the setting first, then the matching field is cached. The metaobject
    // is compared with == against the FactoryImplGen constants, so only those exact objects match.
    super.applied(attributeSetting);
    // Only one field changes per call. If the setting's object is not a ReferenceByKey, the cast
    // throws ClassCastException and the field keeps its old value.
    if (attributeSetting.getMetaObject() == FactoryImplGen.SQLReference_referenceByKey) {
      this.freferenceByKey = (ReferenceByKey) attributeSetting.getObject();
      return;
    }
    if (attributeSetting.getMetaObject() == FactoryImplGen.SQLReference_table) {
      this.ftable = (Table) attributeSetting.getObject();
      return;
    }
    if (attributeSetting.getMetaObject() == FactoryImplGen.SQLReference_constraint) {
      this.fconstraint = (RDBConstraint) attributeSetting.getObject();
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
    // The position is not used here. A positional set replaces the single cached value, the same
    // as the unpositioned overload.
    if (attributeSetting.getMetaObject() == FactoryImplGen.SQLReference_referenceByKey) {
      this.freferenceByKey = (ReferenceByKey) attributeSetting.getObject();
      return;
    }
    if (attributeSetting.getMetaObject() == FactoryImplGen.SQLReference_table) {
      this.ftable = (Table) attributeSetting.getObject();
      return;
    }
    if (attributeSetting.getMetaObject() == FactoryImplGen.SQLReference_constraint) {
      this.fconstraint = (RDBConstraint) attributeSetting.getObject();
      return;
    }
  }

    /** Event Handler for when an attribute is removed
    * @param attributeSetting the affected attributeSetting
    */
   public void canceled (com.ibm.mof.mof13.extn.impl.MOFAttributeSetting attributeSetting) {
    // Removal sets the field to null, so a getter cannot tell a removed attribute from one that
    // was never set.
    super.canceled(attributeSetting);
    if (attributeSetting.getMetaObject() == FactoryImplGen.SQLReference_referenceByKey) {
       this.freferenceByKey = null;
       return;
     }
     if (attributeSetting.getMetaObject() == FactoryImplGen.SQLReference_table) {
       this.ftable = null;
       return;
     }
     if (attributeSetting.getMetaObject() == FactoryImplGen.SQLReference_constraint) {
       this.fconstraint = null;
       return;
     }
   }

   /** Event Handler for when an attribute is removed at a position
    * @param attributeSetting the affected attributeSetting
    * @param position index of the setting
    */
   public void canceled (com.ibm.mof.mof13.extn.impl.MOFAttributeSetting attributeSetting, int position) {
    super.canceled(attributeSetting, position);
    // The whole field is cleared whatever position was removed.
    if (attributeSetting.getMetaObject() == FactoryImplGen.SQLReference_referenceByKey) {
       this.freferenceByKey = null;
       return;
     }
     if (attributeSetting.getMetaObject() == FactoryImplGen.SQLReference_table) {
       this.ftable = null;
       return;
     }
     if (attributeSetting.getMetaObject() == FactoryImplGen.SQLReference_constraint) {
       this.fconstraint = null;
       return;
     }
   }

    
      /** Getter for ReferenceByKey
        * @return ReferenceByKey
        */
     public ReferenceByKey getReferenceByKey () {
       // Returns the field cached by applied and canceled. It is null until a matching setting is
       // applied.
       return this.freferenceByKey;
     }

    
      /** Getter for Table
        * @return Table
        */
     public Table getTable () {
       return this.ftable;
     }

    
      /** Getter for RDBConstraint
        * @return RDBConstraint
        */
     public RDBConstraint getConstraint () {
       return this.fconstraint;
     }


      /** ReferenceByKey attribute
       */
	  protected ReferenceByKey freferenceByKey;

      /** Table attribute
       */
	  protected Table ftable;

      /** RDBConstraint attribute
       */
	  protected RDBConstraint fconstraint;

}
