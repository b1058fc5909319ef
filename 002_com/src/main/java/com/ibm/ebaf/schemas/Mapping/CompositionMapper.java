/*
 * Composition mapper type whose operations are all declared in CompositionMapperGen.
 */
package com.ibm.ebaf.schemas.Mapping;

import com.ibm.ebaf.schemas.Mapping.gen.CompositionMapperGen;

public interface CompositionMapper extends CompositionMapperGen {
}
