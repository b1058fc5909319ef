/*
 * Public attribute mapper type; adds nothing to RDBAttributeMapperGen, an AttributeMapper.
 */
package com.ibm.ebaf.schemas.RDBMapping;

import com.ibm.ebaf.schemas.RDBMapping.gen.RDBAttributeMapperGen;

public interface RDBAttributeMapper extends RDBAttributeMapperGen {
}
