/*
 * Empty extension of NameNotFound that stands outside the model element hierarchy.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.NameNotFound;

public interface NameNotFoundExtn extends NameNotFound {}
