/*
 * Classifier-level scope value typed as ScopeKindClassifier_levelExtn; its inherited toInt()
 * answers 1.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.ScopeKindClassifier_levelExtn;

public class ScopeKindClassifier_levelExtnImpl
    extends com.ibm.mof.mof13.extn.impl.ScopeKindClassifier_levelGenImpl
    implements ScopeKindClassifier_levelExtn
{
}
