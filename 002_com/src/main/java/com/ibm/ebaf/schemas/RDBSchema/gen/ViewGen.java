/*
 * Extends Table with the Select that defines the view, and redeclares the database, schema and
 * identifier getters without setters.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Database;
import com.ibm.ebaf.schemas.RDBSchema.QueryIdentifier;
import com.ibm.ebaf.schemas.RDBSchema.Schema;
import com.ibm.ebaf.schemas.RDBSchema.Select;
import com.ibm.ebaf.schemas.RDBSchema.Table;

public interface ViewGen extends Table
{
  public Select getAsSelect();
  public Database getDatabase();
  public Schema getSchema();
  public QueryIdentifier[] listIdentifies();
  public void setAsSelect(Select asSelect);
}
