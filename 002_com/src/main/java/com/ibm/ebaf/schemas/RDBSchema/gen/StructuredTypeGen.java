/*
 * Declares accessors for a structured type built on UserDefinedType. They link the type to a
 * database, schema, table, definer, and parent and child types. Fields form a collection that is
 * changed one element at a time and read back as an array. Child, database, schema and table can
 * only be read through this interface.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Database;
import com.ibm.ebaf.schemas.RDBSchema.Definer;
import com.ibm.ebaf.schemas.RDBSchema.Field;
import com.ibm.ebaf.schemas.RDBSchema.Schema;
import com.ibm.ebaf.schemas.RDBSchema.StructuredType;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.ebaf.schemas.RDBSchema.UserDefinedType;

public interface StructuredTypeGen extends UserDefinedType
{
  public Database getDatabase();
  public Schema getSchema();
  public boolean isFinal();
  public Definer getDefiner();
  public void setFinal(boolean isFinal);
  public void setDefiner(Definer definer);
  public StructuredType getParent();
  public void setParent(StructuredType structuredType);
  public StructuredType getChild();
  public void addFields(Field field);
  public Table getTable();
  public Field[] listFields();
  public void removeFields(Field field);
}
