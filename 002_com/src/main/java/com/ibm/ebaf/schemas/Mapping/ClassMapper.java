/*
 * Class-level mapper type whose operations all come from ClassMapperGen.
 */
package com.ibm.ebaf.schemas.Mapping;

import com.ibm.ebaf.schemas.Mapping.gen.ClassMapperGen;

public interface ClassMapper extends ClassMapperGen {

}
