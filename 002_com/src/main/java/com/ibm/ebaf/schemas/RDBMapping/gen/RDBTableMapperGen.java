/*
 * Adds no members; makes RDBTableMapper a subtype of AttributeMapper.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen;

import com.ibm.ebaf.schemas.Mapping.AttributeMapper;

public interface RDBTableMapperGen extends AttributeMapper {

}
