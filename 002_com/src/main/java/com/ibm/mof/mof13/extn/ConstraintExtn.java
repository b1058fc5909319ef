/*
 * Constraint extension with an empty body that inherits only from ModelElementExtn.
 */
package com.ibm.mof.mof13.extn;

import com.ibm.mof.mof13.Constraint;

public interface ConstraintExtn extends Constraint, ModelElementExtn {
	 
}
