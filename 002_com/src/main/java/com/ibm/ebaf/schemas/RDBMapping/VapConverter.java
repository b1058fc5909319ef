/*
 * Public converter type; its class-name and type-string accessors come from VapConverterGen.
 */
package com.ibm.ebaf.schemas.RDBMapping;

import com.ibm.ebaf.schemas.RDBMapping.gen.VapConverterGen;

public interface VapConverter extends VapConverterGen {
}
