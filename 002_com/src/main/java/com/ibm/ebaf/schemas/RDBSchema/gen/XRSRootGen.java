/*
 * Declares the root of the model: a collection of databases that are added, removed and listed as
 * an array, plus one SQLPrimitives reference with a getter and setter.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

import com.ibm.ebaf.schemas.RDBSchema.Database;
import com.ibm.ebaf.schemas.RDBSchema.SQLPrimitives;
import com.ibm.mof.mof13.ref.extn.RefObjectExtn;

public interface XRSRootGen extends RefObjectExtn
{
  public void addDatabaseGroup(Database database);
  public SQLPrimitives getSqlPrimitives();
  public Database[] listDatabaseGroup();
  public void removeDatabaseGroup(Database database);
  public void setSqlPrimitives(SQLPrimitives sqlPrimitives);
}
