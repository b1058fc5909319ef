/*
 * Keeps a view's cached references (its select, schema, database and an ordered array of query
 * identifiers) in step with attribute settings delivered through the MOF callbacks. setAsSelect
 * passes a change to setValue, and the framework then reports it through applied or canceled.
 * Those callbacks let the table superclass handle the setting first, then match the setting's
 * meta-object by identity against the View constants in FactoryImplGen to update the matching
 * field. Single references are replaced on apply and nulled on cancel, while the identifies array
 * is appended to, inserted into or shrunk.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.Database;
import com.ibm.ebaf.schemas.RDBSchema.QueryIdentifier;
import com.ibm.ebaf.schemas.RDBSchema.Schema;
import com.ibm.ebaf.schemas.RDBSchema.Select;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;

/**
 * Part of the RDBSchema package.
 * \ingroup RDBSchema
 */


public abstract class ViewImplGen extends com.ibm.ebaf.schemas.RDBSchema.impl.TableImpl implements com.ibm.ebaf.schemas.RDBSchema.gen.ViewGen {

   //---- Members -----------------------------------------------

   protected Select fasSelect;

   protected Database fdatabase;

   /**
    * Starts as an empty array, so listIdentifies returns an empty array rather than null before
    * any identifier is applied; each change reassigns the field to the array the support helper
    * returns.
    */
   protected QueryIdentifier[] fidentifies = new QueryIdentifier[0];

   protected Schema fschema;

   //--- Constructors ---------------------------------------------------

   /**
    * Plain java-style constructor.
    * Constructs a View object with no values. 
    */
   protected ViewImplGen() {
      super();
   }

   /**
    * Method to inform MOF object when new setting is done.
    */
   @Override
   public void applied(final MOFAttributeSetting attrSetting) {

      // The superclass runs first so table-level attributes are handled; a meta-object matching
      // none of the View constants leaves these fields untouched.
      super.applied(attrSetting);

      final Object metaObject = attrSetting.getMetaObject();

      if (metaObject == FactoryImplGen.View_identifies) {
         fidentifies = (QueryIdentifier[])MOFTypedObjectSupport.appendToArray(fidentifies, attrSetting.getObject(), QueryIdentifier.class);
      } else if (metaObject == FactoryImplGen.View_asSelect) {
         fasSelect = (Select)attrSetting.getObject();
      } else if (metaObject == FactoryImplGen.View_schema) {
         fschema = (Schema)attrSetting.getObject();
      } else if (metaObject == FactoryImplGen.View_database) {
         fdatabase = (Database)attrSetting.getObject();
      }
   }

    /**
    * Method to inform MOF object when new setting is done.
    */
   @Override
   public void applied(final MOFAttributeSetting attrSetting, final int index, final MOFAttributeSetting oldAttributeSetting) {

      super.applied(attrSetting, index, oldAttributeSetting);

      final Object metaObject = attrSetting.getMetaObject();

      if (metaObject == FactoryImplGen.View_identifies) {
         // Inserts at the given index and passes, as a flag, whether an earlier setting was
         // reported for that position.
         fidentifies = (QueryIdentifier[])MOFTypedObjectSupport.insertToArrayAt(fidentifies, attrSetting.getObject(), index, oldAttributeSetting != null, QueryIdentifier.class);
      } else if (metaObject == FactoryImplGen.View_asSelect) {
         fasSelect = (Select)attrSetting.getObject();
      } else if (metaObject == FactoryImplGen.View_schema) {
         fschema = (Schema)attrSetting.getObject();
      } else if (metaObject == FactoryImplGen.View_database) {
         fdatabase = (Database)attrSetting.getObject();
      }
   }

   /**
    * Method to inform MOF object when setting is being canceled.
    */
   @Override
   public void canceled(final MOFAttributeSetting attrSetting) {

      super.canceled(attrSetting);

      final Object metaObject = attrSetting.getMetaObject();
      if (metaObject == FactoryImplGen.View_identifies) {
         // Without an index the identifier is removed by value.
         fidentifies = (QueryIdentifier[])MOFTypedObjectSupport.removeFromArray(fidentifies, attrSetting.getObject(), QueryIdentifier.class);
      } else if (metaObject == FactoryImplGen.View_asSelect) {
         fasSelect = null;
      } else if (metaObject == FactoryImplGen.View_schema) {
         fschema = null;
      } else if (metaObject == FactoryImplGen.View_database) {
         fdatabase = null;
      }
   }

   /**
    * Method to inform MOF object when setting is being canceled.
    */
   @Override
   public void canceled(final MOFAttributeSetting attrSetting, final int index) {

      super.canceled(attrSetting, index);

      final Object metaObject = attrSetting.getMetaObject();
      if (metaObject == FactoryImplGen.View_identifies) {
         // This variant removes by position instead of by value.
         fidentifies = (QueryIdentifier[])MOFTypedObjectSupport.removeFromArray(fidentifies, index, QueryIdentifier.class);
      } else if (metaObject == FactoryImplGen.View_asSelect) {
         fasSelect = null;
      } else if (metaObject == FactoryImplGen.View_schema) {
         fschema = null;
      } else if (metaObject == FactoryImplGen.View_database) {
         fdatabase = null;
      }
   }

   public Select getAsSelect() {
      return fasSelect;
   }

   public Database getDatabase() {
      return fdatabase;
   }

   public Schema getSchema() {
      return fschema;
   }

   public QueryIdentifier[] listIdentifies() {
      // Returns the field itself, so a caller holds the array as it was when fetched; later
      // changes assign a new array to the field.
      return fidentifies;
   }

   public void setAsSelect(final Select newAsSelect) {
      // Does not assign fasSelect directly; the field changes only when the resulting setting
      // comes back through applied.
      setValue(FactoryImplGen.View_asSelect, newAsSelect);
   }

}
