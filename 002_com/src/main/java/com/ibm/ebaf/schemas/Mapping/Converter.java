/*
 * Converter type that adds nothing to ConverterGen, which only extends RefObjectExtn.
 */
package com.ibm.ebaf.schemas.Mapping;

import com.ibm.ebaf.schemas.Mapping.gen.ConverterGen;

public interface Converter extends ConverterGen {

}
