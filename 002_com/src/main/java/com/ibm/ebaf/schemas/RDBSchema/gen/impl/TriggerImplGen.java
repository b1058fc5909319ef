/*
 * Holds a trigger's name, type, activation-time number, body text, owning table, schema, database
 * and list of member columns as fields that mirror attribute settings. The setters and add/remove
 * methods never write these fields. Instead they hand the value to setValue, setEnumValue or
 * removeValue, keyed by a FactoryImplGen meta-object. The fields change only in the applied and
 * canceled callbacks, which compare the setting's meta-object against those keys and then store,
 * insert, clear or remove the value. The getters read the cached fields, so they show only
 * settings that have already reached these callbacks.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen.impl;

import com.ibm.ebaf.schemas.RDBSchema.Column;
import com.ibm.ebaf.schemas.RDBSchema.Database;
import com.ibm.ebaf.schemas.RDBSchema.Schema;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.ebaf.schemas.RDBSchema.gen.TriggerGen;
import com.ibm.mof.mof13.extn.impl.MOFAttributeSetting;
import com.ibm.mof.mof13.extn.impl.MOFEnumValue;
import com.ibm.mof.mof13.extn.impl.MOFTypedObjectSupport;
import com.ibm.mof.mof13.ref.extn.impl.RefObjectExtnImpl;

public abstract class TriggerImplGen extends RefObjectExtnImpl implements TriggerGen {
  protected String fname = null;
  protected String ftype = null;
  /**
   * Starts at 1, and canceled resets it to 1, so an activation time that was never set reads the
   * same as one that was canceled.
   */
  protected int factivationTime = 1;
  protected String fbody = null;

  protected Table ftable = null;
  /**
   * Starts as an empty array rather than null, so listMembers returns an empty array, not null,
   * before any member is applied.
   */
  protected Column[] fmembers = new Column[0];
  protected Schema fschema = null;
  protected Database fdatabase = null;
  
  
  protected TriggerImplGen() {
  }

  public void addMembers(Column value) {
    // Goes through setValue with the members key; the column reaches fmembers only when an applied
    // overload adds it.
    setValue(FactoryImplGen.Trigger_members, value);
  }
  public void applied(MOFAttributeSetting as) {
    // The superclass runs first so it can handle inherited attributes. The chain below matches at
    // most one trigger key by reference identity, and a setting that matches none leaves every
    // field unchanged.
    super.applied(as);
    if (as.getMetaObject() == FactoryImplGen.Trigger_name) {
      this.fname = (String)as.getObject();
    }
    else if (as.getMetaObject() == FactoryImplGen.Trigger_type) {
      this.ftype = (String)as.getObject();
    }
    else if (as.getMetaObject() == FactoryImplGen.Trigger_activationTime) {
      // Activation time arrives as an enum value object and is stored as its number. Any other
      // object type here would throw ClassCastException.
      this.factivationTime = ((MOFEnumValue)as.getObject()).getNumber();
    }
    else if (as.getMetaObject() == FactoryImplGen.Trigger_body) {
      this.fbody = (String)as.getObject();
    }
    else if (as.getMetaObject() == FactoryImplGen.Trigger_table) {
      this.ftable = (Table)as.getObject();
    }
    else if (as.getMetaObject() == FactoryImplGen.Trigger_members) {
      // Each plain applied members setting appends at the end, so listMembers returns the columns
      // in the order they were applied.
      this.fmembers = (Column[])MOFTypedObjectSupport.appendToArray(this.fmembers, as.getObject(), Column.class);
    }
    else if (as.getMetaObject() == FactoryImplGen.Trigger_schema) {
      this.fschema = (Schema)as.getObject();
    }
    else if (as.getMetaObject() == FactoryImplGen.Trigger_database) {
      this.fdatabase = (Database)as.getObject();
    }
  }
  public void applied(MOFAttributeSetting as, int index, MOFAttributeSetting old) {
    super.applied(as, index, old);
    if (as.getMetaObject() == FactoryImplGen.Trigger_name) {
      this.fname = (String)as.getObject();
    }
    else if (as.getMetaObject() == FactoryImplGen.Trigger_type) {
      this.ftype = (String)as.getObject();
    }
    else if (as.getMetaObject() == FactoryImplGen.Trigger_activationTime) {
      this.factivationTime = ((MOFEnumValue)as.getObject()).getNumber();
    }
    else if (as.getMetaObject() == FactoryImplGen.Trigger_body) {
      this.fbody = (String)as.getObject();
    }
    else if (as.getMetaObject() == FactoryImplGen.Trigger_table) {
      this.ftable = (Table)as.getObject();
    }
    else if (as.getMetaObject() == FactoryImplGen.Trigger_members) {
      // The indexed form inserts at index and passes old != null to the helper, so how it treats
      // that slot depends on whether a previous setting was supplied.
      this.fmembers = (Column[])MOFTypedObjectSupport.insertToArrayAt(this.fmembers, as.getObject(), index,(old != null), Column.class);
    }
    else if (as.getMetaObject() == FactoryImplGen.Trigger_schema) {
      this.fschema = (Schema)as.getObject();
    }
    else if (as.getMetaObject() == FactoryImplGen.Trigger_database) {
      this.fdatabase = (Database)as.getObject();
    }
  }
  public void canceled(MOFAttributeSetting mas) {
    super.canceled(mas);
    if (mas.getMetaObject() == FactoryImplGen.Trigger_name) {
      this.fname = null;
    }
    else if (mas.getMetaObject() == FactoryImplGen.Trigger_type) {
      this.ftype = null;
    }
    else if (mas.getMetaObject() == FactoryImplGen.Trigger_activationTime) {
      // Resetting to 1 restores the initial value, not zero.
      this.factivationTime = 1;
    }
    else if (mas.getMetaObject() == FactoryImplGen.Trigger_body) {
      this.fbody = null;
    }
    else if (mas.getMetaObject() == FactoryImplGen.Trigger_table) {
      this.ftable = null;
    }
    else if (mas.getMetaObject() == FactoryImplGen.Trigger_members) {
      // Removes the column that matches the setting's object value; the indexed overload below
      // removes by position instead.
      this.fmembers = (Column[])MOFTypedObjectSupport.removeFromArray(this.fmembers, mas.getObject(), Column.class);
    }
    else if (mas.getMetaObject() == FactoryImplGen.Trigger_schema) {
      this.fschema = null;
    }
    else if (mas.getMetaObject() == FactoryImplGen.Trigger_database) {
      this.fdatabase = null;
    }
  }
  public void canceled(MOFAttributeSetting mas, int index) {
    super.canceled(mas, index);
    if (mas.getMetaObject() == FactoryImplGen.Trigger_name) {
      this.fname = null;
    }
    else if (mas.getMetaObject() == FactoryImplGen.Trigger_type) {
      this.ftype = null;
    }
    else if (mas.getMetaObject() == FactoryImplGen.Trigger_activationTime) {
      this.factivationTime = 1;
    }
    else if (mas.getMetaObject() == FactoryImplGen.Trigger_body) {
      this.fbody = null;
    }
    else if (mas.getMetaObject() == FactoryImplGen.Trigger_table) {
      this.ftable = null;
    }
    else if (mas.getMetaObject() == FactoryImplGen.Trigger_members) {
      // Removes the entry at index without comparing it to the setting's object.
      this.fmembers = (Column[])MOFTypedObjectSupport.removeFromArray(this.fmembers, index, Column.class);
    }
    else if (mas.getMetaObject() == FactoryImplGen.Trigger_schema) {
      this.fschema = null;
    }
    else if (mas.getMetaObject() == FactoryImplGen.Trigger_database) {
      this.fdatabase = null;
    }
  }
  public int getActivationTime() {
    return this.factivationTime;
  }
  
  public String getBody() {
    return this.fbody;
  }
  public Database getDatabase() {
    return this.fdatabase;
  }
  public String getName() {
    return this.fname;
  }
  public Schema getSchema() {
    return this.fschema;
  }
  public Table getTable() {
    return this.ftable;
  }
  public String getType() {
    return this.ftype;
  }
  public Column[] listMembers() {
    // Returns the field itself, not a copy, so writing into the returned array alters this
    // object's list.
    return this.fmembers;
  }

  // List Maintenance methods
  public void removeMembers(Column value) {
    // Goes through removeValue; fmembers shrinks only inside canceled.
    removeValue(FactoryImplGen.Trigger_members, value);
  }
  public void setActivationTime(int value) {
    // Passes the int to setEnumValue, while applied reads the number back from an enum value
    // object.
    MOFTypedObjectSupport.setEnumValue(this, FactoryImplGen.Trigger_activationTime, value);
  }
  public void setBody(String value) {
    setValue(FactoryImplGen.Trigger_body, value);
  }  // end Method: setBody
  public void setName(String value) {
    setValue(FactoryImplGen.Trigger_name, value);
  }  // end Method: setName
  public void setTable(Table value) {
    setValue(FactoryImplGen.Trigger_table, value);
  }  // end Method: setTable
  public void setType(String value) {
    setValue(FactoryImplGen.Trigger_type, value);
  }  // end Method: setType
}
