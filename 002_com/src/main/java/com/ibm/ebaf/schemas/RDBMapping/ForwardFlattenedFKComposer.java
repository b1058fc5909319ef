/*
 * Public composer type; its members come from ForwardFlattenedFKComposerGen, a VapComposer.
 */
package com.ibm.ebaf.schemas.RDBMapping;

import com.ibm.ebaf.schemas.RDBMapping.gen.ForwardFlattenedFKComposerGen;

public interface ForwardFlattenedFKComposer extends ForwardFlattenedFKComposerGen {
}
