/*
 * Adds the NameNotResolvedExtn interface to NameNotResolvedGenImpl, with no members of its own.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.NameNotResolvedExtn;

public class NameNotResolvedExtnImpl extends NameNotResolvedGenImpl implements NameNotResolvedExtn {
}
