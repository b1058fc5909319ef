/*
 * Empty extension of ScopeKind; the two level extensions do not inherit it.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.ScopeKind;

public interface ScopeKindExtn extends ScopeKind {}
