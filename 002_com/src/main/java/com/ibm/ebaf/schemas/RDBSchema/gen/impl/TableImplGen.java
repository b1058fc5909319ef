/*
 * Holds a table's metadata (name, alias, definer, schema, database, primary key, structured type,
 * trigger, self-reference column, and lists of columns, constraints, named groups and query
 * identifiers) as typed fields. Setters and add/remove methods never write these fields
 * themselves. They hand a FactoryImplGen feature constant and the value to the inherited setValue,
 * removeValue or removeValueAt. Within this class the fields are written only by the applied and
 * canceled callbacks, which call the superclass first and then update the field whose feature
 * matches the setting. The getter and list methods just return those cached fields.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.Alias;
import com.ibm.ebaf.schemas.RDBSchema.Column;
import com.ibm.ebaf.schemas.RDBSchema.Database;
import com.ibm.ebaf.schemas.RDBSchema.Definer;
import com.ibm.ebaf.schemas.RDBSchema.NamedGroup;
import com.ibm.ebaf.schemas.RDBSchema.QueryIdentifier;
import com.ibm.ebaf.schemas.RDBSchema.RDBConstraint;
import com.ibm.ebaf.schemas.RDBSchema.SQLReference;
import com.ibm.ebaf.schemas.RDBSchema.Schema;
import com.ibm.ebaf.schemas.RDBSchema.StructuredType;
import com.ibm.ebaf.schemas.RDBSchema.Trigger;
import com.ibm.ebaf.schemas.RDBSchema.gen.TableGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public abstract class TableImplGen extends RefObjectExtnImpl implements TableGen
{
  /**
   * Protected so only subclasses can instantiate it; every field starts from its declared
   * initializer.
   */
  protected TableImplGen()
  {
  }

  /**
   * Does not touch fcolumns directly; that array changes only in the applied and canceled
   * overloads.
   */
  public void addColumns(Column column) {
    setValue(FactoryImplGen.Table_columns, column);
  }

  /**
   * Position and replace flag go to setValue unchanged; the indexed applied overload turns a
   * non-null old setting into replace=true for insertToArrayAt.
   */
  public void addColumns(Column column, int index, boolean replace) {
    setValue(FactoryImplGen.Table_columns, column, index, replace);
  }

  public void addConstraints(RDBConstraint constraint) {
    setValue(FactoryImplGen.Table_constraints, constraint);
  }

  public void addNamedGroup(NamedGroup param) {
    setValue(FactoryImplGen.Table_namedGroup, param);
  }

  /**
   * Dispatches on the setting's meta object by reference equality, so only the exact Table_
   * constant matches, and the first match returns. Features outside this list leave every field as
   * it was after the superclass call. Each cast fails with ClassCastException if the setting holds
   * a value of another type.
   */
  public void applied(MOFAttributeSetting attribSetting) {
    super.applied(attribSetting);
    // Single-valued features simply overwrite the cached field with the setting's object, which
    // may be null.
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_name) {
      fname = (String) attribSetting.getObject();
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_Alias) {
      fAlias = (Alias) attribSetting.getObject();
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_definer) {
      fdefiner = (Definer) attribSetting.getObject();
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_identifies) {
      // Multi-valued features append to their array instead of overwriting it. The element class
      // is passed so the result can be cast to the typed array.
      fidentifies = (QueryIdentifier[]) MOFTypedObjectSupport.appendToArray(fidentifies, attribSetting.getObject(), QueryIdentifier.class);
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_selfReferenceColumn) {
      fselfReferenceColumn = (Column) attribSetting.getObject();
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_columns) {
      fcolumns = (Column[]) MOFTypedObjectSupport.appendToArray(fcolumns, attribSetting.getObject(), Column.class);
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_schema) {
      fschema = (Schema) attribSetting.getObject();
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_namedGroup) {
      fnamedGroup = (NamedGroup[]) MOFTypedObjectSupport.appendToArray(fnamedGroup, attribSetting.getObject(), NamedGroup.class);
      return;
    }

    if (attribSetting.getMetaObject() == FactoryImplGen.Table_primaryKey) {
      fprimaryKey = (SQLReference) attribSetting.getObject();
      return;
    }
     if (attribSetting.getMetaObject() == FactoryImplGen.Table_isA) {
      fisA = (StructuredType) attribSetting.getObject();
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_trigger) {
      ftrigger = (Trigger) attribSetting.getObject();
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_constraints) {
      fconstraints = (RDBConstraint[]) MOFTypedObjectSupport.appendToArray(fconstraints, attribSetting.getObject(), RDBConstraint.class);
      return;
    }

    // Table_database is the thirteenth comparison, so a database setting first fails the twelve
    // checks above it.
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_database) {
      fdatabase = (Database) attribSetting.getObject();
      return;
    }
   }

  /**
   * Single-valued branches ignore newIndex and oldAttrib and overwrite the field exactly as the
   * one-argument overload does; only the four array-backed features use the position.
   */
  public void applied(MOFAttributeSetting attribSetting, int newIndex, MOFAttributeSetting oldAttrib) {
    super.applied(attribSetting, newIndex, oldAttrib);
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_name) {
      fname = (String) attribSetting.getObject();
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_Alias) {
      fAlias = (Alias) attribSetting.getObject();
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_definer) {
      fdefiner = (Definer) attribSetting.getObject();
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_identifies) {
      // The replace flag comes from whether an old setting was supplied: a call with newIndex 1
      // and a non-null oldAttrib passes true, while the same call with null passes false.
      fidentifies = (QueryIdentifier[]) MOFTypedObjectSupport.insertToArrayAt(fidentifies, attribSetting.getObject(), newIndex, oldAttrib != null, QueryIdentifier.class);
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_selfReferenceColumn) {
      fselfReferenceColumn = (Column) attribSetting.getObject();
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_columns) {
      fcolumns = (Column[]) MOFTypedObjectSupport.insertToArrayAt(fcolumns, attribSetting.getObject(), newIndex, oldAttrib != null, Column.class);
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_schema) {
      fschema = (Schema) attribSetting.getObject();
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_namedGroup) {
      fnamedGroup = (NamedGroup[]) MOFTypedObjectSupport.insertToArrayAt(fnamedGroup, attribSetting.getObject(), newIndex, oldAttrib != null, NamedGroup.class);
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_primaryKey) {
      fprimaryKey = (SQLReference) attribSetting.getObject();
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_isA) {
      fisA = (StructuredType) attribSetting.getObject();
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_trigger) {
      ftrigger = (Trigger) attribSetting.getObject();
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_constraints) {
      fconstraints = (RDBConstraint[]) MOFTypedObjectSupport.insertToArrayAt(fconstraints, attribSetting.getObject(), newIndex, oldAttrib != null, RDBConstraint.class);
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_database) {
      fdatabase = (Database) attribSetting.getObject();
      return;
    }
   }

  /**
   * Single-valued features are reset to null without checking that the setting's object equals the
   * current field value. Array-backed features drop the setting's object from their array.
   */
  public void canceled(MOFAttributeSetting attribSetting) {
    super.canceled(attribSetting);
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_name) {
      fname = null;
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_Alias) {
      fAlias = null;
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_definer) {
      fdefiner = null;
      return;
    }
    // Removal here is by the setting's object, not by position; the indexed overload below removes
    // by position instead.
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_identifies) {
      fidentifies = (QueryIdentifier[])
              MOFTypedObjectSupport.removeFromArray(fidentifies, attribSetting.getObject(), QueryIdentifier.class);
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_selfReferenceColumn) {
      fselfReferenceColumn = null;
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_columns) {
      fcolumns = (Column[])
              MOFTypedObjectSupport.removeFromArray(fcolumns, attribSetting.getObject(), Column.class);
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_schema) {
      fschema = null;
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_namedGroup) {
      fnamedGroup = (NamedGroup[]) MOFTypedObjectSupport.removeFromArray(fnamedGroup, attribSetting.getObject(), NamedGroup.class);
      return;
    }

    if (attribSetting.getMetaObject() == FactoryImplGen.Table_primaryKey) {
      fprimaryKey = null;
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_isA) {
      fisA = null;
      return;
    }

    if (attribSetting.getMetaObject() == FactoryImplGen.Table_trigger) {
      ftrigger = null;
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_constraints) {
      fconstraints = (RDBConstraint[])
              MOFTypedObjectSupport.removeFromArray(fconstraints, attribSetting.getObject(), RDBConstraint.class);
      return;
    }

    if (attribSetting.getMetaObject() == FactoryImplGen.Table_database) {
      fdatabase = null;
      return;
    }
  }

  /**
   * Same dispatch as the by-object overload, except that list features remove the element at index
   * and ignore the setting's object. Single-valued features are still cleared to null.
   */
  public void canceled(MOFAttributeSetting attribSetting, int index) {
    super.canceled(attribSetting, index);
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_name) {
      fname = null;
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_Alias) {
      fAlias = null;
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_definer) {
      fdefiner = null;
      return;
    }
    // The index is handed straight to removeFromArray, so it must refer to a position in the
    // current fidentifies array.
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_identifies) {
      fidentifies = (QueryIdentifier[])
              MOFTypedObjectSupport.removeFromArray(fidentifies, index, QueryIdentifier.class);
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_selfReferenceColumn) {
      fselfReferenceColumn = null;
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_columns) {
      fcolumns = (Column[])
              MOFTypedObjectSupport.removeFromArray(fcolumns, index, Column.class);
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_schema) {
      fschema = null;
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_namedGroup) {
      fnamedGroup = (NamedGroup[]) MOFTypedObjectSupport.removeFromArray(fnamedGroup, index, NamedGroup.class);
      return;
    }

    if (attribSetting.getMetaObject() == FactoryImplGen.Table_primaryKey) {
      fprimaryKey = null;
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_isA) {
      fisA = null;
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_trigger) {
      ftrigger = null;
      return;
    }
    if (attribSetting.getMetaObject() == FactoryImplGen.Table_constraints) {
      fconstraints = (RDBConstraint[])
              MOFTypedObjectSupport.removeFromArray(fconstraints, index, RDBConstraint.class);
      return;
    }

    if (attribSetting.getMetaObject() == FactoryImplGen.Table_database) {
      fdatabase = null;
      return;
    }
  }

  /**
   * Each getter returns the cached field, which is null until a matching setting is applied and
   * again after it is canceled.
   */
  public Alias getAlias() {
    return fAlias;
  }

  public Database getDatabase() {
    return fdatabase;
  }

  public Definer getDefiner() {
    return fdefiner;
  }

  public StructuredType getIsA() {
    return fisA;
  }

  public String getName() {
    return fname;
  }

  public SQLReference getPrimaryKey() {
    return fprimaryKey;
  }

  public Schema getSchema() {
    return fschema;
  }

  public Column getSelfReferenceColumn() {
    return fselfReferenceColumn;
  }

  public Trigger getTrigger() {
    return ftrigger;
  }

  /**
   * Returns the array object held in fcolumns, not a copy made here, so writing into it changes
   * what later calls return.
   */
  public Column[] listColumns() {
    return fcolumns;
  }

  public RDBConstraint[] listConstraints() {
    return fconstraints;
  }

  public QueryIdentifier[] listIdentifies() {
    return fidentifies;
  }

  public NamedGroup[] listNamedGroup() {
    return fnamedGroup;
  }

  /**
   * Removes by position through removeValueAt, while the overload below removes by matching object
   * through removeValue.
   */
  public void removeColumns(int index) {
    removeValueAt(FactoryImplGen.Table_columns, index);
  }

  public void removeColumns(Column param) {
    removeValue(FactoryImplGen.Table_columns, param);
  }

  /**
   * Constraints and named groups can be removed only by object here; this class has no positional
   * removal for them.
   */
  public void removeConstraints(RDBConstraint param) {
    removeValue(FactoryImplGen.Table_constraints, param);
  }

  public void removeNamedGroup(NamedGroup param) {
    removeValue(FactoryImplGen.Table_namedGroup, param);
  }

  /**
   * Like the add methods, each setter only forwards the feature constant and value to setValue.
   * This class offers no setter for schema, database, trigger or identifies, so those fields
   * change only through applied and canceled.
   */
  public void setAlias(Alias newAlias) {
    setValue(FactoryImplGen.Table_Alias, newAlias);
  }

  public void setDefiner(Definer newdefiner) {
    setValue(FactoryImplGen.Table_definer, newdefiner);
  }

  public void setIsA(StructuredType newIsA) {
    setValue(FactoryImplGen.Table_isA, newIsA);
  }

  /**
   * Null is forwarded as is; applying such a setting stores null in fname, the same state a
   * canceled name leaves.
   */
  public void setName(String name) {
    setValue(FactoryImplGen.Table_name, name);
  }

  public void setPrimaryKey(SQLReference newPrimaryKey) {
    setValue(FactoryImplGen.Table_primaryKey, newPrimaryKey);
  }

  public void setSelfReferenceColumn(Column newSelfReferenceColumn) {
    setValue(FactoryImplGen.Table_selfReferenceColumn, newSelfReferenceColumn);
  }

  /**
   * The explicit null matches Java's default, so fname reads null before any name setting.
   */
  protected String fname = null;

  protected Alias fAlias;

  protected Definer fdefiner;

  /**
   * The four array-backed fields start as empty arrays, so their list methods return zero-length
   * arrays before any element is applied.
   */
  protected QueryIdentifier[] fidentifies = new QueryIdentifier [0];

  protected Column fselfReferenceColumn;

  protected Column[] fcolumns = new Column [0];

  /**
   * Set only through applied and canceled, since this class declares no setSchema.
   */
  protected Schema fschema;


  protected NamedGroup[] fnamedGroup = new NamedGroup [0];


  protected SQLReference fprimaryKey;

  protected StructuredType fisA;

  protected Trigger ftrigger;


  protected RDBConstraint[] fconstraints = new RDBConstraint [0];

  /**
   * Like fschema, this changes only through applied and canceled; it has a getter but no setter in
   * this class.
   */
  protected Database fdatabase;

}
