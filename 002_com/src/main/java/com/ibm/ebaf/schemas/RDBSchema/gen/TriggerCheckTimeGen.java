/*
 * Defines six distinct int codes, 1 through 6, naming trigger check times; no code is 0.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

public interface TriggerCheckTimeGen
{
  public final static int COMMIT = 1;
  public final static int INSERT = 2;
  public final static int UPDATE = 3;
  public final static int DELETE = 4;
  public final static int SELECT = 5;
  public final static int ROLLBACK = 6;
}
