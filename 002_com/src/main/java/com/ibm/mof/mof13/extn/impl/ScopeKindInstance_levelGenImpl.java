package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.ScopeKindInstance_level;

/** The instance-level value of the scope enumeration. */
public class ScopeKindInstance_levelGenImpl
    implements ScopeKindInstance_level {
    public ScopeKindInstance_levelGenImpl() {
        super();
    }
    /** Answers the integer representation of this enumeration constant. */
    public int toInt() {
        // Instance level is 0, kept apart from classifier level 1 and the undefined kind -1.
        return 0;
    }
}
