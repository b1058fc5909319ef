/*
 * Extends only DirectionKindInout_dir, not DirectionKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.DirectionKindInout_dir;

public interface DirectionKindInout_dirExtn extends DirectionKindInout_dir {}
