/*
 * Extends only DirectionKindIn_dir, not DirectionKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.DirectionKindIn_dir;

public interface DirectionKindIn_dirExtn extends DirectionKindIn_dir {}
