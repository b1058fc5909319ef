/*
 * Adds the NameNotFoundExtn interface to NameNotFoundGenImpl, with no members of its own.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.NameNotFoundExtn;

public class NameNotFoundExtnImpl extends NameNotFoundGenImpl implements NameNotFoundExtn {
}
