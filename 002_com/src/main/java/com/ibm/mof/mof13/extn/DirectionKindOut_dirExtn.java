/*
 * Extends only DirectionKindOut_dir, not DirectionKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.DirectionKindOut_dir;

public interface DirectionKindOut_dirExtn extends DirectionKindOut_dir {}
