/*
 * Empty extension of EvaluationKind; the Deferred and Immediate extensions do not inherit it.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.EvaluationKind;

public interface EvaluationKindExtn extends EvaluationKind {}
