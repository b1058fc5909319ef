/*
 * Defines the four constraint kinds as integer codes numbered one through four, so zero matches no
 * kind.
 */
package com.ibm.ebaf.schemas.RDBSchema.gen;

public interface ConstraintTypeGen {
  public static final int UNIQUE = 1;
  public static final int CHECK = 2;
  public static final int PRIMARYKEY = 3;
  public static final int FOREIGNKEY = 4;
}
