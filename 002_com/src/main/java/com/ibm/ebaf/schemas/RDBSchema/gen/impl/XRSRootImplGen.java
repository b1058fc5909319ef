package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.Database;
import com.ibm.ebaf.schemas.RDBSchema.SQLPrimitives;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */


public abstract class XRSRootImplGen extends com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl implements com.ibm.ebaf.schemas.RDBSchema.gen.XRSRootGen {

   //---- Members -----------------------------------------------

   protected Database[] fdatabaseGroup = new Database[0];

   protected SQLPrimitives fsqlPrimitives;

   //--- Constructors ---------------------------------------------------

   /**
    * Plain java-style constructor.
    * Constructs a XRSRoot object with no values. 
    */
   protected XRSRootImplGen() {
      super();
   }

   /**
    * Method to inform MOF object when new setting is done.
    */
   @Override
   public void applied(final MOFAttributeSetting attrSetting) {

      // The superclass is notified first. Then only the two XRSRoot attributes are matched, by
      // identity.
      super.applied(attrSetting);

      final Object metaObject = attrSetting.getMetaObject();

      if (metaObject == FactoryImplGen.XRSRoot_sqlPrimitives) {
         fsqlPrimitives = (SQLPrimitives)attrSetting.getObject();
      } else if (metaObject == FactoryImplGen.XRSRoot_databaseGroup) {
         // Each applied setting appends one Database.
         fdatabaseGroup = (Database[])MOFTypedObjectSupport.appendToArray(fdatabaseGroup, attrSetting.getObject(), Database.class);
      }
   }

    /**
    * Method to inform MOF object when new setting is done.
    */
   @Override
   public void applied(final MOFAttributeSetting attrSetting, final int index, final MOFAttributeSetting oldAttributeSetting) {

      super.applied(attrSetting, index, oldAttributeSetting);

      final Object metaObject = attrSetting.getMetaObject();

      if (metaObject == FactoryImplGen.XRSRoot_sqlPrimitives) {
         fsqlPrimitives = (SQLPrimitives)attrSetting.getObject();
      } else if (metaObject == FactoryImplGen.XRSRoot_databaseGroup) {
         // The last flag is true only when an earlier setting existed for this index.
         fdatabaseGroup = (Database[])MOFTypedObjectSupport.insertToArrayAt(fdatabaseGroup, attrSetting.getObject(), index, oldAttributeSetting != null, Database.class);
      }
   }

   /**
    * Method to inform MOF object when setting is being canceled.
    */
   @Override
   public void canceled(final MOFAttributeSetting attrSetting) {

      super.canceled(attrSetting);

      final Object metaObject = attrSetting.getMetaObject();
      if (metaObject == FactoryImplGen.XRSRoot_sqlPrimitives) {
         // The single-valued reference is cleared to null no matter which object the setting
         // carried.
         fsqlPrimitives = null;
      } else if (metaObject == FactoryImplGen.XRSRoot_databaseGroup) {
         // Removes the matching Database by value. The indexed overload below removes by position.
         fdatabaseGroup = (Database[])MOFTypedObjectSupport.removeFromArray(fdatabaseGroup, attrSetting.getObject(), Database.class);
      }
   }

   /**
    * Method to inform MOF object when setting is being canceled.
    */
   @Override
   public void canceled(final MOFAttributeSetting attrSetting, final int index) {

      super.canceled(attrSetting, index);

      final Object metaObject = attrSetting.getMetaObject();
      if (metaObject == FactoryImplGen.XRSRoot_sqlPrimitives) {
         fsqlPrimitives = null;
      } else if (metaObject == FactoryImplGen.XRSRoot_databaseGroup) {
         fdatabaseGroup = (Database[])MOFTypedObjectSupport.removeFromArray(fdatabaseGroup, index, Database.class);
      }
   }

   public SQLPrimitives getSqlPrimitives() {
      return fsqlPrimitives;
   }

   public Database[] listDatabaseGroup() {
      // Returns the field itself, not a copy, so changes to the array affect this root.
      return fdatabaseGroup;
   }

   /**
    <p>	Used to add a Database to the databaseGroup.</p>
    */

   public void addDatabaseGroup(final Database child) {
      // The child is handed to setValue under the multi-valued databaseGroup attribute.
      // fdatabaseGroup itself is changed only in applied and canceled.
      setValue(FactoryImplGen.XRSRoot_databaseGroup, child);
   }

   /**
    <p>	Used to remove a Database from the databaseGroup.</p>
    */

   public void removeDatabaseGroup(final Database child) {
      // fdatabaseGroup is written only by the canceled methods, never here.
      removeValue(FactoryImplGen.XRSRoot_databaseGroup, child);
   }

   public void setSqlPrimitives(final SQLPrimitives newSqlPrimitives) {
      setValue(FactoryImplGen.XRSRoot_sqlPrimitives, newSqlPrimitives);
   }

}
