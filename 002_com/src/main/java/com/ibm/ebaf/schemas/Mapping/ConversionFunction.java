/*
 * Conversion function type: a Converter that adds no operations, through ConversionFunctionGen.
 */
package com.ibm.ebaf.schemas.Mapping;

import com.ibm.ebaf.schemas.Mapping.gen.ConversionFunctionGen;

public interface ConversionFunction extends ConversionFunctionGen {
}
