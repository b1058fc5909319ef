/*
 * Declares a relational table's model: name, database, schema, definer, alias, primary key,
 * trigger, the structured type it is built on, a self-reference column, and collections of
 * columns, constraints, named groups and query identifiers. Database, schema, trigger and
 * identifiers have getters only, so this interface cannot change them.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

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
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface TableGen extends RefObjectExtn
{
  public void addColumns(Column column);
  /**
   * Columns are the only collection here with indexed insertion and index-based removal;
   * constraints and named groups are added and removed only by element.
   */
  public void addColumns(Column column, int index, boolean isReplacement);
  public void addConstraints(RDBConstraint rDBConstraint);
  public void addNamedGroup(NamedGroup namedGroup);
  public Alias getAlias();
  public Database getDatabase();
  public Definer getDefiner();
  public StructuredType getIsA();
  public String getName();
  public SQLReference getPrimaryKey();
  public Schema getSchema();
  public Column getSelfReferenceColumn();
  public Trigger getTrigger();
  public Column[] listColumns();
  public RDBConstraint[] listConstraints();
  /**
   * Identifiers can be listed, but this interface has no add or remove method for them.
   */
  public QueryIdentifier[] listIdentifies();
  public NamedGroup[] listNamedGroup();
  public void removeColumns(int index);
  public void removeColumns(Column column);
  public void removeConstraints(RDBConstraint rDBConstraint);
  public void removeNamedGroup(NamedGroup namedGroup);
  public void setAlias(Alias alias);
  public void setDefiner(Definer definer);
  public void setIsA(StructuredType isA);
  public void setName(String name);
  public void setPrimaryKey(SQLReference primaryKey);
  public void setSelfReferenceColumn(Column selfReferenceColumn);
}
