/*
 * Adds no members; makes RDBAttributeMapper an AttributeMapper subtype.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen;

import com.ibm.ebaf.schemas.Mapping.AttributeMapper;

public interface RDBAttributeMapperGen extends AttributeMapper {

}
