/*
 * Adds the MofExceptionExtn interface to MofExceptionGenImpl, with no members of its own.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.MofExceptionExtn;

public class MofExceptionExtnImpl extends MofExceptionGenImpl implements MofExceptionExtn {
}
