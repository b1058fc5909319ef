/*
 * Adds no members; makes RDBRoleMapper a subtype of RDBAttributeMapper.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen;

import com.ibm.ebaf.schemas.RDBMapping.RDBAttributeMapper;

public interface RDBRoleMapperGen extends RDBAttributeMapper {

}
