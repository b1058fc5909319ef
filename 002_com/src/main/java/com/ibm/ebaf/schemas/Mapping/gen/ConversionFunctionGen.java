/*
 * Makes ConversionFunction a Converter without declaring any operations of its own.
 */
package com.ibm.ebaf.schemas.Mapping.gen;

import com.ibm.ebaf.schemas.Mapping.Converter;

public interface ConversionFunctionGen extends Converter {
}
