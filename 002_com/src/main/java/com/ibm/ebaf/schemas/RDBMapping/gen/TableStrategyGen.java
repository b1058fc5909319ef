/*
 * Adds no members; makes TableStrategy a subtype of mapping Converter.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen;

import com.ibm.ebaf.schemas.Mapping.Converter;

public interface TableStrategyGen extends Converter {

}
