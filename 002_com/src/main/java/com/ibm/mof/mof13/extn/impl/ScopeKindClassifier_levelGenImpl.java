package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.ScopeKindClassifier_level;

/** The classifier-level value of the scope enumeration. */
public class ScopeKindClassifier_levelGenImpl
    implements ScopeKindClassifier_level {
    public ScopeKindClassifier_levelGenImpl() {
        super();
    }


    /** <p>Answers the integer representation of this enumeration constant.</p> */
    public int toInt() {
        // Classifier level is 1, kept apart from instance level 0 and the undefined kind -1.
        return 1;
    }
}
