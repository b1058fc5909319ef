/*
 * Extends only ScopeKindClassifier_level, not ScopeKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.ScopeKindClassifier_level;

public interface ScopeKindClassifier_levelExtn extends ScopeKindClassifier_level {}
