package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.ScopeKind;

public class ScopeKindGenImpl
    implements ScopeKind {
    public ScopeKindGenImpl() {
        super();
    }
    /** Answers the integer representation of this enumeration constant (undefined means a -1
     is returned). */
    public int toInt() {
        // -1 keeps the undefined kind apart from instance level 0 and classifier level 1.
        return -1;
    }
}
