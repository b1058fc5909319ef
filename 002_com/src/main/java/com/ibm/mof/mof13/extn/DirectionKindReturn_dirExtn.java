/*
 * Extends only DirectionKindReturn_dir, not DirectionKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.DirectionKindReturn_dir;

public interface DirectionKindReturn_dirExtn extends DirectionKindReturn_dir {}
