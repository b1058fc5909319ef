/*
 * Presents a class mapper's generic mapping links as typed views. Table mappers are its
 * composed-by children, while the EJB is written as the target and read back from the first
 * output.
 */
package com.ibm.ebaf.schemas.RDBMapping.impl;

import com.ibm.ebaf.schemas.RDBMapping.RDBClassMapper;

/**
 * RDBClassMapper model element.
 */
public class RDBClassMapperImpl
    extends com.ibm.ebaf.schemas.RDBMapping.gen.impl.RDBClassMapperImplGen
    implements RDBClassMapper {
  
  public void addTableMapper(com.ibm.ebaf.schemas.RDBMapping.RDBTableMapper newTableMapper) {
    addIscomposedby(newTableMapper);
  }

  public com.ibm.ebaf.schemas.EJB.ContainerManagedEntity getEJB() {
    com.ibm.ebaf.schemas.EJB.ContainerManagedEntity result = null;
    // Only the first output is used; with no outputs the result is null, and an output that is not
    // a ContainerManagedEntity throws ClassCastException.
    com.ibm.mof.mof13.ref.extn.RefObjectExtn[] assignments = listOutputs();
    if (assignments.length > 0) {
      result = (com.ibm.ebaf.schemas.EJB.ContainerManagedEntity)assignments[0];
    }
    return result;
  }

  public com.ibm.ebaf.schemas.RDBMapping.RDBTableMapper[] listTableMapper() {
    com.ibm.ebaf.schemas.Mapping.CompositionMapper[] assignments = listIscomposedby();
    // Copies the children into a new array of the same length, casting each one; a child that is
    // not an RDBTableMapper throws ClassCastException.
    com.ibm.ebaf.schemas.RDBMapping.RDBTableMapper[] result =
      new com.ibm.ebaf.schemas.RDBMapping.RDBTableMapper[assignments.length];
    for (int i = 0; i < assignments.length; i++) {
      result[i] = (com.ibm.ebaf.schemas.RDBMapping.RDBTableMapper)assignments[i];
    }
    return result;
  }

  public void removeTableMapper(com.ibm.ebaf.schemas.RDBMapping.RDBTableMapper oldTableMapper) {
    removeIscomposedby(oldTableMapper);
  }

  public void setEJB(com.ibm.ebaf.schemas.EJB.ContainerManagedEntity newEJB) {
    setTarget(newEJB);
  }

}
