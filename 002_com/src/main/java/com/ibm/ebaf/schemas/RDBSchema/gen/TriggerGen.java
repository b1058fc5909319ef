/*
 * Declares a trigger's model: name, body and type strings, an int activation time, its table, and
 * member columns that are added and removed one at a time and listed as an array. Database and
 * schema have only getters here.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Column;
import com.ibm.ebaf.schemas.RDBSchema.Database;
import com.ibm.ebaf.schemas.RDBSchema.Schema;
import com.ibm.ebaf.schemas.RDBSchema.Table;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface TriggerGen extends RefObjectExtn
{
  public void addMembers(Column column);
  public int getActivationTime();
  public String getBody();
  public Database getDatabase();
  public String getName();
  public Schema getSchema();
  public Table getTable();
  public String getType();
  public Column[] listMembers();
  public void removeMembers(Column column);
  public void setActivationTime(int activationTime);
  public void setBody(String body);
  public void setName(String name);
  public void setTable(Table table);
  public void setType(String type);
}
