/*
 * Adds the OperationExtn interface to OperationGenImpl, with no members of its own.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.OperationExtn;

public class OperationExtnImpl extends OperationGenImpl implements OperationExtn {
}
