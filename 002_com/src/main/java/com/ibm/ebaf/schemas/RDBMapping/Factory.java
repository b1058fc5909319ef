/*
 * Public factory type for RDB mapping objects; adds nothing to FactoryGen.
 */
package com.ibm.ebaf.schemas.RDBMapping;

import com.ibm.ebaf.schemas.RDBMapping.gen.FactoryGen;

public interface Factory extends FactoryGen {
}
