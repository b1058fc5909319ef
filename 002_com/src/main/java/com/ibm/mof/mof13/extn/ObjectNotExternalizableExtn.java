/*
 * Empty extension of ObjectNotExternalizable that stands outside the model element hierarchy.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.ObjectNotExternalizable;

public interface ObjectNotExternalizableExtn extends ObjectNotExternalizable {}
