/*
 * Adds the ObjectNotExternalizableExtn interface to ObjectNotExternalizableGenImpl, with no
 * members of its own.
 */
package com.ibm.mof.mof13.extn.impl;

import com.ibm.mof.mof13.extn.ObjectNotExternalizableExtn;

public class ObjectNotExternalizableExtnImpl extends ObjectNotExternalizableGenImpl implements ObjectNotExternalizableExtn {
}
