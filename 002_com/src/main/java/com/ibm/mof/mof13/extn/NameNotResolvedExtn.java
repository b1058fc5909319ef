/*
 * Empty extension of NameNotResolved that stands outside the model element hierarchy.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.NameNotResolved;

public interface NameNotResolvedExtn extends NameNotResolved {}
