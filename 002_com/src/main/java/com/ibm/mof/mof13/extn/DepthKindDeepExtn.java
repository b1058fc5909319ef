/*
 * Extends only DepthKindDeep, not DepthKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.DepthKindDeep;

public interface DepthKindDeepExtn extends DepthKindDeep {}
