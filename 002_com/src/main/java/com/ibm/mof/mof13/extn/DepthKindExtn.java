/*
 * Empty extension of DepthKind; the Deep and Shallow extensions do not extend it.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.DepthKind;

public interface DepthKindExtn extends DepthKind {}
