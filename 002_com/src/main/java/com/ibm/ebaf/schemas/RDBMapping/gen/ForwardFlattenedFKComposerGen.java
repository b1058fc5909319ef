/*
 * Adds no members to VapComposer; it only provides a distinct type.
 */
package com.ibm.ebaf.schemas.RDBMapping.gen;

import com.ibm.ebaf.schemas.RDBMapping.VapComposer;

public interface ForwardFlattenedFKComposerGen extends VapComposer {

}
