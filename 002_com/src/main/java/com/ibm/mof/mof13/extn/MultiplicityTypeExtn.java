/*
 * MultiplicityType extension that adds two boolean queries, isSingle and isMany.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.MultiplicityType;

public interface MultiplicityTypeExtn extends MultiplicityType {
  public boolean isSingle();
  public boolean isMany();
}
