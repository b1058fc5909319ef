/*
 * Public composer type; its class-name and type-string accessors come from VapComposerGen.
 */
package com.ibm.ebaf.schemas.RDBMapping;

import com.ibm.ebaf.schemas.RDBMapping.gen.VapComposerGen;

public interface VapComposer extends VapComposerGen {
}
