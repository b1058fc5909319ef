/*
 * Gives access to the structural feature helper behind a feature.
 */
package com.ibm.mof.mof13.extn.impl;

public interface Helpee
{
  public StructuralFeatureHelperImpl getHelper();
}
