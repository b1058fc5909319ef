/*
 * Public strategy type; through TableStrategyGen it is a mapping Converter.
 */
package com.ibm.ebaf.schemas.RDBMapping;

import com.ibm.ebaf.schemas.RDBMapping.gen.TableStrategyGen;

public interface TableStrategy extends TableStrategyGen {
}
