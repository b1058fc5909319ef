/*
 * Empty extension of IllformedExternalizedObject that stands outside the model element hierarchy.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.IllformedExternalizedObject;

public interface IllformedExternalizedObjectExtn extends IllformedExternalizedObject {}
