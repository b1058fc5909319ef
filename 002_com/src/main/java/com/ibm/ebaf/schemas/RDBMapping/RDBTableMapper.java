/*
 * Attribute mapper tying a Table to its owning RDBClassMapper and to attribute mappers; adding
 * accepts any AttributeMapper, but listing returns RDBAttributeMapper.
 */
package com.ibm.ebaf.schemas.RDBMapping;

import com.ibm.ebaf.schemas.Mapping.AttributeMapper;
import com.ibm.ebaf.schemas.RDBMapping.gen.RDBTableMapperGen;
import com.ibm.ebaf.schemas.RDBSchema.Table;

public interface RDBTableMapper extends RDBTableMapperGen {
	public void addAttributeMapper(AttributeMapper component);
	public RDBClassMapper getClassMapper();
	public Table getTable();
	public RDBAttributeMapper[] listAttributeMapper();
	public void removeAttributeMapper(AttributeMapper component);
}
