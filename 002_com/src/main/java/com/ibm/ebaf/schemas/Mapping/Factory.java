/*
 * Mapping factory type; document loading and element creation come from FactoryGen.
 */
package com.ibm.ebaf.schemas.Mapping;

import com.ibm.ebaf.schemas.Mapping.gen.FactoryGen;

public interface Factory extends FactoryGen {

}
