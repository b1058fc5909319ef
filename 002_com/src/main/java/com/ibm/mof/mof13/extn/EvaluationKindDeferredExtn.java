/*
 * Extends only EvaluationKindDeferred, not EvaluationKindExtn, and declares no members.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.EvaluationKindDeferred;

public interface EvaluationKindDeferredExtn extends EvaluationKindDeferred {}
