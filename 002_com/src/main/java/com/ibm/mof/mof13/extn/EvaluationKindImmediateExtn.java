/*
 * Extends only EvaluationKindImmediate, not EvaluationKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.EvaluationKindImmediate;

public interface EvaluationKindImmediateExtn extends EvaluationKindImmediate {}
