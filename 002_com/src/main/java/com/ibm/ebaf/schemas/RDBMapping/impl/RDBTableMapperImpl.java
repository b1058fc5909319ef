/*
 * Gives typed access to a table mapper's attribute mappers, which are stored as its composed-by
 * children, and to its parent class mapper, which is read from composes. The table is not stored;
 * it is derived from the first attribute mapper's column.
 */
package com.ibm.ebaf.schemas.RDBMapping.impl;

import com.ibm.ebaf.schemas.RDBMapping.RDBAttributeMapper;
import com.ibm.ebaf.schemas.RDBMapping.RDBClassMapper;
import com.ibm.ebaf.schemas.RDBMapping.RDBTableMapper;
import com.ibm.ebaf.schemas.RDBSchema.Table;

/**
 * RDBTableMapper model element.
 */
public class RDBTableMapperImpl
    extends com.ibm.ebaf.schemas.RDBMapping.gen.impl.RDBTableMapperImplGen
    implements RDBTableMapper {

  public void addAttributeMapper(com.ibm.ebaf.schemas.Mapping.AttributeMapper newAttributeMapper) {
    addIscomposedby(newAttributeMapper);
  }

  public com.ibm.ebaf.schemas.RDBMapping.RDBClassMapper getClassMapper() {
    return (RDBClassMapper) getComposes();
  }

  public Table getTable() {
    Table result = null;
    // Only the first mapper is inspected: if its column belongs to table T, the result is T; with
    // no mappers the result stays null.
    RDBAttributeMapper[] assignments = listAttributeMapper();
    if (assignments.length > 0) {
      result = assignments[0].getColumn().getTable();
    }
    return result;
  }

  public com.ibm.ebaf.schemas.RDBMapping.RDBAttributeMapper[] listAttributeMapper() {
    com.ibm.ebaf.schemas.Mapping.CompositionMapper[] assignments = listIscomposedby();
    com.ibm.ebaf.schemas.RDBMapping.RDBAttributeMapper[] result =
      new com.ibm.ebaf.schemas.RDBMapping.RDBAttributeMapper[assignments.length];
    for (int i = 0; i < assignments.length; i++) {
      // Each child must be an RDBAttributeMapper or the cast throws, even though
      // addAttributeMapper accepts any AttributeMapper.
      result[i] = (com.ibm.ebaf.schemas.RDBMapping.RDBAttributeMapper)assignments[i];
    }
    return result;
  }

  public void removeAttributeMapper(
    com.ibm.ebaf.schemas.Mapping.AttributeMapper oldAttributeMapper) {
    removeIscomposedby(oldAttributeMapper);
  }

}
