/*
 * Empty extension of VisibilityKind; none of the three visibility value extensions inherit it.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.VisibilityKind;

public interface VisibilityKindExtn extends VisibilityKind {}
