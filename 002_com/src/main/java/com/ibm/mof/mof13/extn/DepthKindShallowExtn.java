/*
 * Extends only DepthKindShallow, not DepthKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.DepthKindShallow;

public interface DepthKindShallowExtn extends DepthKindShallow {}
