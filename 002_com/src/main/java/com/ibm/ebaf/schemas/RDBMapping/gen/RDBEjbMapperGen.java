/*
 * Adds no members; makes RDBEjbMapper a subtype of RDBClassMapper.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen;

import com.ibm.ebaf.schemas.RDBMapping.RDBClassMapper;

public interface RDBEjbMapperGen extends RDBClassMapper {

}
