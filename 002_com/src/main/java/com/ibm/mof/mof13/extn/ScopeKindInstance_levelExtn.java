/*
 * Extends only ScopeKindInstance_level, not ScopeKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.ScopeKindInstance_level;

public interface ScopeKindInstance_levelExtn extends ScopeKindInstance_level {}
