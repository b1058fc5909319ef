/*
 * Places AttributeMapper under CompositionMapper without adding any operations of its own.
 */
package com.ibm.ebaf.schemas.Mapping.gen;

import com.ibm.ebaf.schemas.Mapping.CompositionMapper;

public interface AttributeMapperGen extends CompositionMapper {	
}
