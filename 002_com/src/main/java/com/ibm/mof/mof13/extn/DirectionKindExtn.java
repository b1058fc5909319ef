/*
 * Empty extension of DirectionKind; none of the four direction value extensions inherit it.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.DirectionKind;

public interface DirectionKindExtn extends DirectionKind {}
