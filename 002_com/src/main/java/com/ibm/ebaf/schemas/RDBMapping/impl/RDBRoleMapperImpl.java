/*
 * Exposes the role mapper's first output as an association end, or null when there are no outputs;
 * a first output of any other type throws ClassCastException.
 */
package com.ibm.ebaf.schemas.RDBMapping.impl;

import com.ibm.ebaf.schemas.RDBMapping.RDBRoleMapper;

/**
 * RDBRoleMapper model element.
 */
public class RDBRoleMapperImpl
    extends com.ibm.ebaf.schemas.RDBMapping.gen.impl.RDBRoleMapperImplGen
    implements RDBRoleMapper {
  
  public com.ibm.mof.mof13.extn.AssociationEndExtn getAssociationEnd() {
    com.ibm.mof.mof13.extn.AssociationEndExtn result = null;
    com.ibm.mof.mof13.ref.extn.RefObjectExtn[] assignments = listOutputs();
    if (assignments.length > 0) {
      result = (com.ibm.mof.mof13.extn.AssociationEndExtn)assignments[0];
    }
    return result;
  }
}
