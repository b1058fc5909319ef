/*
 * Empty extension of Violation that stands outside the model element hierarchy.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.Violation;

public interface ViolationExtn extends Violation {}
