/*
 * Scope value typed as ScopeKindExtn; its inherited toInt() answers -1, meaning undefined.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.ScopeKindExtn;

public class ScopeKindExtnImpl
    extends com.ibm.mof.mof13.extn.impl.ScopeKindGenImpl
    implements ScopeKindExtn
{


}
