/*
 * Instance-level scope value typed as ScopeKindInstance_levelExtn; its inherited toInt() answers
 * 0.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.ScopeKindInstance_levelExtn;

public class ScopeKindInstance_levelExtnImpl
    extends com.ibm.mof.mof13.extn.impl.ScopeKindInstance_levelGenImpl
    implements ScopeKindInstance_levelExtn
{
}
