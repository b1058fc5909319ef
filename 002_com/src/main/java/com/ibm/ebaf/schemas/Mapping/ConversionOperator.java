/*
 * Conversion operator type; its name, language domain and symbol accessors come from
 * ConversionOperatorGen.
 */
package com.ibm.ebaf.schemas.Mapping;

import com.ibm.ebaf.schemas.Mapping.gen.ConversionOperatorGen;

public interface ConversionOperator extends ConversionOperatorGen {

}
